/*
 * Runs a student registration form: the user picks an avatar image, types a name, chooses a school
 * on a routed screen and a grade and class from a popup filled by the presenter, then commits.
 * Commit checks the fields and makes sure a Qiniu upload token is held, fetching one and
 * re-entering commit when it arrives. It then uploads the picked images, joins the returned URLs
 * with commas and passes them with the ids to the presenter's register call. The class popup
 * reports its choice through an EventBus message, so the activity registers on the bus in init and
 * unregisters in onDestroy. schoolId, gradeList, gradeIndex and classIndex together hold the
 * current selection.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@Route("edu_register_student")
public class EduRegisterStudentActivity extends NewBaseActivity implements RegisterStudentContract.StudentView {

    @BindView(R.id.add_head_btn)
    ImageView addHeadBtn;//添加头像
    @BindView(R.id.name_edt)
    EditText nameEdt;//学生姓名
    @BindView(R.id.school_choose_btn)
    TextView schoolChooseBtn;//选择学校
    @BindView(R.id.class_choose_btn)
    TextView classChooseBtn;//选择班级

    /**
     * Replaced as a whole on each non-empty picker result; commit refuses an empty list, and each
     * entry becomes one upload.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//添加的图片
    public static final int PICTURE_REQUEST_CODE = 200;//选择图片码
    public static final int SCHOOL_REQUEST_CODE = 202;//选择学校码
    private RegisterStudentPresenter presenter;
    private UpTokenBean upTokenBean;//七牛上传凭证
    private String userName;//用户名
    /**
     * -1 means no school picked; it is sent to the school screen as its starting position and
     * overwritten from that screen's result.
     */
    private int schoolPosition = -1;//学校的索引
    /**
     * -1 means no school; class loading and commit check it together with the school button text.
     */
    private int schoolId = -1;//学校ID
    /**
     * gradeIndex and classIndex index gradeList and that grade's class list; the class popup's
     * event sets them, and commit uses them to pick the class id that is sent.
     */
    private int gradeIndex = 0;//年级
    private int classIndex = 0;//班级
    /**
     * Filled only by showClassList and cleared when the school changes or the form is reset, so
     * grades from an earlier school are not indexed.
     */
    private List<EduClassListBean> gradeList = new ArrayList<>();//年级班级列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_register_student;
    }

    @Override
    protected void initImmersionBar(ImmersionBar im) {
        im.statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // Registered before the presenter is created so the popup's ClassChooseMessage can reach
        // classChooseMessage.
        EventBusHelper.getInstance().register(this);
        presenter = new RegisterStudentPresenter(this);
        userName = getIntent().getStringExtra("userName");
        // Fetches a token up front with uploadPic false, so onTokenReceived only stores it and no
        // submit starts.
        presenter.requestToken(false);
    }

    @OnClick({R.id.add_head_btn, R.id.back_btn, R.id.school_choose_btn, R.id.reset_btn, R.id.class_choose_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_head_btn:
                // Opens the image picker under PICTURE_REQUEST_CODE; its result is handled in
                // onActivityResult.
                PictureSelector.create(this)
                        .l(PictureMimeType.o())
                        .m(4)
                        .r(1)
                        .f(true)
                        .M(1, 1)
                        .C(1)
                        .n(true)
                        .w(true)
                        .q(true)
                        .b(true)
                        .B(selectedMedia)
                        .t(100)
                        .h(PICTURE_REQUEST_CODE);
                break;
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.school_choose_btn:
                // Passes the current schoolPosition (-1 when none) to the chooser; its result
                // comes back under SCHOOL_REQUEST_CODE.
                Router.build("edu_school_choose").with("position", schoolPosition).requestCode(SCHOOL_REQUEST_CODE).go(this);
                break;
            case R.id.reset_btn:
                // Returns every selection field to its starting value and restores the default
                // avatar drawable; the stored upload token is kept.
                schoolPosition = -1;
                schoolId = -1;
                schoolChooseBtn.setText("");
                classChooseBtn.setText("");
                nameEdt.setText("");
                selectedMedia.clear();
                gradeList.clear();
                gradeIndex = 0;
                classIndex = 0;
                addHeadBtn.setImageResource(R.drawable.edu_register_add_headicon);
                break;
            case R.id.class_choose_btn:
                // Classes belong to a school, so loading needs both a shown school name and a real
                // id; the list comes back through showClassList.
                if (StringUtils.isNotEmpty(schoolChooseBtn.getText().toString()) && schoolId != -1)
                    presenter.loadClassList(schoolId);
                else
                    showToast("\u8bf7\u5148\u9009\u62e9\u60a8\u5c31\u8bfb\u7684\u5b66\u6821\uff01");
                break;
            case R.id.commit_btn:
                submitRegistration();
                break;
        }
    }

    /**
     * Checks name, school, class and avatar in that order, stopping at the first gap with a toast
     * and hiding the loading dialog. With no token yet it asks for one with uploadPic true, and
     * onTokenReceived calls this method again, so the checks run a second time before the upload.
     */
    private void submitRegistration() {
        showLoadingWithMessage("\u63d0\u4ea4\u4e2d");
        if (StringUtils.isEmpty(nameEdt.getText().toString())) {
            showToast("\u8bf7\u586b\u5199\u59d3\u540d\uff01");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(schoolChooseBtn.getText().toString()) || schoolId == -1) {
            showToast("\u8bf7\u9009\u62e9\u6240\u5728\u5b66\u6821\uff01");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(classChooseBtn.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u6240\u5728\u73ed\u7ea7");
            dismissLoading();
            return;
        }
        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("\u8bf7\u4e0a\u4f20\u5934\u50cf\uff01");
            dismissLoading();
            return;
        }
        //没有上传凭证时先获取，获取后重新提交
        if (upTokenBean == null) {
            presenter.requestToken(true);
            return;
        }
        // Each picked media becomes one UploadBean with type 2 and position 0; one picked image
        // gives a one-entry list.
        List<UploadBean> lists = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            UploadBean bean = new UploadBean();
            bean.setType(2);
            bean.setPath(media.a());
            bean.setPostion(0);
            lists.add(bean);
        }
        QiniuUploader.getInstance().upload(lists, upTokenBean.getUptoken(), upTokenBean.getPrefix(),
                new UploadCallback() {
                    @Override
                    public void onFailure() {
                        // A failed upload ends this attempt but keeps the stored token, so the
                        // next commit goes straight to uploading.
                        dismissLoading();
                        showToast("\u4e0a\u4f20\u56fe\u7247\u51fa\u9519");
                    }

                    /**
                     * 七牛上传成功
                     * @param lists1
                     */
                    @Override
                    public void onSuccess(List<UploadBean> lists1) {
                        // Joins the URLs with commas and no trailing comma: URLs a and b give
                        // "a,b", and a single URL gives just that URL.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < lists1.size(); i++) {
                            if (i == lists1.size() - 1)
                                sb.append(lists1.get(i).getUrl());
                            else {
                                sb.append(lists1.get(i).getUrl());
                                sb.append(",");
                            }
                        }
                        // The class id is looked up at gradeIndex and then classIndex in
                        // gradeList; loading stays shown until onRegisterSuccess or
                        // onRegisterError.
                        presenter.register(userName, nameEdt.getText().toString(), schoolId, gradeList.get(gradeIndex).getClassDetail().get(classIndex).getId(), sb.toString());
                    }

                    @Override
                    public void onProgress(double progress) {

                    }
                });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICTURE_REQUEST_CODE:
                // An empty or missing result keeps the earlier pick; otherwise the new list
                // replaces it and its first entry is drawn into the avatar button with a circular
                // crop.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(localMediaList);
                    Glide.with(this).load(selectedMedia.get(0).a())
                            .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop())
                            .into(addHeadBtn);
                }
                break;
            case SCHOOL_REQUEST_CODE:
                // Only a different school id clears the class label, gradeList and indexes, so
                // picking the same school again keeps the class. A null bean clears the shown name
                // but leaves schoolId, and the empty text then blocks class loading and commit.
                if (data != null && data.getExtras() != null) {
                    schoolPosition = data.getExtras().getInt("position", -1);
                    EduSchoolListBean bean = (EduSchoolListBean) data.getExtras().getSerializable("bean");
                    if (bean != null) {
                        if (bean.getId() != schoolId) {
                            classChooseBtn.setText("");
                            gradeList.clear();
                            gradeIndex = 0;
                            classIndex = 0;
                        }
                        schoolChooseBtn.setText(bean.getName());
                        schoolId = bean.getId();
                    } else
                        schoolChooseBtn.setText("");
                }
                break;
        }
    }

    @Override
    public void onRegisterError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onRegisterSuccess(String data) {
        // RESULT_OK tells the screen that started this one for a result that registration went
        // through.
        showToast(data);
        dismissLoading();
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void showClassList(List<EduClassListBean> grades) {
        // Copies the grades into the shared gradeList so the popup and classChooseMessage index
        // the same list; the popup gets the current indexes and cannot be closed by touching
        // outside it.
        gradeList.clear();
        gradeList.addAll(grades);
        ClassChoosePicker classChoosePicker = new ClassChoosePicker(this, gradeList, gradeIndex, classIndex);
        classChoosePicker.setOutsideDismiss(false);
        classChoosePicker.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void classChooseMessage(EventMessages.ClassChooseMessage message) {
        if (message != null) {
            // The label is the grade name followed by the class name, both read from gradeList
            // with the received indexes.
            gradeIndex = message.getGradeIndex();
            classIndex = message.getClassIndex();
            classChooseBtn.setText(gradeList.get(gradeIndex).getGrade() + gradeList.get(gradeIndex).getClassDetail().get(classIndex).getName());
        }
    }

    @Override
    public void onTokenReceived(UpTokenBean bean, boolean uploadPic) {
        // Stores the token whichever call asked for it; only a commit-triggered request (uploadPic
        // true) runs submitRegistration again.
        upTokenBean = bean;
        if (uploadPic)
            submitRegistration();
    }

    @Override
    public void onUploadError(boolean uploadPic) {
        // A failed fetch from init stays silent; only a commit-triggered fetch has shown loading,
        // so only then is it dismissed and reported.
        if (uploadPic) {
            dismissLoading();
            showToast("\u4e0a\u4f20\u5931\u8d25\uff01");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);

    }
}
