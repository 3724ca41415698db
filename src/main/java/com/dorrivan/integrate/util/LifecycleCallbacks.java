/*
 * Tracks the app's live activities as the application's lifecycle callback. onActivityCreated adds
 * an activity, onActivityDestroyed removes it, and closeAllActivity finishes whatever is left, in
 * creation order. SDKDYB.init registers it and adds the calling activity by hand.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the game's open activities, so that exit can close them all. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static LifecycleCallbacks mInstance;
    private final Set<Activity> mActivities = new LinkedHashSet<>();

    public static LifecycleCallbacks getInstance() {
        if (mInstance == null) {
            mInstance = new LifecycleCallbacks();
        }
        return mInstance;
    }

    public void closeAllActivity() {
        for (Activity activity : mActivities) {
            // finish only asks for the close; the activity leaves the set later in
            // onActivityDestroyed, so the loop does not change the set as it walks it.
            activity.finish();
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        mActivities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
