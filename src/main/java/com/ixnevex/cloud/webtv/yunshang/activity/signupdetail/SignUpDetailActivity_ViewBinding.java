/*
 * Binds the sign-up form's views from a layout to the fields of SignUpDetailActivity, and later
 * clears those fields. The constructor looks up each view by id under a root view and casts it to
 * the field's type, so the layout must contain every id listed. unbind sets every bound field back
 * to null and may run only once per binding. Create the binding after the activity's content view
 * is set, and call unbind once the views are no longer needed.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;

public class SignUpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private SignUpDetailActivity target;

  /**
   * Uses the window's decor view as the root for every lookup, so setContentView must already have
   * run or the first required lookup fails.
   */
  @UiThread
  public SignUpDetailActivity_ViewBinding(SignUpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all the ids below; the activity is written to,
   * never searched.
   */
  @UiThread
  public SignUpDetailActivity_ViewBinding(SignUpDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, and the quoted string names the field in that error. The field signupTitlebar is
    // bound to the id R.id.title, not to an id that matches its name.
    target.signupTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'signupTitlebar'", TextView.class);
    target.campaignSignUpPersonalInformationIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_personal_information_iv, "field 'campaignSignUpPersonalInformationIv'", ImageView.class);
    target.signUpNameTv = Utils.findRequiredViewAsType(source, R.id.sign_up_name_tv, "field 'signUpNameTv'", TextView.class);
    target.signUpNameEd = Utils.findRequiredViewAsType(source, R.id.sign_up_name_ed, "field 'signUpNameEd'", EditText.class);
    target.signUpNameRl = Utils.findRequiredViewAsType(source, R.id.sign_up_name_rl, "field 'signUpNameRl'", RelativeLayout.class);
    target.signUpAgeTv = Utils.findRequiredViewAsType(source, R.id.sign_up_age_tv, "field 'signUpAgeTv'", TextView.class);
    target.signUpAgeEd = Utils.findRequiredViewAsType(source, R.id.sign_up_age_ed, "field 'signUpAgeEd'", EditText.class);
    target.signUpAgeRl = Utils.findRequiredViewAsType(source, R.id.sign_up_age_rl, "field 'signUpAgeRl'", RelativeLayout.class);
    target.signUpContractTv = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_tv, "field 'signUpContractTv'", TextView.class);
    target.signUpContractEd = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_ed, "field 'signUpContractEd'", EditText.class);
    target.signUpContractRl = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_rl, "field 'signUpContractRl'", RelativeLayout.class);
    target.signUpSexTv = Utils.findRequiredViewAsType(source, R.id.sign_up_sex_tv, "field 'signUpSexTv'", TextView.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radio_group_sex, "field 'radioGroupSex'", RadioGroup.class);
    target.signUpSexRl = Utils.findRequiredViewAsType(source, R.id.sign_up_sex_rl, "field 'signUpSexRl'", RelativeLayout.class);
    target.campaignSignUpIntroductionIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_iv, "field 'campaignSignUpIntroductionIv'", ImageView.class);
    // Bound as a RelativeLayout, so any use of this field as a text view would not compile.
    target.signUpLargeTitle = Utils.findRequiredViewAsType(source, R.id.sign_up_large_title, "field 'signUpLargeTitle'", RelativeLayout.class);
    target.campaignSignUpIntroductionEd = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_ed, "field 'campaignSignUpIntroductionEd'", EditText.class);
    target.campaignSignUpIntroductionRl = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_rl, "field 'campaignSignUpIntroductionRl'", RelativeLayout.class);
    target.signUpMoreLine = Utils.findRequiredViewAsType(source, R.id.sign_up_more_line, "field 'signUpMoreLine'", LinearLayout.class);
    target.campaignSignUpMoreIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_more_iv, "field 'campaignSignUpMoreIv'", ImageView.class);
    target.signUpMore = Utils.findRequiredViewAsType(source, R.id.sign_up_more, "field 'signUpMore'", RelativeLayout.class);
    // The three lists and the photo grid further down use the project's MyListView and MyGridView
    // classes, so the layout must declare those exact classes at these ids.
    target.signUpEditTextLv = Utils.findRequiredViewAsType(source, R.id.sign_up_editText_lv, "field 'signUpEditTextLv'", MyListView.class);
    target.signUpSingleSelectionLv = Utils.findRequiredViewAsType(source, R.id.sign_up_single_selection_lv, "field 'signUpSingleSelectionLv'", MyListView.class);
    target.signUpMoreChooseLv = Utils.findRequiredViewAsType(source, R.id.sign_up_more_choose_lv, "field 'signUpMoreChooseLv'", MyListView.class);
    target.signUpUploadimageLine = Utils.findRequiredViewAsType(source, R.id.sign_up_uploadimage_line, "field 'signUpUploadimageLine'", LinearLayout.class);
    target.campaignSignUpUploadphotoLogo = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadphoto_logo, "field 'campaignSignUpUploadphotoLogo'", ImageView.class);
    target.uploadimageRl = Utils.findRequiredViewAsType(source, R.id.uploadimage_rl, "field 'uploadimageRl'", RelativeLayout.class);
    target.uploadImgShowGv = Utils.findRequiredViewAsType(source, R.id.upload_img_show_gv, "field 'uploadImgShowGv'", MyGridView.class);
    target.campaignSignUpUploadvideoLogo = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadvideo_logo, "field 'campaignSignUpUploadvideoLogo'", ImageView.class);
    target.uploadvedioRl = Utils.findRequiredViewAsType(source, R.id.uploadvedio_rl, "field 'uploadvedioRl'", RelativeLayout.class);
    target.campaignSignUpUploadvideoviewIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadvideoview_iv, "field 'campaignSignUpUploadvideoviewIv'", ImageView.class);
    // Last lookup; a missing submit button fails the whole constructor, leaving earlier fields set
    // and later ones unset.
    target.campaignSignUpSubmit = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_submit, "field 'campaignSignUpSubmit'", Button.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call has already nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still reaches the
    // activity.
    SignUpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added there must also be
    // cleared here or it keeps its view after unbind.
    target.signupTitlebar = null;
    target.campaignSignUpPersonalInformationIv = null;
    target.signUpNameTv = null;
    target.signUpNameEd = null;
    target.signUpNameRl = null;
    target.signUpAgeTv = null;
    target.signUpAgeEd = null;
    target.signUpAgeRl = null;
    target.signUpContractTv = null;
    target.signUpContractEd = null;
    target.signUpContractRl = null;
    target.signUpSexTv = null;
    target.radioFemale = null;
    target.radioMale = null;
    target.radioGroupSex = null;
    target.signUpSexRl = null;
    target.campaignSignUpIntroductionIv = null;
    target.signUpLargeTitle = null;
    target.campaignSignUpIntroductionEd = null;
    target.campaignSignUpIntroductionRl = null;
    target.signUpMoreLine = null;
    target.campaignSignUpMoreIv = null;
    target.signUpMore = null;
    target.signUpEditTextLv = null;
    target.signUpSingleSelectionLv = null;
    target.signUpMoreChooseLv = null;
    target.signUpUploadimageLine = null;
    target.campaignSignUpUploadphotoLogo = null;
    target.uploadimageRl = null;
    target.uploadImgShowGv = null;
    target.campaignSignUpUploadvideoLogo = null;
    target.uploadvedioRl = null;
    target.campaignSignUpUploadvideoviewIv = null;
    target.campaignSignUpSubmit = null;
  }
}
