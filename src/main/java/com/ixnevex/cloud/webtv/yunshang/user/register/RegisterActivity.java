/*
 * Runs the phone-number registration screen. It checks the inputs locally and hands them to a
 * MessageHandler, which reports back through the RegisterView callbacks. Tapping the code button
 * starts a 60-second countdown and asks the handler to send a code. Tapping commit validates the
 * agreement toggle, phone, code, password and nickname in that order. It then sends the phone, the
 * encrypted password, the nickname, the code and the invite code to the handler. On success the
 * phone and encrypted password go back to the caller as the activity result. Each failure callback
 * shows the error and restores the UI.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterContract.RegisterView;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * 注册.
 */
@Route("register")
public class RegisterActivity extends BaseActivity implements RegisterView {
    /**
     * ButterKnife.bind in onCreate fills these fields from activity_register. They are null until
     * then, so nothing may touch them before that call.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.cancel_phone)
    ImageView cancelPhone;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.cancel_pwd)
    ImageView cancelPwd;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.register_rule_tg)
    ToggleButton registerRuleTg;
    @BindView(R.id.register_rule_tv)
    TextView registerRuleTv;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.rule_message)
    TextView ruleMessage;
    @BindView(R.id.rule_commit)
    Button ruleCommit;
    @BindView(R.id.rule_layout)
    RelativeLayout ruleLayout;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.back)
    ImageView back;
    //获取验证码倒计时
    private CountDownTimer countDownTimer;

    /**
     * Built once in initViews. It is shown at the start of every commit tap and must be dismissed
     * on every validation failure and in each result callback, because it cannot be cancelled by
     * the user.
     */
    private LoadingDialog.Builder loadingDialog;

    //预处理密码
    private String encryptedPassword;
    //手机号
    private String phoneNumber;
    /**
     * Trimmed nickname captured at commit time and passed to the handler.
     */
    private String nicknameText;

    /**
     * Created with this activity as its view. Its sendCode and register results arrive through the
     * onXxx callbacks below.
     */
    private MessageHandler presenter;

    /**
     * 绑定视图
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, since the bindings look the ids up in
        // the window's views. initViews and setListeners use bound fields, so they must come after
        // bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // android6.0以后可以对状态栏文字颜色和图标进行修改
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A white status bar needs the light-status-bar flag so that its icons are drawn dark
            // and stay visible.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ButterKnife.bind(this);

        presenter = new MessageHandler(this);

        initViews();

        setListeners();

    }

    private void initViews() {

        title.setText("注册");

        // Portrait is requested on every API level except 26, where the orientation is left unset.
        if (android.os.Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Lets the agreement text scroll inside its own TextView.
        ruleMessage.setMovementMethod(new ScrollingMovementMethod());

        // Counts 60 seconds in 1-second ticks. Each tick relabels the code button and the finish
        // restores it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, e.g. 45000 ms gives "45s后重新获取".
                showCountdown((millisUntilFinished / 1000) + "s" + "后重新获取");
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        };

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("注册中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Called when the countdown ends, when sending the code fails and after a successful
     * registration. Cancelling from onFinish does no harm, and it stops a running countdown in the
     * other two cases.
     */
    private void resetGetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        getcode.setText("获取验证码");

        getcode.setTextColor(getResources().getColor(R.color.global_base));

        getcode.setBackgroundResource(R.drawable.button_bg_border);

