/*
 * Shows a sign-up form built from a list of props and submits the answers. init() reads the props
 * carried in the starting intent, shows the fixed fields that match by name and hands the rest to
 * three list adapters, seeding ChooseCache.answers with "无" for each non-null prop except "img"
 * ones. Text watchers and the sex radio group write into the shared ChooseCache maps as the user
 * edits. validateAndSubmit checks the phone number and that no answer is still empty or "无", then
 * either submits at once or, when the form has an image prop, asks the presenter for an upload
 * token. uploadImagesWithToken uploads each picked image under a generated key, and submitSignUp
 * sends the answers, those keys included, once every upload has succeeded.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter.MyEditTextAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter.MyMoreChooseAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter.MySingleSelectionAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter.PhotoAdapter;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.ChooseCache;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class SignUpDetailActivity extends BaseActivity implements SignUpContract.SignUpView {


    @BindView(R.id.campaign_sign_up_uploadvideoview_iv)
    ImageView campaignSignUpUploadvideoviewIv;
    @BindView(R.id.uploadvedio_rl)
    RelativeLayout uploadvedioRl;
    @BindView(R.id.campaign_sign_up_uploadvideo_logo)
    ImageView campaignSignUpUploadvideoLogo;
    @BindView(R.id.sign_up_name_tv)
    TextView signUpNameTv;
    @BindView(R.id.sign_up_name_ed)
    EditText signUpNameEd;
    @BindView(R.id.sign_up_name_rl)
    RelativeLayout signUpNameRl;
    @BindView(R.id.sign_up_age_tv)
    TextView signUpAgeTv;
    @BindView(R.id.sign_up_age_ed)
    EditText signUpAgeEd;
    @BindView(R.id.sign_up_age_rl)
    RelativeLayout signUpAgeRl;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.sign_up_sex_rl)
    RelativeLayout signUpSexRl;
    @BindView(R.id.sign_up_contract_tv)
    TextView signUpContractTv;
    @BindView(R.id.sign_up_contract_ed)
    EditText signUpContractEd;
    @BindView(R.id.sign_up_contract_rl)
    RelativeLayout signUpContractRl;
    @BindView(R.id.sign_up_large_title)
    RelativeLayout signUpLargeTitle;
    @BindView(R.id.campaign_sign_up_introduction_iv)
    ImageView campaignSignUpIntroductionIv;
    @BindView(R.id.campaign_sign_up_introduction_ed)
    EditText campaignSignUpIntroductionEd;
    @BindView(R.id.campaign_sign_up_introduction_rl)
    RelativeLayout campaignSignUpIntroductionRl;
    @BindView(R.id.uploadimage_rl)
    RelativeLayout uploadimageRl;
    @BindView(R.id.sign_up_more_choose_lv)
    MyListView signUpMoreChooseLv;
    @BindView(R.id.sign_up_single_selection_lv)
    MyListView signUpSingleSelectionLv;
    @BindView(R.id.sign_up_editText_lv)
    MyListView signUpEditTextLv;
    @BindView(R.id.sign_up_more_line)
    LinearLayout signUpMoreLine;
    @BindView(R.id.sign_up_more)
    RelativeLayout signUpMore;
    @BindView(R.id.sign_up_sex_tv)
    TextView signUpSexTv;
    /**
     * Created in init only for the prop groups that have entries; otherwise they stay null.
     */
    private MySingleSelectionAdapter singleSelectionAdapter;
    private MyMoreChooseAdapter moreChooseAdapter;
    private MyEditTextAdapter editTextAdapter;


    @BindView(R.id.campaign_sign_up_personal_information_iv)

    ImageView campaignSignUpPersonalInformationIv;
    /**
     * Props that fit none of the fixed fields, split by type in init: other text props, radios not
     * named "性别", and checkboxes. Each list feeds its own adapter.
     */
    List<OffLineCampaignDetailBean.SignUpProps> editTextProps = new ArrayList<>();
    List<OffLineCampaignDetailBean.SignUpProps> singleSelectionProps = new ArrayList<>();
    List<OffLineCampaignDetailBean.SignUpProps> moreChooseProps = new ArrayList<>();


    @BindView(R.id.campaign_sign_up_more_iv)
    ImageView campaignSignUpMoreIv;
    @BindView(R.id.campaign_sign_up_uploadphoto_logo)
    ImageView campaignSignUpUploadphotoLogo;
    @BindView(R.id.title)
    TextView signupTitlebar;


    @BindView(R.id.campaign_sign_up_submit)
    Button campaignSignUpSubmit;
    @BindView(R.id.sign_up_uploadimage_line)
    LinearLayout signUpUploadimageLine;
    @BindView(R.id.upload_img_show_gv)
    MyGridView uploadImgShowGv;


    private PhotoAdapter photoAdapter;


    private String currentImagePath;
    private SignUpDetailBean signUpDetail;
    private SignUpPresenter presenter;

    /**
     * Local paths of the picked images, built index for index from pickedMedia after each picker
     * result; the photo grid shows them and uploadImagesWithToken uploads them.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Keys of the latest upload run, in the order of imagePaths; submitSignUp joins them into the
     * "用户图片上传" answer.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    private String uploadedImagesText;
    /**
     * Set in init when a radio prop is named "性别". It must be set before bindListeners runs,
     * because that method uses it to decide whether to watch the radio group.
     */
    private boolean hasSexField = false;
    /** The name of the prop shown in the introduction field, set in init(). */
    private String introductionName = "自我介绍";

    private String fallbackText;
    /**
     * True when the props include an "img" type; submission then needs at least one picked image
     * and goes through the token and upload step.
     */
    private boolean needsImageUpload = false;
    private String placeholderMessage;

    private boolean submitEnabled = true;


    /**
     * The picker's latest result. Long-pressing an image removes the matching entry here as well
     * as from imagePaths.
     */
    private List<LocalMedia> pickedMedia = new ArrayList<>();
    private List<OffLineCampaignDetailBean.SignUpProps> signUpProps;


    /**
     * Each char is Math.random() * 26, which lies in [0, 26), plus 'a' (97), truncated by the
     * cast, so it falls in 97 to 122, 'a' to 'z'. For example, 0.5 gives 13 + 97 = 110, which is
     * 'n'. The caller appends the current time in milliseconds to form an upload key.
     */
    private String generateRandomKey() {
        String result = "";
        for (int i = 0; i < 6; i++) {
            result += (char) (Math.random() * 26 + 'a');
        }
        return result;
    }

    /**
     * Wires the picker, the submit button and the fixed fields to ChooseCache.answers. It is
     * called from init only when signUpDetail is present. Each watcher overwrites its answer on
     * every edit, so the cache holds the field's current text; clearing a field stores "", which
     * validateAndSubmit rejects.
     */
    private void bindListeners() {
        uploadimageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the image picker; the result comes back in onActivityResult with request code 188
                PictureSelector.create(SignUpDetailActivity.this)
                        .l(PictureMimeType.o()).m(4).r(3)
                        .C(2).n(true).w(true).q(true)
                        .b(false).B(pickedMedia)
                        .t(100).h(188);
            }
        });


        campaignSignUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }

        });

        signUpNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keys match the prop names seeded in init, so the first edit replaces the "无"
                // placeholder.
                ChooseCache.answers.put("姓名", s.toString());
            }
        });

        campaignSignUpIntroductionEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ChooseCache.answers.put(introductionName, s.toString());
            }
        });

        signUpAgeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ChooseCache.answers.put("年龄", s.toString());
            }
        });

        // The radio group gets no listener unless a "性别" prop exists, so a sex answer is written
        // only for forms that ask for one.
        if (hasSexField) {
            radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Until a button is checked, the answer stays "无" as seeded in init, and that
                    // blocks submission.
                    if (checkedId == radioFemale.getId()) {
                        ChooseCache.answers.put("性别", "女");
                    }
                    if (checkedId == radioMale.getId()) {
                        ChooseCache.answers.put("性别", "男");
                    }
                }
            });
        }
    }

    /**
     * Checks the form in three stages and stops at the first failure with a toast, dismissing the
     * loading dialog it showed at the start: first the phone number, then each multi-choice list
     * in ChooseCache.moreChooseMap, then every answer. When all checks pass, the dialog stays up
     * while the work goes on, either in submitSignUp or through the token request, and the result
     * callbacks below dismiss it.
     */
    private void validateAndSubmit() {
        showLoadingDialog();
        // The phone answer is written here from the field after this check, because no watcher is
        // attached to the contact field.
        boolean phoneValid = StringUtils.isMobile(signUpContractEd.getText().toString());
        if (phoneValid) {
            ChooseCache.answers.put("联系电话", signUpContractEd.getText().toString());
            if (ChooseCache.moreChooseMap.size() > 0) {
                for (Object o : ChooseCache.moreChooseMap.keySet()) {
                    String key = o.toString();
                    List<String> value = ChooseCache.moreChooseMap.get(key).getSlist();
                    // data starts as null, so string concatenation puts "null" in front. For
                    // example, ["A", "B"] gives "nullA," and then "nullA,B", and the replace
                    // leaves "A,B".
                    String data = null;
                    if (value.size() > 0) {
                        for (int i = 0; i < value.size(); i++) {
                            if (i == value.size() - 1) {
                                data += value.get(i);
                            } else {
                                data += value.get(i) + ",";
                            }
                        }
                        data = data.replace("null", "");
                        ChooseCache.answers.put(key, data);
                    } else {
                        // A multi-choice entry with nothing selected counts as incomplete.
                        dismissDialogs();
                        Toast.makeText(SignUpDetailActivity.this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }

            // Every seeded prop still holding "无", and any answer left as "", blocks submission.
            // The image answer is never seeded in init, so it adds no check here.
            for (Object o : ChooseCache.answers.keySet()) {
                String key = o.toString();
                String value = ChooseCache.answers.get(key).toString();
                if (value == null | "无".equals(value) | "".equals(value)) {
                    dismissDialogs();
                    Toasty.normal(this, "信息填写不完整，请确认后再提交！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // With an image prop, at least one picked image is required. A delivered token then
            // arrives through onUploadTokenReceived, which starts the uploads.
            if (needsImageUpload) {
                if (imagePaths.size() > 0) {
                    presenter.requestUploadToken();
                } else {
                    dismissDialogs();
                    showToast2("请选择所需上传的图片！", 1);
                }
            } else {
                submitSignUp();
            }
        } else {
            dismissDialogs();
            // Storing "无" marks the phone as unanswered, the same value init seeds for untouched
            // props.
            ChooseCache.answers.put("联系电话", "无");
            showToast2("请输入正确的手机号码", 1);
        }
    }

    /**
     * Runs on the thread that delivers the token and blocks it for up to 50 seconds. Keys are
     * generated and recorded before their uploads are queued, so submitSignUp sends the generated
     * keys in the order of paths. The keys of an earlier try are dropped first. The tasks only
     * start the uploads: submitSignUp follows once every upload has succeeded.
     */
    private void uploadImagesWithToken(final List<String> paths, final String token) {
        // A pool of five threads takes one task per path.
        ExecutorService executor = Executors.newFixedThreadPool(5);
        // An alias of the field rather than a copy, so the keys added here are the ones
        // submitSignUp joins.
        final List<String> keys = uploadedKeys;
        keys.clear();
        // A one-element array, so the anonymous callbacks can increment it. It only changes inside
        // runOnUiThread, so increments cannot race. With three paths, submitSignUp runs on the
        // third success. After any failure the count can no longer reach the path count, so
        // nothing is submitted.
        final int[] uploaded = {0};
        // validateAndSubmit asks for a token only when imagePaths has entries, so this branch is
        // the normal path.
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                final String filePath = paths.get(i);
                // Six random letters followed by the time in milliseconds. Keys made within the
                // same millisecond still differ unless their letters also match.
                final String key = generateRandomKey() + System.currentTimeMillis();
                keys.add(key);
                executor.execute(new Runnable() {
                    public void run() {
                        // With a null token the task does nothing, and no completion callback
                        // follows.
                        if (token != null) {
                            // Each task builds its own UploadManager configured with
                            // FixedZone.zone0.
                            UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(com.qiniu.android.common.FixedZone.zone0).build());
                            uploadManager.put(filePath, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, final ResponseInfo info, JSONObject response) {
                                    // The SDK calls this on its own thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Every failed upload calls onImageUploadFailed, so a
                                            // run with several failures shows the toast several
                                            // times.
                                            if (!info.isOK()) {
                                                onImageUploadFailed();
                                            } else if (++uploaded[0] == paths.size()) {
                                                //提交报名
                                                submitSignUp();
                                            }
                                        }
                                    });
                                }
                            }, null);
                        }
                    }

                });
            }
            // shutdown() lets queued tasks finish. awaitTermination returns after they do or after
            // 50 seconds, whichever comes first; the uploads they started may still be running.
            executor.shutdown();
            try {
                executor.awaitTermination(50L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Broadcasts the "signup" action before finishing, so any receiver registered for that action
     * is notified of the new sign-up.
     */
    @Override
    public void onSignUpSuccess() {
        dismissDialogs();
        showToast2("报名成功！", 3);
        Intent intent = new Intent();
        intent.setAction("signup");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Passes the imagePaths field itself, so the completion count in the upload is compared
     * against that list's current size.
     */
    @Override
    public void onUploadTokenReceived(String token) {
        uploadImagesWithToken(imagePaths, token);
    }

    @Override
    public void onSignUpFailed() {
        dismissDialogs();
        showToast2("提交失败", 1);
    }

    /**
     * uploadImagesWithToken calls this on the UI thread for each failed upload. It ends the busy
     * state without submitting anything.
     */
    @Override
    public void onImageUploadFailed() {
        dismissDialogs();
        showToast2("图片上传出错啦！", 1);
    }


    /**
     * uploadedImagesText starts as null on every call. The join and the "null" removal follow the
     * same scheme as the selection lists, so keys ["k1", "k2"] give "k1,k2".
     */
    public void submitSignUp() {
        uploadedImagesText = null;
        // With no keys, as when the form has no image prop, no image answer is written.
        if (uploadedKeys.size() > 0) {
            for (int i = 0; i < uploadedKeys.size(); i++) {
                if (i == uploadedKeys.size() - 1) {
                    uploadedImagesText += uploadedKeys.get(i);
                } else {
                    uploadedImagesText += uploadedKeys.get(i) + ",";
                }
            }
            uploadedImagesText = uploadedImagesText.replace("null", "");
            ChooseCache.answers.put("用户图片上传", uploadedImagesText);
        }
        // Sends every answer in ChooseCache, keyed by prop name, with the id taken from the
        // intent's SignUpDetailBean. The loading dialog stays up until onSignUpSuccess or
        // onSignUpFailed dismisses it.
        presenter.signUp(signUpDetail.getActivityId(), ChooseCache.answers);
    }

    /**
     * Lays out the form from the props of signUpDetail, sorting each non-null prop by type and
     * name. A radio named "性别", or a text prop named "姓名", "年龄" or "联系电话" or containing "自我",
     * shows a fixed field. An "img" prop shows the image picker. The rest go to the three adapter
     * lists and reveal the extra section. When signUpDetail is null, nothing is seeded and no
     * listener is bound, but the photo grid is still set up.
     */
    @Override
    public void init() {
        signupTitlebar.setText("我要报名");
        if (signUpDetail != null) {
            signUpProps = signUpDetail.getSignUpPropsList();
            // Both shared caches are cleared first, so no entry of a form opened earlier is kept.
            ChooseCache.moreChooseMap.clear();
            ChooseCache.answers.clear();
            if (signUpProps != null && signUpProps.size() > 0) {
                for (int i = 0; i < signUpProps.size(); i++) {
                    if (signUpProps.get(i) != null) {
                        String type = signUpProps.get(i).getType();
                        OffLineCampaignDetailBean.SignUpProps signUpPropsamp = signUpProps.get(i);
                        // A repeated prop name overwrites the earlier seed, so the cache holds one
                        // answer per name.
                        switch (type) {
                            case "radio":
                                ChooseCache.answers.put(signUpPropsamp.getName(), "无");
                                if ("性别".equals(signUpPropsamp.getName())) {
                                    signUpSexRl.setVisibility(View.VISIBLE);
                                    hasSexField = true;
                                } else {
                                    signUpMore.setVisibility(View.VISIBLE);
                                    singleSelectionProps.add(signUpPropsamp);

                                }
                                break;
                            // An image prop gets no seeded answer; submitSignUp writes it later
                            // from the upload keys.
                            case "img":
                                needsImageUpload = true;
                                uploadimageRl.setVisibility(View.VISIBLE);
                                break;
                            case "checkbox":
                                signUpMore.setVisibility(View.VISIBLE);
                                ChooseCache.answers.put(signUpPropsamp.getName(), "无");
                                moreChooseProps.add(signUpPropsamp);
                                break;
                            default:
                                ChooseCache.answers.put(signUpPropsamp.getName(), "无");
                                // Any name containing "自我" selects the introduction field, and
                                // its watcher writes under that name.
                                if (signUpPropsamp.getName().indexOf("自我") != -1) {
                                    introductionName = signUpPropsamp.getName();
                                    campaignSignUpIntroductionRl.setVisibility(View.VISIBLE);
                                } else if ("姓名".equals(signUpPropsamp.getName())) {
                                    signUpNameRl.setVisibility(View.VISIBLE);
                                } else if ("年龄".equals(signUpPropsamp.getName())) {
                                    signUpAgeRl.setVisibility(View.VISIBLE);
                                } else if ("联系电话".equals(signUpPropsamp.getName())) {
                                    signUpContractRl.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other text prop is shown through MyEditTextAdapter in
                                    // the extra section.
                                    signUpMore.setVisibility(View.VISIBLE);
                                    editTextProps.add(signUpPropsamp);

                                }

                                break;
                        }
                    }

                }

            }

            // Bound after the loop, so hasSexField and introductionName already hold their values
            // from the props.
            bindListeners();
        }
        // Each adapter is created only when its list has entries, so an empty group leaves its
        // list view without an adapter.
        if (editTextProps.size() > 0) {
            editTextAdapter = new MyEditTextAdapter(this);
            editTextAdapter.setList(editTextProps);
            signUpEditTextLv.setAdapter(editTextAdapter);
            GridUtils.setListViewHeight(signUpEditTextLv);
        }
        if (singleSelectionProps.size() > 0) {
            singleSelectionAdapter = new MySingleSelectionAdapter(this);
            singleSelectionAdapter.setList(singleSelectionProps);
            signUpSingleSelectionLv.setAdapter(singleSelectionAdapter);
            GridUtils.setListViewHeight(signUpSingleSelectionLv);
        }
        if (moreChooseProps.size() > 0) {
            moreChooseAdapter = new MyMoreChooseAdapter(this);
            moreChooseAdapter.setList(moreChooseProps);
            signUpMoreChooseLv.setAdapter(moreChooseAdapter);
            GridUtils.setListViewHeight(signUpMoreChooseLv);
        }

        // After each change to imagePaths, the list is handed to photoAdapter again before
        // notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setList(imagePaths);

        // A transparent selector hides the pressed highlight on grid items.
        uploadImgShowGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        uploadImgShowGv.setAdapter(photoAdapter);
        // Removes the image at the pressed position, from pickedMedia too, which the next picker
        // launch receives. The press is consumed, so it does not go on as a click to the picker.
        uploadImgShowGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                imagePaths.remove(position);
                if (pickedMedia != null && position < pickedMedia.size()) {
                    pickedMedia.remove(position);
                }

                photoAdapter.setList(imagePaths);
                photoAdapter.notifyDataSetChanged();
                return true;
            }
        });
        // A plain tap on any image reopens the picker with the same request code, 188, so its
        // result also lands in onActivityResult.
        uploadImgShowGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PictureSelector.create(SignUpDetailActivity.this)
                        .l(PictureMimeType.o()).m(4).r(3)
                        .C(2).n(true).w(true).q(true)
                        .b(false).B(pickedMedia)
                        .t(100).h(188);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to the picker in both click handlers. A cancelled picker
        // leaves the images as they were.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            pickedMedia = PictureSelector.obtainMultipleResult(data);
            if (pickedMedia != null) {
                // The list is rebuilt from the whole result rather than appended to, so the grid
                // shows exactly the latest selection.
                imagePaths.clear();
                for (int i = 0; i < pickedMedia.size(); i++) {
                    LocalMedia local = pickedMedia.get(i);
                    // The string used as the path depends on m() and l(): the first branch runs
                    // when m() is true and l() is false, the second whenever l() is true, and the
                    // third when both are false.
                    if (local.m() && !local.l()) {
                        currentImagePath = local.b();
                    } else if (local.l() || local.m() && local.l()) {
                        currentImagePath = local.a();
                    } else {
                        currentImagePath = local.g();
                    }
                    imagePaths.add(currentImagePath);


                }
                // The grid refresh goes through uiHandler as message 0, which SignUpHandler turns
                // into setList and notifyDataSetChanged.
                uiHandler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * Created with the activity on the main thread, so its messages are handled on the main
     * looper.
     */
    private final Handler uiHandler = new SignUpHandler(this);

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep it alive.
     * Messages with a what value other than 0 are ignored.
     */
    private static class SignUpHandler extends Handler {
        private final WeakReference<SignUpDetailActivity> activityRef;

        public SignUpHandler(SignUpDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignUpDetailActivity activity = activityRef.get();
            if (msg.what == 0) {
                activity.photoAdapter.setList(activity.imagePaths);
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) and gives dark status icons on
        // the white bar; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        ButterKnife.bind(this);
        presenter = new SignUpPresenter(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The form's data comes from the "signupdetail" extra. When that extra is absent,
        // signUpDetail is null and init builds no fields.
        signUpDetail = (SignUpDetailBean) bundle.getSerializable("signupdetail");
        presenter.start();

    }
}
