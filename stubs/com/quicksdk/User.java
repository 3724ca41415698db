// Stand-in for QuickSDK (README): the channel's sign-in, with the account that QuickSDK's settings give.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class User {
    private static User mInstance;
    /** The isCreateRole flag of each setGameRoleInfo call. */
    public final List<Boolean> creates = new ArrayList<>();
    private String mUid;

    public static User getInstance() {
        if (mInstance == null) {
            mInstance = new User();
        }
        return mInstance;
    }

    /**
     * Unlike QuickSDK, which opens the channel's sign-in and may cancel or fail, this reports
     * success at once with the preset account.
     */
    public void login(Activity activity) {
        QuickSDK quick = QuickSDK.getInstance();
        mUid = quick.uid;
        quick.getLoginNotifier().onSuccess(new UserInfo(quick.uid, quick.token));
    }

    public void logout(Activity activity) {
        QuickSDK quick = QuickSDK.getInstance();
        String old = mUid;
        mUid = null;
        quick.getLogoutNotifier().onSuccess();
        // When the player has picked another account in the channel's window, it logs that one in.
        if (old != null && !old.equals(quick.uid)) {
            mUid = quick.uid;
            quick.getSwitchAccountNotifier().onSuccess(new UserInfo(quick.uid, quick.token));
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        creates.add(isCreateRole);
    }
}
