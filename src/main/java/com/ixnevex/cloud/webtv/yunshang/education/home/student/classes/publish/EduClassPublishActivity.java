/*
 * Lets the user write a post with a title, content and optional images picked from the device,
 * then publishes it. init fetches an upload token in advance. submit checks the title and content.
 * With no images it publishes straight away; otherwise it uploads every entry in selectedMedia
 * with that token and publishes the comma-joined URLs. If the token has not arrived yet, submit
 * requests one with isClick true, and onTokenReceived calls submit again. selectedMedia is the
 * shared picked list that the photo layout, deletion and upload all use. On success an event is
 * posted and the screen closes.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.publish;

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

@Route("edu_class_publish")
public class EduClassPublishActivity extends NewBaseActivity implements EduClassPublishContract.PublishView, BGASortableNinePhotoLayout.Delegate {

    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    public static final int REQUEST_CODE = 200;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Null until onTokenReceived first runs; after that it is reused for every later submit.
     */
    private UpTokenBean uptoken;
    private EduClassPublishPresenter presenter;
    /**
     * Held in fields because the upload callback reads them after submit has returned.
     */
    private String titleText;
    private String contentText;
    private LoadingDialog.Builder progressDialog;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_class_publish;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // The commit button follows only the title; an empty content is caught in submit.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void init() {
        presenter = new EduClassPublishPresenter(this);
        userName = (String) AppContext.getInstance().getParam("userName");
        progressDialog = new LoadingDialog.Builder(this);
        progressDialog.setMessage("提交中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        NinePhotoLayout.setDelegate(EduClassPublishActivity.this);
        // Prefetch with isClick false: onTokenReceived then only stores the token, and
        // onUploadFailed ignores a failure.
        presenter.requestUpToken(false);
    }

    @Override
    public void onError(String msg) {
        progressDialog.dismiss();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. An empty or null pick keeps the previous selection, so
        // with 3 images already chosen and nothing returned, the layout is rebuilt with the same
        // 3.
        if (requestCode == REQUEST_CODE) {
            List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
            if (selectMedia != null && selectMedia.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(selectMedia);
            }
            ArrayList<String> localPath = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                // The layout shows the same a() strings that submit later uploads as paths.
                localPath.add(selectedMedia.get(i).a());
            }
            NinePhotoLayout.setData(localPath);
        }
    }

    @OnClick({R.id.cancel_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.commit_btn:
                submit();
                break;
        }
    }

    @Override
    public void onPublishSuccess(String msg) {
        progressDialog.dismiss();
        showToast(msg);
        // The dialog is dismissed before finish so it is not left on a closing activity.
        EventBusHelper.getInstance().post(new EventMessages.PublishSuccessEvent());
        finish();
    }

    @Override
    public void onAddPhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, ArrayList<String> models) {
        // selectedMedia and REQUEST_CODE are passed into the picker chain; the picked list comes
        // back through onActivityResult under that code.
        PictureSelector.create(this).l(PictureMimeType.o())
                .m(4)
                .r(9)
                .C(2)
                .n(true)
                .w(true)
                .q(true)
                .b(true)
                .B(selectedMedia)
                .t(100)
                .h(REQUEST_CODE);
    }

    @Override
    public void onPhotoClick(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
        ImageBrowser.show(this, v, position, models);
    }

    @Override
    public void onPhotoDelete(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
        // Entries are matched by the path string at position in the layout's data. That value is
        // read before NinePhotoLayout.y(position) runs.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).a().equals(NinePhotoLayout.getData().get(position))) {
                selectedMedia.remove(i);
            }
        }
        NinePhotoLayout.y(position);
    }

    /**
     * Left empty, so selectedMedia keeps pick order, and upload order follows picking rather than
     * display.
     */
    @Override
    public void onPhotoReorder(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onTokenReceived(UpTokenBean token, boolean isClick) {
        uptoken = token;
        if (isClick) {
            submit();
        }
    }

    @Override
    public void onUploadFailed(boolean isClick) {
        if (isClick) {
            progressDialog.dismiss();
            showToast("上传失败！");
        }
    }

    /**
     * Shows the dialog first, and each early validation exit dismisses it again. The token and
     * no-image branches leave it showing until a presenter or upload callback dismisses it.
     */
    private void submit() {
        progressDialog.show();
        titleText = title.getText().toString();
        if (StringUtils.isEmpty(titleText)) {
            showToast("请填写标题！");
            progressDialog.dismiss();
            return;
        }
        contentText = content.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            showToast("请填写内容！");
            progressDialog.dismiss();
            return;
        }
        // With no images, publishes with an empty image string and no token is needed.
        if (selectedMedia == null || selectedMedia.size() < 1) {
            presenter.publish(userName, titleText, contentText, "");
            return;
        }
        // Returns with the dialog still showing; onTokenReceived re-enters submit, which shows the
        // dialog again and continues to the upload.
        if (uptoken == null) {
            presenter.requestUpToken(true);
            return;
        }
        List<UploadBean> all = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            UploadBean data = new UploadBean();
            data.setType(2);
            data.setPath(media.a());
            data.setPostion(0);
            all.add(data);
        }
        QiniuUploader.getInstance().upload(all, uptoken.getUptoken(), uptoken.getPrefix(), new UploadCallback() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onFailure() {
                // An upload failure ends the submit and sends nothing to the presenter.
                progressDialog.dismiss();
                showToast("上传图片出错");
            }

            @Override
            public void onSuccess(List<UploadBean> mUploadBeans) {
                // Joins the URLs with commas and no trailing comma, in mUploadBeans order: three
                // uploads give "u1,u2,u3", one gives "u1".
                StringBuilder successPath = new StringBuilder();
                for (int i = 0; i < mUploadBeans.size(); i++) {
                    if (i == mUploadBeans.size() - 1) {
                        successPath.append(mUploadBeans.get(i).getUrl());
                    } else {
                        successPath.append(mUploadBeans.get(i).getUrl()).append(",");
                    }
                }
                // The result comes back through onPublishSuccess or onError, and both dismiss the
                // dialog.
                presenter.publish(userName, titleText, contentText, successPath.toString());
            }
        });
    }
}
