/*
 * Collects a teacher's registration form (name, school, grade, subject and one head image) and
 * submits it through EduRegisterTeacherPresenter. Grade and subject lists are loaded by the
 * presenter and shown in EduClassPicker popups, and the choice made there comes back as an
 * EventBus ChooseEvent. The school comes back from another screen through onActivityResult.
 * Submitting validates the fields and makes sure an upload token is held, fetching it first and
 * re-entering submitForm from onUpTokenLoaded if needed. It then uploads the image with
 * QiniuUploader and sends the joined image URLs with the form.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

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
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.base.BasePopup;

/**
 * @Describe 教学用户注册页面
 */
@Route("edu_register_teacher")
public class EduRegisterTeacherActivity extends NewBaseActivity implements EduRegisterTeacherContract.EduRegisterTeacherView
{
    @BindView(R.id.add_head_btn)
    ImageView addHeadBtn;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.school_choose_btn)
    TextView schoolChooseBtn;
    @BindView(R.id.subject_choose_btn)
    TextView subjectChooseBtn;
    @BindView(R.id.grade_choose_btn)
    TextView gradeChooseBtn;

    /**
     * Request codes compared in onActivityResult to tell the picture result from the school
     * result.
     */
    public final static int REQUEST_PICTURE = 200;
    public final static int REQUEST_SCHOOL = 202;

    /**
     * Images from the last non-empty picture result; submitForm requires at least one and uploads
     * each of them.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * schoolPosition is sent back as "position" whenever the school screen is reopened; schoolId
     * stays -1 until a school is returned, and -1 blocks both grade loading and submission.
     */
    private int schoolPosition = -1;
    private int schoolId = -1;
    /**
     * Picker positions into gradeList and subjectList; they preselect the picker when it reopens,
     * and submitForm reads the grade name at gradeIndex.
     */
    private int subjectIndex = 0;
    private int gradeIndex = 0;
    /**
     * Stays -1 until a subject ChooseEvent sets it, and submitForm rejects -1.
     */
    private int subjectId = -1;//科目id 用于上传
    private List<EduClassListBean.EduClass> gradeList = new ArrayList<>();//年级数据
    private List<EduClassListBean.EduClass> subjectList = new ArrayList<>();//科目数据
    /**
     * Null until onUpTokenLoaded runs; submitForm requests a token on demand while it is still
     * null.
     */
    private UpTokenBean upTokenBean;

    private EduRegisterTeacherPresenter presenter;
    private String userName;

    @Override
    protected void init()
    {
        // Registered here so teacherChooseMessage receives picker choices; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        userName = getIntent().getStringExtra("userName");
        presenter = new EduRegisterTeacherPresenter(this);
        // Prefetches the upload token with isSubmit false, so onUpTokenLoaded only stores it and
        // does not submit.
        presenter.requestUpToken(false);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_edu_register_teacher;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar)
    {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }

    @Override
    public void showTip(String message)
    {
        showToast(message);
    }

    @Override
    public void onError(String errorMsg)
    {
        // dismissLoading also covers errors that arrive while the submit progress dialog is
        // showing.
        showToast(errorMsg);
        dismissLoading();
    }

    @Override
    public void onGradeListLoaded(List<EduClassListBean.EduClass> gradeList)
    {
        // Entries are copied into the existing list so teacherChooseMessage indexes the same
        // entries the picker shows; the final argument 0 is the type teacherChooseMessage handles
        // as a grade.
        this.gradeList.clear();
        this.gradeList.addAll(gradeList);
        BasePopup optionsPickerView = new EduClassPicker(this, this.gradeList, gradeIndex, 0);
        optionsPickerView.setOutsideDismiss(false);
        optionsPickerView.showPopupWindow();
    }

    @Override
    public void onSubjectListLoaded(List<EduClassListBean.EduClass> subjectList)
    {
        this.subjectList.clear();
        this.subjectList.addAll(subjectList);
        // The final argument 1 here falls into teacherChooseMessage's non-zero branch, which
        // handles subjects.
        BasePopup optionsPickerView = new EduClassPicker(this, this.subjectList, subjectIndex, 1);
        optionsPickerView.setOutsideDismiss(false);
        optionsPickerView.showPopupWindow();
    }

    @Override
    public void onSubmitSuccess(String successMsg)
    {
        showToast(successMsg);
        dismissLoading();
        // RESULT_OK reports the successful registration to the launching screen before this one
        // closes.
        setResult(RESULT_OK);
        finish();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQUEST_PICTURE:
                // The selection is replaced only when the result is non-empty, so a result with no
                // images keeps the earlier head image.
                List<LocalMedia> datas = PictureSelector.obtainMultipleResult(data);
                if (datas != null && datas.size() > 0)
                {
                    selectedMedia.clear();
                    selectedMedia.addAll(datas);
                    // Only the first image is previewed, cropped to a circle, with the default
                    // head as placeholder.
                    Glide.with(this).load(selectedMedia.get(0).a())
                            .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(addHeadBtn);
                }
                break;
            case REQUEST_SCHOOL:
                if (data != null && data.getExtras() != null)
                {
                    schoolPosition = data.getExtras().getInt("position", -1);
                    EduSchoolListBean school = (EduSchoolListBean) data.getExtras().getSerializable("bean");
                    if (school != null)
                    {
                        // Grades are loaded per schoolId, so a different school clears the grade
                        // text and index, while the same school keeps them.
                        if (school.getId() != schoolId)
                        {
                            gradeChooseBtn.setText("");
                            gradeIndex = 0;
                        }
                        schoolChooseBtn.setText(school.getName());
                        schoolId = school.getId();
                    }
                    else
                    {
                        // A result without a bean clears the shown name; grade loading and
                        // submitForm then stop because they check the text as well as schoolId.
                        schoolChooseBtn.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upTokenBean, boolean isSubmit)
    {
        // isSubmit true means submitForm asked for this token, so calling it again passes the
        // token check and starts the upload.
        this.upTokenBean = upTokenBean;
        if (isSubmit)
        {
            submitForm();
        }
    }

    @Override
    public void onUploadFailed(boolean isloadOver)
    {
        // Only when isloadOver is true is the dialog hidden and the failure shown; other calls do
        // nothing here.
        if (isloadOver)
        {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.back_btn, R.id.reset_btn, R.id.commit_btn, R.id.add_head_btn, R.id.school_choose_btn, R.id.subject_choose_btn, R.id.grade_choose_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
                finish();
                break;
            case R.id.reset_btn:
                // Returns the form to its starting values: ids to -1, indexes to 0, images cleared
                // and the add-head icon shown again.
                schoolPosition = -1;
                schoolId = -1;
                schoolChooseBtn.setText("");
                gradeChooseBtn.setText("");
                subjectChooseBtn.setText("");
                nameEdt.setText("");
                selectedMedia.clear();

                subjectIndex = 0;
                gradeIndex = 0;
                subjectId = -1;
                addHeadBtn.setImageResource(R.drawable.edu_register_add_headicon);
                break;
            case R.id.commit_btn:
                submitForm();
                break;
            // The selector chain ends with REQUEST_PICTURE, the code under which onActivityResult
            // stores the chosen images.
            case R.id.add_head_btn:
                //图片选择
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
                        .h(REQUEST_PICTURE);
                break;
            case R.id.school_choose_btn:
                // Passes the last returned position and waits for a REQUEST_SCHOOL result carrying
                // "position" and a serializable "bean".
                Router.build("edu_school_choose").with("position", schoolPosition).requestCode(REQUEST_SCHOOL).go(this);
                break;
            case R.id.subject_choose_btn:
                // Subjects are fetched on every click, and the picker opens only once
                // onSubjectListLoaded runs.
                presenter.loadSubjects();
                break;
            case R.id.grade_choose_btn:
                //先选学校 在选年级
                if (StringUtils.isNotEmpty(schoolChooseBtn.getText().toString()) && schoolId != -1)
                {
                    // Grades depend on the school, so both the shown school name and schoolId must
                    // be set before they are requested.
                    presenter.loadGrades(schoolId);
                }
                else
                {
                    showToast("请先选择您所在学校！");
                }
                break;
        }
    }

    /**
     * 提交信息
     * upTokenBean 不为空则直接提交  否则 获取到之后再
     */
    private void submitForm()
    {
        // The dialog is shown before validation, so every early return must dismiss it; the token
        // branch leaves it up because the resumed call shows it again and carries on.
        showLoadingWithMessage("提交中");
        if (StringUtils.isEmpty(nameEdt.getText().toString()))
        {
            showToast("请填写姓名！");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(schoolChooseBtn.getText().toString()) || schoolId == -1)
        {
            showToast("请选择所在学校！");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(gradeChooseBtn.getText().toString()))
        {
            showToast("请选择所在年级");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(subjectChooseBtn.getText().toString()) || subjectId == -1)
        {
            showToast("请选择教学科目");
            dismissLoading();
            return;
        }
        if (selectedMedia == null || selectedMedia.size() < 1)
        {
            showToast("请上传头像！");
            dismissLoading();
            return;
        }
        // Requests a token with isSubmit true; onUpTokenLoaded then calls submitForm again, which
        // repeats all validation before uploading.
        if (upTokenBean == null)
        {
            presenter.requestUpToken(true);
            return;
        }
        List<UploadBean> mUploadBeans = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++)
        {
            LocalMedia media = selectedMedia.get(i);
            UploadBean addGalleryBean = new UploadBean();
            // Each selected image becomes an upload entry of type 2 with its local path and
            // position 0.
            addGalleryBean.setType(2);
            addGalleryBean.setPath(media.a());
            addGalleryBean.setPostion(0);
            mUploadBeans.add(addGalleryBean);
        }
        // The upload uses the token and key prefix from upTokenBean, and the callback below
        // resumes the submission.
        QiniuUploader.getInstance().upload(mUploadBeans, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadCallback()
        {
            @Override
            public void onFailure()
            {
                dismissLoading();
                showToast("上传图片出错");
            }

            @Override
            public void onSuccess(List<UploadBean> list)
            {
                // URLs are joined with commas and no trailing comma, so URLs a and b give "a,b"
                // and a single image gives just its URL.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++)
                {
                    if (i == list.size() - 1)
                    {
                        stringBuilder.append(list.get(i).getUrl());
                    }
                    else
                    {
                        stringBuilder.append(list.get(i).getUrl()).append(",");
                    }
                }
                // School and subject are sent by id, but the grade is sent by its name from
                // gradeList at gradeIndex.
                presenter.submitRegister(userName,
                        nameEdt.getText().toString(),
                        stringBuilder.toString(),
                        schoolId,
                        subjectId,
                        gradeList.get(gradeIndex).getName());
            }

            // Progress is not shown; the dialog from submitForm covers the wait.
            @Override
            public void onProgress(double percent)
            {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void teacherChooseMessage(EventMessages.ChooseEvent eventMessage)
    {
        // Type 0 sets the grade; any other type sets the subject, including the subjectId that
        // submitForm requires, and each position indexes the list last loaded for that picker.
        if (eventMessage != null)
        {
            if (eventMessage.getType() == 0)
            {
                gradeIndex = eventMessage.getPosition();
                gradeChooseBtn.setText(gradeList.get(gradeIndex).getName());
            }
            else
            {
                subjectIndex = eventMessage.getPosition();
                subjectChooseBtn.setText(subjectList.get(subjectIndex).getName());
                subjectId = subjectList.get(subjectIndex).getId();
            }
        }
    }
}
