/*
 * Collects a nickname, phone number, SMS code and optional invitation code to bind an externally
 * authenticated account, hands them to a BindingPresenter and reacts through the BindingView
 * callbacks. init reads uid, name, gender and icon URL from the launching intent, maps gender to a
 * one-letter code, prefills the nickname, and sets up a shared text watcher and a 60-second
 * countdown. Requesting a code starts the countdown and disables the code button; onCodeFailed or
 * the timer's end restore it. A successful bind saves the login info, returns result 666 and
 * finishes; errors dismiss the loading dialog and show a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route(value = "wblogin_binding")
public class BindingActivity extends BaseActivity implements BindingContract.BindingView {

    @BindView(R.id.editname)
    EditText editname;
    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.editcode)
    EditText editcode;
    @BindView(R.id.editinvitation)
    EditText editinvitation;
    @BindView(R.id.btncode)
    Button btncode;
    @BindView(R.id.binding)
    Button binding;

    private BindingContract.BindingPresenter presenter;
    private String uid;
    private String userName;
    private String gender;
    private String iconUrl;
    private CountDownTimer countDownTimer;

    /**
     * One handler serves three ids; in the bind branch the nickname is checked for illegal
     * characters before the phone format, so one tap shows at most one toast, and the loading
     * dialog shown before the request is dismissed later by showError or onLoginSuccess.
     */
    @OnClick({R.id.login_back, R.id.btncode, R.id.binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.btncode:
                sendVerificationCode();
                break;
            case R.id.binding:
                if (StringUtils.containsIllegalChars(editname.getText().toString())) {
                    Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                } else {
                    if (StringUtils.isMobile(phononum.getText().toString().trim())) {
                        showLoadingDialog();
                        presenter.bindAccount(uid, editname.getText().toString().trim(), phononum.getText().toString().trim(), editcode.getText().toString().trim(), editinvitation.getText().toString(), gender, iconUrl);
                    } else {
                        Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the status bar is drawn white (-1 is 0xFFFFFFFF, opaque white in ARGB)
        // with dark icons from the light-status-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(-1);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_binding);
        // Binding must come before init, because init writes to editname and attaches listeners to
        // the bound fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The countdown starts before the request is sent, so the button cannot be tapped again while
     * waiting; a failed send is undone through onCodeFailed.
     */
    private void sendVerificationCode() {
        String phoneNumber = phononum.getText().toString().trim();
        if (StringUtils.isMobile(phoneNumber)) {
            // 启动倒计时
            countDownTimer.start();
            btncode.setEnabled(false);
            // 发送验证码 - 通过Presenter调用
            presenter.sendCode(phoneNumber);
        } else {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from both the timer's onFinish and onCodeFailed; cancelling first keeps a pending
     * tick from overwriting the restored label.
     */
    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    private void init() {
        presenter = new BindingPresenterImpl(this);
        // Requires the launching intent to carry extras with the keys uid, name, gender and
        // iconurl.
        uid = getIntent().getExtras().getString("uid");
        userName = getIntent().getExtras().getString("name");
        gender = getIntent().getExtras().getString("gender");
        // Null, empty or unrecognised values become "C"; for example "男" gives "M" and "女" gives
        // "F".
        if (TextUtils.isEmpty(gender)) {
            gender = "C";
        } else if (gender.equals("男")) {
            gender = "M";
        } else if (gender.equals("女")) {
            gender = "F";
        } else {
            gender = "C";
        }
        iconUrl = getIntent().getExtras().getString("iconurl");
        // The watcher is attached only after this call, so prefilling the name does not update the
        // bind button until a watched field changes.
        editname.setText(userName);
        
        // One watcher serves three fields and rechecks all of them on every edit, enabling bind
        // only when nickname, phone and code are all non-empty; the invitation field is not
        // watched, so it stays optional.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editname.getText().toString()) && !TextUtils.isEmpty(phononum.getText().toString()) && !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        };
        editname.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        editcode.addTextChangedListener(textWatcher);
        
        // 初始化倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling and clearing the timer stops ticks from touching views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String errorMessage) {
        dismissDialogs();
        Toasty.normal(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        dismissDialogs();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        // Login info is saved under the "accountLogin" tag, and result code 666 tells the caller
        // that binding succeeded.
        LoginChecker.saveLoginInfo(userInfoBean, "accountLogin");
        setResult(666);
        finish();
    }

    @Override
    public void onCodeFailed(String errorMessage) {
        // 验证码发送失败，显示错误信息并终止倒计时
        Toasty.normal(this, errorMessage, Toast.LENGTH_SHORT).show();
        resetCodeButton();
    }

    @Override
    protected void onPause() {
        // Page-end and pause events use the same page name as the start events in onResume, so
        // both analytics libraries can pair them.
        super.onPause();
        // 百度mtj页面流量统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "微信绑定");

        MobclickAgent.onPageEnd("微信绑定");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 百度mtj页面流量统计
        StatService.onResume(this);
        StatService.onPageStart(this, "微信绑定");

        MobclickAgent.onPageStart("微信绑定");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCodeSent() {
        // 验证码发送成功
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }
}
