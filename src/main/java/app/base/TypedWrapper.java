/*
 * A single class plays many unrelated roles, and the integer type together with the untyped target
 * object decides which role an instance plays. The roles are: base-128 varint sizing and writing
 * to a byte sink, window-inset handling for a CoordinatorLayout, and ad-event forwarding to a
 * mediation adapter's listener. They also include walking root views and child views in elevation
 * order, a two-level descriptor cache, ContentInfo accessors, posting request results to an
 * Executor, and screen-rectangle or output-device state for views. Each method casts target to the
 * class its role expects, so calling it on an instance built for another role throws
 * ClassCastException.
 */
package app.base;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.mediation.VungleInterstitialAdapter;

import app.base.t1_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedWrapper implements n0.b0_2, f0.m_2, n0.g_2, o1.d_2, z3.n_2, l4.b_2, u4.b_2, e5.f_2, com.vungle.ads.b0_2 {
    /**
     * Holds the role's object; its runtime class depends on the constructor that ran, and each
     * method casts it to the class its role needs.
     */
    public final Object target;
    // Selects which of the roles this instance plays.
    public int type;

    /**
     * Builds target from the type code. 23 gives an o8.m_2 over n8.f_2.i in minutes, 22 gives an
     * empty concurrent map of the kind getCached and getOrCreate read, and 16 gives the two-int
     * buffer that a(View) fills with screen coordinates. Any other code picks one of three n0
     * classes by SDK level; toCount plays no part.
     */
    public TypedWrapper(int size, int toCount) {
        type = size;
        switch (size){
            case 23:
                target = new o8.m_2(n8.f_2.i, TimeUnit.MINUTES);
                break;
            case 22:
                target = new ConcurrentHashMap(1);
                break;
            case 16:
                target = new int[2];
                break;
            default:
                // Checks run from the highest level down, so API 30 and up get n0.h2_2, API 29
                // gets n0.g2_2, and older levels get n0.f2_2.
                if (Build.VERSION.SDK_INT >= 30) {
                    target = new n0.h2_2();
                } else if (Build.VERSION.SDK_INT >= 29) {
                    target = new n0.g2_2();
                } else {
                    target = new n0.f2_2();
                }
                break;
        }
    }

    /**
     * Stores any object under any code without checks, so the caller must pass an object matching
     * what that code's methods cast target to.
     */
    public TypedWrapper(Object obj, int size) {
        type = size;
        target = obj;
    }

    public TypedWrapper(TextView textView) {
        type = 7;
        // Throws before target is assigned, so no instance with a null-backed wrapper is ever
        // built.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new z0.i_2(textView);
    }

    public TypedWrapper(Handler handler) {
        type = 10;
        target = new n2.f_2(handler);
    }

    public TypedWrapper(o8.m_2 delegate) {
        type = 23;
        target = delegate;
    }

    // Number of bytes needed to encode the value as a base-128 varint.
    public static int computeVarint32Size(int value) {
        // Each byte carries 7 bits, so 300 fails the 7-bit mask (300 & ~0x7f = 256) but passes the
        // 14-bit mask and needs 2 bytes. Any negative int has its top bit set, fails every test
        // and needs 5.
        if ((value & ~0x7f) == 0) {
            return 1;
        }
        if ((value & ~0x3fff) == 0) {
            return 2;
        }
        if ((value & ~0x1fffff) == 0) {
            return 3;
        }
        // Testing the top four bits is the 28-bit check, since four bytes carry 28 payload bits.
        if ((value & 0xf0000000) == 0) {
            return 4;
        }
        return 5;
    }

    // Number of bytes needed to encode the value as a base-128 varint.
    public static int computeVarint64Size(long value) {
        // The masks widen by 7 bits per step (7, 14, 21, 28, 35, 42, 49, 56). Nine bytes cover 63
        // bits, so only a value with the sign bit set, meaning any negative long, needs 10.
        if ((value & ~0x7fL) == 0L) {
            return 1;
        }
        if ((value & ~0x3fffL) == 0L) {
            return 2;
        }
        if ((value & ~0x1fffffL) == 0L) {
            return 3;
        }
        if ((value & ~0xfffffffL) == 0L) {
            return 4;
        }
        if ((value & ~0x7ffffffffL) == 0L) {
            return 5;
        }
        if ((value & ~0x3ffffffffffL) == 0L) {
            return 6;
        }
        if ((value & ~0x1ffffffffffffL) == 0L) {
            return 7;
        }
        if ((value & ~0xffffffffffffffL) == 0L) {
            return 8;
        }
        if ((value & 0x8000000000000000L) == 0L) {
            return 9;
        }
        return 10;
    }

    @Override
    public final Object m() {
        // Type 13 expects target to be a java.lang.reflect.Type. Every other code expects a
        // String, which becomes the exception message.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 13:
                Type type = (Type) obj;
                // Only a parameterized type whose first argument is a plain class works, so
                // EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw or wildcard form throws
                // with the type's text.
                if (type instanceof ParameterizedType) {
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2 instanceof Class) {
                        return EnumSet.noneOf((Class) type2);
                    }
                    throw new x3.q_2("Invalid EnumSet type: " + type.toString());
                }
                throw new x3.q_2("Invalid EnumSet type: " + type.toString());
            default:
                throw new x3.q_2((String) obj);
        }
    }


    @Override
    public final n0.q2_2 f(View view, n0.q2_2 insets) {
        // Target must be a CoordinatorLayout; the insets are returned unchanged in every case.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work happens only when the new insets differ from the stored ones per m0.b_2.a, so
        // repeated identical dispatches don't trigger a layout.
        if (!m0.b_2.a(coordinatorLayout.o, insets)) {
            coordinatorLayout.o = insets;
            boolean z = insets.e() > 0;
            coordinatorLayout.p = z;
            // The layout skips drawing only when e() is not positive and it has no background;
            // otherwise it must draw.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            n0.o2_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((b0.d_2)childAt.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            // A new layout pass lets children position themselves against the stored insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final void d(int i) {
        // When the p.d_2.h flag is set, a "load" event is reported through the unit's C before
        // anything else.
        if (p.d_2.h) {
            ((e5.n0_2) this.target).f.h.C.g("load", null);
        }
        final e5.j_2 placement = ((e5.n0_2) this.target).f;
        final e5.c_2 adUnit = placement.h;
        final e5.o_2 placementData = placement.d;
        Context context = placement.b;
        boolean preRendered = false;
        // Pre-rendering needs all four conditions: the unit is not already marked (t), the
        // placement data allows it (k), the global limit e exceeds the counter c, and e5.d0_2.p()
        // returns false.
        if (!adUnit.t && placementData.k && e5.q_2.e > e5.q_2.c && !e5.d0_2.p()) {
            i3.a_2.d("TJAdUnit", "Pre-rendering ad unit for placement: " + placementData.h, 4);
            // The counter is incremented and then clamped to e. With c=2 and e=3, c becomes 3, so
            // the next call fails the e > c test.
            e5.q_2.c = e5.q_2.c + 1;
            if (e5.q_2.c > e5.q_2.e) {
                e5.q_2.c = e5.q_2.e;
            }
            // Marking t before posting the render task stops a second call from pre-rendering the
            // same unit again.
            adUnit.t = true;
            e5.k0_2.g(new e5.l0_2(adUnit, context, placementData, true));
            preRendered = true;
        } else {
            // Without pre-rendering, the unit's listener, if any, has b() called on its placement
            // target instead.
            TypedWrapper listener = adUnit.c;
            if (listener != null) {
                ((e5.j_2) listener.target).b();
            }
        }
        // Placement j records whether a pre-render was started on this call.
        placement.j = preRendered;
    }

    @Override
    public final void e(View view, JSONObject jSONObject, l4.a_2 walker, boolean sortByZ, boolean childFlag) {
        ArrayList arrayList = new ArrayList();
        k4.c_2 registry = k4.c_2.c;
        // With no registry, the list stays empty and the walker visits nothing.
        if (registry != null) {
            Collection<h4.j_2> sessions = registry.a();
            // Root views are deduplicated by identity, so several sessions under one window yield
            // one root.
            final IdentityHashMap identityHashMap = new IdentityHashMap(sessions.size() * 2 + 3);
            Iterator<h4.j_2> it = sessions.iterator();
            while (it.hasNext()) {
                View view2 = (View) it.next().d.get();
                if (view2 != null) {
                    // Visible only if attached, shown and no ancestor is fully transparent.
                    boolean visible = false;
                    if (view2.isAttachedToWindow() && view2.isShown()) {
                        View view3 = view2;
                        while (true) {
                            if (view3 == null) {
                                visible = true;
                                break;
                            } else if (view3.getAlpha() == 0.0F) {
                                break;
                            } else {
                                ViewParent parent = view3.getParent();
                                parent = parent instanceof View ? parent : null;
                                view3 = (View) parent;
                            }
                        }
                    }
                    if (visible) {
                        View rootView = view2.getRootView();
                        if (rootView != null && !identityHashMap.containsKey(rootView)) {
                            identityHashMap.put(rootView, rootView);
                            // Insertion sort by elevation scans back past entries with a greater
                            // Z, so equal Z keeps arrival order. Z values [0, 2] plus a new root
                            // at 1 give [0, 1, 2].
                            float z4 = rootView.getZ();
                            int size = arrayList.size();
                            while (true) {
                                if (size <= 0) {
                                    break;
                                } else if (!(((View) arrayList.get(size - 1)).getZ() > z4)) {
                                    break;
                                } else {
                                    size--;
                                }
                            }
                            arrayList.add(size, rootView);
                        }
                    }
                }
            }
        }
        // Roots are visited lowest Z first, with target passed as the processor for their
        // children; sortByZ is not consulted here.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ((o4.a_2) walker).a((View) it2.next(), (l4.b_2) this.target, jSONObject, childFlag);
        }
    }

    @Override
    public final void b() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void c(int i, Object obj) {
        // Target must be a ProfileInstallReceiver; the result is first passed to u7.t_2.j and then
        // becomes the receiver's result code.
        u7.t_2.j.c(i, obj);
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * Start, impression and end events take no action in this role.
     */
    @Override
    public final void onAdStart(com.vungle.ads.m0_2 ad) {
    }

    @Override
    public final void onAdImpression(com.vungle.ads.m0_2 ad) {
    }

    @Override
    public final void onAdEnd(com.vungle.ads.m0_2 ad) {
    }

    @Override
    public final void onAdClicked(com.vungle.ads.m0_2 ad) {
        // Target must be the mediation adapter; a click is reported to its listener as both a
        // click and an open, and with no listener nothing happens.
        VungleInterstitialAdapter mediationAdapter = (VungleInterstitialAdapter)this.target;
        if (VungleInterstitialAdapter.d(mediationAdapter) != null) {
            VungleInterstitialAdapter.d(mediationAdapter).onAdClicked(mediationAdapter);
            VungleInterstitialAdapter.d(mediationAdapter).onAdOpened(mediationAdapter);
        }
    }

    @Override
    public final void onAdLeftApplication(com.vungle.ads.m0_2 ad) {
        VungleInterstitialAdapter mediationAdapter = (VungleInterstitialAdapter)this.target;
        if (VungleInterstitialAdapter.d(mediationAdapter) != null) {
            VungleInterstitialAdapter.d(mediationAdapter).onAdLeftApplication(mediationAdapter);
        }
    }

    @Override
    public final void onAdFailedToPlay(com.vungle.ads.m0_2 ad, com.vungle.ads.i3_2 baseError) {
        // A play failure is only logged; the listener is not notified.
        AdError error = VungleMediationAdapter.getAdError(baseError);
        Log.w(VungleMediationAdapter.TAG, error.toString());
    }

    @Override
    public final void onAdFailedToLoad(com.vungle.ads.m0_2 ad, com.vungle.ads.i3_2 baseError) {
        // The SDK error is converted to an AdError, logged, and then passed to the listener if one
        // is set.
        AdError error = VungleMediationAdapter.getAdError(baseError);
        Log.w(VungleMediationAdapter.TAG, error.toString());
        VungleInterstitialAdapter mediationAdapter = (VungleInterstitialAdapter)this.target;
        if (VungleInterstitialAdapter.d(mediationAdapter) != null) {
            VungleInterstitialAdapter.d(mediationAdapter).onAdFailedToLoad(mediationAdapter, error);
        }
    }

    @Override
    public final void onAdLoaded(com.vungle.ads.m0_2 ad) {
        // A successful load is handed straight to the adapter's static i.
        VungleInterstitialAdapter.i((VungleInterstitialAdapter)this.target);
    }

    public TypedWrapper(TimeUnit timeUnit) {
        type = 23;
        // The unit is checked by i3.a_2.p under the name "timeUnit" before the o8.m_2 is built.
        i3.a_2.p(timeUnit, "timeUnit");
        target = new o8.m_2(n8.f_2.i, timeUnit);
    }

    // Writes the value as a base-128 varint, lowest seven bits first.
    public final void writeVarint32(int i) {
        // Target must be a t1_2 byte sink. For 300, the loop writes (300 & 127) | 128 = 172,
        // shifts to 2, and then writes 2. The unsigned shift makes a negative int end after five
        // bytes, matching computeVarint32Size.
        while ((i & -128) != 0) {
            ((t1_2) this.target).b((i & 127) | 128);
            i >>>= 7;
        }
        ((t1_2) this.target).b(i);
    }

    // Writes the value as a base-128 varint, lowest seven bits first.
    public final void writeVarint64(long v) {
        // Same scheme for longs, where a negative value takes ten bytes as computeVarint64Size
        // reports.
        while ((v & -128L) != 0) {
            ((t1_2) this.target).b(((int) v & 127) | 128);
            v >>>= 7;
        }
        ((t1_2) this.target).b((int) v);
    }

    /**
     * Target is a two-level map, descriptor to inner map, and values live under the fixed key
     * i8.r_2.a; a missing descriptor gives null.
     */
    public final Object getCached(e8.g_2 descriptor) {
        o3.e_2 cacheKey = i8.r_2.a;
        i3.a_2.p(descriptor, "descriptor");
        Map obj = (Map) ((Map)this.target).get(descriptor);
        if (obj != null) {
            return obj.get(cacheKey);
        }
        return null;
    }

    public final Object getOrCreate(e8.g_2 key, i8.q_2 target) {
        o3.e_2 cacheKey = i8.r_2.a;
        i3.a_2.p(key, "descriptor");
        // Only a null lookup triggers the factory, so a cached non-null value is returned without
        // calling it.
        Object cached = getCached(key);
        if (cached != null) {
            return cached;
        }
        Object obj = target.invoke();
        Map map = (Map)this.target;
        Object entries = map.get(key);
        // The inner map is created on first store for a descriptor, under the same key getCached
        // reads.
        if (entries == null) {
            entries = new ConcurrentHashMap(1);
            map.put(key, entries);
        }
        ((Map) entries).put(cacheKey, obj);
        return obj;
    }

    @Override
    public final int g(Object obj) {
        // Reads only the argument's fields and not target, so it works with any type code.
        return ((e0.g_2) obj).b;
    }

    @Override
    public final boolean h(Object obj) {
        return ((e0.g_2) obj).c;
    }

    @Override
    public final int i() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * A non-ViewGroup has no children to visit. Each child is visited with this instance as the
     * processor, so the same rule applies at every depth.
     */
    @Override
    public final void k(View view, JSONObject jSONObject, u4.a_2 walker, boolean sortByZ, boolean childFlag) {

        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Without sorting, children go in index order.
        if (!sortByZ) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                ((x4.a_2) walker).a(childAt, this, jSONObject, childFlag);
            }
            return;
        }

        // Group the children by elevation and visit them from lowest to highest.
        HashMap hashMap = new HashMap();
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            View childAt2 = viewGroup.getChildAt(i2);
            float z2 = childAt2.getZ();
            // Children with equal Z share one list and keep index order within it.
            ArrayList arrayList = (ArrayList) hashMap.get(Float.valueOf(z2));
            if (arrayList == null) {
                arrayList = new ArrayList();
                hashMap.put(Float.valueOf(z2), arrayList);
            }
            arrayList.add(childAt2);
        }
        ArrayList arrayList2 = new ArrayList(hashMap.keySet());
        // Float keys sort ascending, so Z values 4, 0, 4 on children 0, 1, 2 visit child 1 first,
        // then children 0 and 2.
        Collections.sort(arrayList2);
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Iterator it2 = ((ArrayList) hashMap.get((Float)it.next())).iterator();
            while (it2.hasNext()) {
                ((x4.a_2) walker).a((View) it2.next(), this, jSONObject, childFlag);
            }
        }
    }

    @Override
    public final int l() {
        return ((ContentInfo) this.target).getSource();
    }

    public final void deliverError(n2.l_2 lVar, n2.q_2 volleyError) {
        // The request is tagged "post-error", and the error is wrapped as a response and posted to
        // the target Executor with no third argument.
        lVar.a("post-error");
        n2.p_2 response = new n2.p_2(volleyError);
        ((Executor) this.target).execute(new k0.a_2(lVar, response, null, 8));
    }

    public final void deliverResponse(n2.l_2 lVar, n2.p_2 response, androidx.appcompat.widget.j_2 j2_2) {
        // Flag k is set under the request's lock f before posting, so code synchronized on f sees
        // it.
        synchronized (lVar.f) {
            lVar.k = true;
        }
        lVar.a("post-response");
        ((Executor) this.target).execute(new k0.a_2(lVar, response, j2_2, 8));
    }

    public final void hideView(View view) {
        // Visibility 8 is View.GONE and is applied only to a view that has a parent; target's a(0)
        // runs either way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((q3.k_2) this.target).a(0);
    }

    @Override
    public final ContentInfo j() {
        return (ContentInfo) this.target;
    }

    @Override
    public final ClipData a() {
        return ((ContentInfo) this.target).getClip();
    }

    public TypedWrapper(ContentInfo contentInfo) {
        type = 4;
        // getClass() throws NullPointerException for a null argument before anything is stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    @Override
    public final String toString() {
        // Only type 4 has a custom text; every other code uses Object's default.
        switch (type) {
            case 4:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final JSONObject a(View view) {
        switch (this.type) {
            case 15:
                // Type 15 starts from a zero rectangle and adds one flag. Mode 1 gives device type
                // 2, mode 4 gives 1, and any other mode gives 3.
                JSONObject state = n4.b_2.a(0, 0, 0, 0);
                int currentModeType = i8.r_2.i.getCurrentModeType();
                int deviceType = 2;
                if (currentModeType != 1) {
                    if (currentModeType != 4) {
                        deviceType = 3;
                    } else {
                        deviceType = 1;
                    }
                }
                // Only device type 1 uses l3.b_2.f; the others use 2. The value is mapped through
                // u.h_2.b into the table n4.a_2.a, and an entry of 1 means no output device.
                boolean noOutputDevice = n4.a_2.a[u.h_2.b(deviceType == 1 ? l3.b_2.f : 2)] == 1;
                try {
                    state.put("noOutputDevice", noOutputDevice);
                    return state;
                } catch (JSONException e) {
                    l3.f_2.O("Error with setting output device status", e);
                    return state;
                }
            default:
                // A view at screen (10, 40) sized 100 by 50 gives w4.b_2.a(10, 40, 100, 50). The
                // two-int target array is overwritten on each call, and a null view gives a zero
                // rectangle.
                if (view != null) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    int[] location = (int[]) this.target;
                    view.getLocationOnScreen(location);
                    return w4.b_2.a(location[0], location[1], width, height);
                }
                return w4.b_2.a(0, 0, 0, 0);
        }
    }

    public TypedWrapper(VungleInterstitialAdapter mediationAdapter) {
        // Mediation adapters are stored under type code 20.
        this(mediationAdapter, 20);
    }
}
