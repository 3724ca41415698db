/*
 * Receives the game activity's lifecycle calls that SDKDYB forwards; a subclass overrides only the
 * calls it needs, and every other call stays a no-op.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/** The game's activity lifecycle, as SDKDYB hands it on; each call does nothing by default. */
public class ActivityListenerAdapter {
    public void onCreate(Bundle bundle) {}
    public void onStart() {}
    public void onRestart() {}
    public void onPause() {}
    public void onResume() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent newIntent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
