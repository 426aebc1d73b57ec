/*
 * Runs the share home screen. onCreate sets a white status bar and binds the views. initView then
 * fills a two-page tab pager, loads the user's avatar and share code from AppContext params, and
 * creates the QrShareHelper that every share action goes through. Taps on page buttons reach
 * onClick, which finishes, copies the code, shares through the helper, navigates to the
 * "share_Facingtwo" route, or opens a lazily built bottom-sheet dialog offering the same channels.
 * onDestroy releases the helper and dismisses the dialog before the activity is torn down.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import java.util.ArrayList;
import java.util.List;

@Route("share_Home")
public class ShareHome extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.viewPager)
    ViewPagerForNS viewPager;
    @BindView(R.id.share_code)
    TextView share_code;
    /**
     * Created in initView and used by both the page buttons and the dialog buttons; onDestroy
     * releases it.
     */
    private QrShareHelper shareManager;
    /**
     * Null until the first showShareDialog call, then reused for every later call.
     */
    private BottomSheetDialog shareDialog;

    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        // List order fixes tab order: index 0 is the teaching page and index 1 the friend list.
        fragmentList.add(TeachFragment.newInstance(""));
        fragmentList.add(FriendListFragment.newInstance()); //好友fragment

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The strip takes its tabs from the pager's adapter, so it is attached only after
        // setAdapter.
        tablayout.setViewPager(viewPager);
        tablayout.setTextSelectColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.global_base_0));
        tablayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Only the first tab title is drawn bold; getTitleView(0) relies on setViewPager having
        // already created the tabs.
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
        String head = (String) AppContext.getInstance().getParam("headicon");
        // If the stored head icon fails to load, Glide shows comment_head_default instead.
        Glide.with(this).load(head).apply(new RequestOptions().centerCrop().error(R.drawable.comment_head_default).circleCrop()).into(userImg);
        // The cast expects the "code" param to be a String or null; a null value leaves the text
        // view empty.
        String code = (String) AppContext.getInstance().getParam("code");
        share_code.setText(code);

        shareManager = new QrShareHelper(this, 50, null);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.share_home_dialoglayout, null);
            // One listener serves all seven dialog buttons and tells them apart by id; the cancle
            // button matches no case and only closes the sheet.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    switch (v.getId()) {
                        case R.id.share_friend_cicle:
                            shareManager.shareTo("Circle");
                            break;
                        case R.id.share_wechat:
                            shareManager.shareTo("WeiXin");
                            break;
                        case R.id.share_facingtwo:
                            NavigationUtils.navigate("share_Facingtwo", ShareHome.this);
                            break;
                        case R.id.share_message:
                            shareManager.shareToMessage();
                            break;
                        case R.id.share_QZ:
                            shareManager.shareTo("QZ");
                            break;
                        case R.id.share_qq:
                            shareManager.shareTo("QQ");
                            break;
                        default:
                            break;
                    }
                    // Every dialog tap, including a share or a navigation, closes the sheet
                    // afterwards.
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }

                }
            };
            dialogView.findViewById(R.id.share_friend_cicle).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_wechat).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_facingtwo).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_message).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_QZ).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_qq).setOnClickListener(listener);
            dialogView.findViewById(R.id.cancle).setOnClickListener(listener);
            shareDialog.setContentView(dialogView);
        }
        // On later calls this just shows the sheet that was built the first time.
        shareDialog.show();

    }

    /**
     * Every id listed here must exist in activity_share_home, or ShareHome_ViewBinding throws
     * while binding.
     */
    @OnClick({R.id.back, R.id.nowInvitation, R.id.share_circle, R.id.share_code_copy, R.id.share_facinttow, R.id.share_message, R.id.share_qq, R.id.share_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // nowInvitation opens the bottom sheet instead of sharing directly.
            case R.id.nowInvitation:
                showShareDialog();
                break;
            case R.id.share_circle:
                shareManager.shareTo("Circle");
                break;
            case R.id.share_wechat:
                shareManager.shareTo("WeiXin");
                break;
            case R.id.share_facinttow:
                NavigationUtils.navigate("share_Facingtwo", ShareHome.this);
                break;
            case R.id.share_message:
                shareManager.shareToMessage();
                break;
            case R.id.share_qq:
                shareManager.shareTo("QQ");
                break;
            case R.id.share_code_copy: {
                shareManager.copyShareCode();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home);
        // The light status bar flag exists only from API 23, so older devices keep their default
        // bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为白色
            window.setStatusBarColor(Color.WHITE);
            //状态栏文字使用深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must follow setContentView, because it looks views up in the inflated layout,
        // and must precede initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // shareManager was set by initView during onCreate, so it is non-null here.
        shareManager.release();
        // Dismissing a sheet that is still showing keeps its window from outliving the activity.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }
}
