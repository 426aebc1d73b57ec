/*
 * Links the activity's view fields to views in a source tree and routes clicks on five views to
 * onViewClicked. The constructor looks up each required view, casts it to the field's type and
 * attaches a DebouncingOnClickListener to each clickable one. unbind clears the same fields and
 * detaches those listeners, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class EduCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private EduCourseDetailActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners; the share and send
   * buttons have no matching field on the activity.
   */
  private View expandCollapseView;
  private View likeBtnImgView;
  private View inputTxtView;
  private View shareBtnView;
  private View sendBtnView;

  @UiThread
  public EduCourseDetailActivity_ViewBinding(EduCourseDetailActivity target) {
    // With no source given, the lookup starts from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduCourseDetailActivity_ViewBinding(final EduCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is of the wrong type, naming the
    // field in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYSVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse' and method 'onViewClicked'");
    target.expandCollapse = Utils.castView(view, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    expandCollapseView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on, so
    // onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.like_btn_img, "field 'likeBtnImg' and method 'onViewClicked'");
    target.likeBtnImg = Utils.castView(view, R.id.like_btn_img, "field 'likeBtnImg'", ImageButton.class);
    likeBtnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.likeBtnTxt = Utils.findRequiredViewAsType(source, R.id.like_btn_txt, "field 'likeBtnTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_txt, "field 'inputTxt' and method 'onViewClicked'");
    target.inputTxt = Utils.castView(view, R.id.input_txt, "field 'inputTxt'", TextView.class);
    inputTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.statusEdit = Utils.findRequiredViewAsType(source, R.id.status_edit, "field 'statusEdit'", RelativeLayout.class);
    target.statusNormal = Utils.findRequiredViewAsType(source, R.id.status_normal, "field 'statusNormal'", RelativeLayout.class);
    // The share button is bound only for its click, and onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCourseDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the binding and the activity from holding view references after
    // unbinding.
    target.videoPlayer = null;
    target.expandCollapse = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.toolbar = null;
    target.likeBtnImg = null;
    target.likeBtnTxt = null;
    target.inputTxt = null;
    target.inputEdit = null;
    target.statusEdit = null;
    target.statusNormal = null;

    // Detaching the listeners removes their references to the activity held through target.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
    likeBtnImgView.setOnClickListener(null);
    likeBtnImgView = null;
    inputTxtView.setOnClickListener(null);
    inputTxtView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
