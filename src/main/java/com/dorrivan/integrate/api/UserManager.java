/*
 * Sends the game's login JSON to the game server and returns the answer to the game. login runs
 * post on a new thread, then posts the outcome to the main looper, where SDKHelper hands it to the
 * listener. post is also the HTTP path for HuaweiReportApi's reports, and both read their address
 * from SDKDYB's config.
 */
package com.dorrivan.integrate.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UserManager {
    private static UserManager mInstance;

    public static UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    /** Posts the login to the config's "LoginUrl" off the main thread; the answer reaches the game on the main thread. */
    public void login(final String json, final Context context) {
        new Thread(new Runnable() {
            public void run() {
                final String answer = post("LoginUrl", json);
                // A Handler on the context's main looper moves the answer back to the main thread;
                // under Robolectric it runs only when the main looper is idled, as
                // ExampleGame.await does.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // null stands for every failure of post, including an empty body, for
                        // which readLine gives null.
                        if (answer == null) {
                            SDKHelper.loginFail();
                        } else {
                            SDKHelper.loginSuccess(answer);
                        }
                    }
                });
            }
        }).start();
    }

    /** Posts the json to the config's address under the key: the answer, or null on a refusal or an I/O error. */
    public static String post(String key, String json) {
        try {
            // A key missing from the config gives a null address, which new URL rejects with
            // MalformedURLException. That is an IOException, so this case also ends as null.
            URL url = new URL(SDKDYB.getInstance().getConfig().getValue(key));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes("UTF-8"));
            // A refusal (status 400 or more) throws here. The answer is one line of JSON.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                return reader.readLine();
            }
        } catch (IOException e) {
            Log.e(SDKImpl.TAG, key + " post failed: " + e);
            return null;
        }
    }
}
