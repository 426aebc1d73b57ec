/*
 * Lets the user create a new course entry with a video, or rename an existing one, depending on
 * the "isCreate" intent extra. In create mode the screen first fetches an upload token through the
 * presenter. The user then picks one video, and the screen takes the video's first frame as a PNG
 * cover and reads its duration. On commit it uploads the video and cover through QiniuUploader and
 * passes the returned URLs to the presenter. In edit mode commit sends only the new title with the
 * course id. The presenter replies through the View2 callbacks, which close the loading dialog; a
 * successful submit posts a refresh event and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Other screens open this one through Router with this key, passing "isCreate" and "id", plus
 * "title" when editing.
 */
@Route(value = {"edu_course_detail_edit"})
public class EduCourseDetailEditActivity extends NewBaseActivity implements EduCourseDetailContract.View2 {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.course_title)
    EditText courseTitle;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @BindView(R.id.video_handle_imgbtn)
    ImageButton videoHandleImgbtn;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    private EduCourseDetailPresenter presenter;

    // Defaults to true, the same default init passes to getBooleanExtra, so a missing extra means
    // create mode.
    private boolean isCreate = true;
    // Both parentId and courseId come from the "id" extra (0 if absent). parentId is used only in
    // create mode and courseId only in edit mode.
    private int parentId;
    // Stays null until onTokenLoaded runs; submitCourse asks for a token itself if it is still
    // null.
    private UpTokenBean upToken;
    private LoadingDialog loadingDialog;
    private String userName;
    private int courseId;
    // Read once per submit, so the upload callback sends the title as it was when the user
    // committed.
    private String courseTitleText;
    // videoPath, coverPath and videoDuration are set by a video pick and cleared together by
    // resetVideoCover.
    private String videoPath;
    private String coverPath;
    private int videoDuration = 0;
    public final static int REQUEST_CODE_PICK_VIDEO = 200;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_detail_edit;
    }

    @Override
    protected void initData() {
        // Commit is enabled only while the title is non-empty. The listener fires only on edits,
        // so until the first edit the button keeps its state from the layout.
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
    }

    @Override
    protected void init() {
        presenter = new EduCourseDetailPresenter(this);
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        // Sent with every create and update call to the presenter.
        userName = (String) AppContext.getInstance().getParam("userName");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("提交中...");
        // The user cannot dismiss the dialog; only the result callbacks and the early returns in
        // submitCourse close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (isCreate) {
            title.setText("新建课件");
            parentId = getIntent().getIntExtra("id", 0);
            videoLayout.setVisibility(View.VISIBLE);
            // false means cache the token only; the commit path passes true so that loading a
            // token resumes the submission.
            presenter.getUpToken(false);
        } else {
            title.setText("编辑课件");
            courseId = getIntent().getIntExtra("id", 0);
            String courseTitle = getIntent().getStringExtra("title");
            // The old title is shown as a hint, not as text, so the field starts empty and the
            // user must type a title before commit is enabled.
            this.courseTitle.setHint(courseTitle);
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        showToast(error);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        // Lets other screens that listen for this event reload their data before this one closes.
        EventBusHelper.getInstance().post(new EventMessages.RefreshEvent());
        finish();
    }

    @Override
    public void onTokenLoaded(UpTokenBean bean, boolean tobeUpload) {
        this.upToken = bean;
        // tobeUpload is true only when submitCourse requested the token. Calling submitCourse
        // again re-reads the title and continues with the upload.
        if (tobeUpload) {
            submitCourse();
        }
    }

    @Override
    public void onUploadError(boolean error) {
        // A false flag is ignored and leaves the dialog showing.
        if (error) {
            loadingDialog.dismiss();
            showToast("上传失败！");
        }
    }

    private void submitCourse() {
        // Shown before validation, so every early return must dismiss it again.
        loadingDialog.show();
        courseTitleText = courseTitle.getText().toString();
        if (StringUtils.isEmpty(courseTitleText)) {
            loadingDialog.dismiss();
            showToast("请填写课程标题！");
            return;
        }
        if (isCreate) {
            // The dialog stays up while the token loads; onTokenLoaded then re-enters this method.
            if (upToken == null) {
                presenter.getUpToken(true);
            } else {
                if (StringUtils.isEmpty(videoPath)) {
                    loadingDialog.dismiss();
                    showToast("请选择上传课件视频！");
                    return;
                }
                // The video entry (type 3) is always uploaded. The cover entry (type 4) is added
                // only when a cover file was generated.
                List<UploadBean> list = new ArrayList<>();
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(3);
                uploadBean.setPath(videoPath);
                uploadBean.setPostion(0);
                list.add(uploadBean);

                uploadBean = new UploadBean();
                uploadBean.setType(4);
                uploadBean.setPath(coverPath);
                uploadBean.setPostion(0);
                if (coverPath != null) {
                    list.add(uploadBean);
                }
                QiniuUploader.getInstance().upload(list, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
                    @Override
                    public void onFailure() {
                        loadingDialog.dismiss();
                        showToast("上传出错");
                    }

                    @Override
                    public void onSuccess(List<UploadBean> list) {
                        // Each returned bean is sorted by its type; with no cover entry,
                        // videoCoverUrl stays null.
                        String videoUrl = null;
                        String videoCoverUrl = null;
                        for (int i = 0; i < list.size(); i++) {
                            UploadBean uploadBean = list.get(i);
                            String url = uploadBean.getUrl();
                            if (uploadBean.getType() == 3) {
                                videoUrl = url;
                            } else if (uploadBean.getType() == 4) {
                                videoCoverUrl = url;
                            }
                        }
                        // Runs only after the video and its cover, if any, have uploaded. The duration is in seconds.
                        presenter.submitCourse(userName, parentId, courseTitleText, videoUrl, videoCoverUrl, videoDuration);
                    }

                    @Override
                    public void onProgress(double progress) {
                    }
                });
            }
        } else {
            // Edit mode uploads nothing; it only renames the course with the given id.
            presenter.updateCourse(userName, courseTitleText, courseId);
        }
    }

    // Reads the video's first frame, saves it as a PNG under a fixed folder in external storage,
    // and sets coverPath only if saving works. It also sets videoDuration from the metadata. If
    // the file is missing, it shows a toast and leaves the cover and duration unchanged.
    public void generateCoverFrame(String videoPath) {
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            Bitmap bitmap = mmr.getFrameAtTime();
            String picPathRoot = Environment.getExternalStorageDirectory().getPath() + "/liulin/picture";
            File dir = new File(picPathRoot);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random name keeps each new pick from overwriting an earlier cover.
            String fileName = UUID.randomUUID().toString() + ".png";
            File file = new File(picPathRoot + File.separator + fileName);
            // 毫秒换算为秒
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer division drops the remainder: 95500 ms gives 95 s. A missing duration gives
            // 0.
            videoDuration = duration == null ? 0 : Integer.parseInt(duration) / 1000;
            try {
                // The retriever is released here; the bitmap has already been extracted.
                mmr.release();
                // 构造一个文件输出流
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                boolean saved;
                // The stream is closed in finally, so the file handle is freed even if compress
                // throws.
                try {
                    // 将bitmap封装到一个文件输出流中
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } finally {
                    // 关闭文件输出流
                    fileOutputStream.close();
                }
                // On failure coverPath keeps its earlier value.
                if (saved) {
                    coverPath = picPathRoot + File.separator + fileName;
                } else {
                    showToast("生成封面图失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("生成封面图失败");
            }
        } else {
            showToast("视频路径不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_VIDEO) {
            // Only the first selected item is used; a null or empty result leaves the state
            // unchanged.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                videoPath = result.get(0).g();
                // The cover is generated on this thread before Glide loads it, so coverPath is
                // already set when the load starts.
                generateCoverFrame(videoPath);
                videoCoverLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(coverPath).into(videoCover);
                // The delete icon marks that the next tap on this button clears the video instead
                // of picking one.
                videoHandleImgbtn.setImageResource(R.drawable.edu_course_detail_video_delete_icon);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.video_cover_layout, R.id.video_handle_imgbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                submitCourse();
                break;
            case R.id.video_cover_layout:
                // Opens a player screen with the local video and cover paths.
                Router.build("video_empty_control")
                        .with("IntentKey_VideoUrl", videoPath)
                        .with("IntentKey_VideoCover", coverPath)
                        .go(this);
                break;
            case R.id.video_handle_imgbtn:
                // The button toggles on the cover layout's visibility: hidden opens the picker,
                // shown clears the current video.
                if (videoCoverLayout.getVisibility() == View.GONE) {
                    // The picked result comes back in onActivityResult under
                    // REQUEST_CODE_PICK_VIDEO.
                    PictureSelector.create(this)
                            .l(PictureMimeType.p())
                            .q(true)
                            .n(false)
                            .m(4)
                            .C(1)
                            .h(REQUEST_CODE_PICK_VIDEO);
                } else {
                    resetVideoCover();
                }
                break;
        }
    }

    // Restores the empty state, so the next tap picks again and a commit asks for a video.
    private void resetVideoCover() {
        videoCoverLayout.setVisibility(View.GONE);
        videoHandleImgbtn.setImageResource(R.drawable.scoop_add_video);
        videoPath = null;
        coverPath = null;
        videoDuration = 0;
    }
}
