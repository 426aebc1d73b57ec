/*
 * Binds a UserCenterFragment to a view tree passed in by the caller. Each required view is looked
 * up by id and stored in the fragment's field. Every clickable view gets a debounced listener that
 * forwards to the fragment's single onClick, which tells the views apart by the clicked view. Each
 * clickable view is also kept in a private field. unbind nulls the fragment's fields first, then
 * uses those kept views to detach the listeners, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, and that null makes a second unbind throw.
   */
  private UserCenterFragment target;

  /**
   * This field and the sixteen below hold the clickable views only so that unbind can remove their
   * listeners. The fragment's own fields for the same views are cleared separately.
   */
  private View signinImgView;

  private View messageView;

  private View userMyScoopView;

  private View userMyCollectionView;

  private View userMyHomeView;

  private View recommendView;

  private View userSettingView;

  private View headIconView;

  private View btnSigninView;

  private View userScoopFollowView;

  private View taskcenterView;

  private View userMyActivityView;

  private View friendFansView;

  private View commonproblemView;

  private View commitCodeButtonView;

  /**
   * waller and putforward have no field on the fragment, so this and the next field are the only
   * references to those views.
   */
  private View wallerView;

  private View putforwardView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so each value is copied to its kept field before
    // the next lookup overwrites it.
    View view;
    // Each clickable view is fetched once as a plain View and then cast to its declared type for
    // the fragment's field. The cast throws on a type mismatch and names the field. The view is
    // then kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    userMyActivityView = view;
    // The debounced listener drops a click that arrives while an earlier bound click is still
    // being handled. Every listener here calls the same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are fetched and cast in one step and are not kept for unbind.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
    // headIcon is typed as the app's CircleImageView, so head_icon in the layout must be that
    // class or a subclass.
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment fills these text views itself; the binding only locates them.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.gold_exchangerate = Utils.findRequiredViewAsType(source, R.id.gold_exchangerate, "field 'gold_exchangerate'", TextView.class);
    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    userMyScoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    // The RelativeLayout user_scoop_follow takes clicks, while user_my_follow_txt below is only
    // located, so the two have separate lookups.
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    userScoopFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    userMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_signin is the only Button; signin_img further down is an ImageView, and both route to
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    btnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter, "field 'taskcenter' and method 'onClick'");
    target.taskcenter = Utils.castView(view, R.id.taskcenter, "field 'taskcenter'", RelativeLayout.class);
    taskcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonproblem, "field 'commonproblem' and method 'onClick'");
    target.commonproblem = Utils.castView(view, R.id.commonproblem, "field 'commonproblem'", RelativeLayout.class);
    commonproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field heshan_layout is bound to the id heshan_number_layout, and signin_txt to
    // sign_in_text. Field and id names differ here, so a rename on either side must keep this
    // pairing.
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    target.signin_txt = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signin_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signin_img, "field 'signin_img' and method 'onClick'");
    target.signin_img = Utils.castView(view, R.id.signin_img, "field 'signin_img'", ImageView.class);
    signinImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inviteCode is an EditText the fragment reads. The commitCodeButton below is a TextView that
    // takes the click.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // fengexian, dividerTaskcenter and dividerComprogram are stored as plain Views with no cast,
    // so any view type in the layout fits.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    // message and commitCodeButton are the only clickable TextViews here; the other clickable
    // views are RelativeLayouts, an ImageView, a Button and the circle head icon, plus the uncast
    // waller and putforward.
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as SimpleBannerView from the banner library, so adv_banner must be that class in the
    // layout.
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    target.dividerTaskcenter = Utils.findRequiredView(source, R.id.divider_taskcenter, "field 'dividerTaskcenter'");
    target.dividerComprogram = Utils.findRequiredView(source, R.id.divider_comprogram, "field 'dividerComprogram'");
    // waller and putforward only forward clicks; they are stored in this binding and not on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.waller, "method 'onClick'");
    wallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.putforward, "method 'onClick'");
    putforwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs at most once; an override must call this one, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Nulling this.target first means a repeated call throws here rather than touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the fragment so it holds no views after unbind;
    // waller and putforward have no fragment field to clear.
    target.userMyActivity = null;
    target.userSetting = null;
    target.scrollview = null;
    target.headIcon = null;
    target.userNickname = null;
    target.gold_exchangerate = null;
    target.gold_coin = null;
    target.userMyScoop = null;
    target.userMyScoopTxt = null;
    target.userScoopFollow = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.userMyCollection = null;
    target.recommend = null;
    target.btn_signin = null;
    target.taskcenter = null;
    target.commonproblem = null;
    target.heshan_layout = null;
    target.signin_txt = null;
    target.signin_img = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.checkoutNew = null;
    target.message = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.dividerTaskcenter = null;
    target.dividerComprogram = null;

    // Listeners are detached through the kept references rather than the fragment's fields, which
    // are already null by this point; this also covers waller and putforward.
    signinImgView.setOnClickListener(null);
    signinImgView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    userMyScoopView.setOnClickListener(null);
    userMyScoopView = null;
    userMyCollectionView.setOnClickListener(null);
    userMyCollectionView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
    userScoopFollowView.setOnClickListener(null);
    userScoopFollowView = null;
    taskcenterView.setOnClickListener(null);
    taskcenterView = null;
    userMyActivityView.setOnClickListener(null);
    userMyActivityView = null;
    friendFansView.setOnClickListener(null);
    friendFansView = null;
    commonproblemView.setOnClickListener(null);
    commonproblemView = null;
    commitCodeButtonView.setOnClickListener(null);
    commitCodeButtonView = null;
    wallerView.setOnClickListener(null);
    wallerView = null;
    putforwardView.setOnClickListener(null);
    putforwardView = null;
  }
}