        getcode.setEnabled(true);
    }

    /**
     * Disables the button while it shows the countdown, so no second code request can be made
     * until it is reset.
     */
    private void showCountdown(String daoJiShi) {
        getcode.setText(daoJiShi);

        getcode.setBackgroundResource(R.color.global_gray_lv3);

        getcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));

        getcode.setEnabled(false);
    }

    private void setListeners() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling setResult, so the caller gets no registration data.
                finish();
            }
        });

        //监听输入数据
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框不为空的时候显示清除按钮
                if (StringUtils.isEmpty(s.toString())) {
                    // INVISIBLE keeps the clear icon's space in the layout, so the field does not
                    // shift as text comes and goes.
                    cancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    cancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });

        //cancel框清空数据
        cancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone.setText("");
            }
        });

        //条款同意与否
        registerRuleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Commit is enabled and styled only while the agreement toggle is checked. The
                // commit handler checks the toggle again anyway.
                if (b) {
                    commit.setEnabled(true);
                    commit.setBackgroundResource(R.drawable.button_bg_on);
                } else {
                    commit.setEnabled(false);
                    commit.setBackgroundResource(R.drawable.button_bg_off);
                }
            }
        });

        //监听输入数据
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框不为空的时候显示清除按钮
                if (StringUtils.isEmpty(s.toString())) {
                    cancelPwd.setVisibility(View.INVISIBLE);
                } else {
                    cancelPwd.setVisibility(View.VISIBLE);
                }
            }
        });

        //cancel框清空数据
        cancelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwd.setText("");
            }
        });

        //条款部分
        registerRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the agreement overlay; ruleCommit hides it again.
                ruleLayout.setVisibility(View.VISIBLE);
            }
        });

        //rule返回部分
        ruleCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleLayout.setVisibility(View.GONE);
            }
        });

        //获取验证码
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //通过手机号获取验证码
                phoneNumber = phone.getText().toString();

                // The countdown starts before the request goes out. If sending fails,
                // onCodeSendFailed resets the button so the user can retry at once.
                if (StringUtils.isMobile(phoneNumber)) {
                    countDownTimer.start();
                    // phoneNumber keeps the number the code was sent to, until a commit overwrites
                    // it.
                    presenter.sendCode(phoneNumber);
                } else {
                    Toasty.normal(RegisterActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //提交注册
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is shown before validation, so each failing branch below dismisses it
                // itself.
                loadingDialog.show();

                // The checks run in a fixed order and stop at the first failure, each showing its
                // own message.
                if (!registerRuleTg.isChecked()) {
                    Toasty.normal(RegisterActivity.this, "请勾选并同意使用条款！", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                } else {
                    if (!StringUtils.isMobile(phone.getText().toString())) {
                        Toasty.normal(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    } else {
                        if (StringUtils.isEmpty(code.getText().toString())) {
                            Toasty.normal(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        } else {
                            String passWord = pwd.getText().toString().trim();
                            if (StringUtils.isEmpty(passWord)) {
                                Toasty.normal(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            } else {
                                //密码长度校验
                                if (passWord.length() < 6) {
                                    Toasty.normal(RegisterActivity.this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
                                    loadingDialog.dismiss();
                                } else {

                                    if (StringUtils.isEmpty(nickname.getText().toString())) {
                                        Toasty.normal(RegisterActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
                                        loadingDialog.dismiss();
                                    } else {
                                        //密码预处理
                                        encryptedPassword = EncryptUtils.encrypt(passWord);

                                        //上传并注册
                                        phoneNumber = phone.getText().toString().trim();
                                        //其他注册参数
                                        nicknameText = nickname.getText().toString().trim();

                                        // The invite code is the only value passed untrimmed, and
                                        // it may be empty, since it is never validated.
                                        presenter.register(phoneNumber, encryptedPassword, nicknameText
                                                , code.getText().toString().trim(), inviteCode.getText().toString());
                                    }

                                }

                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取验证码失败
     */
    @Override
    public void onCodeSendFailed(String error) {
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
        // Cancels the countdown and re-enables the button so another code can be requested.
        resetGetCodeButton();

    }

    /**
     * 提交注册失败
     */
    @Override
    public void onCommitFailed(String error) {
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
        // Dismisses the dialog that was opened when commit was tapped.
        loadingDialog.dismiss();
    }

    /**
     * 注册失败
     */
    @Override
    public void onRegisterFailed(String error) {
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
        // Like onCommitFailed, it only shows the error and closes the dialog. The form keeps its
        // input for a retry.
        loadingDialog.dismiss();

    }

    /**
     * 注册成功->回传手机号和密码
     */
    @Override
    public void onRegisterSuccess(UserBean user) {
        loadingDialog.dismiss();
        Toasty.normal(this, "注册成功！", Toast.LENGTH_SHORT).show();
        resetGetCodeButton();

        // The caller reads the "user" extra as a String array: index 0 is the phone number and
        // index 1 is the encrypted password.
        String[] phoneAndPwd = {phoneNumber, encryptedPassword};
        Intent intent = new Intent();
        intent.putExtra("user", phoneAndPwd);
        setResult(RESULT_OK, intent);

        // Records a "register" event only after a successful registration.
        EventTracker.getInstance().trackEvent("register");

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a running countdown so its ticks do not update the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
            /*百度移动统计*/
        StatService.onPause(this);
        // The pause and page-end calls for both analytics services match the start and resume
        // calls in onResume, using the same "注册" page name.
        StatService.onPageEnd(this, "注册");
         /*友盟统计*/
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
             /*百度移动统计*/
        StatService.onResume(this);
        // Starts the page for both analytics services each time the screen returns to the
        // foreground.
        StatService.onPageStart(this, "注册");
         /*友盟统计*/
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }
}
