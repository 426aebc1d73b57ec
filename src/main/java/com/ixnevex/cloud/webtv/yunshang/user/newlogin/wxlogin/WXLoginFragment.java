/*
 * Shows a WeChat login button. A tap opens a loading dialog and hands the hosting activity to the
 * presenter. The presenter answers through one of three callbacks: success saves the login and
 * finishes the activity, failure shows the message, and a case that needs account binding opens
 * the "wblogin_binding" screen with the user's uid, name, gender and icon url. That screen's
 * result, checked in onActivityResult, decides whether the host activity also closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

import java.util.Map;

/**
 * 微信登录
 */
public class WXLoginFragment extends Fragment
    implements WXLoginContract.WXLoginView {

  private LoadingDialog.Builder loadingDialog;
  private WXLoginContract.WXLoginPresenter presenter;
  private View rootView;

  @BindView(R.id.btn_wx_login) Button btn_wx_login;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflates and binds only when no root view is cached; otherwise the existing view is returned
    // without rebinding.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_wxlogin, container, false);
      ButterKnife.bind(this, rootView);
      initViews();
    }
    return rootView;
  }

  /**
   * 初始化View
   */
  private void initViews() {
    presenter = new WXLoginPresenterImpl(this);
    btn_wx_login.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // loadingDialog is built further down in initViews, before any click can happen.
        loadingDialog.show();
        presenter.wxLogin(getActivity());
      }
    });

    //登录加载框
    loadingDialog = new LoadingDialog.Builder(getActivity());
    loadingDialog.setMessage("登录中...");
    loadingDialog.setCancelable(false);
    loadingDialog.setShowMessage(true);
  }

  @Override public void onLoginSuccess(UserInfoBean userinfo) {
    loadingDialog.dismiss();
    Toasty.normal(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
    LoginChecker.saveLoginInfo(userinfo, "accountLogin");
    getActivity().finish();
  }

  @Override public void onLoginFailed(String message) {
    loadingDialog.dismiss();
    Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void onNeedAccountBinding(Map<String, String> map, String type) {
    loadingDialog.dismiss();
    Bundle bundle = new Bundle();
    bundle.putString("uid", map.get("uid"));
    bundle.putString("name", map.get("name"));
    bundle.putString("gender", map.get("gender"));
    bundle.putString("iconurl", map.get("iconurl"));
    // Request code 666 pairs with the check in onActivityResult; skipInterceptors bypasses the
    // router's interceptors for this navigation.
    Router.build("wblogin_binding")
        .anim(R.anim.open_next, R.anim.close_main)
        .skipInterceptors()
        .with(bundle)
        .requestCode(666)
        .go(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both codes must be 666; any other result leaves the host activity open.
    if (requestCode == 666 && resultCode == 666) {
      getActivity().finish();
    }
  }

  @Override public void onResume() {
    // Any loading dialog still showing from a login attempt is closed whenever the fragment
    // resumes.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    super.onResume();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Detaching from the old parent and clearing rootView makes the next onCreateView inflate and
    // bind a new view.
    if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    rootView = null;
  }
}
