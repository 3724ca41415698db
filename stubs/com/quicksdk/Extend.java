// Stand-in for QuickSDK (README): functions 500 (ad data) and 105 (real-name query), from its settings.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static Extend mInstance;

    public static Extend getInstance() {
        if (mInstance == null) {
            mInstance = new Extend();
        }
        return mInstance;
    }

    public int getChannelType() {
        return QuickSDK.getInstance().channelType;
    }

    public boolean isFunctionSupported(int function) {
        return function == 500 || function == 105;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        QuickSDK quick = QuickSDK.getInstance();
        try {
            if (function == 500) {
                callBack.onSuccess(new JSONObject().put("channelInfo", quick.channelInfo).toString());
            } else if (function == 105) {
                // Always reports a verified real name, unlike the real SDK, which asks the
                // channel; resumeGame follows age, so the default 20 gives true.
                callBack.onSuccess(new JSONObject().put("uid", quick.uid).put("age", quick.age)
                        .put("realName", true).put("resumeGame", quick.age >= 18).put("other", ""));
            } else {
                callBack.onFailed("unsupported function " + function);
            }
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
