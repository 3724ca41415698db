/*
 * Connects the game-facing SDK layer to the QuickSDK channel SDK: it keeps the product settings,
 * registers QuickSDK notifiers and sends their results back through SDKHelper. initSDK stores the
 * activity and config, then on the UI thread registers the notifiers and an activity callback that
 * forwards lifecycle events to Sdk. That callback's onCreate is what starts Sdk init. Shared flags
 * tie the flows together: mInited gates login, isLogined gates role submissions, mPayParams holds
 * the last order for the pay notifier, and mIsHuawei with mQkChannelId gate the HuaweiReportApi
 * calls. initSDK has to run before login, pay or setData, since it supplies the notifiers and the
 * product code and key.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKImpl {
    /**
     * Used as the log tag and as a prefix in console prints.
     */
    public static String TAG = "DYB_QUICK";
    /**
     * Set by onQuickLoginSuccess and cleared when logout or exit succeeds; setData drops
     * submissions while it is false.
     */
    private boolean isLogined;
    private Activity mActivity;
    private String mProductCode;
    private String mProductKey;
    private String mMQW_APP_ID;
    /**
     * Order from the most recent pay call, read later by PayNotifier.onSuccess for the money and
     * for SDKHelper.paySuccess.
     */
    private PayParams mPayParams;
    /**
     * Written by setData and reused by pay; stays null until setData has accepted a submission.
     */
    private String mRoleCreateTime;
    private static SDKImpl mInstance;
    /**
     * True only after the init notifier reports success; initQuick and login check it.
     */
    private boolean mInited;
    /**
     * Counts init-failure retries; it is never reset.
     */
    private int mInitRetries;
    private String mQkUid;
    /**
     * Set on each QuickSDK login from the channel type (true only for type 24); gates every
     * HuaweiReportApi call.
     */
    private boolean mIsHuawei;
    /**
     * Filled from the "channelInfo" field of the extended-function-500 result; an empty value
     * blocks the HuaweiReportApi reports.
     */
    private String mQkChannelId;

    /**
     * Lazy singleton: the instance is created on the first call and the same object is returned
     * afterwards.
     */
    public static SDKImpl getInstance() {
        if (mInstance == null) {
            mInstance = new SDKImpl();
        }
        return mInstance;
    }

    ///乐变不自动弹隐私
    public void setLbPrivacyChecked(Application application) {
        // Looks up the static setPrivacyChecked(Application) on the LebianSdk class by reflection.
        // Any exception, including a missing class, is printed and swallowed, so init carries on
        // either way.
        try {
            Class<?> clazz = Class.forName("com.lbplay.sdk.LebianSdk");
            Method method = clazz.getDeclaredMethod("setPrivacyChecked", Application.class);
            method.invoke(clazz, application);
            System.out.println("setLbPrivacyChecked success");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("setLbPrivacyChecked fail " + e.getMessage());
        }
    }

    /**
     * The order matters: mActivity and the product settings must be set before the one-argument
     * initSDK registers callbacks that read them.
     */
    public void initSDK(final Activity context, SDKConfigData params) {
        mActivity = context;
        setLbPrivacyChecked(context.getApplication());//乐变不自动弹隐私
        parseSDKParams(params);
        // Registration is posted to the UI thread, so it may run after this method returns.
        context.runOnUiThread(new Runnable() {
            public void run() {
                initSDK(context);
            }
        });
    }

    /**
     * These values go to Sdk.init as product code and key; the keys must match the names in
     * SDKConfigData.
     */
    private void parseSDKParams(SDKConfigData params) {
        this.mProductCode = params.getValue("ProductCode");
        this.mProductKey = params.getValue("ProductKey");
        this.mMQW_APP_ID = params.getValue("MQW_APP_ID");
    }

    /**
     * Only registers notifiers and the activity callback; Sdk init itself starts later, from
     * onCreate through initQuick.
     */
    public void initSDK(final Activity context) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                System.out.println(SDKImpl.TAG + " 初始化成功");
                SDKHelper.initSuccess();
                // Once set, login calls User.login instead of starting init again.
                mInited = true;
            }

            public void onFailed(String code, String msg) {
                System.out.println(SDKImpl.TAG + " 初始化失败 " + code);
                SDKHelper.initFail();
                mInited = false;
                // An init failure calls initQuick again, at most 3 times in all. mInited stays
                // false, so the Sdk init really runs again each time.
                if (mInitRetries++ < 3) {
                    initQuick(context);
                }
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                String uid = user.getUID();
                String token = user.getToken();
                System.out.println("qk login success: " + token);
                // The channel type is read at login time and passed on as the "sdk" field of the
                // login JSON.
                int channelId = Extend.getInstance().getChannelType();
                mQkUid = uid;
                onQuickLoginSuccess(context, uid, token, channelId);
                System.out.println("qk login success  channelId: " + channelId);
                // For channel type 24, extended function 500 is called asynchronously; its
                // callback may set mQkChannelId later than this method's own checks.
                if (channelId == 24) {
                    System.out.println("获取华为广告数据开始...");
                    mIsHuawei = true;
                    Extend.getInstance().callFunctionWithParamsCallBack(context, 500, new BaseCallBack() {
                        public void onSuccess(Object... message) {
                            System.out.println("获取华为广告数据成功");
                            // Only a String first element is parsed; any other result leaves
                            // mQkChannelId unchanged.
                            if ((message != null) && (message[0] instanceof String)) {
                                System.out.println("广告数据: " + message[0]);
                                try {
                                    JSONObject jsonObject = new JSONObject(message[0].toString());
                                    mQkChannelId = jsonObject.optString("channelInfo");
                                } catch (JSONException e) {
                                    System.out.println("获取华为广告数据获取异常: " + e.getMessage());
                                }
                            } else {
                                System.out.println("华为广告数据为空");
                            }
                        }

                        public void onFailed(Object... message) {
                            System.out.println("获取华为广告数据失败");
                        }
                    });
                } else {
                    mIsHuawei = false;
                }

                // This check reads mQkChannelId as it stands when the line runs; the callback
                // above updates it whenever its result arrives.
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {
                    HuaweiReportApi.getIntance(context).loginReport(mQkUid, mQkChannelId);
                }
            }

            public void onCancel() {
                Log.e(SDKImpl.TAG, "登陆取消");
                SDKHelper.loginCancel();
            }

            public void onFailed(String code, String msg) {
                System.out.println("qk login onFailed: " + code);
                Log.e(SDKImpl.TAG, "登陆失败");
                SDKHelper.loginFail();
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                isLogined = false;
                Log.e(SDKImpl.TAG, "logout success");
                SDKHelper.onLogout();
            }

            public void onFailed(String code, String msg) {
                SDKHelper.logoutFail();
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // The game first sees a logout; a non-null new user is then treated as a fresh login.
            // A null user leaves only the logout.
            public void onSuccess(UserInfo user) {
                Log.d(SDKImpl.TAG, "切换账号成功");
                SDKHelper.onLogout();
                if (user != null) {
                    String uid = user.getUID();
                    String token = user.getToken();
                    int channelId = Extend.getInstance().getChannelType();
                    onQuickLoginSuccess(context, uid, token, channelId);
                }
            }

            public void onCancel() {
            }

            public void onFailed(String code, String msg) {
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // mPayParams comes from the latest pay call, so the money reported and the params
            // passed to SDKHelper are those of that order.
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                System.out.println("PayNotifier onSuccess: " + sdkOrderID + "__" + cpOrderID);
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {
                    HuaweiReportApi.getIntance(context).paymentReport(mQkUid, sdkOrderID, mPayParams.getMoney(), mQkChannelId);
                }
                SDKHelper.paySuccess(mPayParams);
            }

            public void onCancel(String cpOrderID) {
                SDKHelper.payCancel();
            }

            public void onFailed(String cpOrderID, String code, String msg) {
                System.out.println("PayNotifier onFailed: " + cpOrderID + "__" + code);
                SDKHelper.payFail();
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            // When the exit succeeds, every tracked activity is closed and the process ends with
            // status 0.
            public void onSuccess() {
                isLogined = false;
                LifecycleCallbacks.getInstance().closeAllActivity();
                System.exit(0);
            }

            public void onFailed(String code, String msg) {
                SDKHelper.exitFail();
            }
        });

        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {

            // Sdk is given the activity's onCreate first and only then asked to init, through
            // initQuick.
            public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                Sdk.getInstance().onCreate(context);
                initQuick(context);
            }

            @Override
            public void onStart() {
                super.onStart();
                Sdk.getInstance().onStart(context);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                Sdk.getInstance().onRestart(context);
            }

            @Override
            public void onPause() {
                super.onPause();
                Sdk.getInstance().onPause(context);
            }

            @Override
            public void onResume() {
                super.onResume();
                Sdk.getInstance().onResume(context);
            }

            @Override
            public void onStop() {
                super.onStop();
                Sdk.getInstance().onStop(context);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Sdk.getInstance().onDestroy(context);
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                super.onNewIntent(newIntent);
                Sdk.getInstance().onNewIntent(newIntent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
            }
        });
    }

    /**
     * Called from onCreate, from the init-failure retry and from login; it does nothing once init
     * has succeeded.
     */
    private void initQuick(Activity context) {
        if (!mInited) {
            Sdk.getInstance().init(context, mProductCode, mProductKey);
        }
    }

    public String getRoleCreateTime() {
        return this.mRoleCreateTime;
    }

    /**
     * Builds the login payload for UserManager. For example, uid "u1", token "t" and channel 24
     * give {"uid":"u1","token":"t","sdk":24}. If the JSON build throws, the exception is only
     * printed and UserManager.login is not called, though isLogined is already true.
     */
    private void onQuickLoginSuccess(Activity context, String uid, String token, int channelId) {
        isLogined = true;
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", token);
            json.put("sdk", channelId);
            UserManager.getInstance().login(json.toString(), context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before init succeeds this only starts init and returns, so the caller must call login again
     * after init succeeds. The login itself uses mActivity, not the context passed in.
     */
    public void login(Activity context) {
        if (!mInited) {
            initQuick(context);
            return;
        }
        User.getInstance().login(mActivity);
    }

    public void pay(Activity context, PayParams data) {
        // Kept so that the pay notifier can report this order when QuickSDK confirms it.
        mPayParams = data;

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(data.getServerId());
        roleInfo.setServerName(data.getServerName());
        roleInfo.setGameRoleName(data.getRoleName());
        roleInfo.setGameRoleID(data.getRoleId());
        roleInfo.setGameUserLevel(data.getRoleLevel());
        roleInfo.setVipLevel(data.getRoleVIPLevel());
        roleInfo.setGameBalance(data.getRoleBalance());
        // Party name and role power are constants here, not taken from PayParams.
        roleInfo.setPartyName("联盟");
        roleInfo.setGameRolePower("1243");
        // Uses the create time saved by the last accepted setData.
        roleInfo.setRoleCreateTime(mRoleCreateTime);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(data.getOrderId());
        orderInfo.setGoodsName(data.getProductName());
        // Each order is sent as one unit, with the whole price as the amount.
        orderInfo.setCount(1);
        orderInfo.setAmount(Double.valueOf(data.getMoney()));
        orderInfo.setGoodsID(data.getProductId());
        orderInfo.setGoodsDesc(data.getProductDesc());
        orderInfo.setExtrasParams(data.getoExInfo());
        Log.d(TAG, "pay data=" + data.toString());
        Payment.getInstance().pay(context, orderInfo, roleInfo);
    }

    /**
     * Two paths. If the channel shows its own exit dialog, Sdk.exit is called and its result comes
     * back through ExitNotifier. If not, a local confirm dialog is shown on the UI thread;
     * confirming closes all activities and exits, and cancelling just dismisses it.
     */
    public void exit(final Activity context) {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Log.d(TAG, "有渠道退出框");
            Sdk.getInstance().exit(context);
        } else {
            Log.d(TAG, "没有渠道退出框");
            context.runOnUiThread(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(context).setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    LifecycleCallbacks.getInstance().closeAllActivity();
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton("取消", null).show();
                }
            });
        }
    }

    public void setData(Activity context, SubmitExtraDataParams params) {
        // Only submit types 1 to 4 are accepted; any other type returns without any SDKHelper
        // callback.
        if ((params.getSubmitType() != 1) && (params.getSubmitType() != 2) && (params.getSubmitType() != 3) && (params.getSubmitType() != 4)) {
            System.out.println("无效上传类型");
            return;
        }
        // While no user is logged in, the submission is dropped and setDataSuccess is not called.
        if(!isLogined){
            System.out.println("退出账号后无效上报");
            return;
        }
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(params.getServerId());
        roleInfo.setServerName(params.getServerName());

        roleInfo.setGameRoleName(params.getRoleName());
        roleInfo.setGameRoleID(params.getRoleId());

        roleInfo.setGameBalance(params.getRoleBalance());
        roleInfo.setVipLevel(params.getRoleVIPLevel());
        roleInfo.setGameUserLevel(params.getRoleLevel());

        roleInfo.setPartyName(params.getSociety());
        // If rExInfo is empty, the current time in whole epoch seconds is used. For example, 5000
        // ms gives "5". The value is stored for later pay calls.
        String roleCreateTime = TextUtils.isEmpty(params.getrExInfo())? ("" + System.currentTimeMillis() / 1000) : params.getrExInfo();
        this.mRoleCreateTime = roleCreateTime;
        roleInfo.setRoleCreateTime(roleCreateTime);

        // The party, gender, power, party role and profession fields are constants; only the party
        // role name comes from params.
        roleInfo.setPartyId("1001");
        roleInfo.setGameRoleGender("男");

        roleInfo.setGameRolePower("38");

        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName(params.getRoleName());

        roleInfo.setProfessionId("38");
        roleInfo.setProfession("法师");

        roleInfo.setFriendlist("无");
        // Submit type 2 is the only one treated as role creation.
        boolean isCreateRole = params.getSubmitType() == 2;
        Log.d(TAG, "isCreateRole=" + isCreateRole);
        if (isCreateRole) {
            // On role creation the info is submitted twice: first flagged as creation, then
            // flagged as not creation.
            User.getInstance().setGameRoleInfo(context, roleInfo, isCreateRole);
            User.getInstance().setGameRoleInfo(context, roleInfo, !isCreateRole);
            if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {
                // The registration report sends rExInfo as given, even when it was empty and a
                // generated time was used above.
                HuaweiReportApi.getIntance(context).regiestReport(params.getRoleId(), params.getRoleName(), params.getrExInfo(), mQkChannelId);
            }
        } else {
            User.getInstance().setGameRoleInfo(context, roleInfo, isCreateRole);
        }
        // Type 1 alone also sends the enter-game report, when the channel id is known.
        if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId) && params.getSubmitType() == 1) {
            HuaweiReportApi.getIntance(context).enterGameReport(mQkChannelId);
        }
        // Called for every accepted submission, whatever reports ran above.
        SDKHelper.setDataSuccess(params);
    }

    public void getRealNameInfo(Activity context) {
        // The real-name result is only shown to the user as a toast; nothing is returned to the
        // caller.
        verifyRealName(context);
    }

    public void registerRealName(Activity context) {
    }

    /**
     * A switch is done as a plain logout; the result arrives through LogoutNotifier, not
     * SwitchAccountNotifier.
     */
    public void switchAccount(Activity activity) {
        Log.e(TAG, "switchAccount");
        User.getInstance().logout(activity);
    }

    public void logout(Activity context)
    {
        Log.e(TAG, "logout");
        User.getInstance().logout(context);
    }

    /**
     * A null activity is ignored. The toast is posted to the UI thread because callers may be on
     * SDK callback threads.
     */
    private void showToast(final Activity activity, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void verifyRealName(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Nothing happens unless the channel supports extended function 105.
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        public void onSuccess(Object... objects) {
                            if ((objects != null) && (objects.length > 0)) {
                                // The first result element is cast to JSONObject, so any other
                                // type would throw a ClassCastException.
                                JSONObject result = (JSONObject) objects[0];
                                Log.d("json", "==========" + result.toString());

                                try {
                                    // This line builds one multi-line string from uid, age,
                                    // realName, resumeGame and other. A missing or mistyped key
                                    // throws a JSONException, which is swallowed, so no toast
                                    // appears.
                                    String info = ("uid:" + result.getString("uid") + "\nage:" + result.getInt("age") + "\nrealName:" + result.getBoolean("realName") + "\nresumeGame:" + result.getBoolean("resumeGame") + "\nother:" + result.getString("other"));
                                    showToast(activity, info);
                                } catch (JSONException e) {
                                }
                            }
                        }

                        public void onFailed(Object... objects) {
                        }
                    });
                }
            }
        });
    }
}
