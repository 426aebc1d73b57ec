package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginFragment;

/**
 * The password login on a screen of its own: the login screen's password tab, which closes this
 * screen once the user is logged in.
 */
@Route("login_normal")
public class LoginNormalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_normal);
        findViewById(R.id.login_normal_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.login_normal_container, new NormalLoginFragment()).commit();
        }
    }
}
