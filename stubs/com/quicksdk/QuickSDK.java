// Stand-in for QuickSDK (README), a channel sign-in and billing SDK: it keeps the game's notifiers, for
// the other stand-ins to answer through, and the channel's traits as plain settings.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static QuickSDK mInstance;
    /** The channel's traits and the account that logs in (README). */
    public int channelType;
    public boolean showExitDialog;
    public String channelInfo = "hw-ads-1";
    public String uid = "qk10001";
    public String token = "qk-token-10001";
    public int age = 20;
    private InitNotifier mInitNotifier;
    private LoginNotifier mLoginNotifier;
    private LogoutNotifier mLogoutNotifier;
    private SwitchAccountNotifier mSwitchAccountNotifier;
    private PayNotifier mPayNotifier;
    private ExitNotifier mExitNotifier;

    public static QuickSDK getInstance() {
        if (mInstance == null) {
            mInstance = new QuickSDK();
        }
        return mInstance;
    }

    public boolean isShowExitDialog() { return showExitDialog; }
    public void setInitNotifier(InitNotifier notifier) { mInitNotifier = notifier; }
    public InitNotifier getInitNotifier() { return mInitNotifier; }
    public void setLoginNotifier(LoginNotifier notifier) { mLoginNotifier = notifier; }
    public LoginNotifier getLoginNotifier() { return mLoginNotifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { mLogoutNotifier = notifier; }
    public LogoutNotifier getLogoutNotifier() { return mLogoutNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { mSwitchAccountNotifier = notifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return mSwitchAccountNotifier; }
    public void setPayNotifier(PayNotifier notifier) { mPayNotifier = notifier; }
    public PayNotifier getPayNotifier() { return mPayNotifier; }
    public void setExitNotifier(ExitNotifier notifier) { mExitNotifier = notifier; }
    public ExitNotifier getExitNotifier() { return mExitNotifier; }
}
