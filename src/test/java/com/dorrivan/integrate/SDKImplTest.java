/*
 * Robolectric tests of SDKImpl through the example game. Each test starts GameActivity, whose
 * onCreate runs the whole init, against a new test server and renewed singletons. It then drives
 * SDKImpl and QuickSDK's notifiers and checks the results and data that ExampleGame's listener
 * recorded. Work posted to the main looper runs only when a test idles it, as await does.
 */
package com.dorrivan.integrate;

import static com.dorrivan.integrate.example.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;

import com.dorrivan.integrate.bean.*;
import com.dorrivan.integrate.example.ExampleGame;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.lbplay.sdk.LebianSdk;
import com.quicksdk.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.*;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SDKImplTest {
    private StandInServer server;
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private SDKImpl sdk;

    /**
     * Clears each class's static mInstance by reflection, so the next getInstance builds a new
     * one; a class without that field makes getDeclaredField throw NoSuchFieldException.
     */
    private static void reset(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void startGame() throws Exception {
        // New singletons for each test, as in a new process.
        reset(SDKImpl.class, QuickSDK.class, Sdk.class, User.class);
        // Cleared so the first test can show that starting the game sets it.
        LebianSdk.privacyChecked = false;
        results.clear();
        server = new StandInServer(0);
        // Must come before buildActivity, because GameActivity.onCreate builds LoginUrl and
        // ReportUrl from ExampleGame.server.
        ExampleGame.server = server.address();
        // setup() runs create, start and resume, so the game is already initialised and Sdk has
        // recorded onCreate, onStart and onResume when a test begins.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        sdk = SDKImpl.getInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startInitsAndInitsAgainAfterFailure() throws Exception {
        assertTrue(LebianSdk.privacyChecked);
        // The failed init is expected to be tried again at once, hence initFail followed by a
        // second initSuccess.
        QuickSDK.getInstance().getInitNotifier().onFailed("1", "no network");
        assertEquals(List.of("initSuccess", "initFail", "initSuccess"), results);
        reset(SDKImpl.class); // no product key: each init fails, and is tried again 3 times
        SDKImpl.getInstance().initSDK(game);
        SDKImpl.getInstance().login(game);
        // 5 is the initFail from the notifier call above plus four from the renewed instance.
        assertEquals(5, Collections.frequency(results, "initFail"));
    }

    @Test
    public void lifecycleReachesQuick() {
        // Expected order: setup's three calls, then pause, stop, restart (onRestart and onStart),
        // resume, newIntent, the direct onActivityResult, and the closing pause, stop and destroy.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        game.onActivityResult(1, 2, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
    }

    @Test
    public void loginGivesServerAnswerOrLoginFailOnRefusal() throws Exception {
        sdk.login(game);
        await("loginSuccess", 1);
        assertEquals("{\"uid\":\"qk10001\",\"sdk\":0}", data.get("loginSuccess"));
        // The test expects the server to refuse an empty token, which post turns into null and
        // login turns into loginFail.
        QuickSDK.getInstance().token = "";
        sdk.login(game);
        await("loginFail", 1);
        assertEquals(List.of("initSuccess", "loginSuccess", "loginFail"), results);
    }

    @Test
    public void loginBeforeInitOnlyStartsInit() throws Exception {
        reset(SDKImpl.class);
        sdk = SDKImpl.getInstance();
        sdk.initSDK(game, new SDKConfigData(Map.of("ProductKey", "k")));
        sdk.login(game);
        sdk.setData(game, role(1, "1700000000")); // dropped: no account logged in
        // One initSuccess comes from the game's start and one from this initSDK; login and setData
        // add none.
        assertEquals(List.of("initSuccess", "initSuccess"), results);
    }

    @Test
    public void setDataSubmitsRoleCreationTwiceAndDropsOtherTypes() throws Exception {
        sdk.login(game);
        await("loginSuccess", 1);
        sdk.setData(game, role(5, "1700000000"));
        sdk.setData(game, role(2, "1700000000"));
        // Both submissions, type 5 then type 2, are expected to reach User, the first with true
        // and the second with false, yet only one setDataSuccess reaches the game.
        assertEquals(List.of(true, false), User.getInstance().creates);
        assertEquals(List.of("initSuccess", "loginSuccess", "setDataSuccess"), results);
        assertEquals("1700000000", sdk.getRoleCreateTime());
    }

    @Test
    public void payAnswersUnpaidWithKeptCreateTimeAndPaidReachesGame() throws Exception {
        sdk.login(game);
        await("loginSuccess", 1);
        sdk.setData(game, role(1, "")); // no create time given: now, in seconds
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(sdk.getRoleCreateTime()), 5);
        PayParams order = order();
        sdk.pay(game, order);
        assertEquals(sdk.getRoleCreateTime(), Payment.getInstance().role.roleCreateTime);
        // Payment answers unpaid inside pay, so payFail is already there without await.
        assertTrue(results.contains("payFail"));
        // The stand-in takes no money: here the test answers as a paid channel.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-order-1", order.getOrderId(), "");
        // assertSame: the PayParams that reaches the game must be the very object given to pay,
        // found again by its order id.
        assertSame(order, data.get("paySuccess"));
    }

    @Test
    public void logoutTellsGameAndDropsLaterRoleData() throws Exception {
        sdk.login(game);
        await("loginSuccess", 1);
        sdk.logout(game);
        sdk.setData(game, role(1, "1700000000"));
        // No setDataSuccess follows onLogout, so role data sent after logout must be dropped.
        assertEquals(List.of("initSuccess", "loginSuccess", "onLogout"), results);
    }

    @Test
    public void switchAccountLogsOutAndLogsNewAccountIn() throws Exception {
        sdk.login(game);
        await("loginSuccess", 1);
        QuickSDK.getInstance().uid = "qk10002";
        sdk.switchAccount(game);
        await("loginSuccess", 2);
        // Two onLogout are expected before the new account's loginSuccess; data keeps the newest
        // answer, hence the new uid.
        assertEquals(List.of("initSuccess", "loginSuccess", "onLogout", "onLogout", "loginSuccess"), results);
        assertEquals("{\"uid\":\"qk10002\",\"sdk\":0}", data.get("loginSuccess"));
    }

    @Test
    public void exitClosesAllOnlyWhenConfirmed() {
        System.setSecurityManager(new SecurityManager() { // System.exit throws
            public void checkPermission(Permission permission) {}
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            sdk.exit(game);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(game.isFinishing());
            sdk.exit(game);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The confirmed close runs during the idle, so the SecurityException from System.exit
            // surfaces there. exit ends that work, so isFinishing being true shows the activities
            // were finished before exit.
            assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertTrue(game.isFinishing());
            QuickSDK.getInstance().showExitDialog = true; // the channel's own dialog, confirmed
            // With the channel's dialog, Sdk.exit confirms within sdk.exit, so the exit throws
            // straight from that call.
            assertThrows(SecurityException.class, () -> sdk.exit(game));
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void huaweiReportsOnChannel24Only() throws Exception {
        for (int channel : new int[] {0, 24}) {
            QuickSDK.getInstance().channelType = channel;
            sdk.login(game);
            sdk.setData(game, role(2, "1700000000"));
            sdk.setData(game, role(1, "1700000000"));
            sdk.pay(game, order());
            QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-order-1", "cp-order-1", "");
            // Waits up to 100 × 10 ms for four reports. On channel 0 none come, so the loop uses
            // its full second before checking for 0.
            for (int i = 0; i < 100 && server.reports.size() < 4; i++) {
                Thread.sleep(10);
            }
            // reports keeps counting across both rounds, so a count of four means all four came
            // from channel 24.
            assertEquals(channel == 24 ? 4 : 0, server.reports.size());
        }
        await("loginSuccess", 2);
        for (String event : List.of("login", "register", "enterGame", "payment")) {
            assertTrue(server.reports.toString().contains("{\"event\":\"" + event + "\""));
        }
    }

    @Test
    public void realNameInfoShowsToast() {
        sdk.getRealNameInfo(game);
        // Extend answers the real-name query with QuickSDK's uid and age, which the toast is
        // expected to show first.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("uid:qk10001\nage:20\n"));
    }
}
