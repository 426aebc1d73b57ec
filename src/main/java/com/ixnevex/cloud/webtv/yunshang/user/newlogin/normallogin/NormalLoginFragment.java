/*
 * Checks a phone and password locally, then posts a pwdLogin request with the password passed
 * through EncryptUtils.encrypt. On success it stores the login via LoginChecker and closes the
 * hosting activity. A LoadingDialog built in onCreateView is shown before the request and
 * dismissed on both reply paths. onClick dispatches clicks by view id. The register route starts
 * with request code 888, and onActivityResult closes the activity when that route comes back with
 * 888.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;
import okhttp3.Call;

/**
 * Phone number plus password login. Register ("newregister", closes the login screen when it
 * returns 888) and password reset ("modify") start from here.
 */
public class NormalLoginFragment extends Fragment implements View.OnClickListener {
    /**
     * The fields and the dialog are bound in onCreateView, so onClick and login rely on it having
     * run first.
     */
    private EditText phononum;
    private EditText editpassword;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_login, container, false);
        phononum = view.findViewById(R.id.phononum);
        editpassword = view.findViewById(R.id.editpassword);
        view.findViewById(R.id.login).setOnClickListener(this);
        view.findViewById(R.id.register).setOnClickListener(this);
        view.findViewById(R.id.forget_password).setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("登录中...");
        // The dialog is not cancelable, so the user cannot dismiss it while the request is in
        // flight; only the two callbacks dismiss it.
        loadingDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // The phone is trimmed but the password is passed as typed, so spaces in a
                // password are kept.
                login(phononum.getText().toString().trim(), editpassword.getText().toString());
                break;
            case R.id.register:
                // The route is started with this fragment and request code 888, the pair
                // onActivityResult below checks.
                Router.build("newregister").anim(R.anim.open_next, R.anim.close_main).requestCode(888).go(this);
                break;
            case R.id.forget_password:
                NavigationUtils.navigate("modify", getActivity());
                break;
        }
    }

    private void login(String phone, String password) {
        // Validation runs before the dialog appears. An invalid number or an empty password shows
        // a toast and sends nothing.
        if (!StringUtils.isMobile(phone)) {
            Toasty.normal(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(password)) {
            Toasty.normal(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // Only the encrypted form of the password goes into the body.
        UserRequest.post(UserRequest.body("pwdLogin", "phone", phone, "password", EncryptUtils.encrypt(password)),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // The dialog is dismissed first on every reply, so a refused login leaves
                        // the form usable.
                        loadingDialog.dismiss();
                        if (response.getCode() == 200) {
                            Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                            // The user data is saved with the accountLogin tag before the activity
                            // is finished.
                            LoginChecker.saveLoginInfo(response.getData(), "accountLogin");
                            getActivity().finish();
                        } else {
                            // Any code other than 200 shows the server's message and keeps the
                            // screen open for another try.
                            Toasty.normal(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        Toasty.normal(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NewRegisterActivity answers 888 after it stored the new user, so login is done too.
        if (requestCode == 888 && resultCode == 888) {
            // Any other pairing, such as backing out of registration, leaves the login screen
            // open.
            getActivity().finish();
        }
    }
}
