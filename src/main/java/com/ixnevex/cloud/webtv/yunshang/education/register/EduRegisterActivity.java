/*
 * Lets the user pick a student or teacher role and passes the incoming userName on to the matching
 * registration route, started for a result with code 202. The RadioGroup listener enables the next
 * button, the click handler picks the route from the checked button, and any result that comes
 * back for 202 closes this screen.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

@Route(value = "edu_register")
public class EduRegisterActivity extends NewBaseActivity {

    @BindView(R.id.edu_role_type)
    RadioGroup eduRoleType;
    @BindView(R.id.next_btn)
    Button nextBtn;

    private String userName;

    /**
     * Request code used for both role screens; onActivityResult compares against the same value
     * written as a literal.
     */
    public static final int requestCode = 202;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_register;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.keyboardEnable(true)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

        // Fires on every check change, so next is enabled from the first pick on and nothing here
        // disables it again.
        eduRoleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextBtn.setEnabled(true);
            }
        });

    }

    @Override
    protected void init() {

        // Null when the caller sent no userName; it is forwarded unchanged either way.
        userName = getIntent().getStringExtra("userName");
    }

    /**
     * resultCode is not checked, so a cancelled role screen closes this one too.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Close this screen once the role-specific registration returns
        if (requestCode == 202){
            finish();
        }

    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {

        // With no role checked the id is -1, which matches neither case, so the click does
        // nothing.
        switch (eduRoleType.getCheckedRadioButtonId()){
            case R.id.role_student:
                Router.build("edu_register_student").with("userName",userName).requestCode(requestCode).go(this);
                break;
            case R.id.role_teacher:
                Router.build("edu_register_teacher").with("userName",userName).requestCode(requestCode).go(this);
                break;
        }
    }

}
