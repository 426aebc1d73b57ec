/*
 * Builds a sign-up form for one activity from view descriptions that a presenter loads, collects
 * the user's answers, uploads any picked files through the Qiniu uploader, and then asks the
 * presenter to submit the sign-up. Each form row is added to mRoomView at the same index as its
 * entry in viewBeans, and that index is also the key the SparseArrays use for radio, select,
 * checkbox and image answers. Submitting checks the rows in order and gathers text results and
 * files to upload. If it has no upload token, it fetches one first. It calls presenter.signUp
 * after the uploads succeed, or straight away when there is nothing to upload. Picked work images
 * live in mediaList, which ends with a shared placeholder entry that the adapter draws as the add
 * tile.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.ActivityItemListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.ActivityLoadListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.FormView;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.MessageView;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpContract.OptionSelectListener;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ActivityViewFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Screen registered under the router path "sign_up_act". It serves as the presenter's view and as
 * the listener that the generated form rows call back, with their row index, for option, radio,
 * select and image events.
 */
@Route(value = "sign_up_act")
public class SignUpActActivity extends BaseActivity implements FormView, OptionSelectListener, MessageView, ActivityItemListener, ActivityLoadListener {

    /**
     * Request codes passed to the picker so onActivityResult can tell which pick came back: the
     * multi-image work set, a single image for an image row, or a video.
     */
    public static final int REQUEST_WORK_IMAGES = 188;
    public static final int REQUEST_COVER_IMAGE = 189;
    public static final int REQUEST_VIDEO = 191;

    @BindView(R.id.room_view)
    LinearLayout mRoomView;
    @BindView(R.id.act_view_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.sign_act_phone_edit)
    EditText sign_act_phone_edit;
    @BindView(R.id.act_sign_video)
    ImageView mSignVideo;
    @BindView(R.id.act_video_del)
    ImageView mImageDel;
    @BindView(R.id.video_work_name)
    TextView video_work_name;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;

    /**
     * Id of the loaded view whose isShow is 1. In submitSignUp a result gets isShow 1 only when
     * its view id matches this value, and 0 otherwise.
     */
    public int visibleViewId;
    private ImageAdapter adapter;
    private List<PlayerResultBean> playerResults;
    private List<UploadBean> uploadItems;
    private String coverPath;
    /**
     * Shared entry kept as the last element of mediaList and drawn as the add tile. The adapter
     * and the click handlers recognise it by its g() value ending in "1", and they re-append this
     * same instance whenever it is missing.
     */
    private LocalMedia addPlaceholder;
    /**
     * Id of the view whose isShow is 2, handed out through getDefaultViewId. It stays 0 if no such
     * view was loaded.
     */
    private int defaultViewId = 0;
    private int actId;
    private String phoneNumber;
    private int currentPosition;
    private String workName;
    private String workIntroduce;
    private VideoNameDialog nameDialog;
    private String videoPath;
    private String videoWorkName;
    private UpTokenBean upToken;

    /**
     * Loaded view descriptions with video entries removed, kept in the same order as the rows
     * added to mRoomView, so viewBeans[i] describes child i.
     */
    private List<ActivityViewBean> viewBeans = new ArrayList<>();
    /**
     * Answers keyed by row index i. This array holds the checked values for each checkbox row; the
     * ones below hold the last value reported for each radio and select row, and the picked file
     * path for each image row.
     */
    private SparseArray<List<String>> checkedOptions = new SparseArray<>();
    private SparseArray<String> radioValues = new SparseArray<>();
    private SparseArray<String> selectValues = new SparseArray<>();
    private SparseArray<String> imagePaths = new SparseArray<>();

