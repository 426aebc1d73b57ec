/*
 * Sets up the app's shared services when the process starts and holds state for the whole process.
 * The Application object is built first, with share keys set in the constructor, then MultiDex is
 * installed in attachBaseContext, and then onCreate runs. On the main thread, onCreate sets up
 * preferences, the OkHttp client, the router, the loading-page defaults, push (which first creates
 * the notification channel) and crash handling. It then publishes the instance and starts
 * LeanCloud chat and push. Bugly, the default params, the ad SDK, Alibaba trade, ZXing and Umeng
 * start on a background thread. Other code reads shared settings through the public fields and the
 * params map, and registers open activities with the activity list.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import cn.leancloud.chatkit.LCChatKit;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.gdt.provider.GdtProvider;
import com.torvalia.ptgapi.provider.PtgApiProvider;
import com.torvalia.tt.provider.TTProvider;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.message.chat.ChatProfileProvider;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ThreadUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.crash.CrashGuard;
import com.ixnevex.cloud.webtv.yunshang.utils.crash.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import storage.prefs.core.SpStorage;
import storage.prefs.core.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * APP初始化类
 */
public class AppContext extends Application {

    private static final String INIT_TAG = "Init";

    /**
     * Static, so one list is shared by every user in the process; it starts empty and nothing here
     * fills it.
     */
    public static List<TeleTextLiveBean> liveList = new ArrayList<>();
    /**
     * Assigned only partway through onCreate, so code that runs earlier, such as the constructor
     * and attachBaseContext, sees null here.
     */
    public static AppContext instance = null;

    public String stringSetting1 = "";
    public String stringSetting2 = "";
    public String stringSetting3 = "";
    public String stringSetting4 = "";
    public String stringSetting5 = "";
    public String stringSetting6 = "";
    public String stringSetting7 = "";
    public String stringSetting8 = "";
    public String stringSetting9 = "";
    public String stringSetting10 = "";
    public int intSetting1 = 0;
    public int intSetting2 = 0;
    public int intSetting3 = 0;
    public int intSetting4 = 0;
    /**
     * Holds the same starting value as the "bannerNum" entry in params, but the two are separate
     * stores: changing one leaves the other unchanged.
     */
    public int bannerNum = 3;

    public String stringSetting11 = "";
    public String stringSetting12 = "";

    public int intSetting5 = 0;

    public String stringSetting13 = "";
    public String stringSetting14 = "";
    public String stringSetting15 = "";
    public String countryCode = "C";

    public String stringSetting16 = "";
    public String stringSetting17 = "";
    public String stringSetting18 = "";
    public String stringSetting19 = "";
    public String stringSetting20 = "";
    public String stringSetting21 = "";

    public List<NewsStyleBean> newsStyleList = new ArrayList<>();

    public String stringSetting22 = "";
    public String stringSetting23 = "";
    public String stringSetting24 = "";

    /**
     * Holds key-value settings. initDefaultParams fills it from the background task started in
     * onCreate, so a read made right after start-up may not find the default keys yet. setParams
     * swaps the whole map, so any default missing from the new map is gone. getConfigMap hands out
     * this live map, so a caller's changes show up for everyone.
     */
    public HashMap<String, Object> params = new HashMap<>();

    /**
     * Created in onCreate and null before that. It keeps registered activities in the order they
     * were added, and it allows duplicates.
     */
    private ArrayList<Activity> activityStack;

    /**
     * Returns null until onCreate reaches the assignment of instance.
     */
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 创建通知栏
     */
    private void createNotificationChannel() {
        // 通知渠道的id
        String id = "212";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = getString(R.string.app_name);
        // 用户可以看到的通知渠道的描述
        String description = "";
        // Notification channels exist only from API 26 (O). Older devices return before any
        // NotificationChannel is built.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.O)
            return;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_HIGH;
        // IMPORTANCE_HIGH makes notifications on this channel sound and allows heads-up display.
        // Creating a channel whose id already exists does not reset the importance the user chose,
        // so running this on every start is harmless.
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);

