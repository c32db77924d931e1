/*
 * One class plays many unrelated callback roles, each backed by the single untyped target that its
 * methods cast to their expected type. The roles are a ValueItem map, a big-endian ByteBuffer
 * reader, an insets controller, a ViewPager2 back step, an int forwarder, an inset copier into a
 * BoundsHolder, a collector of visible root views for tracked views, an AppSet ID success handler
 * and a device-state JSON builder. Constructors set kind and target together. A method that uses
 * target works only when target holds its type, and otherwise the cast throws. Apart from the
 * constructors, only toString reads kind.
 */
package app.currency;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsetsController;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.base.AndroidEnv;
import app.base.BaseAdUnit;

import app.bounds.BoundsHolder;
import app.events.ViewEventListener;
import app.insets.InsetsController;
import app.insets.InsetsListener;
import app.insets.InsetsSnapshot;
import app.insets.LegacyInsetsController;
import app.items.ItemState;
import app.json.DeviceStateMap;
import app.json.JsonUtils;
import app.logging.Log2;
import app.processing.ViewDataSink;
import app.processing.ViewTrackingSource;
import app.reporting.ViewReporter;
import app.sessions.TrackedView;
import app.state.ViewStateListener;
import app.status.OutputStatus;
import app.tracker.ViewTracker;
import app.util.Assert;
import app.values.ValueItem;
import app.values.ValueMap;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewCallbacks implements ViewStateListener, ViewEventListener, com.google.android.material.button.a_2, InsetsListener, ViewTrackingSource, IntListener, OnSuccessListener {
    /**
     * A lazily created shared instance of kind 0, whose target is therefore a WeakHashMap; it is
     * volatile so that the double-checked lock in getInstance publishes it fully.
     */
    public static volatile ViewCallbacks instance;
    // selects which of the roles below this instance plays
    public int kind;
    public Object target;

    public ViewCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17 leaves target null, kind 21 gets an insertion-ordered LinkedHashMap, and every other
     * kind gets a WeakHashMap.
     */
    public ViewCallbacks(int kind) {
        this.kind = kind;
        if (kind != 17) {
            if (kind == 21) {
                this.target = new LinkedHashMap();
                return;
            } else {
                this.target = new WeakHashMap();
                return;
            }
        }
    }

    public ViewCallbacks(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 11);
    }

    public ViewCallbacks(View view) {
        this.kind = 5;
        // API 30 and above use the platform-backed insets controller, and older releases get the
        // legacy one.
        if (Build.VERSION.SDK_INT >= 30) {
            this.target = new InsetsController(view);
        } else {
            this.target = new LegacyInsetsController(view);
        }
    }

    public ViewCallbacks(WindowInsetsController windowInsetsController) {
        this.kind = 5;
        this.target = new InsetsController(windowInsetsController);
    }

    public ViewCallbacks(ByteBuffer byteBuffer) {
        this.kind = 7;
        this.target = byteBuffer;
        // Setting big-endian order makes readUnsignedInt read the most significant byte first.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public static ViewCallbacks getInstance() {
        if (instance == null) {
            synchronized (ViewCallbacks.class) {
                if (instance == null) {
                    instance = new ViewCallbacks(0);
                }
            }
        }
        return instance;
    }

    /**
     * Builds all-zero bounds plus a noOutputDevice flag; the view argument is never read.
     */
    @Override
    public final JSONObject getState(View view) {
        boolean noOutputDevice = false;
        JSONObject jSONObject = JsonUtils.createBounds(0, 0, 0, 0);
        UiModeManager uiModeManager = AndroidEnv.uiModeManager;
        int defaultState = 2;
        int modeType = 3;
        if (uiModeManager != null) {
            // 1 is UI_MODE_TYPE_NORMAL, 4 is UI_MODE_TYPE_TELEVISION
            int currentModeType = uiModeManager.getCurrentModeType();
            // A television mode gives mode type 1 and a normal mode gives 2; any other mode, or a
            // missing UiModeManager, leaves it at 3.
            if (currentModeType != 1) {
                if (currentModeType == 4) {
                    modeType = 1;
                }
            } else {
                modeType = 2;
            }
        }
        // Only television mode consults the shared output-device state; every other mode uses
        // state 2.
        int outputState = modeType == 1 ? BaseAdUnit.outputDeviceState : defaultState;
        // The state's ordinal is mapped through DeviceStateMap.cases, and only a mapped value of 1
        // sets the flag.
        switch (DeviceStateMap.cases[OutputStatus.ordinal(outputState)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            jSONObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log2.error("Error with setting output device status", e);
        }
        return jSONObject;
    }

    // moves to the previous page when user input is enabled
    @Override
    public final boolean perform(View view) {
        // Target must be the pager's provider. The new index is one before the current page, so
        // from page 0 it is -1. The move only happens when the pager's s field is true, but true
        // is returned either way.
        ViewPager2 viewPager = (ViewPager2) view;
        androidx.viewpager2.widget.k_2 provider = (androidx.viewpager2.widget.k_2) this.target;
        int item = viewPager.getCurrentItem() - 1;
        ViewPager2 pager = provider.e;
        if (pager.s) {
            pager.d(item, true);
        }
        return true;
    }

    /**
     * Wraps the map held in target, so it works only for the map-backed kinds.
     */
    public final ValueMap toValueMap() {
        return new ValueMap((Map) this.target);
    }

    @Override
    public final void onChanged(int value) {
        ((IntListener) this.target).onChanged(value);
    }

    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        // Copies the left, top and right insets into the BoundsHolder target, calls its update,
        // and returns the insets unchanged so they keep propagating.
        BoundsHolder holder = (BoundsHolder) this.target;
        holder.leftInset = insets.getLeft();
        holder.topInset = insets.getTop();
        holder.rightInset = insets.getRight();
        holder.update();
        return insets;
    }

    /**
     * Reads straight from the ItemState passed in; target is not involved.
     */
    @Override
    public final int getValue(Object obj) {
        return ((ItemState) obj).value;
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((ItemState) obj).enabled;
    }

    /**
     * A null key fails the assertion before the map is touched; the return value is the key's
     * previous value, or null.
     */
    public final ValueItem put(String str, ValueItem valueItem) {
        Assert.checkNotNull(str, "key");
        return (ValueItem) ((Map) this.target).put(str, valueItem);
    }

    public final long readUnsignedInt() {
        // The mask widens the signed int to its unsigned value, so bytes FF FF FF FF read as -1
        // and come out as 4294967295.
        return ((ByteBuffer) this.target).getInt() & 4294967295L;
    }

    @Override
    public final void visitViews(View view, JSONObject jSONObject, ViewDataSink sink, boolean checked, boolean deep) {
        boolean visible;
        ArrayList arrayList = new ArrayList();
        ViewTracker viewTracker = ViewTracker.instance;
        // With no ViewTracker instance the list stays empty and nothing is reported.
        if (viewTracker != null) {
            Collection<TrackedView> sessions = viewTracker.getTrackedViews();
            // The capacity is set above twice the session count so the identity map need not grow.
            IdentityHashMap identityHashMap = new IdentityHashMap((sessions.size() * 2) + 3);
            for (TrackedView session : sessions) {
                View candidate = (View) session.viewRef.get();
                if (candidate != null) {
                    if (candidate.isAttachedToWindow() && candidate.isShown()) {
                        View current = candidate;
                        // Walks up through the View parents: any ancestor with alpha exactly 0
                        // hides the candidate, and reaching a parent that is not a View counts as
                        // visible.
                        while (true) {
                            if (current == null) {
                                visible = true;
                                break;
                            } else if (current.getAlpha() == 0.0f) {
                                visible = false;
                                break;
                            } else {
                                ViewParent parent = current.getParent();
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                    } else {
                        visible = false;
                    }
                    if (visible) {
                        View rootView = candidate.getRootView();
                        // Comparing by identity keeps each root once, even when several tracked
                        // views share it.
                        if (rootView != null && !identityHashMap.containsKey(rootView)) {
                            identityHashMap.put(rootView, rootView);
                            float rootZ = rootView.getZ();
                            int size = arrayList.size();
                            // keep the roots ordered by z
                            while (size > 0 && ((View) arrayList.get(size - 1)).getZ() > rootZ) {
                                size--;
                            }
                            // Equal z keeps arrival order: with roots at z 0 and 2, a new root at
                            // z 1 lands between them, and another at z 2 lands last.
                            arrayList.add(size, rootView);
                        }
                    }
                }
            }
        }
        for (View rootView : (ArrayList<View>) arrayList) {
            ViewTrackingSource source = (ViewTrackingSource) this.target;
            ((ViewReporter) sink).report(rootView, source, jSONObject, deep);
        }
    }

    /**
     * Moves the buffer position by count bytes. A negative count moves it backward, and a result
     * past the limit or below zero throws IllegalArgumentException.
     */
    public final void skip(int count) {
        Object obj = this.target;
        ((Buffer) (ByteBuffer) obj).position(((ByteBuffer) obj).position() + count);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Logs the scope and ID, stores the ID in AppSetIdManager's static field, then hands a
        // ManagerTask of kind 1 to the manager's executor.
        AppSetIdInfo appSetIdInfo = (AppSetIdInfo) obj;
        int scope = appSetIdInfo.getScope();
        String id = appSetIdInfo.getId();
        Locale locale = Locale.ENGLISH;
        Assert.log("TJAppSetId", String.format(locale, "Scope: %d. AppSetId: %s", Integer.valueOf(scope), id), 3);
        androidx.core.app.h_2 holder = (androidx.core.app.h_2) this.target;
        AppSetIdManager appSetIdManager = (AppSetIdManager) holder.c;
        Context context = AppSetIdManager.context;
        appSetIdManager.getClass();
        AppSetIdManager.appSetId = id;
        ManagerTask task = new ManagerTask(appSetIdManager, 1);
        appSetIdManager.executor.execute(task);
    }

    @Override
    public final String toString() {
        // Only kind 13, whose target is a reflective Field, prints that field; every other kind
        // uses the default Object form.
        switch (this.kind) {
            case 13:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }
}