    /**
     * Picked work images followed by addPlaceholder. With picks A and B it is [A, B, placeholder],
     * so the number of real images is size() - 1.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    private SignUpPresenter presenter;

    /**
     * Makes the status bar transparent with the layout drawn behind it, and from API 23 asks for
     * dark status bar icons. It then inflates and binds the layout and reads the activity id from
     * the "actId" extra. actId must be set before init runs, because init passes it to the
     * presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 23) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(option);
            } else {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_sign_up_act);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        actId = extras.getInt("actId");
        presenter = new SignUpPresenter(this);
        init();
    }

    /**
     * Seeds mediaList with the placeholder so the work-image grid starts with only the add tile.
     * Then it requests the form views and an upload token. The false flag means the token is only
     * stored when it arrives and does not trigger a submit. After an error, a reload only
     * refetches the views.
     */
    private void init() {
        addPlaceholder = new LocalMedia();
        addPlaceholder.w("1");
        mediaList.add(addPlaceholder);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadActivityViews(actId);
        presenter.loadUpToken(false);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                presenter.loadActivityViews(actId);
            }
        });
    }


    /**
     * The name dialog is created on first use and reused after that. Its listener writes the new
     * name into video_work_name, which submitSignUp reads as videoWorkName. Deleting the video
     * clears both videoPath and coverPath, so uploadAndSubmit adds no video or cover upload.
     */
    @OnClick({R.id.back, R.id.act_sign_video, R.id.add_commit, R.id.act_video_del, R.id.video_name_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video_name_change:
                if (nameDialog == null) {
                    nameDialog = new VideoNameDialog(SignUpActActivity.this);
                    nameDialog.setOnNameChangedListener(new VideoNameDialog.OnNameChangedListener() {
                        @Override
                        public void onNameChanged(String name) {
                            video_work_name.setText(name);
                        }
                    });
                }
                nameDialog.show();
                break;
            case R.id.act_video_del:
                mSignVideo.setImageResource(R.drawable.scoop_add_video);
                coverPath = "";
                videoPath = "";
                mImageDel.setVisibility(View.GONE);
                break;
            case R.id.act_sign_video:
                openVideoPicker();
                break;
            case R.id.add_commit:
                submitSignUp();
                break;
        }
    }

    /**
     * Walks the form rows in order and stops at the first required row left empty: it shows that
     * row's text plus the required message and submits nothing. The phone number is checked before
     * any row. Row i is read from mRoomView child i, described by viewBeans[i], and its recorded
     * answers come from the SparseArrays under key i. Fresh result and upload lists are built on
     * every call, so a second call after the token arrives starts over instead of adding to an
     * earlier attempt.
     */
    private void submitSignUp() {
        videoWorkName = video_work_name.getText().toString();
        phoneNumber = sign_act_phone_edit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast2("手机号码为必填项", 2);
            return;
        }
        List<PlayerResultBean> playerResultBeans = new ArrayList<>();
        List<UploadBean> uploadBeanList = new ArrayList<>();

        // Example: if the row at index 2 is a required radio and radioValues has nothing under key
        // 2, the toast is shown and the method returns before anything is uploaded.
        for (int i = 0; i < mRoomView.getChildCount(); i++) {
            ActivityViewBean bean = viewBeans.get(i);
            View view = mRoomView.getChildAt(i);
            PlayerResultBean playerResultBean = new PlayerResultBean();
            Integer shows = bean.getActivityView().getId();
            //设置当前显示的
            if (shows == visibleViewId) {
                playerResultBean.setIsShow(1);
            } else {
                playerResultBean.setIsShow(0);
            }
            // For optional rows left empty the cases use continue, which skips the viewId check at
            // the bottom of the loop, so no result is added for them.
            switch (bean.getTypeName()) {
                case "radio":
                    Integer isRequired0 = bean.getActivityView().getIsRequired();
                    String checkedRadio = radioValues.get(i);
                    if (StringUtils.isEmpty(checkedRadio)) {//未选
                        if (1 == isRequired0) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {//已选
                        playerResultBean.setType(bean.getTypeName());
                        playerResultBean.setResultText(checkedRadio);//单选项value
                        playerResultBean.setViewId(bean.getActivityView().getId());
                        playerResultBean.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                // The work-set row only validates and stores the work name and introduction in the
                // fields later passed to signUp; its images are added as uploads in
                // uploadAndSubmit. When the row is required, mediaList must hold more than the
                // placeholder and a name must be given. An empty introduction is then stored as an
                // empty string.
                case "image_works":
                    Integer isRequired01 = bean.getActivityView().getIsRequired();
                    EditText workName = (EditText) view.findViewById(R.id.pic_work_name_text);
                    EditText workIntroduce = (EditText) view.findViewById(R.id.pic_work_introduce_text);
                    // The local EditText variables shadow the fields of the same names, so this.
                    // is needed to store the text for signUp. The text is stored even when the row
                    // is optional.
                    this.workName = workName.getText().toString();
                    this.workIntroduce = workIntroduce.getText().toString();
                    if (isRequired01 == 1) {//1：必填
                        if (mediaList.size() <= 1) {//除去占位图片
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            if (TextUtils.isEmpty(this.workName)) {
                                showToast2(bean.getActivityView().getViewText() + "作品集名为必填项", 2);
                                return;
                            } else {
                                if (TextUtils.isEmpty(this.workIntroduce)) {
                                    this.workIntroduce = "";
                                }
                            }
                        }
                    }
                    break;
                // A select row always fills its result with whatever selectValues holds under key
                // i, which is null when nothing has been chosen.
                case "select":
                    String selected = selectValues.get(i);
                    playerResultBean.setType(bean.getTypeName());
                    playerResultBean.setResultText(selected);//下拉框value
                    playerResultBean.setViewId(bean.getActivityView().getId());
                    playerResultBean.setViewText(bean.getActivityView().getViewText());
                    break;
                case "checkbox":
                    Integer isRequired2 = bean.getActivityView().getIsRequired();
                    List<String> checked = checkedOptions.get(i);

                    if (checked == null || checked.size() == 0) {//没有选中
                        if (isRequired2.intValue() == 1) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {//选中了
                        playerResultBean.setType(bean.getTypeName());
                        // The presenter turns the checked values into a single result string, and
                        // maps them to the matching option ids from this row's options.
                        playerResultBean.setResultText(presenter.joinOptions(checked));//选中项value
                        playerResultBean.setViewText(bean.getActivityView().getViewText());
                        playerResultBean.setViewId(bean.getActivityView().getId());
                        playerResultBean.setOptionsIds(presenter.getOptionIds(checked, bean.getViewOptions()));
                    }
                    break;
                case "input":
                    Integer isRequired = bean.getActivityView().getIsRequired();
                    EditText editText = (EditText) view.findViewById(R.id.sign_act_edit);
                    String content00 = editText.getText().toString();
                    if (StringUtils.isEmpty(content00)) {
                        if (isRequired.intValue() == 1) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {
                        playerResultBean.setType(bean.getTypeName());
                        playerResultBean.setResultText(content00);//input
                        playerResultBean.setViewId(bean.getActivityView().getId());
                        playerResultBean.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                case "textarea":
                    Integer isRequired3 = bean.getActivityView().getIsRequired();
                    EditText multiEdit = (EditText) view.findViewById(R.id.sign_act_multi_edit);
                    String content = multiEdit.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        if (isRequired3.intValue() == 1) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {
                        playerResultBean.setType(bean.getTypeName());
                        playerResultBean.setResultText(content);//textarea
                        playerResultBean.setViewId(bean.getActivityView().getId());
                        playerResultBean.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                // An image row becomes an upload, not a filled result: the upload carries type 1,
                // the picked path, the row index as position, and the view id and text.
                case "image":
                    Integer requiredType = bean.getActivityView().getIsRequired();
                    String imagePath = imagePaths.get(i);//获取图片路径
                    if (StringUtils.isEmpty(imagePath)) {
                        if (requiredType.intValue() == 1) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setType(1);//单张图片
                        uploadBean.setPath(imagePath);//为照片路径
                        uploadBean.setPostion(i);
                        uploadBean.setViewId(bean.getActivityView().getId());
                        uploadBean.setViewText(bean.getActivityView().getViewText());

                        uploadBeanList.add(uploadBean);
                    }
                    break;
                case "datetime":
                    Integer isRequired1 = bean.getActivityView().getIsRequired();
                    TextView textView = (TextView) view.findViewById(R.id.text_time);
                    String time = textView.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        if (isRequired1.intValue() == 1) {//1：必填
                            showToast2(bean.getActivityView().getViewText() + "为必填项", 2);
                            return;
                        } else {
                            continue;//可以为空
                        }
                    } else {
                        playerResultBean.setType(bean.getTypeName());
                        playerResultBean.setResultText(time);//datetime
                        playerResultBean.setViewId(bean.getActivityView().getId());
                        playerResultBean.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                default:
                    playerResultBean.setType("other");
                    break;
            }
            // Keeps a bean only when getViewId() is not 0. Each case that fills a result copies
            // the view id from the loaded view.
            if (playerResultBean.getViewId() != 0) {//只提交设置了viewId的结果
                playerResultBeans.add(playerResultBean);
            }
        }
        playerResults = playerResultBeans;
        uploadItems = uploadBeanList;
        uploadAndSubmit(playerResultBeans, uploadBeanList);
    }


    /**
     * 打开作品图片选择器
     */
    private void openWorkImagePicker() {
        // The tile click handler removes the placeholder before calling this, so the mediaList
        // passed to the builder holds only real picks. The result returns under
        // REQUEST_WORK_IMAGES.
        PictureSelector.create(this)
                .l(PictureMimeType.o())
                .m(4)
                .r(9)
                .C(2)
                .n(true)
                .w(true)
                .q(true)
                .b(true)
                .B(mediaList)
                .t(100)
                .h(REQUEST_WORK_IMAGES);
    }

    /**
     * 打开单张图片选择器
     */
    private void openCoverImagePicker(int requestCode) {
        // The caller supplies requestCode. onImagePickRequested passes REQUEST_COVER_IMAGE, and
        // the chosen path is then stored for the row named by currentPosition.
        PictureSelector.create(this)
                .l(PictureMimeType.o())
                .m(4)
                .C(1)
                .n(true)
                .w(true)
                .q(true)
                .b(true)
                .t(100)
                .h(requestCode);
    }


    /**
     * 打开视频选择器
     */
    private void openVideoPicker() {
        // The picked video returns under REQUEST_VIDEO. There its path becomes videoPath, and
        // saveVideoCover saves a frame of it as the cover.
        PictureSelector.create(this)
                .l(PictureMimeType.p())
                .m(4)
                .x(true)
                .r(1)
                .C(1)
                .n(true)
                .q(true)
                .b(true)
                .J(15)
                .K(2)
                .y(15)
                .L(1)
                .h(REQUEST_VIDEO);
    }

    /**
     * 显示被选中的图片
     */
    private void showSelectedImage(String path) {
        // Relies on currentPosition still naming the row that asked for the image;
        // onImagePickRequested sets it before the picker opens.
        View view = mRoomView.getChildAt(currentPosition);//当前条目
        ImageView imageView = view.findViewById(R.id.act_sign_image);
        ImageView del = view.findViewById(R.id.act_sign_del);

        com.bumptech.glide.Glide.with(this).load(path).into(imageView);

        del.setVisibility(View.VISIBLE);
    }

    /**
     * 上传文件并提交报名
     */
    private void uploadAndSubmit(List<PlayerResultBean> resultBeans, List<UploadBean> uploadBeans) {
        // Shows the upload dialog first. onFailure, onSignUpSuccess and onSignUpError dismiss it.
        showUploadDialog("uploadImage");
        // Appends the remaining uploads after the per-row images: type 2 for each work image, then
        // type 3 for the video and type 4 for the cover, all at position 0. With mediaList [A, B,
        // placeholder] the loop runs for i = 0 and 1 and skips the placeholder.
        for (int i = 0; i < mediaList.size() - 1; i++) {//去掉最后一个占位图片
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(2);//图片作品集
            uploadBean.setPath(mediaList.get(i).a());
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);
        }

        if (!StringUtils.isEmpty(videoPath)) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(3);//视频路径
            uploadBean.setPath(videoPath);
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);
        }

        if (!StringUtils.isEmpty(coverPath)) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(4);//视频封面
            uploadBean.setPath(coverPath);
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);
        }

        // With nothing to upload, the sign-up is sent straight away. Otherwise a token is
        // required. Without one, a token request with submit true is made, and onUpTokenLoaded
        // then calls submitSignUp again, which rebuilds both lists from the form.
        if (uploadBeans.isEmpty()) {
            presenter.signUp(resultBeans, uploadBeans, actId, workName, workIntroduce, phoneNumber, videoWorkName);
        } else {
            if (upToken == null) {
                presenter.loadUpToken(true);//获取七牛token
                return;
            }
            // The uploader gets every bean plus the token and key prefix. On success, signUp
            // receives the list the uploader hands back rather than the one built here. Progress
            // values are cast to int for the dialog.
            QiniuUploader.getInstance().upload(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
                @Override
                public void onFailure() {
                    dismissDialogs();
                    showToast2("上传图片出错", 2);
                }

                @Override
                public void onSuccess(List<UploadBean> uploadItems) {
                    presenter.signUp(resultBeans, uploadItems, actId, workName, workIntroduce, phoneNumber, videoWorkName);
                }

                @Override
                public void onProgress(double progress) {
                    setUploadProgress((int) progress);
                }
            });
        }
    }


    /**
     * Shows the error state on mLoadingLayout; from there the reload listener set in init can
     * refetch the views.
     */
    @Override
    public void onError(String msg) {
        showErrorState(msg, mLoadingLayout);
    }

    @Override
    public void showMessage(String msg) {
        showToast2(msg, 2);
    }

    @Override
    public void onEmpty() {
        showEmptyState(mLoadingLayout);
    }

    /**
     * Rebuilds viewBeans from the loaded list, leaving out video entries, then creates one row per
     * bean with ActivityViewFactory and appends it to mRoomView. The loop index i is given to each
     * factory as the row position. The listener callbacks report that same position, and
     * submitSignUp uses it as the SparseArray key. If several beans have isShow 1 or 2, the last
     * one decides visibleViewId or defaultViewId.
     */
    @Override
    public void onActivityViewsLoaded(List<ActivityViewBean> beans) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        viewBeans.clear();
        if (null != beans && !beans.isEmpty()) {
            mRoomView.setVisibility(View.VISIBLE);
            List<ActivityViewBean> temp = new ArrayList<>();
            // Video entries get no row; the video is picked through the separate act_sign_video
            // tile.
            for (int k = 0; k < beans.size(); k++) {//去掉视频控件
                if (!beans.get(k).getTypeName().equals("video")) {
                    temp.add(beans.get(k));
                }
            }
            viewBeans.addAll(temp);
        }
        for (int i = 0; i < viewBeans.size(); i++) {
            View view = null;
            ActivityViewBean bean = viewBeans.get(i);
            if (bean.getActivityView().getIsShow() == 1) {
                visibleViewId = bean.getActivityView().getId();
            }
            if (bean.getActivityView().getIsShow() == 2) {
                defaultViewId = bean.getActivityView().getId();
            }
            switch (bean.getTypeName()) {
                case "radio":
                    view = ActivityViewFactory.createRadioView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), this);
                    break;
                case "image_works":
                    // The work-set row gets the one ImageAdapter. The work-image picker result and
                    // the delete handler later notify it of changes.
                    adapter = new ImageAdapter();
                    view = ActivityViewFactory.createImageWorksView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), adapter, i);
                    break;
                case "select":
                    view = ActivityViewFactory.createSelectView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, this);
                    break;
                case "checkbox":
                    view = ActivityViewFactory.createCheckboxView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), this);
                    break;
                case "input":
                    view = ActivityViewFactory.createInputView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "textarea":
                    view = ActivityViewFactory.createTextareaView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "image":
                    view = ActivityViewFactory.createImageView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i, this);
                    break;
                case "datetime":
                    view = ActivityViewFactory.createDateTimeView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getIsRequired(), i);
                    break;
                default:
                    // An empty row for a type the form does not show keeps row i in step with
                    // viewBeans[i].
                    view = new View(this);
                    break;
            }
            if (view != null) {
                mRoomView.addView(view);
            }
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public int getDefaultViewId() {
        return defaultViewId;
    }

    /**
     * Tracks the checked values of each checkbox row. The first callback for a row creates its
     * list holding value; later callbacks add value or remove it according to isChecked. Example:
     * checking "a", then "b", then unchecking "a" leaves ["b"]. Always returns true.
     */
    @Override
    public boolean onOptionChecked(int position, String value, boolean isChecked) {
        if (checkedOptions.get(position) != null) {
            if (isChecked) {
                checkedOptions.get(position).add(value);
            } else {
                checkedOptions.get(position).remove(value);
            }
        } else {
            List<String> checked = new ArrayList<>();
            checked.add(value);
            checkedOptions.put(position, checked);
        }
        return true;
    }

    /**
     * Keeps only the last value reported for the radio row; isChecked is not read.
     */
    @Override
    public void onRadioChanged(int vPosition, String value, boolean isChecked) {
        radioValues.put(vPosition, value);
    }

    @Override
    public void onSelectChanged(int vPosition, String value) {
        selectValues.put(vPosition, value);
    }

    /**
     * Remembers the row before opening the picker, because the result arrives later in
     * onActivityResult and is stored under this position.
     */
    @Override
    public void onImagePickRequested(int vPosition) {
        currentPosition = vPosition;
        openCoverImagePicker(REQUEST_COVER_IMAGE);
    }

    /**
     * Restores the row's add-image icon, hides its delete button and drops its path, so
     * submitSignUp treats the row as empty.
     */
    @Override
    public void onImageDeleted(int vPosition) {
        currentPosition = vPosition;
        View view = mRoomView.getChildAt(currentPosition);//当前条目
        ImageView imageView = view.findViewById(R.id.act_sign_image);
        ImageView del = view.findViewById(R.id.act_sign_del);

        del.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.add_image);

        imagePaths.remove(vPosition);
    }

    /**
     * Stores the token. When the request came from uploadAndSubmit with submit true, the whole
     * submit runs again now that a token is held.
     */
    @Override
    public void onUpTokenLoaded(UpTokenBean upToken, boolean submit) {
        this.upToken = upToken;
        if (submit) {
            submitSignUp();
        }
    }

    @Override
    public void onUploadFailed(boolean e) {
        if (e) {
            showToast2("上传失败！", 4);
        }
    }

    /**
     * Records a tracking event, closes the upload dialog, and finishes with result code 666 for
     * the caller to check.
     */
    @Override
    public void onSignUpSuccess() {
        EventTracker.getInstance().trackEvent("signActivity");
        dismissDialogs();
        showToast2("报名成功", 2);
        setResult(666);//报名成功
        finish();
    }

    /**
     * Maps known codes to fixed messages: 209 means not started, 210 activity ended, 212 sign-up
     * closed, and 213 or 214 already signed up. Any other code shows the message passed in.
     */
    @Override
    public void onSignUpError(int code, String msg) {
        dismissDialogs();
        switch (code) {
            case 209:
                showToast2("活动未开始", 2);
                break;
            case 210:
                showToast2("活动已结束", 2);
                break;
            case 212:
                showToast2("报名已结束", 2);
                break;
            case 213:
            case 214:
                showToast2("您已报名", 2);
                break;
            default:
                showToast2(msg, 2);
                break;
        }
    }

    /**
     * Holder for one work-image tile. Its item click either opens the picker from the add tile or
     * browses the picked images.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteImage;

        public ImageViewHolder(View view) {
            super(view);
            contentImage = (ImageView) view.findViewById(R.id.content_img);
            deleteImage = (ImageView) view.findViewById(R.id.image_delete);
            view.setOnClickListener(new View.OnClickListener() {//只作用于itemView
                @Override
                public void onClick(View v) {
                    // Puts the placeholder back at the end if it is missing, so the last position
                    // is the add tile before the code decides what was tapped.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                        mediaList.add(addPlaceholder);
                    }
                    //是否是添加图片条目
                    if (getLayoutPosition() == mediaList.size() - 1) {
                        // The placeholder is removed before the picker opens so that the list
                        // passed to it holds only real picks; onActivityResult appends it again.
                        mediaList.remove(mediaList.size() - 1);
                        openWorkImagePicker();
                    } else {
                        // Builds the browser's list from the real entries only. The tapped layout
                        // position works as the index into it because the images come before the
                        // placeholder.
                        ArrayList<String> imgs = new ArrayList<>();

                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            imgs.add(mediaList.get(i).g());
                        }
                        ImageBrowser.show(getOuterActivity(), v, getLayoutPosition(), imgs);
                    }
                }
            });
        }

        final SignUpActActivity getOuterActivity() {
            return SignUpActActivity.this;
        }
    }

    /**
     * Shows every entry of mediaList as a tile, the placeholder included, so the item count is the
     * number of picks plus one.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        ImageAdapter() {
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // The placeholder entry gets the add icon, no delete button and no touch listener.
            if (mediaList.get(position).g().endsWith("1")) {//是否是占位图片
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The delete button carries its bind-time position as a tag, and that index is
                // what gets removed from mediaList.
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the placeholder first if it is missing, so the add tile stays
                        // last after the removal. Example: [A, B, placeholder] with tag 0 becomes
                        // [B, placeholder].
                        if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                            mediaList.add(addPlaceholder);
                        }
                        int tag = (int) v.getTag();
                        mediaList.remove(tag);
                        adapter.notifyDataSetChanged();
                    }
                });

                // A real pick that sits in the last slot, which happens while the placeholder is
                // missing, is drawn with the add icon.
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    com.bumptech.glide.Glide.with(SignUpActActivity.this).load(mediaList.get(position).a()).into(holder.contentImage);
                    // On touch down the placeholder is restored if it is missing. Returning false
                    // lets the event go on to the item click handler.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN &&
                                    !mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                                mediaList.add(addPlaceholder);
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_WORK_IMAGES://选完图
                // New picks replace the whole list.
                List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
                if (null != pictures && pictures.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(pictures);
                }
                // The placeholder is appended even when nothing came back, because the tile click
                // removed it before opening the picker.
                mediaList.add(addPlaceholder);
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_VIDEO:
                List<LocalMedia> videos = PictureSelector.obtainMultipleResult(data);
                if (null != videos && videos.size() > 0) {
                    String path = videos.get(0).g();
                    videoPath = path;
                    // Cover extraction runs synchronously and sets coverPath before Glide loads it
                    // into the video tile. If extraction fails, coverPath is left empty, so no
                    // cover is sent.
                    saveVideoCover(path);
                    com.bumptech.glide.Glide.with(SignUpActActivity.this).load(coverPath).into(mSignVideo);
                    mImageDel.setVisibility(View.VISIBLE);
                    dismissDialogs();
                }
                break;
            case REQUEST_COVER_IMAGE:
                List<LocalMedia> coverImg = PictureSelector.obtainMultipleResult(data);
                if (coverImg.size() != 0) {
                    String path = coverImg.get(0).a();
                    // The picked image is stored under currentPosition, the row that requested it,
                    // and then shown in that row.
                    imagePaths.put(currentPosition, path);
                    showSelectedImage(path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存截取封面图
     */
    public void saveVideoCover(String videoPath) {
        // Left empty, so that no cover is sent, unless this video's frame is written below.
        coverPath = "";
        // If the file is missing or the retriever cannot read it, the method returns early with a
        // toast and coverPath stays empty.
        File file = new File(videoPath);
        if (!file.exists()) {
            showToast2("视频路径不存在", 2);
            return;
        }
        //截取视频帧作为封面
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
        } catch (RuntimeException e) {
            showToast2("生成封面图失败", 2);
            return;
        }
        Bitmap bitmap = media.getFrameAtTime();

        // The frame is written as a PNG to a sampleapp/picture directory on external storage,
        // created if absent. A random UUID file name gives each pick a new file.
        String pathName = Environment.getExternalStorageDirectory().getPath() + "/sampleapp/picture";
        File targetFile = new File(pathName);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        String fileName = UUID.randomUUID().toString() + ".png";
        String picturePath = Environment.getExternalStorageDirectory().getPath() + "/sampleapp/picture" + File.separator + fileName;

        try {
            FileOutputStream fos = new FileOutputStream(picturePath);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // coverPath is set only after compress reports success; otherwise it keeps the empty
            // value set at the start.
            if (saved) {
                coverPath = picturePath;
            } else {
                showToast2("生成封面图失败", 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast2("生成封面图失败", 2);
        }
    }
}
