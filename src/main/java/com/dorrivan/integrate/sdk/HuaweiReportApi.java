/*
 * Posts channel events (login, payment, role register, enter game) as JSON to the address under
 * "ReportUrl". Each public method lists its fields as name and value pairs, and report builds the
 * object and hands it to UserManager.post on a new thread. Reports don't wait for each other, so
 * they may reach the server in any order, and their answers are dropped.
 */
package com.dorrivan.integrate.sdk;

import android.content.Context;
import android.util.Log;

import com.dorrivan.integrate.api.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The Huawei channel's reports, each posted off the main thread to the config's "ReportUrl" as JSON. */
public class HuaweiReportApi {
    private static HuaweiReportApi mInstance;

    public static HuaweiReportApi getIntance(Context context) {
        if (mInstance == null) {
            mInstance = new HuaweiReportApi();
        }
        return mInstance;
    }

    public void loginReport(String uid, String channelInfo) {
        report("login", "uid", uid, "channelInfo", channelInfo);
    }

    public void paymentReport(String uid, String orderId, int money, String channelInfo) {
        report("payment", "uid", uid, "orderId", orderId, "money", money, "channelInfo", channelInfo);
    }

    public void regiestReport(String roleId, String roleName, String roleCreateTime, String channelInfo) {
        report("register", "roleId", roleId, "roleName", roleName, "roleCreateTime", roleCreateTime,
                "channelInfo", channelInfo);
    }

    public void enterGameReport(String channelInfo) {
        report("enterGame", "channelInfo", channelInfo);
    }

    /** values: name, value, name, value ... */
    private void report(final String event, final Object... values) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject().put("event", event);
                    // Walks the values two at a time, so they must come in pairs. For example,
                    // paymentReport("u1", "o1", 6, "hw") gives event payment, uid u1, orderId o1,
                    // money 6 and channelInfo hw.
                    for (int i = 0; i < values.length; i += 2) {
                        // org.json leaves a name out when its value is null, so a null channelInfo
                        // sends no channelInfo key at all.
                        json.put((String) values[i], values[i + 1]);
                    }
                    UserManager.post("ReportUrl", json.toString());
                } catch (JSONException e) {
                    Log.e(SDKImpl.TAG, "huawei report " + event + " failed: " + e);
                }
            }
        }).start();
    }
}
