// Stand-in for QuickSDK (README): the channel's billing. It takes no money: it keeps the order and
// answers unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment mInstance;
    public OrderInfo order;
    public GameRoleInfo role;

    public static Payment getInstance() {
        if (mInstance == null) {
            mInstance = new Payment();
        }
        return mInstance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        order = orderInfo;
        role = roleInfo;
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.cpOrderID, "-1", "unpaid");
    }
}
