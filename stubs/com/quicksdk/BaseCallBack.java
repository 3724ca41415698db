// Stand-in for QuickSDK (README).
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... message);
    void onFailed(Object... message);
}
