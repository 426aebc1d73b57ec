/*
 * Lets a teacher create a new course or edit an existing one; the "isCreate" intent extra picks
 * the mode. init fills the form in edit mode and asks the presenter for an upload token early.
 * submitCourse checks the title, description and cover, uploads any newly picked images with
 * QiniuUploader using that token, and then asks the presenter to create or update the course. The
 * presenter answers through onTokenReceived, onUploadFailed, onCourseSaved and onSubmitError,
 * which share selectedMedia, upToken, titleInput and contentInput with submitCourse. The photo
 * layout delegate callbacks keep selectedMedia and the shown images in step.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

@Route(value = "edu_course_edit")
public class EduCourseEditActivity extends NewBaseActivity implements EduCourseEditContract.View,
        BGASortableNinePhotoLayout.Delegate {

    /**
     * onActivityResult checks this request code, so only results tagged with it change the
     * selected cover images.
     */
    public static final int REQUEST_PICK_PHOTO = 200;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.course_title)
    EditText courseTitle;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    /**
     * Images picked on this screen. When it is empty, no new cover was chosen, and in edit mode
     * the existing cover URL is kept. Each non-empty pick result replaces the whole list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private EduCourseEditPresenter presenter;
    /**
     * Null until onTokenReceived runs. If submitCourse finds it still null, it requests a token
     * and is called again once the token arrives.
     */
    private UpTokenBean upToken;
    private LoadingDialog loadingDialog;
    /**
     * Set only in edit mode. The edit branch of submitCourse reads it to detect changes and to get
     * the course id.
     */
    private EduCourseListBean course;
    /**
     * Kept in a field rather than a local because the asynchronous upload callbacks read it after
     * submitCourse has returned.
     */
    private String titleInput;
    private String contentInput;
    private boolean isCreate; //true新建，false编辑
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_edit;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                submitCourse();
                break;
        }
    }


    /**
     * Edit mode needs the "bean" extra, and its title and info are dereferenced for length().
     * Setting the selection puts the cursor at the end of the prefilled text. The final
     * getUpToken(false) fetches a token in advance; with false, an arriving token is only stored
     * and a failure is not shown.
     */
    @Override
    protected void init() {
        presenter = new EduCourseEditPresenter(this);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        userName = (String) AppContext.getInstance().getParam("userName");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        NinePhotoLayout.setDelegate(this);
        if (isCreate) {
            title.setText("新建课程");
        } else {
            title.setText("编辑课程");
            course = (EduCourseListBean) getIntent().getSerializableExtra("bean");
            courseTitle.setText(course.getTitle());
            courseTitle.setSelection(course.getTitle().length());
            content.setText(course.getInfo());
            content.setSelection(course.getInfo().length());
            // The existing cover is shown as a one-item list, so layout item 0 is the cover that
            // submitCourse compares for changes.
            ArrayList<String> path = new ArrayList<>();
            path.add(course.getCover());
            NinePhotoLayout.setData(path);
        }
        presenter.getUpToken(false);
    }

    /**
     * The loading dialog is shown first, and every validation branch dismisses it before its
     * toast. On the success path it stays up until onCourseSaved, onSubmitError, an upload failure
     * or a failed token request dismisses it.
     */
    private void submitCourse() {
        loadingDialog.show();
        if (isCreate) {
            titleInput = courseTitle.getText().toString();

            if (StringUtils.isEmpty(titleInput)) {
                loadingDialog.dismiss();
                showToast("请填写课程标题！");
            } else if (StringUtils.isEmpty(contentInput = content.getText().toString())) {
                loadingDialog.dismiss();
                showToast("请填写课程介绍！");
            } else if (selectedMedia == null || selectedMedia.size() < 1) {
                loadingDialog.dismiss();
                showToast("请上传封面图！");
            } else {
                if (upToken == null) {
                    // fetch a token first; submission resumes in onTokenReceived
                    presenter.getUpToken(true);
                } else {
                    // Each picked image becomes an UploadBean of type 2 at position 0, and setPath
                    // receives the media's a() value.
                    List<UploadBean> infos = new ArrayList<>();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia media = selectedMedia.get(i);
                        UploadBean info = new UploadBean();
                        info.setType(2);
                        info.setPath(media.a());
                        info.setPostion(0);
                        infos.add(info);
                    }
                    QiniuUploader.getInstance().upload(infos, upToken.getUptoken(),
                            upToken.getPrefix(), new UploadCallback() {
                                @Override
                                public void onSuccess(List<UploadBean> url) {
                                    // The uploaded URLs are joined with commas and no trailing
                                    // comma. Results "u1" and "u2" give "u1,u2"; a single result
                                    // gives "u1". The joined string is sent as the cover.
                                    StringBuilder temp = new StringBuilder();
                                    for (int i = 0; i < url.size(); i++) {
                                        if (i == url.size() - 1) {
                                            temp.append(url.get(i).getUrl());
                                        } else {
                                            temp.append(url.get(i).getUrl());
                                            temp.append(",");
                                        }
                                    }
                                    // Runs in the upload callback and uses the title and
                                    // description fields captured when validation passed.
                                    presenter.createCourse(userName, titleInput, contentInput, temp.toString());
                                }

                                @Override
                                public void onProgress(double progress) {
                                }

                                @Override
                                public void onFailure() {
                                    // No course request is sent. Dismissing the dialog lets the
                                    // user submit again.
                                    loadingDialog.dismiss();
                                    showToast("上传图片出错");
                                }
                            });
                }
            }
        } else {
            titleInput = courseTitle.getText().toString();
            contentInput = content.getText().toString();
            // newCover is item 0 of the shown photos, or "" when none remain. Comparing it with
            // the stored cover makes a cover-only change count as a modification.
            String newCover = NinePhotoLayout.getData().isEmpty() ? "" : NinePhotoLayout.getData().get(0);
            if (StringUtils.isEmpty(titleInput)) {
                loadingDialog.dismiss();
                showToast("请填写课程标题！");
            } else if (StringUtils.isEmpty(contentInput)) {
                loadingDialog.dismiss();
                showToast("请填写课程介绍！");
            } else if (titleInput.equals(course.getTitle()) && contentInput.equals(course.getInfo()) &&
                    newCover.equals(course.getCover())) {
                // Nothing differs from the loaded course, so no request is sent.
                loadingDialog.dismiss();
                showToast("内容尚未做任何修改！");
            } else {
                // With no new pick, the update reuses the course's stored cover URL and uploads
                // nothing.
                if (selectedMedia == null || selectedMedia.size() < 1) {
                    presenter.updateCourse(userName, titleInput, contentInput, course.getCover(), course.getId());
                } else {
                    if (upToken == null) {
                        // Same deferred path as creation: onTokenReceived with true calls
                        // submitCourse again, which repeats validation before uploading.
                        presenter.getUpToken(true);
                    } else {
                        List<UploadBean> infos = new ArrayList<>();
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            LocalMedia media = selectedMedia.get(i);
                            UploadBean info = new UploadBean();
                            info.setType(2);
                            info.setPath(media.a());
                            info.setPostion(0);
                            infos.add(info);
                        }
                        QiniuUploader.getInstance().upload(infos, upToken.getUptoken(),
                                upToken.getPrefix(), new UploadCallback() {
                                    @Override
                                    public void onSuccess(List<UploadBean> url) {
                                        StringBuilder temp = new StringBuilder();
                                        for (int i = 0; i < url.size(); i++) {
                                            if (i == url.size() - 1) {
                                                temp.append(url.get(i).getUrl());
                                            } else {
                                                temp.append(url.get(i).getUrl());
                                                temp.append(",");
                                            }
                                        }
                                        // The joined URL string becomes the cover, and
                                        // course.getId() tells the presenter which course to
                                        // update.
                                        presenter.updateCourse(userName, titleInput, contentInput, temp.toString(),
                                                course.getId());
                                    }

                                    @Override
                                    public void onProgress(double progress) {
                                    }

                                    @Override
                                    public void onFailure() {
                                        loadingDialog.dismiss();
                                        showToast("上传图片出错");
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Each watcher sets the commit button's state from the field that just changed, so the
        // button follows whichever field was edited last. For example, clearing the title disables
        // it, and typing in the description enables it again.
        courseTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * True means submitCourse requested this token, so submission resumes. False is the early
     * request from init, and the token is only stored.
     */
    @Override
    public void onTokenReceived(UpTokenBean token, boolean needParamsCallback) {
        upToken = token;
        if (needParamsCallback) {
            submitCourse();
        }
    }

    /**
     * Posting RefreshEvent3 on the event bus lets subscribers reload before this screen closes.
     */
    @Override
    public void onCourseSaved(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        EventBusHelper.getInstance().post(new EventMessages.RefreshEvent3());
        finish();
    }

    @Override
    public void onSubmitError(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    /**
     * Only a failed token request made during submission dismisses the dialog and shows a toast. A
     * failed early request is ignored, and upToken stays null, so the next submit requests a token
     * again.
     */
    @Override
    public void onUploadFailed(boolean needParamsCallback) {
        if (needParamsCallback) {
            loadingDialog.dismiss();
            showToast("上传失败！");
        }
    }

    @Override
    public void onAddPhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        PictureSelector.create(this)
                .l(PictureMimeType.o())
                .m(4)
                .r(1)
                .C(1)
                .n(true)
                .w(true)
                .q(true)
                .b(true)
                .B(selectedMedia)
                .t(100)
                .h(REQUEST_PICK_PHOTO);
    }

    /**
     * Entries of selectedMedia whose a() value equals the shown photo at index i are removed.
     * getData() is read before y(i) is called.
     */
    @Override
    public void onPhotoDelete(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        for (int index = 0; index < selectedMedia.size(); index++) {
            if (selectedMedia.get(index).a().equals(NinePhotoLayout.getData().get(i))) {
                selectedMedia.remove(index);
            }
        }
        NinePhotoLayout.y(i);
    }

    @Override
    public void onPhotoClick(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens ImageBrowser at the tapped index over the list passed in.
        ImageBrowser.show(this, view, i, arrayList);
    }

    @Override
    public void onPhotoReorder(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }

    /**
     * A pick result with no items keeps the previous selection. The layout is then rebuilt from
     * selectedMedia, which in edit mode replaces the shown original cover. Enabling commit lets a
     * cover-only change be submitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO) {
            List<LocalMedia> temp = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (temp != null && temp.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(temp);
            }
            ArrayList<String> paths = new ArrayList<>();
            for (int index = 0; index < selectedMedia.size(); index++) {
                paths.add(selectedMedia.get(index).a());
            }
            NinePhotoLayout.setData(paths);
            commitBtn.setEnabled(true);
        }
    }
}
