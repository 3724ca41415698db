// Stand-in for QuickSDK (README).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo user);
    void onCancel();
    void onFailed(String code, String msg);
}
