/*
 * Lets the user compose and publish a circle post as text with images or with one video, with the
 * mode set by the integer "type" extra. onCreate binds the views, creates the presenter and asks
 * it for the server state, an upload token and the tag list. The presenter answers through the
 * CircleAddView callbacks, which store serverState, upToken and tagList for later use. On submit,
 * submitCircle chooses between a text-only publish, an image upload or a video upload; media go
 * through QiniuUploader with the stored token before the presenter publishes. On success the post
 * is either announced as pending review or cached under the Hawk key "circle_local" and posted on
 * EventBus, and then a coin reward may be fetched before the screen finishes.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Route(value = "circle_add")
public class AddCircleActivity extends BaseActivity implements CircleAddContract.CircleAddView {

    /**
     * Request codes that onActivityResult uses to tell the image picker result (188) from the
     * video picker result (191).
     */
    public static final int REQUEST_PICK_IMAGE = 188;
    public static final int REQUEST_PICK_VIDEO = 191;

    @BindView(R.id.add_circle_location)
    TextView mAddCircleLocation;
    @BindView(R.id.add_circle_content)
    EditText mAddCircleContent;
    @BindView(R.id.add_circle_tags)
    TagFlowLayout mCircleTags;
    @BindView(R.id.taglist_layout)
    LinearLayout taglistLayout;
    @BindView(R.id.add_circle_content_num)
    TextView contentNum;
    @BindView(R.id.add_circle_image)
    RecyclerView mAddCircleImage;

    @BindView(R.id.video_cover_img)
    ImageView mVideoCover;
    @BindView(R.id.video_cover_layout)
    FrameLayout mVideoYu;
    @BindView(R.id.add_video_layout)
    LinearLayout mAddVideoLayout;

    private ImageAdapter imageAdapter;
    /**
     * A single shared instance that sits at the end of mediaList and is drawn as the add tile, so
     * a size of 1 means no real images have been picked.
     */
    private LocalMedia addPlaceholder;
    private CircleAddPresenter presenter;
    /**
     * Holds the picked images followed by addPlaceholder, and is read directly by ImageAdapter,
     * submitCircle, uploadImages and onPublishSuccess.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Types 1, 3 and 5 show the image grid and any other value shows the video layout; 5 and 6
     * hide the tags; 2, 4 and 6 publish as video.
     */
    private int circleType;
    /**
     * 0 blocks publishing until a recheck succeeds, and 1 makes onPublishSuccess show the
     * pending-review message instead of caching the post locally.
     */
    private int serverState;
    private UpTokenBean upToken;
    private List<CircleHomeBean.TagList> tagList;
    /**
     * Rebuilt on every submit as tag ids joined with a trailing comma, so selected tags with ids 3
     * and 7 give "3,7,".
     */
    private StringBuffer tagIds;
    /**
     * Optional extra that is parsed as an int in showTagList and matched against tag ids to
     * preselect one tag, so a non-numeric value cannot be matched.
     */
    private String circleId;
    /**
     * Path of the PNG written by createVideoCover, uploaded as the cover and stored in the locally
     * cached post.
     */
    private String videoCoverPath;
    /**
     * Set from videoUrl only at submit time, and used as the upload path and in the cached post.
     */
    private String uploadVideoPath;
    /**
     * Local path of the picked video; an empty value makes submit treat the post as having no
     * video.
     */
    private String videoUrl;

    /**
     * Stays empty until a location fix succeeds, and is sent with every publish call and stored in
     * the cached post.
     */
    String locationText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        ButterKnife.bind(this);
        // The presenter must exist before initViews, because initViews asks it for the tag list.
        presenter = new CircleAddPresenter(this);
        // From Android M on, the status bar is drawn white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFFFFFFF);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A missing "type" extra gives 0, which selects the video layout and leaves tags visible.
        circleType = getIntent().getIntExtra("type", 0);
        circleId = getIntent().getStringExtra("id");

        initViews();

        // The server state and the upload token are fetched up front so that a later submit can
        // usually go ahead without waiting for them.
        presenter.checkServerState(false);
        presenter.getUpToken();

    }

    private void initViews() {
        // Created here once and cleared with setLength(0) on each submit, not reallocated.
        tagIds = new StringBuffer();
        // 初始化布局控件显示
        if (circleType==1||circleType==3||circleType==5){
            mAddCircleImage.setVisibility(View.VISIBLE);
            mAddVideoLayout.setVisibility(View.GONE);
        }else {
            mAddCircleImage.setVisibility(View.GONE);
            mAddVideoLayout.setVisibility(View.VISIBLE);
        }

        // 初始化图片
        addPlaceholder = new LocalMedia();
        // The placeholder is marked by calling w with "1"; the adapter and the click handlers
        // recognise it because its g() value ends in "1".
        addPlaceholder.w("1");
        mediaList.add(addPlaceholder);
        // Three-column grid bound to mediaList through ImageAdapter.
        mAddCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        mAddCircleImage.setItemAnimator(new DefaultItemAnimator());
        mAddCircleImage.setAdapter(imageAdapter = new ImageAdapter());

        // 动态显示内容输入个数
        mAddCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, so 12 typed characters read "12/500"; the
                // watcher only displays the count and does not limit input.
                contentNum.setText(s.length() + "/500");
            }
        });

        // This dialog stays up until showTagList or onTagListFailed dismisses it.
        showLoadingDialog();

        if (circleType==5||circleType==6){
            taglistLayout.setVisibility(View.GONE);
            mCircleTags.setVisibility(View.GONE);
        }else {
            taglistLayout.setVisibility(View.VISIBLE);
            mCircleTags.setVisibility(View.VISIBLE);
        }

        presenter.getTagList();

    }


    @OnClick({R.id.add_circle_submit, R.id.add_video_img, R.id.add_circle_cancel, R.id.add_circle_location, R.id.video_cover_layout, R.id.video_image_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_circle_submit:
                // With state 0 the server is checked again with submit set to true;
                // onServerStateReceived then calls submitCircle, which shows a toast and stops if
                // the state is still 0.
                if (serverState == 0) {
                    presenter.checkServerState(true);
                } else {
                    submitCircle();
                }
                break;
            case R.id.add_video_img:
                openVideoPicker();
                break;
            case R.id.add_circle_cancel:
                finish();
                break;
            case R.id.add_circle_location:
                // Location is requested only after the fine-location permission is granted; a
                // denial shows the permission dialog instead.
                PermissionUtils.requestPermissions(AddCircleActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        startLocation();
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(AddCircleActivity.this);
                    }
                });
                break;
            case R.id.video_cover_layout:
                openVideoPreview();
                break;
            case R.id.video_image_delete:
                clearVideo();
                break;
        }

    }

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Each call builds a new battery-saving option with address lookup turned on so that district
     * and street are filled, and a 15000 ms HTTP timeout. Any earlier client is destroyed before
     * the new one is created, so only one client is active. The 2000 ms interval has no lasting
     * effect because the listener stops the client after its first callback.
     */
    private void startLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15000);
        locationOption.setInterval(2000);

        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        mAddCircleLocation.setText("定位中...");
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client so that it does not outlive the activity.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    int retryCount = 0;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    // The parts are joined without separators, so a district "A", a street "B", a
                    // number "5", an AOI "C" and a building id "D" give "AB5CD".
                    locationText = loc.getDistrict() + loc.getStreet() + loc.getStreetNum() + loc.getAoiName() + loc.getBuildingId();
                    mAddCircleLocation.setText(locationText);
                } else {
                    mAddCircleLocation.setText("定位失败!");
                }
            }
            // Stops after the first callback, whether it reports success or failure, so each tap
            // on the location view gives one fix.
            locationClient.stopLocation();
        }
    };



    /**
     * Picks the publish path after checking the server state and that the post is not empty. Text
     * goes straight to the presenter, while images and video are uploaded first and published from
     * the upload callback.
     */
    private void submitCircle() {

        if (serverState == 0) {
            Toasty.normal(this, "服务器连接失败！").show();
            return;
        }

        String circleContent = mAddCircleContent.getText().toString();

        // A post is empty only when the text is empty, mediaList holds just the placeholder and no
        // video is picked.
        if (StringUtils.isEmpty(circleContent) && mediaList.size() == 1&&StringUtils.isEmpty(videoUrl)) {
            showToast2("不能发布空内容", 2);
            return;
        }

        // Clearing first keeps repeated submits from appending the same ids again.
        tagIds.setLength(0);
        // Selected positions index into tagList, so this assumes the tag list was loaded before
        // submit.
        for (int mCircleTag : mCircleTags.getSelectedList()) {
            tagIds.append(tagList.get(mCircleTag).getId()).append(",");
        }

        // In video mode without a picked video the post is published as text with type 1;
        // otherwise the video path is copied into uploadVideoPath and uploaded.
        if (circleType == 2||circleType==4||circleType==6) {//视频
            if (StringUtils.isEmpty(videoUrl)){
                showLoadingDialogWithMessage("发布中..");
                presenter.publishText(circleContent, tagIds, locationText, 1);
            }else{
                showLoadingDialogWithMessage("发布中..");
                uploadVideoPath = videoUrl;
                uploadVideo();
            }
        } else if (mediaList.size() == 1) {
            showLoadingDialogWithMessage("发布中..");
            presenter.publishText(circleContent, tagIds, locationText, 1);
        } else {
            // Images need a token; when none is stored yet one is requested, and onUpTokenReceived
            // resumes with uploadImages when its upload flag is true.
            showUploadDialog("uploadImage");
            if (upToken == null) {
                presenter.getUpToken();
            } else {
                uploadImages();
            }
        }

    }

    @Override
    public void onUpTokenReceived(UpTokenBean upTokenBean, boolean upload) {
        upToken = upTokenBean;
        if (upload) {
            uploadImages();
        }
    }

    @Override
    public void onServerStateReceived(int state, boolean submit) {
        serverState = state;
        if (submit) {
            submitCircle();
        }
    }

    @Override
    public void showTagList(List<CircleHomeBean.TagList> list) {
        dismissDialogs();
        tagList = list;
        mCircleTags.setAdapter(new TagAdapter<CircleHomeBean.TagList>(list) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, CircleHomeBean.TagList s) {
                TextView tvTag = (TextView) LayoutInflater.from(AddCircleActivity.this).inflate(R.layout.item_add_circle_tag, mCircleTags, false);
                tvTag.setText("#" + s.getName() + "#");
                return tvTag;
            }
        });
        if (StringUtils.isNotEmpty(circleId)) {
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getId() == Integer.parseInt(circleId)) {
                    mCircleTags.getAdapter().setSelectedList(i);
                }
            }
        }
    }

    @Override
    public void onPublishSuccess(int id) {
        dismissDialogs();
        if (serverState == 1) {
            showToast2("发布成功,等待审核！", 2);
        } else {
            showToast2("发布成功", 2);
            List<CircleHomeBean.PicList> list = new ArrayList<>();
            // pictureContent follows the publish types: 3 for video types 2, 4 and 6, 1 when only the
            // placeholder is in mediaList, otherwise 2 with one PicList per real image.
            int pictureContent = 2;
            if (circleType == 2||circleType==4||circleType==6) {
                pictureContent = 3;
            } else if (mediaList.size() == 1) {
                pictureContent = 1;
            } else if (mediaList.size() != 0) {
                // The loop stops one short of the end to skip the placeholder, so [A, B,
                // placeholder] yields two PicList entries.
                for (int i = 0; i < mediaList.size() - 1; i++) {
                    list.add(new CircleHomeBean.PicList(mediaList.get(i).a(), mediaList.get(i).a()));
                }
            }

            List<CircleHomeBean.TagList> mList = new ArrayList<CircleHomeBean.TagList>();
            // The tags are rebuilt from the current selection so that the cached post shows the
            // same tags as the published one.
            for (int i : mCircleTags.getSelectedList()) {
                mList.add(new CircleHomeBean.TagList(tagList.get(i).getName(), tagList.get(i).getId()));
            }
            // The author details come from values kept in AppContext.
            String nickName = (String) AppContext.getInstance().getParam("nickName");
            String userName = (String) AppContext.getInstance().getParam("userName");
            String headicon = (String) AppContext.getInstance().getParam("headicon");
            CircleHomeBean data = new CircleHomeBean(true, false, false, null, null, 0, pictureContent,
                    mAddCircleContent.getText().toString(), videoCoverPath, DateUtils.getCurrentTime(), 212, locationText, id, 1, uploadVideoPath,
                    0, 0, list, null, new CircleHomeBean.User(nickName, headicon, userName, false),
                    null, null, mList);

            // 保存到本地缓存
            List<CircleHomeBean> localList;

            // The whole cached list is loaded, or created if absent, then extended by one item and
            // written back under the same key.
            if (com.orhanobut.hawk.Hawk.contains("circle_local")) {
                localList = (List<CircleHomeBean>) com.orhanobut.hawk.Hawk.get("circle_local");
            } else {
                localList = new ArrayList<>();
            }

            localList.add(data);
            com.orhanobut.hawk.Hawk.put("circle_local", localList);

            EventBusHelper.getInstance().post(new EventMessages.CircleLocalAddEvent(data));

        }
        // When the config's integralSwitch is "1" the presenter fetches a coin reward and
        // onCoinReward finishes the activity; any other value finishes it right away.
        String name = (String) AppContext.getInstance().getParam("userName");
        String integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        if (integralSwitch.equals("1")) {
            // 积分开关打开
            presenter.getCoin(name);
        } else {
            finish();
        }

    }

    @Override
    public void onTagListFailed() {
        dismissDialogs();
        showToast2("获取标签失败", 2);
    }

    /**
     * Builds one type-2 UploadBean per real image, with its index set so each upload keeps its
     * grid order, and excludes the placeholder by stopping at size() - 1. The text is captured
     * before the asynchronous upload, and success hands the uploaded list to publishImages with
     * type 2.
     */
    private void uploadImages() {
        String circleContent = mAddCircleContent.getText().toString();
        List<UploadBean> uploadBeans = new ArrayList<>();
        if (mediaList.size() != 0) {
            for (int i = 0; i < mediaList.size() - 1; i++) {
                LocalMedia media = mediaList.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(media.a());
                uploadBean.setPostion(0);
                uploadBean.setIndex(i);
                uploadBeans.add(uploadBean);
            }
        }
        QiniuUploader.getInstance().upload(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
            @Override
            public void onFailure() {
                dismissDialogs();
                showToast2("上传图片出错", 2);
            }

            @Override
            public void onSuccess(List<UploadBean> list) {
                presenter.publishImages(circleContent, tagIds.toString(), locationText, 2, list);
            }

            @Override
            public void onProgress(double v) {
                // Progress arrives as a double and is cut to an int for the dialog, so 42.9 shows
                // as 42.
                setUploadProgress((int) v);
            }
        });
    }

    /**
     * Uploads two beans, the video as type 3 and its generated cover as type 4, both at position
     * 0. It stops with a toast when no token has arrived yet, because the upload cannot run
     * without one. On success it publishes through publishVideo with type 3.
     */
    private void uploadVideo() {
        if (upToken == null) {
            dismissDialogs();
            showToast2("获取上传信息失败", 2);
            return;
        }
        String circleContent = mAddCircleContent.getText().toString();
        List<UploadBean> uploadBeans = new ArrayList<>();
        UploadBean videoBean = new UploadBean();
        videoBean.setType(3);
        videoBean.setPath(uploadVideoPath);
        videoBean.setPostion(0);
        uploadBeans.add(videoBean);

        UploadBean coverBean = new UploadBean();
        coverBean.setType(4);
        coverBean.setPath(videoCoverPath);
        coverBean.setPostion(0);
        uploadBeans.add(coverBean);

        int uploadSize = uploadBeans.size();

        QiniuUploader.getInstance().upload(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
            @Override
            public void onFailure() {
                dismissDialogs();
                showToast2("上传图片出错", 2);
            }

            @Override
            public void onSuccess(List<UploadBean> list) {
                presenter.publishVideo(circleContent, tagIds.toString(), locationText, 3, list);

            }

            @Override
            public void onProgress(double v) {
                setUploadProgress((int) v);
            }
        });
    }

    @Override
    public void onUploadTokenFailed() {
        dismissDialogs();
        showToast2("获取上传信息失败", 2);
    }

    @Override
    public void onCoinReward(CoinBean coinBean) {
        Toasty.normal(this, "发布帖子，获得" + coinBean.getCoin() + "金币！").show();
        finish();
    }

    @Override
    public void onFinishPublish(String message) {
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        dismissDialogs();
        showToast2(error, 2);
    }

    /**
     * Draws mediaList directly, so every change to the list must be followed by a notify call to
     * keep the grid in step.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        ImageAdapter() {
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // Holders are recycled, so the placeholder row also clears any touch listener left by
            // an image row bound earlier.
            if (mediaList.get(position).g().endsWith("1")) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The position is kept in the tag and read back on click. The placeholder is
                // re-added first if it is missing, then the item is removed, so deleting B from
                // [A, B, placeholder] leaves [A, placeholder].
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 删除之后判断集合长度
                        if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                            mediaList.add(addPlaceholder);
                        }
                        final int pos = (int) view.getTag();
                        mediaList.remove(pos);
                        imageAdapter.notifyDataSetChanged();
                    }
                });

                // A real item in the last position is drawn as the add tile, without loading its
                // image or a touch listener.
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(AddCircleActivity.this).load(mediaList.get(position).a()).into(holder.contentImage);
                    // On touch-down the placeholder is re-appended if missing, and returning false
                    // lets the click handler still run.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                                        mediaList.add(addPlaceholder);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    /**
     * Holds the image and delete views of one grid cell, and its click handler decides between
     * opening the picker and opening the image browser.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView contentImage, deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            contentImage = (ImageView) itemView.findViewById(R.id.content_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.image_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes sure the placeholder is last before the clicked position is compared
                    // with the end of the list.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                        mediaList.add(addPlaceholder);
                    }
                    // Tapping the last cell removes the placeholder before opening the picker;
                    // onActivityResult appends it again, even when nothing is picked.
                    if (getLayoutPosition() == mediaList.size() - 1) {
                        mediaList.remove(mediaList.size() - 1);
                        openImagePicker();
                    } else {
                        // Any other tap opens the browser on the g() values of all items but the
                        // last, starting at the tapped position.
                        ArrayList<String> imageList = new ArrayList<String>();
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            imageList.add(mediaList.get(i).g());
                        }
                        ImageBrowser.show(AddCircleActivity.this, v, getLayoutPosition(), imageList);
                    }

                }
            });
        }
    }


    private void openImagePicker() {
        // mediaList is passed into the builder just after the placeholder was removed, and the
        // result returns with REQUEST_PICK_IMAGE.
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
                .h(REQUEST_PICK_IMAGE);

    }

    private void openVideoPicker() {
        // Opens the picker for video, and its result returns to onActivityResult under
        // REQUEST_PICK_VIDEO.
        PictureSelector.create(this)
                .l(PictureMimeType.p())
                .m(4)
                .x(true)
                .r(1)
                .C(1)
                .n(true)
                .q(true)
                .b(true)
                .J(60)
                .K(2)
                .L(1)
                .y(60)
                .h(REQUEST_PICK_VIDEO);
    }

    private void openVideoPreview() {
        // Opens the "video_empty_control" route with the local video path and the generated cover
        // path.
        Router.build("video_empty_control")
                .with("IntentKey_VideoUrl", videoUrl)
                .with("IntentKey_VideoCover", videoCoverPath)
                .go(this);
    }

    private void clearVideo() {
        // Empty strings make submit treat the post as having no video, and hiding the layout
        // removes the preview.
        videoCoverPath = "";
        uploadVideoPath = "";
        videoUrl = "";
        mVideoYu.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For images a non-empty result replaces mediaList and the placeholder is always appended
        // afterwards, which also restores it after a cancelled pick. For video the first item's
        // g() value becomes videoUrl, a cover is built and the preview is shown.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(localMedias);

                }
                mediaList.add(addPlaceholder);
                imageAdapter.notifyDataSetChanged();
                break;
            case REQUEST_PICK_VIDEO:
                List<LocalMedia> videoMedias = PictureSelector.obtainMultipleResult(data);
                if (videoMedias != null && videoMedias.size() > 0) {
                    videoUrl = videoMedias.get(0).g();
                    createVideoCover(videoUrl);
                    mVideoYu.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void createVideoCover(String vidUrl) {
        // Grabs a frame of the video with MediaMetadataRetriever and saves it as a PNG at quality
        // 100 in a demoapp/picture folder on external storage, under a random UUID file name so
        // covers do not overwrite each other. It then shows the image in the preview and sets
        // videoCoverPath for the upload.
        File file = new File(vidUrl);
        if (file.exists()) {// 视频文件存在
            //创建一个用于获取视频中的图片的对象
            android.media.MediaMetadataRetriever media = new android.media.MediaMetadataRetriever();
            media.setDataSource(vidUrl); // 设置需要截取图片的视频文件路径
            Bitmap bitmap = media.getFrameAtTime(); // 获取视频中的一帧
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/demoapp" + "/picture";
            File dirpath = new File(dirPath);
            // mkdirs also creates any missing parent folders.
            if (!dirpath.exists()) {
                dirpath.mkdirs();// 创建文件夹
            }
            //封面图片路径
            String imageName = UUID.randomUUID().toString() + ".png";
            videoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/demoapp" + "/picture" + File.separator + imageName;
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(videoCoverPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.close();
                Glide.with(AddCircleActivity.this).load(videoCoverPath).into(mVideoCover);
            } catch (Exception e) {
                e.printStackTrace();
                showToast2("生成封面图失败", 2);
            } finally {
                // The stream may have failed before the close in the try block, so it is closed
                // again here and any error from that close is only logged.
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A path that does not exist only shows a toast; videoCoverPath and the preview image
            // are left as they were.
            showToast2("视频路径不存在", 2);
        }
    }
}
