/*
 * Runs the account-cancellation form: the stored user name is shown as a read-only phone number,
 * the user requests a verification code, then submits the phone number and the code. Clicks go to
 * a MessageHandler presenter, which reports back through the four UserCancelView callbacks. A
 * 60-second CountDownTimer locks the code button between requests, and the button is unlocked
 * again if sending fails. On success a LoginEvent2(false) is posted on the event bus and the
 * activity closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

@Route(value = "user_cancel")
public class UserCancelActivity extends NewBaseActivity implements UserCancelContract.UserCancelView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    /**
     * Created in init; every request in onViewClicked goes through it, so init must run before any
     * click is handled.
     */
    private MessageHandler presenter;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cancel;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {

        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // Keeps the submit button enabled only while the code field has text. The phone field is
        // disabled, so the code is the only input the user can change.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void init() {
        presenter = new MessageHandler(this);
        // The stored userName is used as the phone number. If it is not a valid mobile number,
        // both buttons stop at the validation toast.
        String userName = (String) AppContext.getInstance().getParam("userName");
        phone.setText(userName);
        phone.setSelection(phone.getText().length());
        phone.setEnabled(false);
        // Runs for 60000 ms with a tick every 1000 ms. Each tick shows millisUntilFinished / 1000,
        // truncated, so the label counts down from about 60, and onFinish re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountdown(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
    }

    /**
     * Cancelling first allows this to be called mid-countdown, as onSendCodeError does, without a
     * later tick disabling the button again.
     */
    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeBtn.setText("获取验证码");
        codeBtn.setEnabled(true);
    }

    private void showCountdown(String text) {
        codeBtn.setText(text);
        codeBtn.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps its ticks from touching codeBtn after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.cancel_btn, R.id.code_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.code_btn:
                if (!StringUtils.isMobile(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }
                // The countdown starts before the request returns, so the button locks at once; a
                // failed send unlocks it through onSendCodeError.
                countDownTimer.start();
                presenter.requestCode(phone.getText().toString());
                break;
            case R.id.commit_btn:
                if (!StringUtils.isMobile(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }
                if (StringUtils.isEmpty(code.getText().toString())) {
                    showToast("请填写验证码！");
                    return;
                }
                // The loading indicator shown here is dismissed by both onCancelError and
                // onCancelSuccess.
                showLoading();
                presenter.cancelAccount(phone.getText().toString(), code.getText().toString());
                break;
        }
    }

    @Override
    public void onSendCodeError(String message) {
        showToast(message);
        resetCodeButton();
    }

    @Override
    public void onCancelError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onCodeSent() {
        showToast("验证码已发送，请耐心等待...");
    }

    @Override
    public void onCancelSuccess() {
        dismissLoading();
        showToast("注销成功！");
        // UserCancelTipActivity listens for LoginEvent2 with isLogin false and finishes itself, so
        // both screens close after a successful cancellation.
        EventBusHelper.getInstance().post(new EventMessages.LoginEvent2(false));
        finish();
    }
}
