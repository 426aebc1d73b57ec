/*
 * Shows the account-cancellation notice in an embedded web view and lets the user open the
 * cancellation form only after switching on the agreement toggle. The activity registers with the
 * event bus in init and unregisters in onDestroy. A LoginEvent2 reporting logged-out, which
 * UserCancelActivity posts on success, closes this screen. Inside the web view, http and https
 * links load in place, other schemes are handed to the system, and pages with SSL errors are not
 * loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.b1;
import com.just.library.h_2;
import com.just.library.u0;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(value="user_cancel_tip")
public class UserCancelTipActivity extends NewBaseActivity {
    @BindView(R.id.user_rule)
    ToggleButton userRule;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cancel_tip;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {

        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // The commit button's enabled state mirrors the toggle, so the form cannot be opened while
        // the toggle is off.
        userRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Only a logged-out event finishes this screen; logged-in events
     * and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        if (event == null) {
            return;
        }
        if (!event.isLogin()) {
            finish();
        }
    }



    @Override
    protected void init() {
        // Registration happens before the page starts loading and is undone in onDestroy. Without
        // unregistering, the bus would keep holding this activity.
        EventBusHelper.getInstance().register(this);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https URLs itself; any other
                // scheme is sent out as an ACTION_VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                } catch (Exception e) {
                    // startActivity throws if no app can handle the scheme. The exception is only
                    // logged, and the method still returns true, so the web view does not try to
                    // load the URL.
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page whose certificate check fails
                // is not shown.
                handler.cancel();


            }
        };
        // The chain places the web view inside webLayout, filling its parent, and passes in
        // WebSettingsClient, the WebViewClient above and an empty h_2.c_2 callback; the final call
        // loads the notice page.
        AgentWeb.C(this)
                .S(webLayout,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .c().a()
                .j(new WebSettingsClient())
                .l(webViewClient)
                .f(new h_2.c_2() {
                    @Override
                    public void a(WebView view, String url) {

                    }
                })
                .d()
                .b()
                .a("http://www.tvstation.example/Registration.html");
    }

    /**
     * Its b runs the superclass's b first, then applies the settings below to c(), and returns
     * itself.
     */
    class WebSettingsClient extends u0 {

        @Override
        public b1 b(WebView webView) {
            super.b(webView);
            // Creates a directory on external storage if it is missing and uses that directory as
            // the geolocation database path.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            c().setGeolocationDatabasePath(dir);
            c().setDomStorageEnabled(true);//开启 DOM storage API 功能
            c().setBlockNetworkImage(false);
            // File access, and access from file URLs, is turned off, while DOM storage, wide
            // viewport and zoom controls are turned on.
            c().setAllowFileAccess(false);
            c().setAllowFileAccessFromFileURLs(false);
            c().setAllowUniversalAccessFromFileURLs(false);
            c().setUseWideViewPort(true);
            c().setSupportZoom(true);
            // 设置内置的缩放控件。若为false，则该WebView不可缩放
            c().setBuiltInZoomControls(true);
            return this;
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // Opens the cancellation form by its route name, which matches the @Route on
                // UserCancelActivity. This screen stays underneath until the logged-out event
                // finishes it.
                NavigationUtils.navigate("user_cancel", this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