        // 配置通知渠道的属性
        mChannel.setDescription(description);
        // 设置通知出现时的闪光灯(如果 android 设备支持的话)
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        // 设置通知出现时的震动（如果 android 设备支持的话）
        mChannel.enableVibration(true);
        // Values alternate between wait and vibrate durations in milliseconds, starting with a
        // wait: 100 wait, 200 vibrate, 300 wait, and so on, about 2800 ms in total.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        //最后在notificationmanager中创建通知渠道
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can load before
        // onCreate touches the SDKs.
        MultiDex.install(this);
    }

    /**
     * Runs before attachBaseContext, when there is no Context yet, so only static setup like these
     * share-platform keys can go here.
     */
    public AppContext() {
        // 分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the rest of onCreate runs, so addActivity and removeActivity have a list
        // once activities start.
        activityStack = new ArrayList<>();
        // 初始化SpUtils
        SpUtils.init(this)
                .setStorage(new SpStorage())
                .build();

        // okhttp初始化
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // Each of the connect, read and write timeouts is 20 * 1000 = 20000 ms. OkHttpUtils then
        // sends its requests through this client.
        OkHttpUtils.initClient(httpClient);
        // Router初始化
        Router.initialize(this);

        // Sets the global defaults that every LoadingLayout uses for its error, empty and
        // no-network states. Text sizes are 14, and the reload button is 150 by 40.
        LoadingLayout.getConfig()
                .setAllPageBackgroundColor(R.color.white)
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")

                .setErrorImage(R.drawable.error_content)
                .setEmptyImage(R.drawable.empty_content)
                .setNoNetworkImage(R.drawable.error_network)

                .setAllTipTextColor(R.color.global_gray_lv2)
                .setAllTipTextSize(14)

                .setReloadButtonText("点击重试~~")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.global_gray_lv2)

                .setReloadButtonWidthAndHeight(150, 40);

        // 推送初始化
        initPush(this);

        // 崩溃处理
        initCrashHandler();

        // Must come before ThreadUtils.execute below, because the background task reads
        // getInstance() for ZXing and Umeng.
        instance = this;

        initLeanCloud();

        // Bugly starts first in this task, so crash reporting is already in place when the later
        // SDKs in the same task start.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                initBugly();

                initDefaultParams();

                // 初始化广告sdk
                initAdSdk();

                // 初始化阿里百川
                initAlibcTrade();

                // 初始化二维码
                ZXingLibrary.initDisplayOpinion(AppContext.getInstance());

                // 初始化Umeng
                UMShareAPI.get(AppContext.getInstance());
            }
        });
    }

    // 阿里百川
    private void initAlibcTrade() {
        // The trade options are set only in onSuccess, so after a failed start they keep the SDK's
        // own defaults.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(false);
                AlibcTradeSDK.setForceH5(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                String tag = "failure  " + msg;
            }
        });
    }

    // 初始化广告sdk
    private void initAdSdk() {
        // Starts the ad SDK with the app name from resources, debug output on, and three ad
        // provider objects passed to init.
        PtgSDKConfig config = new PtgSDKConfig.Builder()
                .setAppName(getResources().getString(R.string.app_name))
                .setMediaId("YOUR_PTG_MEDIA_ID")
                .setMediaSecret("YOUR_PTG_MEDIA_SECRET")
                .setDebug(true)
                .build();
        PtgAdSdk.init(this, config,
                new TTProvider(),
                new PtgApiProvider(),
                new GdtProvider());
    }

    // Bugly 初始化
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(getResources().getString(R.string.app_name));
        // Crash reports are delayed by 20000 ms, that is 20 s, and are tagged with the app name as
        // the channel.
        strategy.setAppReportDelay(20000L);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    // 默认配置
    private void initDefaultParams() {
        // The values mix types: booleans, ints and strings. The ad switches and integralSwitch are
        // the strings "0" and "1", so readers must compare them as strings, not as ints or
        // booleans.
        params.put("globalStyle", false);
        params.put("bannerNum", 3);
        params.put("globalCommon", 0);
        params.put("globalVideo", 0);
        params.put("coupon_sex", "1");
        // -----广告开关
        params.put("homeAdv", "0");
        params.put("listAdv", "0");
        params.put("couponAdv", "0");
        params.put("otherAdv", "0");
        params.put("integralSwitch", "1");
    }

    /**
     * Despite its name, this only turns off AppCompat's loading of vector drawables from
     * resources; it changes no night-mode setting.
     */
    private void initNightMode() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
    }

    /**
     * The profile provider is set before LCChatKit.init. setAutoOpen keeps the IM client reopening
     * on its own, and push messages with no target open MainActivity by default.
     */
    private void initLeanCloud() {
        // 设置用户信息提供者
        LCChatKit.getInstance().setProfileProvider(ChatProfileProvider.getInstance());
        //初始化 LeanCloud SDK IMKit功能初始化
        LCChatKit.getInstance().init(this, "YOUR_LEANCLOUD_APP_ID",
                "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setDebugLogEnabled(false);
        AVIMClient.setAutoOpen(true);
        //默认打开的Activity
        PushService.setDefaultPushCallback(this, MainActivity.class);
        PushService.setAutoWakeUp(true);
        // Saves this device's installation record in the background so that LeanCloud push can
        // reach it.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {

                if (e == null) {
                    AVInstallation.getCurrentInstallation().getInstallationId();
                }
            }
        });
    }

    private void initCrashHandler() {
        // Captured before CrashGuard.install, so onBlackScreen can still pass errors to the
        // handler that was set before installation.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashGuard.install(this, new CrashHandler() {
            @Override
            protected void onHandledException(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            protected void onBlackScreen(Throwable throwable) {
                Thread thread = Looper.getMainLooper().getThread();
                final String tag = "--->" + "onUncaughtExceptionHappened:" + thread + "<---";
                // The original throwable is not passed on. The earlier handler gets a new
                // RuntimeException tied to the main thread.
                defaultHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }

            @Override
            protected void onUncaughtException(Thread thread, Throwable throwable) {
                final String tag = "--->" + "onUncaughtExceptionHappened:" + thread + "<---";
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            protected void onSafeMode() {
            }
        });
    }

    // 阿里推送
    private void initPush(final Context context) {
        // 创建渠道
        createNotificationChannel();

        // The notification channel is created before push starts, so notifications can post on API
        // 26+. The vendor channels below register right after register() is called, without
        // waiting for its callback.
        PushServiceFactory.init(context);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The tags are bound only after a successful registration, so a failed register
                // leaves the device with neither tag.
                PushManager.bindTag("Message_212");
                PushManager.bindTag("Messagge_0");
                String deviceId = cloudPushService.getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                final String tag = "init cloudchannel" + " failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage;

            }
        });
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        OppoRegister.register(context, "", "");
        HuaWeiRegister.register(this);
    }

    /**
     * Returns null for an unknown key, or for a default key that initDefaultParams has not written
     * yet.
     */
    public Object getParam(String key) {
        return params.get(key);
    }

    public HashMap<String, Object> getConfigMap() {
        return params;
    }

    /**
     * Replaces the map reference rather than merging, so earlier entries are dropped.
     */
    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * 添加到Activity容器中
     */
    public void addActivity(Activity activity) {
        // Does no duplicate check, so adding the same activity twice puts it in the list twice.
        activityStack.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void finishAllActivities() {
        // Finishes each registered, non-null activity that isn't already finishing, then empties
        // the list. Activities added after this call are not affected.
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 从Activity容器中移除
     */
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry, and does nothing if the activity was never added.
        activityStack.remove(activity);
    }

    /**
     * 低内存时清理图片缓存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's whole in-memory image cache; the disk cache is not touched.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // At TRIM_MEMORY_UI_HIDDEN (20) the memory cache is cleared completely. Every level,
        // including 20, is then also passed to Glide, which trims according to that level.
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN = 20 当界面不可见时回调
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            //清理内存缓存
            Glide.get(this).clearMemory();
        }
        //根据不同级别 去手动释放内存
        Glide.get(this).onTrimMemory(level);
    }
}
