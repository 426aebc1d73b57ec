/*
 * Runs the phone registration screen. It checks the typed phone number, password and nickname,
 * then asks the presenter to send a verification code or to register, and reacts to the
 * presenter's callbacks. The code button and a 60-second countdown share state: requesting a code
 * starts the timer and disables the button, and either the timer finishing or a code error
 * restores it. A loading dialog that cannot be cancelled blocks registration until the success or
 * error callback dismisses it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

/**
 * 新的注册页面
 */
@Route("newregister")
public class NewRegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

  private RegisterContract.RegisterPresenter presenter;
  private LoadingDialog.Builder loadingDialog;
  private CountDownTimer countDownTimer;

  @BindView(R.id.clause) TextView clause;
  @BindView(R.id.phononum) EditText phononum;
  @BindView(R.id.editcode) EditText editcode;
  @BindView(R.id.editpassword) EditText editpassword;
  @BindView(R.id.editname) EditText editname;
  @BindView(R.id.editinvitation) EditText editinvitation;
  @BindView(R.id.register) Button register;
  @BindView(R.id.btncode) Button btncode;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the white bar with dark icons is set
    // only from Android M on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //白色状态栏，深色状态栏图标
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    setContentView(R.layout.activity_new_register);
    // Binding must follow setContentView, because the views are looked up in the inflated layout,
    // and must come before init(), which uses the bound fields.
    ButterKnife.bind(this);

    init();
  }

  @OnClick({ R.id.login_back, R.id.btncode, R.id.register }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.login_back:
        finish();
        break;
      case R.id.btncode:
        requestVerifyCode();
        break;
      case R.id.register:
        submitRegister();
        break;
      default:
        break;
    }
  }

  /**
   * 获取验证码
   */
  private void requestVerifyCode() {
    String string = phononum.getText().toString();
    if (StringUtils.isMobile(string)) {
      // The countdown starts and the button is disabled before the request is sent, so the code
      // cannot be requested again while the timer runs; onCodeError undoes both through
      // resetCodeButton.
      countDownTimer.start();
      btncode.setEnabled(false);
      presenter.sendVerifyCode(string);
    } else {
      Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 提交注册
   */
  private void submitRegister() {
    String Phone = phononum.getText().toString();
    String Pwd = editpassword.getText().toString();
    String Name = editname.getText().toString();
    String Code = editcode.getText().toString();
    String Recommend = editinvitation.getText().toString();

    // The checks run in order and stop at the first failure with a single toast. The verification
    // and invitation codes are not checked here.
    if (!StringUtils.isMobile(Phone)) {
      Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
      return;
    }
    // Only the lower bound is enforced here: a 5-character password stops at this check, and a
    // 6-character one passes.
    if (Pwd.length() < 6) {
      Toasty.normal(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
      return;
    }
    if (StringUtils.containsIllegalChars(Name)) {
      Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
      return;
    }
    // The dialog cannot be cancelled, so it stays until onRegisterSuccess or onRegisterError
    // dismisses it.
    loadingDialog.show();
    Pwd = EncryptUtils.encrypt(Pwd);
    presenter.register(Phone, Pwd, Name, Code, Recommend);
  }

  @Override public void onRegisterSuccess(UserInfoBean userinfo) {
    loadingDialog.dismiss();
    Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
    LoginChecker.saveLoginInfo(userinfo, "register");
    // Result code 888 is what the calling screen receives before this screen closes.
    setResult(888);
    finish();
  }

  @Override public void onRegisterError(String message) {
    loadingDialog.dismiss();
    Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override public void onCodeSent() {
    Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
  }

  @Override public void onCodeError(String msg) {
    Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    // Cancels the countdown and re-enables the button so a new code can be requested at once.
    resetCodeButton();
  }

  private void init() {
    presenter = new RegisterPresenterImpl(this);

    //注册加载框
    loadingDialog = new LoadingDialog.Builder(this);
    loadingDialog.setMessage("注册中...");
    loadingDialog.setCancelable(false);
    loadingDialog.setShowMessage(true);

    //同意协议
    SpanUtils spanUtils = new SpanUtils(this);
    // Only the 《使用条款》 part gets the underline, style and click span; tapping it navigates to the
    // "clause" route.
    spanUtils.append("登录即代表您已阅读并同意").append("《使用条款》").setUnderline().setSpans(new TextAppearanceSpan(this, R.style.clause)).setClickSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {
        NavigationUtils.navigate("clause", NewRegisterActivity.this);
      }
    });
    clause.setText(spanUtils.create());
    // The ClickableSpan responds to taps only with LinkMovementMethod set, and the transparent
    // highlight hides the pressed-link background.
    clause.setMovementMethod(LinkMovementMethod.getInstance());
    clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));

    //获取验证码倒计时
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override public void onTick(long l) {
        btncode.setText(l / 1000 + "s后重新获取");
      }

      @Override public void onFinish() {
        resetCodeButton();
      }
    };

    TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {

        // The invitation field is left out, so it is optional. The same watcher is attached to all
        // four required fields, so editing any of them re-evaluates the button.
        if (!TextUtils.isEmpty(editname.getText().toString())
            && !TextUtils.isEmpty(phononum.getText().toString())
            && !TextUtils.isEmpty(editpassword.getText().toString())
            && !TextUtils.isEmpty(editcode.getText().toString())) {
          register.setEnabled(true);
        } else {
          register.setEnabled(false);
        }
      }
    };
    editname.addTextChangedListener(watcher);
    phononum.addTextChangedListener(watcher);
    editcode.addTextChangedListener(watcher);
    editpassword.addTextChangedListener(watcher);
  }

  @Override protected void onDestroy() {
    // Cancelling stops later onTick or onFinish calls from touching the button after destruction;
    // nulling the field makes resetCodeButton skip the timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  private void resetCodeButton() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    btncode.setText("获取验证码");
    btncode.setEnabled(true);
  }

  @Override protected void onPause() {
    super.onPause();
    // Ends the "注册" page for both the Baidu and Umeng analytics services, mirroring the calls in
    // onResume.
    StatService.onPause(this);
    StatService.onPageEnd(this, "注册");
    MobclickAgent.onPageEnd("注册");
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    StatService.onResume(this);
    StatService.onPageStart(this, "注册");
    MobclickAgent.onPageStart("注册");
    MobclickAgent.onResume(this);
  }
}
