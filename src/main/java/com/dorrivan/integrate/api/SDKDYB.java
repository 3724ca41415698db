/*
 * Entry point the game calls. init stores the config, registers LifecycleCallbacks and starts
 * SDKImpl, and setSDKListener fixes where SDKHelper sends results. The lifecycle methods forward
 * each activity call to the callback from setActivityCallback. One shared instance holds the
 * config that UserManager.post later reads, so init must run before any post.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.LifecycleCallbacks;

/** The game's way in: its start, its listener, and its activity's lifecycle. */
public class SDKDYB {
    private static SDKDYB mInstance;
    private SDKConfigData mConfig;
    private ActivityListenerAdapter mActivityCallback;

    public static SDKDYB getInstance() {
        if (mInstance == null) {
            mInstance = new SDKDYB();
        }
        return mInstance;
    }

    /** Called from the game activity's onCreate, before it hands on onCreate itself. */
    public void init(Activity activity, SDKConfigData config) {
        // Stored first, so getConfig already answers while SDKImpl.initSDK runs.
        mConfig = config;
        // Calling init again registers the same callbacks a second time, but LifecycleCallbacks
        // keeps a set, so the activity is still listed once.
        activity.getApplication().registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());
        // The calling activity was created before the callbacks were registered.
        LifecycleCallbacks.getInstance().onActivityCreated(activity, null);
        SDKImpl.getInstance().initSDK(activity, config);
    }

    public SDKConfigData getConfig() {
        return mConfig;
    }

    public void setSDKListener(SDKHelper.Listener listener) {
        // One static listener serves the whole process, and a later call replaces the earlier one.
        // SDKHelper throws if a result comes before any listener is set, which is why ExampleGame
        // sets it before init.
        SDKHelper.listener = listener;
    }

    public void setActivityCallback(ActivityListenerAdapter callback) {
        mActivityCallback = callback;
    }

    /**
     * Each forward needs setActivityCallback to have run: with no callback, mActivityCallback is
     * null and the call throws NullPointerException.
     */
    public void onCreate(Bundle bundle) { mActivityCallback.onCreate(bundle); }
    public void onStart() { mActivityCallback.onStart(); }
    public void onRestart() { mActivityCallback.onRestart(); }
    public void onPause() { mActivityCallback.onPause(); }
    public void onResume() { mActivityCallback.onResume(); }
    public void onStop() { mActivityCallback.onStop(); }
    public void onDestroy() { mActivityCallback.onDestroy(); }
    public void onNewIntent(Intent intent) { mActivityCallback.onNewIntent(intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivityCallback.onActivityResult(requestCode, resultCode, data);
    }
}
