// Stand-in for the Lebian SDK (README): it keeps the privacy flag that the game sets.
package com.lbplay.sdk;

import android.app.Application;

public class LebianSdk {
    public static boolean privacyChecked;

    public static void setPrivacyChecked(Application application) {
        privacyChecked = true;
    }
}
