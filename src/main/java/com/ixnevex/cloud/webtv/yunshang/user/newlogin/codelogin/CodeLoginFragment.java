/*
 * Runs the phone-number and verification-code login screen, and hands the network work to a
 * presenter built in initView, which answers through the LoginView callbacks below. One text
 * watcher keeps the login button enabled only while both fields hold text. A valid code request
 * starts a 60-second countdown that disables the code button until the countdown ends or the
 * request fails. A successful login saves the user and finishes the host activity. A "needs more
 * info" reply opens the "perfect" route with the phone and code, and the host activity finishes
 * once that screen returns result 777.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

public class CodeLoginFragment extends Fragment implements LoginContract.LoginView {

    /**
     * Cached inflated layout; while it is non-null, onCreateView returns it as-is, so binding and
     * initView run only once per cached view.
     */
    private View rootView;

    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.editcode)
    EditText editcode;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.btncode)
    Button btncode;

    private LoadingDialog loadingDialog;

    private CountDownTimer countDownTimer;
    private LoginContract.LoginPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After onDestroyView nulls rootView, the next call inflates again and builds a new
        // presenter, dialog and timer.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_code_login, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    private void initView() {
        presenter = new LoginPresenterImpl(this);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The same watcher is attached to both fields and reads both on every change, so it
        // doesn't matter which field fired: a phone number with an empty code leaves login
        // disabled.
        TextWatcher textWatcherPassWord = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editcode.getText().toString()) || TextUtils.isEmpty(phononum.getText().toString())) {
                    login.setEnabled(false);
                } else {
                    //输入完毕，动态感知已输入的文本内容
                    login.setEnabled(true);
                }
            }
        };

        editcode.addTextChangedListener(textWatcherPassWord);
        phononum.addTextChangedListener(textWatcherPassWord);

        // Runs for 60000 ms and ticks every 1000 ms; integer division shows whole seconds left, so
        // a tick at 59500 ms left reads 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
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

    /**
     * Both buttons reach this method through the debounced listeners set in
     * CodeLoginFragment_ViewBinding.
     */
    @OnClick({R.id.btncode, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btncode: {
                sendCode();
            }
            break;

            case R.id.login: {
                submitLogin();
            }
            break;
        }

    }

    /**
     * An invalid number only shows a toast and leaves the timer and button untouched.
     */
    private void sendCode() {

        String phone = phononum.getText().toString();

        if (StringUtils.isMobile(phone)) {
            // The button is disabled before the request goes out, so repeat taps cannot send more
            // requests while one is pending; onCodeFailed reverses this.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.requestCode(phone);
        } else {
            Toasty.normal(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitLogin() {

        String phone = phononum.getText().toString();
        // The code field is not checked here, because the watcher keeps login disabled while it is
        // empty; the check reads the untrimmed text, while the presenter gets trimmed values.
        if (!StringUtils.isMobile(phone)) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog cannot be cancelled by the user, so every presenter outcome callback below
        // has to dismiss it.
        loadingDialog.show();
        presenter.login(phononum.getText().toString().trim(), editcode.getText().toString().trim());
    }

    /**
     * Called from both onFinish and onCodeFailed; the null check matters because onDestroyView
     * nulls the timer.
     */
    private void resetCodeButton() {
        if (countDownTimer != null) countDownTimer.cancel();
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(getContext(), "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeFailed(String msg) {
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        // Lets the user request a new code at once instead of waiting out the countdown.
        resetCodeButton();
    }

    @Override
    public void onLoginSuccess(UserInfoBean user) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        // Saved with the "accountLogin" tag, while PerfectActivity saves with "phoneLogin".
        LoginChecker.saveLoginInfo(user, "accountLogin");
        getActivity().finish();
    }

    @Override
    public void onNeedPerfectInfo() {
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phononum.getText().toString().trim());
        bundle.putString("code", editcode.getText().toString().trim());
        // "perfect" matches PerfectActivity's @Route; request code 777 is what onActivityResult
        // checks, and the trimmed phone and code become that activity's extras.
        Router.build("perfect").anim(R.anim.open_next, R.anim.close_main).skipInterceptors().with(bundle).requestCode(777).go(this);
    }

    @Override
    public void onLoginFailed(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 777 serves as both request and result code; PerfectActivity sets it only after its own
        // login succeeds, so backing out of it leaves this screen open.
        if (requestCode == 777 && resultCode == 777) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks from writing to btncode once the view is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Detaching the cached root from its old parent and then dropping it makes the next
        // onCreateView inflate a new one.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
