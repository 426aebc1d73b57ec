/*
 * Runs the launch screen: it asks the presenter for app config, and onConfigLoaded either shows a
 * cached splash image from ADV_DIR with a countdown, or hides that layout and requests an SDK
 * splash ad. Each config response also stores the server's startup ad under the "adv" preference
 * key. It downloads the new image into ADV_DIR when the URL changed or no file is cached, so a new
 * ad only appears on a later launch. Every exit path (timer end, skip, ad click, SDK callbacks,
 * upkeep) navigates to a route and finishes this activity, and countDownTimer is the shared state
 * that skip, ad click and onDestroy cancel.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import storage.prefs.core.SpUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;

@Route("main")
public class MainActivity extends BaseActivity implements MainContract.MainView {
    /**
     * Folder for the downloaded splash image; onConfigLoaded treats the first file listed here as
     * the ad to show.
     */
    private static final String ADV_DIR = Environment.getExternalStorageDirectory().getPath() + "/liulin/advertisement";
    private static final String AD_MARK = "aadd";
    private static final long DELAY_MS = 50;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.adv_title)
    TextView advTitle;
    @BindView(R.id.adv_title_layout)
    RelativeLayout advTitleLayout;
    @BindView(R.id.adv_tag_txt)
    TextView advTagTxt;
    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    /**
     * Built in onCreate with this activity as its view; getConfig is called from onCreate and
     * again from the reload listener.
     */
    private MessageHandler presenter;
    /**
     * Set only by startCountDown, so it stays null unless a cached ad was shown, which is why
     * every cancel is guarded by a null check.
     */
    private CountDownTimer countDownTimer;
    /**
     * Display time in milliseconds, taken from the stored ad's duration in seconds, e.g. 5 becomes
     * 5000.
     */
    private long advDurationMs;
    /**
     * Stored ad read from the "adv" preference; the timer callbacks and the ad click handler both
     * read it.
     */
    private AppConfigBean.startAdvNew startAdv;
    /**
     * Created only when the user triggers a reload; dismissed when config arrives or fails.
     */
    private LoadingDialog.Builder loadingDialog;


    /**
     * Ticks once a second over the given duration, then goes home and finishes. The label adds 1
     * to the whole seconds left, so a tick with 4990 ms remaining shows 5, not 4.
     */
    private void startCountDown(long advDurationMillisecond) {
        countDownTimer = new CountDownTimer(advDurationMillisecond, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // A jumpover of "1" marks the ad as skippable, so the label gets the skip
                    // text; otherwise it shows only seconds. Any exception while updating is
                    // printed and that tick is dropped.
                    if ("1".equals(startAdv.getJumpover())) {
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " 跳过");
                    } else {
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                //倒计时结束
                if (startAdv != null && startAdv.getJumpover() != null) {
                    if ("1".equals(startAdv.getJumpover())) {
                        skipBtn.setText("1 跳过");
                    } else {
                        skipBtn.setText("1 s");
                    }
                }
                // Finishing after navigating takes the launch screen off the back stack, so Back
                // from home does not return to it.
                NavigationUtils.navigate("home", MainActivity.this);
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Walks the tree and deletes every file. The directory itself and its subdirectories remain,
     * but emptied. Null, missing or non-directory input returns at once, and any exception,
     * including a null listing, ends the walk silently.
     */
    public static void deleteFilesIn(File file) {
        if (null == file || !file.exists() || !file.isDirectory()) {
            return;
        }
        try {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteFilesIn(f);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same walk as deleteFilesIn, but each emptied subdirectory and finally the directory itself
     * are removed too. The last delete runs even if the walk stopped on an exception; File.delete
     * just returns false if the directory is still not empty.
     */
    public static void deleteDirectory(File file) {
        if (null == file || !file.exists() || !file.isDirectory()) {
            return;
        }
        try {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteDirectory(f);
                }
            }
        } catch (Exception e) {
        }
        file.delete();
    }

    /**
     * Starts the loading layout in its success state; onConfigFailed later switches it to the
     * error state.
     */
    private void init() {
        loadingMask.setStatus(LoadingLayout.Success);
    }

    /**
     * Reads the whole file into a buffer sized by its length. On any IOException it returns null,
     * and the caller then hands Glide the File instead.
     */
    private static byte[] readFileBytes(File f) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            byte[] buf = new byte[(int) f.length()];
            in.readFully(buf);
            return buf;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 下载广告图片至广告目录
     *
     * @param imageUrl 图片连接
     */
    private void downloadAdvImage(String imageUrl) {
        // A null or empty URL skips everything. An existing folder is emptied first, so the newly
        // downloaded image is the one onConfigLoaded later finds at files[0].
        if (StringUtils.isNotEmpty(imageUrl)) {
            // 如果有图片地址，下载图片
            File file = new File(ADV_DIR);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                // 清理文件夹
                deleteFilesIn(file);
                file.mkdirs();
            }
            String fileName;
            try {
                fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            } catch (Exception e) {
                fileName = System.currentTimeMillis() + imageUrl.substring(imageUrl.lastIndexOf("."));
            }
            // The download is asynchronous; a failed download clears the folder so it is fetched
            // again. The image is only displayed on a later launch, when onConfigLoaded finds it in ADV_DIR.
            OkHttpUtils.get().url(imageUrl)
                    .build()
                    .execute(new FileCallBack(ADV_DIR, fileName) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            deleteFilesIn(new File(ADV_DIR));
                        }

                        // Nothing to do on success, since the callback has already saved the file
                        // in ADV_DIR under fileName.
                        @Override
                        public void onResponse(File response, int id) {
                        }
                    });
        }
    }

    /**
     * 前往主页
     */
    private void goHome() {
        // Common exit for the SDK ad callbacks, so every SDK outcome ends on the home screen.
        NavigationUtils.navigate("home", MainActivity.this);
        finish();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd2() {
        // The slot puts the SDK's ad view, with its own skip view, inside advLayout; the
        // activity's skipBtn and countdown are not started on this path.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId("YOUR_PTG_SLOT_ID")//ptg的广告位id
                .setSupportDeepLink(true)//设置是否支持deeplink方式打开该广告落地页
                .setNeedSkipView(true)//设置开屏广告布局是否需要添加跳过按钮
                .setAdContainer(advLayout)
                .build();

        // Both load errors and timeouts go straight home, so a failed SDK ad does not hold up the
        // launch.
        PtgAdSdk.get().loadSplashAd(this, adSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                goHome();
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd splashAd) {
                if (splashAd == null) {
                    return;
                }
                // The container is made visible only once an ad has loaded; skip and time-over
                // both end on home, and clicks and shows get no handling here.
                advLayout.setVisibility(View.VISIBLE);
                splashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        goHome();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goHome();
                    }
                });

            }

            @Override
            public void onTimeout() {
                goHome();
            }
        });
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // The timer is cancelled before navigating so onFinish cannot navigate a second time. The
        // button is disabled for non-skippable ads, so clicks only arrive when jumpover is "1".
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                NavigationUtils.navigate("home", MainActivity.this);
                finish();
            }
        });

        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // With a network, config is fetched again and a progress dialog shows until
                // onConfigLoaded or onConfigFailed dismisses it. Without one, an indefinite
                // snackbar offers Wi-Fi settings, whose request code 0 onActivityResult ignores.
                if (NetworkUtils2.isNetworkAvailable(MainActivity.this)) {
                    // 重新获取配置信息
                    presenter.getConfig();
                    loadingDialog = new LoadingDialog.Builder(MainActivity.this);
                    loadingDialog.setMessage("获取中...").show();
                } else {
                    Snackbar.make(loadingMask, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_INDEFINITE)
                            .setAction("设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 跳转到网络设置界面
                                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Picks one of two display paths. A cached ad needs both an "adv" preference and at least one
     * file in ADV_DIR; otherwise the SDK splash ad is requested. Both paths then refresh the cache
     * from data for the next launch.
     */
    @Override
    public void onConfigLoaded(final AppConfigBean data) {
        dismissDialogs();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty or "0" style leaves a 270-pixel strip below the ad and shows the tag text; any
        // other style keeps the layout's own params and hides the tag.
        params.setMargins(0, 0, 0, 270);
        if (StringUtils.isEmpty(data.getAdvStyle()) || "0".equals(data.getAdvStyle())) {
            advLayout.setLayoutParams(params);
            advTagTxt.setVisibility(View.VISIBLE);
        } else {
            advTagTxt.setVisibility(View.GONE);
        }
        // 加载配置信息
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // If the folder cannot be created, listFiles returns null and the checks below treat that
        // as no cached image.
        File file = new File(ADV_DIR);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 获取文件数目
        File[] files = file.listFiles();

        // 判断是否存有启动页广告
        boolean isAdvExists = SpUtils.contains("adv");
        if (isAdvExists && files != null && files.length >= 1) {
            if (files.length > 0) {
                // 显示跳过按钮
                skipBtn.setVisibility(View.VISIBLE);
                advLayout.setVisibility(View.VISIBLE);

                advCover.setVisibility(View.VISIBLE);

                // 这里特殊，因为放在本地的图片只会有一张，直接拿图即可
                File startAdvImage = files[0];
                startAdv = SpUtils.get("adv");
                // Duration is in seconds; e.g. 3 becomes 3000 ms for startCountDown.
                advDurationMs = startAdv.getDuration() * 1000;
                // Loads from the bytes when they could be read, otherwise passes the File to
                // Glide.
                byte[] advImageBytes = readFileBytes(startAdvImage);
                Glide.with(this)
                        .load(advImageBytes != null ? (Object) advImageBytes : startAdvImage)
                        .into(advCover);

                // A non-skippable ad gets a disabled button that still shows the remaining
                // seconds.
                if ("1".equals(startAdv.getJumpover())) {
                    skipBtn.setEnabled(true);
                } else {
                    skipBtn.setEnabled(false);
                }

                // The click does nothing only when the link is empty and the link type is none of
                // "1" to "4". Otherwise home is started first and the target screen is opened
                // after it.
                advLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转至广告对应的页面
                        String link = startAdv.getAdvertise().get(0).getLink();
                        String advTitleClick = startAdv.getName();
                        AdvertiseBean advertiseBean = startAdv.getAdvertise().get(0);

                        if (StringUtils.isEmpty(link) && !advertiseBean.getLinkType().equals("1") && !advertiseBean.getLinkType().equals("2") && !advertiseBean.getLinkType().equals("3") && !advertiseBean.getLinkType().equals("4")) {
                            return;
                        } else {
                            NavigationUtils.navigate("home", MainActivity.this);
                            switch (advertiseBean.getLinkType()) {
                                case "1":
                                    if (advertiseBean.getContentType().equals("0")) {
                                        Router.build("teletext_video").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                    } else {
                                        Router.build("teletext_video").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                    }

                                    break;
                                case "2":
                                    // 跳转至爆料详情
                                    Router.build("scoop_detail").with("id", Integer.parseInt(advertiseBean.getLinkId())).go(MainActivity.this);
                                    break;
                                case "3":
                                    // The content type picks the news screen; any code not listed
                                    // opens nothing beyond home.
                                    switch (advertiseBean.getContentType()) {
                                        case "1":
                                            Router.build("news_normal").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                            break;
                                        case "2":
                                            Router.build("news_picture").with("id", advertiseBean.getLinkId()).with("section", advertiseBean.getCatalogID()).go(MainActivity.this);
                                            break;
                                        case "5":
                                            Router.build("news_video").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                            break;
                                        case "8":
                                            // 直播
                                            String roomId = advertiseBean.getLinkId();
                                            Router.build("room_act").with("roomId", Integer.parseInt(roomId)).go(MainActivity.this);
                                            break;
                                        case "101":
                                            Router.build("news_catch").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case "4":
                                    // 跳转至活动详情
                                    String linkId = advertiseBean.getLinkId();
                                    int actId = Integer.parseInt(linkId);
                                    Router.build("activity_newdetail").with("actId", actId).go(MainActivity.this);
                                    EventTracker.getInstance().trackEvent("flowScene", "startupPage", "activityDetail");
                                    break;
                                // Any other link type opens the link in the "adv" route with
                                // request code 1, and onActivityResult handles its return by going
                                // home.
                                default:
                                    if (StringUtils.isNotEmpty(link)) {
                                        Router.build("adv").with("url", link).with("title", advTitleClick).with("id", "" + startAdv.getId()).requestCode(1).go(MainActivity.this);
                                    }
                                    break;
                            }
                            // Cancelling stops onFinish from navigating again once the user has
                            // left through the ad.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                finish();
                            }

                        }
                    }
                });
            } else {
                // 加载SDK广告图
                loadSplashAd2();
            }
            // Refreshes the cache: the new ad always replaces the "adv" preference. The image is
            // downloaded when nothing was stored before, the stored URL differs, or the folder is
            // empty or unreadable; e.g. same URL with one file present downloads nothing. With no
            // ad in data, the folder is removed but the "adv" key remains, so the next launch
            // takes the SDK path.
            if (data.getStartAdvNew() != null && data.getStartAdvNew().getAdvertise() != null && data.getStartAdvNew().getAdvertise().size() > 0 && data.getStartAdvNew().getAdvertise().get(0) != null) {
                // 加载数据都为空时，不用处理该问题，必须先判断是否有广告
                String newImageUrl = data.getStartAdvNew().getAdvertise().get(0).getImageUrl();
                if (!SpUtils.contains("adv")) {
                    // 如果之前没有设置启动广告，直接存储数据
                    SpUtils.put("adv", data.getStartAdvNew());
                    // 下载广告图
                    downloadAdvImage(newImageUrl);
                } else {
                    // 判断是否替换广告图片
                    AppConfigBean.startAdvNew advNew = SpUtils.get("adv");
                    // The old URL is read before the preference is overwritten on the next line,
                    // so the two can be compared.
                    String oldImageUrl = advNew.getAdvertise().get(0).getImageUrl();
                    SpUtils.put("adv", data.getStartAdvNew());
                    if (files != null) {
                        if (oldImageUrl != null && oldImageUrl.equals(newImageUrl)) {
                            if (files.length < 1) {
                                // 下载广告图
                                downloadAdvImage(newImageUrl);
                            }
                        } else {
                            // 下载广告图
                            downloadAdvImage(newImageUrl);
                        }
                    } else {
                        downloadAdvImage(newImageUrl);
                    }
                }
            } else {
                // 数据为空，删除之前的的内容
                deleteDirectory(new File(ADV_DIR));
            }
            // Runs after the cache refresh, using the duration from the ad shown now, not the
            // newly saved one.
            startCountDown(advDurationMs);
        } else {
            // No cached ad: the activity's own ad views are hidden. The same cache refresh runs,
            // and then the SDK splash ad is requested.
            skipBtn.setVisibility(View.GONE);
            advLayout.setVisibility(View.GONE);
            // Same refresh rules as the cached branch, so an ad saved here shows on the next
            // launch.
            if (data.getStartAdvNew() != null && data.getStartAdvNew().getAdvertise() != null && data.getStartAdvNew().getAdvertise().size() > 0 && data.getStartAdvNew().getAdvertise().get(0) != null) {
                // 加载数据都为空时，不用处理该问题，必须先判断是否有广告
                String newImageUrl = data.getStartAdvNew().getAdvertise().get(0).getImageUrl();
                if (!SpUtils.contains("adv")) {
                    // 如果之前没有设置启动广告，直接存储数据
                    SpUtils.put("adv", data.getStartAdvNew());
                    // 下载广告图
                    downloadAdvImage(newImageUrl);
                } else {
                    // 判断是否替换广告图片
                    AppConfigBean.startAdvNew advNew = SpUtils.get("adv");
                    String oldImageUrl = advNew.getAdvertise().get(0).getImageUrl();
                    SpUtils.put("adv", data.getStartAdvNew());
                    if (files != null) {
                        if (oldImageUrl != null && oldImageUrl.equals(newImageUrl)) {
                            if (files.length < 1) {
                                // 下载广告图
                                downloadAdvImage(newImageUrl);
                            }
                        } else {
                            // 下载广告图
                            downloadAdvImage(newImageUrl);
                        }
                    } else {
                        downloadAdvImage(newImageUrl);
                    }
                }
            } else {
                // 数据为空，删除之前的的内容
                deleteDirectory(new File(ADV_DIR));
            }
            loadSplashAd2();
        }
    }

    /**
     * Shows the error state with retry text; tapping it fires the reload listener set in
     * setListeners.
     */
    @Override
    public void onConfigFailed() {
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingMask.setErrorText("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);
    }

    /**
     * The upkeep screen replaces this one, and no ad or countdown is started.
     */
    @Override
    public void onUpkeep() {
        // 即将维护，跳转至维护界面
        NavigationUtils.navigate("upkeep", MainActivity.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the "adv" page opened from an ad click; when it returns, the ad layout
        // is hidden and the app goes home.
        if (requestCode == 1) {
            // 关闭启动广告页
            advLayout.setVisibility(View.GONE);
            NavigationUtils.navigate("home", MainActivity.this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 浅色状态栏，布局延伸至状态栏下
        if (Build.VERSION.SDK_INT >= 23) {
            // This call replaces the visibility flags set above, keeping light status icons and
            // adding layout fullscreen so content extends under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Views are bound and the presenter exists before init, setListeners and getConfig run, so
        // the loading mask and reload listener are ready before any config callback.
        presenter = new MessageHandler(this);

        init();
        setListeners();
        // 获取配置文件
        presenter.getConfig();
        presenter.start();
    }

    /**
     * Cancelling here stops onFinish from navigating and finishing after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Page end and pause for both analytics SDKs use the same "启动页" label as onResume, so each
     * visit is paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "启动页");
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the page timing that onPause ends, under the same label in both analytics SDKs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "启动页");
        MobclickAgent.onPageStart("启动页");
        MobclickAgent.onResume(this);
    }
}
