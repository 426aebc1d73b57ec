/*
 * Lets the user write a post, attach pictures from the gallery and publish it for the target id
 * passed in the launching intent. The picture grid is backed by mediaList, which normally ends
 * with one shared placeholder entry drawn as the add tile. Grid taps keep that placeholder at the
 * end, remove it before the picker opens, and onActivityResult restores it. On submit, the real
 * pictures are uploaded with a token fetched by the presenter, and their URLs are joined with
 * commas and sent with the text; without pictures, the text alone is published. Presenter replies
 * come back through showToast, onTokenReceived, onUploadFailed and onPublishSuccess.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("add_meeting")
public class AddMeetingActivity extends BaseActivity implements AddMeetingContract.AddMeetingView {

    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_submit)
    ImageView addSubmit;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.add_circle_image)
    RecyclerView addCircleImage;
    @BindView(R.id.video_cover_img)
    ImageView videoCoverImg;
    @BindView(R.id.video_image_delete)
    ImageView videoImageDelete;
    @BindView(R.id.video_cover_layout)
    FrameLayout videoCoverLayout;
    @BindView(R.id.add_video_img)
    ImageView addVideoImg;
    @BindView(R.id.add_video_layout)
    LinearLayout addVideoLayout;
    private AddMeetingPresenter presenter;

    /**
     * Used to start the picker and to recognize its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x00c8;
    private ImageAdapter imageAdapter;
    /**
     * Holds the real picks first and placeholderMedia as the last entry; submit and the adapter
     * both rely on that order.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Null until the presenter returns a token; submit asks for one first if it is still missing.
     */
    private UpTokenBean upToken;
    /**
     * A single shared instance, given "1" through w and recognized everywhere by g() ending in
     * "1".
     */
    private LocalMedia placeholderMedia;
    private String targetId;
    /**
     * Read from the "rule" extra with a default of 0; the value 1 changes what onPublishSuccess
     * shows and returns.
     */
    private int rule;

    /**
     * The dialog is shown first and dismissed on each path that stops early here. The text must be
     * non-empty before anything is uploaded.
     */
    private void submit() {
        loadingDialog.show();
        String content = mContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast2("不能发布空内容", 2);
            loadingDialog.dismiss();
            return;
        }
        // More than one entry means at least one real picture besides the trailing placeholder.
        // With only the placeholder, the post goes out as type "1" with no images.
        if (mediaList != null && mediaList.size() > 1) {
            // Without a token, the presenter is asked for one with needSubmit true.
            // onTokenReceived then calls submit again once the token arrives, and the dialog stays
            // up across that round trip.
            if (upToken == null) {
                presenter.requestToken(true);
            } else {

                List<UploadBean> params = new ArrayList<>();
                // Stops before the last index to skip the placeholder. With three pictures plus
                // the placeholder, size is 4 and indices 0 to 2 are uploaded.
                for (int index = 0; index < mediaList.size() - 1; ++index) {
                    LocalMedia localMedia = mediaList.get(index);
                    UploadBean upload = new UploadBean();
                    upload.setType(2);
                    upload.setPath(localMedia.a());
                    upload.setPostion(0);
                    params.add(upload);
                }

                QiniuUploader.getInstance().upload(params, upToken.getUptoken(), upToken.getPrefix(), new UploadCallback() {
                    @Override
                    public void onProgress(double percent) {

                    }

                    // Joins the returned URLs with commas and no trailing comma, so three uploads
                    // give "u1,u2,u3", and publishes them as type "2".
                    @Override
                    public void onSuccess(List<UploadBean> uploads) {
                        StringBuffer buffer = new StringBuffer();
                        for (int index = 0; index < uploads.size(); ++index) {
                            if (index == uploads.size() - 1) {
                                buffer.append(uploads.get(index).getUrl());
                            } else {
                                buffer.append(uploads.get(index).getUrl() + ",");
                            }
                        }
                        presenter.publish(targetId, content, "2", buffer.toString());
                    }

                    // On upload failure the dialog is dismissed and a toast is shown; nothing is
                    // published.
                    @Override
                    public void onFailure() {
                        loadingDialog.dismiss();
                        showToast2("上传图片出错", 2);
                    }
                });
            }
        } else {
            presenter.publish(targetId, content, "1", null);
        }
    }

    /**
     * The only caller removes the placeholder just before this, so mediaList then holds only real
     * picks when it is handed to the picker.
     */
    private void openPicker() {
        PictureSelector.create(AddMeetingActivity.this)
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
                .h(REQUEST_CODE);
    }

    /**
     * Besides the grid, this builds the non-cancelable dialog used by submit and the presenter
     * callbacks. It also seeds mediaList with the placeholder, so the grid starts as a single add
     * tile in a three-column layout.
     */
    private void initRecycler() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        addCircleImage.setVisibility(View.VISIBLE);
        placeholderMedia = new LocalMedia();
        placeholderMedia.w("1");
        mediaList.add(placeholderMedia);
        addCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        addCircleImage.setItemAnimator(new DefaultItemAnimator());
        addCircleImage.setAdapter(imageAdapter = new ImageAdapter());
    }

    private void initClickListeners() {
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Also closes the dialog, so a presenter error ends any pending submit.
     */
    @Override
    public void showToast(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this, error).show();
    }

    /**
     * The token is kept for later submits. needSubmit is true only when submit asked for the
     * token, so the prefetch in onCreate stores it without publishing.
     */
    @Override
    public void onTokenReceived(UpTokenBean tokenBean, boolean needSubmit) {
        this.upToken = tokenBean;
        if (needSubmit) {
            submit();
        }
    }

    /**
     * A failed prefetch (needSubmit false) is ignored; upToken stays null, so the next submit asks
     * for a token again.
     */
    @Override
    public void onUploadFailed(boolean needSubmit) {
        if (needSubmit) {
            loadingDialog.dismiss();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    /**
     * The placeholder was removed before the picker opened, so it is appended again here whether
     * or not anything was picked. A non-empty result replaces the previous picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                mediaList.clear();
                mediaList.addAll(localMedia);
            }
            mediaList.add(placeholderMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_meeting);
        // On API 23 and up, the status bar is drawn white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("id");
        rule = getIntent().getIntExtra("rule", 0);
        presenter = new AddMeetingPresenter(this);
        initRecycler();
        initClickListeners();
        // Fetches the upload token ahead of time, so a first submit with pictures can usually
        // start uploading at once.
        presenter.requestToken(false);
    }

    /**
     * With rule 1, the server's message is shown and RESULT_OK is returned to the caller.
     * Otherwise a fixed pending-review message is shown, and the screen closes without setting a
     * result.
     */
    @Override
    public void onPublishSuccess(String message) {
        loadingDialog.dismiss();
        if (rule == 1) {
            Toasty.normal(this, message).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Toasty.normal(this, "发布成功，等待审核！").show();
            finish();
        }

    }

    /**
     * A grid cell holding the picture and its delete badge; its click handler chooses between
     * opening the picker and browsing the pictures.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView contentImage;
        public ImageView deleteImage;

        public ImageHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_img);
            deleteImage = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the placeholder back at the end if it is missing, so the last index is
                    // the add tile before the position check below.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                        mediaList.add(placeholderMedia);
                    }
                    // Tapping the last cell removes the placeholder and opens the picker. Tapping
                    // any other cell opens the browser at that position, over the g() values of
                    // every real picture.
                    if (getLayoutPosition() == mediaList.size() - 1) {
                        mediaList.remove(mediaList.size() - 1);
                        openPicker();
                    } else {
                        ArrayList<String> path = new ArrayList<>();
                        for (int index = 0; index < mediaList.size() - 1; ++index) {
                            path.add(mediaList.get(index).g());
                        }
                        ImageBrowser.show(outerActivity(), view, getLayoutPosition(), path);
                    }

                }
            });
        }

        /**
         * Gives the listener the enclosing activity, which ImageBrowser.show needs.
         */
        final AddMeetingActivity outerActivity() {
            return AddMeetingActivity.this;
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        ImageAdapter() {
        }

        /**
         * A placeholder cell gets the add icon, no delete badge, and no touch listener left over
         * from a recycled picture cell.
         */
        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            if (mediaList.get(position).g().endsWith("1")) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The bound position is stored in the tag and read back on click. Each deletion
                // calls notifyDataSetChanged, so all tags are rebound with fresh positions.
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing placeholder is restored at the end, not the front, so the
                        // index in the tag still points at the same picture when it is removed.
                        if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                            mediaList.add(placeholderMedia);
                        }
                        int selectPosition = (int) view.getTag();
                        mediaList.remove(selectPosition);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                // A picture in the last slot means the placeholder is missing, so that cell is
                // drawn as the add tile.
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(AddMeetingActivity.this).load(mediaList.get(position).a()).into(holder.contentImage);
                    // On ACTION_DOWN the placeholder is restored if it is missing; returning false
                    // lets the click still reach the holder's handler.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                                if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                                    mediaList.add(placeholderMedia);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ImageHolder(itemView);
        }

        /**
         * Counts the placeholder too, so the grid shows one more cell than there are real
         * pictures.
         */
        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
