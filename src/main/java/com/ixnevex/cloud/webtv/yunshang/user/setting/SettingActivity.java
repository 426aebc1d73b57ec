/*
 * Runs the settings screen. It handles cache clearing, the shield-list entry, logout, the
 * no-picture and font-size preferences, screen brightness, version checking and the agreement and
 * privacy pages. onCreate binds the views before initData and initListeners, because both touch
 * the bound fields. initData fills the widgets from saved state before the listeners are attached,
 * so the initial values trigger no listener. The activity registers on the event bus in initData
 * and unregisters in onDestroy. While registered it receives the login event, including the one
 * its own logout button posts, and uses it to show or hide the logout and account-cancel buttons.
 * A static handler with a weak reference finishes the delayed cache-clear step.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.library.OnItemClickListener;
import com.library.PopupView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.VersionChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.CacheUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.DialogHelperCompat;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.umeng.analytics.MobclickAgent;

import storage.prefs.core.SpUtils;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;

@Route("setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.checkoutNew)
    TextView checkoutNew;
    @BindView(R.id.clear)
    RelativeLayout clear;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.shield_list)
    RelativeLayout shieldList;
    @BindView(R.id.wifiload)
    Switch wifiload;
    @BindView(R.id.unlogin)
    Button unlogin;
    @BindView(R.id.brightness)
    SeekBar brightness;
    @BindView(R.id.popup)
    PopupView popup;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * The "cleaning" progress dialog is shown by the clear-cache confirm button and dismissed by
     * the handler message 1.5 seconds later.
     */
    private LoadingDialog.Builder progressDialog6;
    private VersionChecker versionChecker;
    /**
     * Set to true when any configured tab menu has type 17, and never reset during this activity's
     * life.
     */
    private boolean hasShieldList;
    @BindView(R.id.user_my_home)
    RelativeLayout user_my_home;
    @BindView(R.id.user_my_privacy)
    RelativeLayout user_my_privacy;
    @BindView(R.id.check_version)
    RelativeLayout check_version;
    @BindView(R.id.user_setting_text)
    TextView userSettingText;
    /**
     * The handler is created with the activity, so it posts on the thread that constructs the
     * activity. onDestroy removes its pending messages.
     */
    private final Handler handler = new ActivityHandler(this);
    /**
     * Makes the brightness write-permission prompt apply only to the first touch event the seek
     * bar receives.
     */
    private boolean firstTouch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // On API 23 and above the status bar is white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    /**
     * Static, and holding the activity only weakly, so a queued delayed message does not keep a
     * finished activity alive.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<SettingActivity> activityRef;

        ActivityHandler(SettingActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            // Message 0 comes from the clear-cache button. It re-reads the cache size, showing 0
            // when the size string is empty, and closes the progress dialog.
            if (msg.what == 0) {
                if (StringUtils.isEmpty(CacheUtils.getInstance().getCacheSize(activity))) {
                    activity.cacheSize.setText("缓存大小：" + 0);
                } else {
                    activity.cacheSize.setText("缓存大小：" + CacheUtils.getInstance().getCacheSize(activity));
                }
                activity.progressDialog6.dismiss();
            }
        }
    }

    private void initData() {
        // Must be paired with the unregister in onDestroy; getMessage is the subscriber method.
        EventBusHelper.getInstance().register(this);
        // A successful check caches the result under "versionBean" in the application config map.
        // checkVersion later reads it, and a cached result shows the update dialog without a new
        // request.
        versionChecker = new VersionChecker(this, true).setListener(new VersionChecker.VersionCheckListener() {
            @Override
            public void onError(String msg) {
                Toasty.normal(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(VersionBean.DataBean dataBean) {
                ((AppContext) getApplication()).getConfigMap().put("versionBean", dataBean);
            }
        });

        // The "new version" marker appears only if an earlier check already stored a version
        // result.
        if (((VersionBean.DataBean) AppContext.getInstance().getParam("versionBean")) != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }
        progressDialog6 = new LoadingDialog.Builder(this);
        progressDialog6.setMessage("清理中...");
        progressDialog6.setCancelable(false);
        // Back cannot cancel the dialog, but a touch outside can.
        progressDialog6.setCanceledOnTouchOutside(true);

        // 配置中含有类型17的菜单时显示屏蔽列表
        List<AppConfigBean.tabMenus> tabMenus = ((AppConfigBean) SpUtils.get("config")).getTabMenus();
        // The loop does not stop at the first match; a matching menu anywhere in the list is
        // enough.
        for (int i = 0; i < tabMenus.size(); i++) {
            if (tabMenus.get(i).getTypeId() == 17) {
                hasShieldList = true;
            }
        }
        if (hasShieldList) {
            shieldList.setVisibility(View.VISIBLE);
        } else {
            shieldList.setVisibility(View.GONE);
        }

        //各按钮水波纹
        if (Build.VERSION.SDK_INT >= 21) {
            clear.setBackgroundResource(R.drawable.center_item_ripple);
            shieldList.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_home.setBackgroundResource(R.drawable.center_item_ripple);
            check_version.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_privacy.setBackgroundResource(R.drawable.center_item_ripple);
        }

        // 缓存显示
        if (StringUtils.isEmpty(CacheUtils.getInstance().getCacheSize(this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + CacheUtils.getInstance().getCacheSize(this));
        }

        // The logout and account-cancel buttons need both a non-empty "userName" parameter and a
        // stored "login" preference.
        if (StringUtils.isNotEmpty((String) AppContext.getInstance().getParam("userName")) && SpUtils.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        // 获取当前版本号
        try {
            // The version label is left unset if the package lookup fails.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mVersionName.setText("当前版本V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 亮度调节
        brightness.setProgress(getScreenBrightness());
        wifiload.setChecked(PreferenceUtils.getInstance(this).getBoolean("noPicture", false));
        // The font-size popup starts at the stored "fontSize", with a default of 2.
        popup.setPostion(PreferenceUtils.getInstance(this).getInt("fontSize", 2));
    }

    /**
     * 获得当前屏幕亮度值
     * 亮度值范围为：0~255
     *
     * @return 屏幕亮度值
     */
    private int getScreenBrightness() {
        // Any failure to read the setting is swallowed and yields 0.
        int value = 0;
        try {
            value = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * 获得当前屏幕亮度的模式
     * SCREEN_BRIGHTNESS_MODE_AUTOMATIC=1 为自动调节屏幕亮度
     * SCREEN_BRIGHTNESS_MODE_MANUAL=0 为手动调节屏幕亮度
     *
     * @return 模式值
     */
    private int getBrightnessMode() {
        // Returns 0, the manual mode, when the read fails.
        int mode = 0;
        try {
            mode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * {@link Settings.System#SCREEN_BRIGHTNESS_MODE_AUTOMATIC}
     * {@link Settings.System#SCREEN_BRIGHTNESS_MODE_MANUAL}
     * 设置当前屏幕亮度的模式
     * SCREEN_BRIGHTNESS_MODE_AUTOMATIC=1 为自动调节屏幕亮度
     * SCREEN_BRIGHTNESS_MODE_MANUAL=0 为手动调节屏幕亮度
     */
    private void setBrightnessMode(int mode) {
        // The write needs the write-settings permission; without it the exception is printed and
        // the mode stays unchanged.
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到允许修改系统设置的界面
     */
    private void requestWriteSettings() {
        // Does nothing below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 设置当前窗口的亮度，并写入系统亮度设置
     *
     * @param brightness 亮度值
     */
    private void setScreenBrightness(int brightness) {
        // Applies the value to this window first, so the change shows even if the system write
        // below fails. For example, 128 becomes 128 × (1/255) ≈ 0.502.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness * (1f / 255f);
        getWindow().setAttributes(lp);
        try {
            // Writes the global setting and notifies observers of its URI. Without write
            // permission this throws, and only the window-level change remains.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogHelperCompat.AlertDialogBuilder(SettingActivity.this).setTitle("提示", R.color.global_black_lv1).setMessage("是否要清除缓存，将会造成首次加载偏慢哟！", R.color.global_black_lv2).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing runs synchronously on the UI thread. The dialog is then held
                        // for 1.5 seconds by message 0, which also refreshes the size text.
                        progressDialog6.show();
                        CacheUtils.getInstance().clear(SettingActivity.this);
                        handler.sendEmptyMessageDelayed(0, 1500);
                    }
                }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show();
            }
        });

        shieldList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigate("circle_shield", null, -1, SettingActivity.this);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        unlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogHelperCompat.AlertDialogBuilder(SettingActivity.this).setTitle("退出登录", R.color.global_black_lv1).setMessage("确定要退出该账号！", R.color.global_black_lv2).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the saved token and login state, then blanks the user fields in
                        // the config map, which the login check in initData reads on later visits.
                        if (SpUtils.contains("token")) {
                            SpUtils.remove("token");
                        }
                        if (SpUtils.contains("login")) {
                            SpUtils.remove("login");
                        }
                        ((AppContext) getApplication()).getConfigMap().put("nickName", "");
                        ((AppContext) getApplication()).getConfigMap().put("loginToken", "");
                        ((AppContext) getApplication()).getConfigMap().put("userName", "");
                        ((AppContext) getApplication()).getConfigMap().put("inviteCode", "");
                        PushManager.unbindUser();
                        // This activity is itself subscribed, so getMessage also receives this
                        // event and hides the logout and cancel buttons.
                        EventBusHelper.getInstance().post(new EventMessages.LoginEvent2(false));
                        // 提示
                        Toasty.normal(SettingActivity.this, "退出登录成功！").show();
                        unlogin.setVisibility(View.GONE);
                        // Closes the chat client only if one exists; the close result is ignored.
                        if (LCChatKit.getInstance().getClient() != null) {
                            LCChatKit.getInstance().close(new AVIMClientCallback() {
                                @Override
                                public void done(AVIMClient avimClient, AVIMException e) {
                                }
                            });
                        }
                        finish();
                    }
                }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show();
            }
        });

        wifiload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the switch state directly as the "noPicture" preference on every change.
                PreferenceUtils.getInstance(SettingActivity.this).putBoolean("noPicture", b);
            }
        });

        // 亮度调节
        brightness.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the very first touch event is examined, and the flag is cleared even when
                // that event is not ACTION_DOWN. On API 23 and above without write permission, the
                // event is consumed so the bar does not move, and a prompt to grant permission is
                // shown. Every later touch reaches the seek bar normally.
                if (firstTouch) {
                    firstTouch = false;
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // 先判断能否修改系统设置
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(SettingActivity.this)) {
                                new DialogHelperCompat.AlertDialogBuilder(SettingActivity.this).setTitle("提示", R.color.global_black_lv1).setMessage("打开系统权限才能全局生效，是否去打开？", R.color.global_black_lv2).setPositiveButton("去打开", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        requestWriteSettings();
                                    }
                                }, R.color.global_base).show();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Switching automatic mode to manual makes the system brightness written next take
                // effect. The check runs on every progress change, and both calls fail quietly
                // without write permission.
                if (getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        popup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i, int size, String text) {
                // Stores the popup's size argument, not the clicked index i, as "fontSize".
                PreferenceUtils.getInstance(SettingActivity.this).putInt("fontSize", size);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.navigate("user_cancel_tip", SettingActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        // A login event shows the logout and cancel buttons, and a logout event hides them.
        if (event != null) {
            if (event.isLogin()) {
                unlogin.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            } else {
                unlogin.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.check_version,
            R.id.user_rule,
            R.id.user_my_home,
            R.id.user_my_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_version:
                checkVersion();
                break;
            case R.id.user_rule:
                // Both agreement entries open the "adv" route with a fixed title and page URL.
                Router.build("adv").with("title", "用户协议").with("url", "http://vod.136.tvstation.example/customerUse.html").go(this);
                break;
            case R.id.user_my_home:
                NavigationUtils.navigate("userinfo", null, -1, this);
                break;
            case R.id.user_my_privacy:
                Router.build("adv").with("title", "隐私条款").with("url", "http://www.tvstation.example/privacyIndex.html").go(this);
                break;
        }
    }

    /**
     * 檢查版本
     */
    private void checkVersion() {
        // Uses the cached version result if an earlier check stored one; otherwise it asks
        // VersionChecker to request it.
        VersionBean.DataBean dataBean = (VersionBean.DataBean) AppContext.getInstance().getParam("versionBean");
        if (dataBean != null) {
            versionChecker.showUpdateDialog(dataBean);
        } else {
            versionChecker.requestVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending clear-cache message so the handler does not touch this activity's
            // views after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        EventBusHelper.getInstance().unregister(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page-end tracking mirrors the page-start calls in onResume, with the same page names,
        // for each analytics service.
        StatService.onPause(this);
        StatService.onPageEnd(this, "设置");
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);

        EventTracker.getInstance().onPageEnd(this, "setting");

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "设置");
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);

        EventTracker.getInstance().onPageStart(this, "setting");
    }
}
