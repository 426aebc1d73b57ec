/*
 * Collects a nickname and an optional invitation code after code login asks for more info, and
 * takes the phone and verification code from the extras CodeLoginFragment put in the launch
 * bundle. The complete button follows whether the nickname field is empty. Tapping it rejects
 * names that StringUtils flags; otherwise it shows a dialog the user cannot cancel and submits all
 * four values through the presenter. On success the user is saved and result 777 is set before
 * finishing, which tells the calling fragment to close its activity too.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

// 完善资料
@Route("perfect")
public class PerfectActivity extends BaseActivity implements PerfectContract.PerfectView {

    @BindView(R.id.editname)
    EditText editname;
    @BindView(R.id.editinvitation)
    EditText editinvitation;
    @BindView(R.id.complete)
    Button complete;

    private PerfectContract.PerfectPresenter presenter;

    /**
     * Both come from the launch extras and are passed back unchanged with the submit.
     */
    private String phone;
    private String verifyCode;




    private LoadingDialog loadingDialog;

    private void init() {
        presenter = new PerfectPresenterImpl(this);
        // Expects the extras bundle that CodeLoginFragment attaches through the router.
        phone = getIntent().getExtras().getString("phone");
        verifyCode = getIntent().getExtras().getString("code");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Only the nickname gates the button, since the invitation code is optional; the button
        // keeps its layout state until the first edit.
        editname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editname.getText().toString())) {
                    complete.setEnabled(false);
                } else {
                    //输入完毕，动态感知已输入的文本内容
                    complete.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(UserInfoBean user) {
        loadingDialog.dismiss();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        // Saved with the "phoneLogin" tag, unlike the "accountLogin" tag in CodeLoginFragment.
        LoginChecker.saveLoginInfo(user, "phoneLogin");
        // 777 matches the check in CodeLoginFragment.onActivityResult, which then finishes the
        // login activity as well.
        setResult(777);
        finish();
    }

    @OnClick({R.id.login_back, R.id.complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back: {
                // Finishes without a result, so the calling screen stays open.
                finish();
            }
            break;
            case R.id.complete: {

                // The nickname is checked and sent untrimmed, while the invitation code is trimmed
                // and sent as "" when empty.
                if (StringUtils.containsIllegalChars(editname.getText().toString())) {
                    Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    String invitation = editinvitation.getText().toString();
                    presenter.submit(phone, verifyCode, editname.getText().toString(), TextUtils.isEmpty(invitation)?"":invitation.trim());
                }
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the status bar turns white with dark icons; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_aerfect2);
        // Binding must come after setContentView and before init, because init uses editname and
        // complete.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
        // Each page name must match the one passed to the start calls in onResume for the
        // statistics to pair up.
        StatService.onPageEnd(this, "完善资料");

        //友盟统计
        MobclickAgent.onPageEnd("完善资料"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
        StatService.onPageStart(this, "完善资料");

        //友盟统计
        MobclickAgent.onPageStart("完善资料"); //统计页面
        MobclickAgent.onResume(this);
    }

    /**
     * The only failure callback; dismissing the dialog lets the user edit and submit again.
     */
    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }
}
