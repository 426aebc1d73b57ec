/*
 * Runs phone-number login by SMS code. onCreate binds the views, builds the presenter, then sets
 * up a 60-second resend timer, a loading dialog and the listeners. Tapping commit checks the input
 * and asks the presenter whether the phone is already registered. onFirstLoginChecked either logs
 * in straight away or first shows a nickname and password panel. The result callbacks store the
 * token and profile in the application config map and in Hawk, post a login event and set push
 * bindings. Every error callback dismisses the shared loading dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.code;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

@Route("login_code")
public class LoginCodeActivity extends BaseActivity implements LoginContract.View2 {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_normal_div)
    ImageView loginNormalDiv;
    @BindView(R.id.normal_login)
    TextView normalLogin;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_cancel_phone)
    ImageView loginCancelPhone;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.login_getcode)
    TextView loginGetcode;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_commit)
    Button loginCommit;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_nickname)
    EditText loginNickname;
    @BindView(R.id.login_nickname_on)
    Button loginNicknameOn;
    @BindView(R.id.login_nickname_off)
    Button loginNicknameOff;
    @BindView(R.id.login_addname_layout)
    RelativeLayout loginAddnameLayout;
    @BindView(R.id.login_invite)
    EditText loginInvite;
    @BindView(R.id.login_password)
    EditText loginPassword;

    /**
     * Shared by every network step: it is shown before each request and dismissed by each error
     * callback, by the new-user branch and by onLoginSuccess.
     */
    private LoadingDialog.Builder loadingDialog;
    private LoginPresenter presenter;
    /**
     * Drives the resend-code button. It is started before sendCode, and a failed send or onDestroy
     * cancels it and calls onFinish by hand to reset the button.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        // On API 23 and above the status bar is painted white. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for setStatusBarColor to take effect, and the light-status-bar flag makes the
        // icons dark so they stay visible on white.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView and before initData and initListeners, because
        // both dereference the bound view fields.
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        initData();
        initListeners();
    }

    private void initData() {
        title.setText("登录");
        // Portrait is forced on every API level except 26 (O), where the requested orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        int count = 60;
        // Runs 60 000 ms, ticking every 1 000 ms.
        countDownTimer = new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated. For example, 45 600 ms left gives 45, which shows
                // as "45" followed by the retry text.
                int leftTimes = (int) (millisUntilFinished / 1000);
                showCountdown(leftTimes + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // The timer ran out, so the button is re-enabled with its normal colours and text.
                resetGetCodeButton();
            }
        };
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void resetGetCodeButton() {
        loginGetcode.setText("获取验证码");
        loginGetcode.setTextColor(getResources().getColor(R.color.global_base));
        loginGetcode.setBackgroundResource(R.drawable.button_bg_border);
        loginGetcode.setEnabled(true);
    }

    private void showCountdown(String content) {
        loginGetcode.setText(content);
        loginGetcode.setBackgroundResource(R.color.global_gray_lv3);
        loginGetcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        loginGetcode.setEnabled(false);
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone format is checked on the untrimmed text, but the trimmed text is sent.
                // The countdown starts before the request so the button cannot be tapped twice
                // while waiting.
                if (StringUtils.isMobile(loginPhone.getText().toString())) {
                    countDownTimer.start();
                    presenter.sendCode(loginPhone.getText().toString().trim());
                } else {
                    Toasty.normal(LoginCodeActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is enabled only while the code field has text. The commit handler still
                // re-checks both the phone and the code.
                if (StringUtils.isEmpty(s.toString())) {
                    loginCommit.setBackgroundResource(R.drawable.button_bg_off);
                    loginCommit.setEnabled(false);
                } else {
                    loginCommit.setBackgroundResource(R.drawable.button_bg_on);
                    loginCommit.setEnabled(true);
                }
            }
        });
        normalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the resend button before handing over to the "login_normal" route and
                // closing this screen.
                resetGetCodeButton();
                NavigationUtils.navigate("login_normal", LoginCodeActivity.this);
                finish();
            }
        });
        loginCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isMobile(loginPhone.getText().toString())) {
                    Toasty.normal(LoginCodeActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(loginCode.getText().toString())) {
                    Toasty.normal(LoginCodeActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    // Only the phone number goes to this check. The code is sent later, in
                    // onFirstLoginChecked.
                    presenter.checkFirstLogin(loginPhone.getText().toString().trim());
                }
            }
        });
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does
                    // not shift while typing.
                    loginCancelPhone.setVisibility(View.INVISIBLE);
                } else {
                    loginCancelPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        loginCancelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the phone watcher above, which hides this icon again.
                loginPhone.setText("");
            }
        });
    }

    @Override
    public void onFailure(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveLoginUser(UserBean user) {
        ((AppContext) getApplicationContext()).getConfigMap().put("loginToken", user.getToken());
        Hawk.put("token", user.getToken());
        presenter.getUserInfo(user.getUsername());
        EventTracker.getInstance().trackEvent("phoneLogin");
    }

    @Override
    public void onCodeSent(String message) {
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendCodeFailed(String error) {
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
        // CountDownTimer.cancel does not call onFinish, so onFinish is called directly to restore
        // the resend button at once.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    public void onFirstLoginChecked(LoginFirstBean loginFirst) {
        // A registered phone logs in with the code alone. Nickname, invite and password are passed
        // as empty strings.
        if (loginFirst.isExist()) {
            loadingDialog.show();
            presenter.login(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), "", "", "");
        } else {
            loadingDialog.dismiss();
            loginAddnameLayout.setVisibility(View.VISIBLE);
            // These listeners are installed each time this branch runs, and setOnClickListener
            // replaces any earlier ones.
            loginNicknameOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(loginNickname.getText().toString())) {
                        Toasty.normal(LoginCodeActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(loginPassword.getText().toString()) || loginPassword.getText().toString().length() < 6 || loginPassword.getText().toString().length() > 20) {
                        Toasty.normal(LoginCodeActivity.this, "请设置密码6-20位", Toast.LENGTH_SHORT).show();
                    } else {
                        loadingDialog.show();
                        loginAddnameLayout.setVisibility(View.GONE);
                        // The nickname is trimmed, but the invite code and password are sent
                        // exactly as typed.
                        presenter.login(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), loginNickname.getText().toString().trim(), loginInvite.getText().toString(), loginPassword.getText().toString());
                    }
                }
            });
            // Cancelling clears only the nickname and hides the panel. No login request is made.
            loginNicknameOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginNickname.setText("");
                    loginAddnameLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean user) {
        loadingDialog.dismiss();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        // For example, "12345678901" becomes "123****8901". A name shorter than 7 characters is
        // stored unchanged.
        if (StringUtils.isEmpty(user.getNickName())) {
            // No nickname: show the user name with its middle digits masked
            String userName = user.getUsername();
            ((AppContext) getApplication()).getConfigMap().put("nickName", userName.length() >= 7 ? userName.substring(0, 3) + "****" + userName.substring(7) : userName);
        } else {
            ((AppContext) getApplication()).getConfigMap().put("nickName", user.getNickName());
        }
        ((AppContext) getApplication()).getConfigMap().put("userName", user.getUsername());
        ((AppContext) getApplication()).getConfigMap().put("headicon", user.getLogo());
        ((AppContext) getApplication()).getConfigMap().put("email", user.getEmail());
        ((AppContext) getApplication()).getConfigMap().put("inviteCode", user.getInviteCode());
        // An empty sex value is stored as "C".
        String sex = (StringUtils.isEmpty(user.getSex()) ? "C" : user.getSex());
        ((AppContext) getApplication()).getConfigMap().put("sex", sex);
        ((AppContext) getApplication()).getConfigMap().put("phoneNum", user.getTelphone());
        // The whole profile object is also stored in Hawk under "login", alongside the separate
        // config-map entries above.
        Hawk.put("login", user);
        // Posts LoginEvent2(true) on the event bus.
        EventBusHelper.getInstance().post(new EventMessages.LoginEvent2(true));
        PushManager.setAlias(user.getTelphone());
        // Bind the scenes stored before login, then clear them
        loginPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<?> idList = (ArrayList<?>) Hawk.get("scene_list");
                if (idList != null) {
                    // For each stored scene id, the "Scene_212_" push tag is removed and bound
                    // again, and the id is sent to the presenter as a string.
                    for (int i = 0; i < idList.size(); i++) {
                        PushManager.removeTag("Scene_212_" + idList.get(i));
                        PushManager.bindTag("Scene_212_" + idList.get(i));
                        presenter.bindScene("" + idList.get(i));
                    }
                }
                // The stored list is deleted even when it was null, so these bindings are
                // attempted once per login.
                Hawk.delete("scene_list");
            }
        }, 2000);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is built in initData, and the null check protects the case where onCreate
        // never reached it. onFinish is called after cancel so the button is reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking is paired: onResume starts the page and onPause ends it, using
        // the same page name in both calls.
        StatService.onPause(this);
        StatService.onPageEnd(this, "验证码登录");
        MobclickAgent.onPageEnd("验证码登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "验证码登录");
        MobclickAgent.onPageStart("验证码登录");
        MobclickAgent.onResume(this);
    }
}
