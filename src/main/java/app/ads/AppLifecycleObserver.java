/*
 * Watches both activity and whole-process lifecycle so it can show an open ad when the app returns
 * to the foreground. The activity callbacks keep currentActivity pointing at the most recently
 * started or resumed activity. The process ON_START handler uses that activity as the host for
 * AdManager.showOpenAd. The constructor does the registration, so creating one instance is enough
 * to start receiving events.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import org.lorbevex.evative.MyApp;

public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static and initially true. While it stays true, onStart shows nothing.
     */
    public static boolean isFirstLaunch = true;
    public Activity currentActivity;

    public AppLifecycleObserver() {
        // MyApp.INSTANCE must be set before construction, or this throws.
        Application application = MyApp.INSTANCE;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Shows the open ad when the app returns to the foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Activity activity = this.currentActivity;
        // No activity has started or resumed yet, so there is nothing to host the ad.
        if (activity != null) {
            if (isFirstLaunch) {
                return;
            }
            AdManager.showOpenAd(activity, new BooleanActionLambda(this, 1));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both the started and resumed callbacks update this reference, so it follows the activity
        // now in front.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
