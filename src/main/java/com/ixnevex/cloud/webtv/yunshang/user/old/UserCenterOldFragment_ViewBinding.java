/*
 * Connects the user-center fragment's view fields to views found under the given root, and sends
 * clicks on eleven of those views to the fragment's single onClick(View) method. The constructor
 * does every lookup and attaches the listeners. unbind then clears the fragment's view fields and
 * removes each listener. The private View fields exist only so unbind can still reach the
 * clickable views after the fragment's own fields have been set to null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;

public class UserCenterOldFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  private UserCenterOldFragment target;

  /**
   * Each of these View fields keeps a clickable view so that unbind can detach its listener.
   * toEditView is the only reference to the to_edit view, because the fragment has no field for
   * it.
   */
  private View userLayoutView;

  private View userMyScoopView;

  private View userScoopFollowView;

  private View userMyCollectionView;

  private View userMyActivityView;

  private View userSettingView;

  private View recommendView;

  private View commitCodeButtonView;

  private View userMyHomeView;

  private View friendFansView;

  private View toEditView;

  @UiThread
  public UserCenterOldFragment_ViewBinding(final UserCenterOldFragment target, View source) {
    this.target = target;

    View view;
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    // For views that are both a field and a click source, the plain View is found first, then cast
    // into the field, and the same View gets the listener. This avoids a second lookup by id.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    userLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending. All such listeners share that state, so two of these views
    // tapped in quick succession may produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    userMyScoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    userScoopFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    userMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    userMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // inviteCode is bound as an EditText but gets no listener. Submitting the code goes through
    // commitCodeButton's click below.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // No cast is applied, so fengexian keeps the plain View type.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    // to_edit is bound only for its click. The description therefore names just the method, and
    // nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.to_edit, "method 'onClick'");
    toEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so it holds no views from the layout after
    // unbind. Code in the fragment that reads them afterwards gets null.
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.heshan_layout = null;

    // Removing each listener drops the anonymous listener objects that capture the fragment, so
    // the still-existing views no longer reference it. Each View field is then set to null as
    // well.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    userMyScoopView.setOnClickListener(null);
    userMyScoopView = null;
    userScoopFollowView.setOnClickListener(null);
    userScoopFollowView = null;
    userMyCollectionView.setOnClickListener(null);
    userMyCollectionView = null;
    userMyActivityView.setOnClickListener(null);
    userMyActivityView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    commitCodeButtonView.setOnClickListener(null);
    commitCodeButtonView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    friendFansView.setOnClickListener(null);
    friendFansView = null;
    toEditView.setOnClickListener(null);
    toEditView = null;
  }
}
