// Stand-in for QuickSDK (README): the SDK's start and the activity lifecycle that it is handed.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    private static Sdk mInstance;
    /** The lifecycle calls it was handed, in order. */
    public final List<String> calls = new ArrayList<>();

    public static Sdk getInstance() {
        if (mInstance == null) {
            mInstance = new Sdk();
        }
        return mInstance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (productKey == null) {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "no product key");
        } else {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /** Stands for the channel's own exit dialog, which the player confirms. */
    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { calls.add("onCreate"); }
    public void onStart(Activity activity) { calls.add("onStart"); }
    public void onRestart(Activity activity) { calls.add("onRestart"); }
    public void onPause(Activity activity) { calls.add("onPause"); }
    public void onResume(Activity activity) { calls.add("onResume"); }
    public void onStop(Activity activity) { calls.add("onStop"); }
    public void onDestroy(Activity activity) { calls.add("onDestroy"); }
    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }
}
