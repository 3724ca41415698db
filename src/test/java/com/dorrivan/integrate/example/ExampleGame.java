/*
 * Example game and shared test helpers. GameActivity sets the result listener, starts SDKDYB with
 * a config built from the static server address, and forwards each lifecycle call. results and
 * data record what the listener got, for SDKImplTest as well. await, role and order support the
 * tests, and play walks one session through every call.
 */
package com.dorrivan.integrate.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.*;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.*;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.quicksdk.QuickSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import standin.StandInServer;

/** The example game: play() runs each job once on the stand-ins. Run: mvn -q test -Dtest=ExampleGame */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /** The results that the game got, in order, and the data each last brought. */
    public static final List<String> results = new ArrayList<>();
    /**
     * Holds only each result's latest data: a second loginSuccess replaces the first.
     */
    public static final Map<String, Object> data = new HashMap<>();
    /**
     * Read in onCreate, so it must be set before the activity is built.
     */
    public static String server; // the game servers' address

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // LoginUrl and ReportUrl are the addresses UserManager.post reads; they are built from
            // server each time an activity is created.
            Map<String, String> config = Map.of("ProductCode", "80135625", "ProductKey", "example-product-key",
                    "MQW_APP_ID", "1001", "LoginUrl", server + "/login", "ReportUrl", server + "/report");
            // Set before init, since init can already report initSuccess and SDKHelper needs a
            // listener by then.
            SDKDYB.getInstance().setSDKListener((result, value) -> {
                System.out.println("game got " + result + (value instanceof String ? ": " + value : ""));
                results.add(result);
                data.put(result, value);
            });
            SDKDYB.getInstance().init(this, new SDKConfigData(config));
            SDKDYB.getInstance().onCreate(savedInstanceState);
        }

        protected void onStart() { super.onStart(); SDKDYB.getInstance().onStart(); }
        protected void onRestart() { super.onRestart(); SDKDYB.getInstance().onRestart(); }
        protected void onPause() { super.onPause(); SDKDYB.getInstance().onPause(); }
        protected void onResume() { super.onResume(); SDKDYB.getInstance().onResume(); }
        protected void onStop() { super.onStop(); SDKDYB.getInstance().onStop(); }
        protected void onDestroy() { super.onDestroy(); SDKDYB.getInstance().onDestroy(); }
        protected void onNewIntent(Intent intent) { super.onNewIntent(intent); SDKDYB.getInstance().onNewIntent(intent); }
        /**
         * Public here, unlike Activity's protected method, so tests can call it directly.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
            SDKDYB.getInstance().onActivityResult(requestCode, resultCode, intent);
        }
    }

    /** Runs the main thread's work until the game has got the result that many times. */
    public static void await(String result, int times) throws InterruptedException {
        // Tries up to 1000 × 10 ms, about 10 s; on timeout it returns quietly and the caller's
        // next assertion fails. Each idle runs posted main-thread work, such as UserManager's
        // Handler posts.
        for (int i = 0; i < 1000 && Collections.frequency(results, result) < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static SubmitExtraDataParams role(int submitType, String createTime) {
        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setSubmitType(submitType);
        role.setRoleId("r42");
        role.setRoleName("Hero");
        // Only the type, role id, name and create time (in rExInfo) are set; the server, level and
        // balance fields stay null.
        role.setrExInfo(createTime);
        return role;
    }

    public static PayParams order() {
        PayParams order = new PayParams();
        // SDKImplTest's pay success call names this same order id.
        order.setOrderId("cp-order-1");
        order.setProductName("60 gems");
        order.setMoney(6);
        return order;
    }

    @Test
    public void play() throws Exception {
        StandInServer standIn = new StandInServer(0);
        server = standIn.address();
        // The stand-in plays a Huawei channel, so the Huawei reports are sent too.
        QuickSDK.getInstance().channelType = 24;
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        SDKImpl sdk = SDKImpl.getInstance();
        sdk.login(game);
        await("loginSuccess", 1);
        sdk.setData(game, role(2, "1700000000"));
        sdk.setData(game, role(1, "1700000000"));
        sdk.pay(game, order());
        sdk.getRealNameInfo(game);
        System.out.println("the player sees: " + ShadowToast.getTextOfLatestToast());
        // The player picks another account in the channel's window.
        QuickSDK.getInstance().uid = "qk10002";
        sdk.switchAccount(game);
        await("loginSuccess", 2);
        sdk.logout(game);
        // After logout this role data is expected to be dropped, with no setDataSuccess.
        sdk.setData(game, role(1, "1700000000"));
        sdk.exit(game);
        // The negative button closes the dialog only, so the game stays open, as the next print
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after 取消 the game is still open: " + !game.isFinishing());
        // Gives the report threads time to reach the server before it stops.
        Thread.sleep(300);
        standIn.stop();
    }
}
