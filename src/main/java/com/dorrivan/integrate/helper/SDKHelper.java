/*
 * Turns each SDK outcome into a named call on the one listener that SDKDYB.setSDKListener stores,
 * with the PayParams, SubmitExtraDataParams or login answer as data where there is one. Calls
 * reach the listener on the caller's thread; UserManager.login moves to the main thread before it
 * calls.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

/** Hands each result to the one listener that the game registers through SDKDYB. */
public class SDKHelper {
    /** What the game gets: the result's name ("initSuccess", ...) and its data, if any. */
    public interface Listener {
        void onResult(String result, Object data);
    }

    public static Listener listener;

    private static void send(String result, Object data) {
        // With no listener set this throws NullPointerException on whichever thread reported the
        // result.
        listener.onResult(result, data);
    }

    public static void initSuccess() { send("initSuccess", null); }
    public static void initFail() { send("initFail", null); }
    public static void loginSuccess(String answer) { send("loginSuccess", answer); }
    public static void loginCancel() { send("loginCancel", null); }
    public static void loginFail() { send("loginFail", null); }
    public static void onLogout() { send("onLogout", null); }
    public static void logoutFail() { send("logoutFail", null); }
    public static void exitFail() { send("exitFail", null); }
    public static void paySuccess(PayParams params) { send("paySuccess", params); }
    public static void payCancel() { send("payCancel", null); }
    public static void payFail() { send("payFail", null); }
    public static void setDataSuccess(SubmitExtraDataParams params) { send("setDataSuccess", params); }
}
