/*
 * Shows the avatar, nickname and invite code stored in app-wide params, together with a QR image,
 * and shares them through QrShareHelper. onCreate sets the layout, binds the views and runs
 * initViews, which fills the views and builds the helper on qrimg. onDestroy releases the helper.
 * Each button in the click handler forwards to one helper call.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * 我的二维码
 */
@Route("share_Facingtwo")
public class ShareFacingtwo extends BaseActivity {


    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.qrimg)
    ImageView qrimg;
    @BindView(R.id.describe2)
    TextView describe2;
    @BindView(R.id.share_code)
    TextView share_code;

    private QrShareHelper shareHelper;

    private void initViews() {
        // The caption embeds the app's name, taken from resources.
        describe2.setText("立刻扫码，我在" + getString(R.string.app_name) + "等你");

        // Each param is cast to String, so a stored value of another type would throw
        // ClassCastException here.
        String headIcon = (String) AppContext.getInstance().getParam("headicon");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.comment_head_default)
                .circleCrop();
        Glide.with(this).load(headIcon).apply(options).into(userImg);

        final String code = (String) AppContext.getInstance().getParam("code");
        share_code.setText(code);

        String nickName = (String) AppContext.getInstance().getParam("nickName");
        username.setText(nickName);

        // Built last, after the views it uses are bound; onClick and onDestroy both rely on it
        // being set.
        shareHelper = new QrShareHelper(this, 200, qrimg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        // The light status bar needs API 23; below that the default bar stays.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy. initViews always runs in onCreate, so shareHelper is
        // set here.
        shareHelper.release();
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.share_wechat, R.id.share_circle, R.id.share_qq, R.id.share_message, R.id.share_code_copy})
    public void onClick(View view) {
        // The three social buttons pass a platform key to shareTo; the message and copy buttons
        // have their own helper methods.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_wechat:
                shareHelper.shareTo("WeiXin");
                break;
            case R.id.share_circle:
                shareHelper.shareTo("Circle");
                break;
            case R.id.share_qq:
                shareHelper.shareTo("QQ");
                break;
            case R.id.share_message:
                shareHelper.shareToMessage();
                break;
            case R.id.share_code_copy:
                shareHelper.copyShareCode();
                break;
        }
    }


}
