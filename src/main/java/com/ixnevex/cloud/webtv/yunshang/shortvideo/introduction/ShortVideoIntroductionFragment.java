/*
 * Shows the introduction for one actId: a cover image, title, participant count and an HTML
 * description rendered in a WebView inside a scroll view. onCreateView binds the views and creates
 * ShortVideoIntroductionPresenter, onActivityCreated sends the request, and the presenter answers
 * through onDataLoaded or onDataError, which switch the loading mask. The loaded bean is kept for
 * the share button, whose dialog also offers a text size saved under the fontSize preference and
 * applied through applyTextZoom. Scrolling is reported to the hosting ShortVideoActivity.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShortVideoIntroductionFragment extends BaseFragment implements ChatItemClickListener.NewsListView {
    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private String actId;
    private boolean loaded, ready;
    /**
     * Null until the first successful load; the share button checks it before opening any dialog.
     */
    private ShortVideoIntroductionBean bean;
    private ShortVideoIntroductionPresenter presenter;

    /**
     * Jsoup wraps the fragment in html, head and body elements, and each img gets a style capping
     * its width at the container so wide images fit the view. The style attribute is replaced
     * outright, so any inline style an image had is lost.
     */
    private String formatContent(String data) {
        Element doc = Jsoup.parse(data);
        Elements imgs = doc.select("img");
        for (Element img : imgs) {
            img.attr("max-width", "100%").attr("max-height", "auto");
            img.attr("style","max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    private void initLoadMask() {
        loadMask.setStatus(LoadingLayout.Loading);
    }

    private void initWebView() {
        // Runs on each successful load, just before the HTML is loaded, with script turned off and
        // a single-column layout.
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setBlockNetworkImage(false);
        // A missing preference gives level 2, which maps to 100%.
        applyTextZoom(PreferenceUtils.getInstance(getContext()).getInt("fontSize", 2));
    }

    private void loadData() {
        loaded = true;
        presenter.getIntroduction(actId);
    }

    public static ShortVideoIntroductionFragment newInstance(String actId){
        ShortVideoIntroductionFragment fragment = new ShortVideoIntroductionFragment();
        fragment.setActId(actId);
        return fragment;
    }

    /**
     * Maps level 0 to 4 onto a percentage: 0 to 50, 1 to 75, 2 to 100, 3 to 150, 4 to 200; any
     * other value leaves the zoom unchanged. Example: a saved level of 3 shows text at 150%.
     */
    private void applyTextZoom(int fontSize) {
        switch (fontSize) {
            case 0:
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                webview.getSettings().setTextZoom(200);
                break;
        }
    }

    private void setListeners(){
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Repeats the same request; the loaded flag is left as it is.
                loadMask.setReloadButtonText("加载中...");
                presenter.getIntroduction(actId);
            }
        });
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrolly) {
                // Assumes the host is a ShortVideoActivity and forwards whatever value
                // MyScrollView reports.
                ShortVideoActivity activity = (ShortVideoActivity) getActivity();
                activity.onContentScrolled(scrolly);
            }
        });
    }

    public void loadIfVisible() {
        // Requires user visibility, bound views and no earlier request.
        if (getUserVisibleHint() && ready && !loaded) {
            loadData();
        }
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    @Override
    public void onDataError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        // The first marker found picks the image and any other message gets the generic one; msg
        // must be non-null.
        if (msg.contains("网络")) {
            loadMask.setErrorImage(R.drawable.error_network);
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void onDataLoaded(ShortVideoIntroductionBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.bean = bean;
        Glide.with(getContext()).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        title.setText(bean.getName());
        personNum.setText(bean.getParticipateNumber() + "参与");
        initWebView();
        // The description passes through formatContent and is loaded as a string with no base URL,
        // as utf-8 to match the encoding initWebView sets.
        String html = "<html><body>" + formatContent(bean.getInformation()) + "</body></html>";
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoadMask();
        setListeners();
        loadIfVisible();
        // Runs when loadIfVisible declined, so the introduction is requested on creation whether
        // or not the fragment is visible; loaded stops a second request.
        if (!loaded) {
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video_introduction, null);
        ButterKnife.bind(this, view);
        // Set here so the ready flag and the presenter both exist before onActivityCreated
        // requests data.
        ready = true;
        presenter = new ShortVideoIntroductionPresenter(this);
        return view;
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        // Nothing can be shared until an introduction has loaded; before that a toast is shown
        // instead.
        if (bean != null) {
            // Storage write permission is requested with request code 1, and the dialog opens only
            // from the granted callback.
            PermissionUtils.requestPermissions(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    PermissionUtils.showDeniedDialog(getActivity());
                }

                @Override
                public void onPermissionGranted() {
                    ShareDialog shareDialog = new ShareDialog(getActivity(), actId, bean.getName(), bean.getLogo(),
                            "", "", 25, false, false);
                    shareDialog.setListener(new ShareDialog.ShareDialogListener() {
                        @Override
                        public void onTextSizeClick() {
                            // Preselects the radio button for the saved level; the starting value
                            // lv3 also covers levels outside 0 to 4.
                            int checkId = R.id.textsize_lv3;
                            switch (PreferenceUtils.getInstance(getContext()).getInt("fontSize", 2)) {
                                case 0:
                                    checkId = R.id.textsize_lv1;
                                    break;
                                case 1:
                                    checkId = R.id.textsize_lv2;
                                    break;
                                case 2:
                                    checkId = R.id.textsize_lv3;
                                    break;
                                case 3:
                                    checkId = R.id.textsize_lv4;
                                    break;
                                case 4:
                                    checkId = R.id.textsize_lv5;
                                    break;
                            }
                            new CommonDialog.Builder(getContext()).setLayout(R.layout.dialog_textsize_choice)
                                    .setWidthRatio(0.8f)
                                    .setCancelable(true)
                                    .setRadioGroup(R.id.dialog_radioGroup, checkId, new CommonDialog.SelectionListener() {
                                        @Override
                                        public void onSelected(int checkId) {
                                            // The value the dialog reports is saved as fontSize
                                            // and applied at once; applyTextZoom acts only when it
                                            // is 0 to 4, and the next initWebView reads the saved
                                            // value again.
                                            PreferenceUtils.getInstance(getContext()).putInt("fontSize", checkId);
                                            applyTextZoom(checkId);
                                        }
                                    })
                                    .setCancelView(R.id.dialog_cancel)
                                    .show();
                        }

                        @Override
                        public void onShareResult(boolean state) {

                        }
                    });
                    shareDialog.show();
                }
            });
        } else {
            showToast("暂无分享内容！", 4);
        }
    }
}
