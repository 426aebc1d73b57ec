/*
 * Hosts the login screen: one container shows the WX, account-password or phone-code login
 * fragment, starting with WX, and two tab TextViews switch between them. Each tab's String tag
 * names the mode it will open. After every switch both tabs are restyled so together they offer
 * the two modes not on show, and the title follows the current mode. The clause line holds a
 * clickable terms link, and the activity reports page start and end to two analytics services on
 * resume and pause.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.WXLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Registers the activity with the router under the name newlogin_code.
 */
@Route("newlogin_code")
public class NewLoginActivity extends BaseActivity {
    @BindView(R.id.wxandcode)
    TextView wxandcode;
    @BindView(R.id.userandcode)
    TextView userandcode;
    @BindView(R.id.clause)
    TextView clause;
    @BindView(R.id.title)
    TextView title;
    /**
     * Each fragment is created once and reused on later switches: the WX one in init, the others
     * on first use.
     */
    private WXLoginFragment wxLoginFragment;
    private NormalLoginFragment normalLoginFragment;
    private CodeLoginFragment codeLoginFragment;

    private FragmentManager fragmentManager;

    /**
     * Must run after ButterKnife.bind, since it uses the bound clause view; it also puts the WX
     * fragment in the container first.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        wxLoginFragment = new WXLoginFragment();
        fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
        SpanUtils spanUtils = new SpanUtils(this);
        // Builds the clause text: plain lead text followed by a bold, styled terms title whose
        // click opens the clause route.
        spanUtils.append("登录即代表您已阅读并同意").append("《使用条款》").setBold().setSpans(new TextAppearanceSpan(this, R.style.clause))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NavigationUtils.navigate("clause", NewLoginActivity.this);
                    }
                });
        clause.setText(spanUtils.create());
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the tap flash on the link.
        clause.setMovementMethod(LinkMovementMethod.getInstance());
        clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    /**
     * Both tabs and the back button share this handler, which dispatches by view id.
     */
    @OnClick({R.id.login_back, R.id.wxandcode, R.id.userandcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxandcode:
                onWxTabClicked(view);
                break;
            case R.id.userandcode:
                onUserTabClicked(view);
                break;
            case R.id.login_back:
                finish();
                break;
        }
    }

    /**
     * The tag must be a non-null String, because the cast and the equals call depend on it. Tag
     * user opens the password form and turns this tab into the code tab; tag code opens the code
     * form and turns it into the password tab. In both cases the other tab becomes the WX tab.
     */
    private void onUserTabClicked(View view) {
        String tag = (String) view.getTag();
        if (tag.equals("user")) {
            title.setText("账号密码登录");
            applyCodeLoginStyle(userandcode);
            if (normalLoginFragment == null) {
                normalLoginFragment = new NormalLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, normalLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            applyPasswordLoginStyle(userandcode);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        applyWxLoginStyle(wxandcode);
    }

    /**
     * Tag wx opens the WX form and turns this tab into the code tab; tag code opens the code form
     * and turns it into the WX tab. In both cases the other tab becomes the password tab, so the
     * pair always offers the two modes not shown.
     */
    private void onWxTabClicked(View view) {
        String tag = (String) view.getTag();
        if (tag.equals("wx")) {
            title.setText("快捷登录");
            applyCodeLoginStyle(wxandcode);
            fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            applyWxLoginStyle(wxandcode);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        applyPasswordLoginStyle(userandcode);
    }


    /**
     * Each apply method sets the label, a top icon and the tag that the click handlers read on the
     * next tap; the tag alone decides what that tap does.
     */
    private void applyCodeLoginStyle(TextView textView) {
        textView.setText("手机验证码登录");
        textView.setTag("code");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_mobilecode_icon), null, null);
    }

    private void applyWxLoginStyle(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_wechat_icon), null, null);
        textView.setTag("wx");
        textView.setText("微信登录");
    }

    private void applyPasswordLoginStyle(TextView textView) {
        textView.setText("账号密码登录");
        textView.setTag("user");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_password_icon), null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and later the status bar is drawn white with the light-status-bar flag, so its
        // icons stay readable. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            //设置状态栏颜色字体为黑色
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // The layout must be set before binding, and binding must happen before init, which uses
        // the bound views.
        setContentView(R.layout.activity_wxlogin);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Page end and pause are reported to both analytics services under the same page name that
     * onResume used for the start calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "登录");
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "登录");
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }
}
