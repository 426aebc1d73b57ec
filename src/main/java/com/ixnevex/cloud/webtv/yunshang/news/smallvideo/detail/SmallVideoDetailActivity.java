/*
 * Plays one short video and pages through its comments. onCreate reads the newsId extra and sets
 * up the comment list, the load-more footer, the loading mask and the comment bar. It then asks
 * SmallVideoDetailPresenter for the detail and the first comment page. The presenter answers
 * through the view methods: they fill the player, replace or append comments, and move the page
 * counter. Sending a comment checks the login first, a sent comment reloads page 1, and playback
 * follows the activity lifecycle through GSYVideoManager.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One small video (route "detail_smallvideo", extra "newsId"): the player with its cover, title
 * and play count, its comments (paged), and the comment bar, which sends a comment of a logged-in
 * user and refuses an empty one.
 */
@Route("detail_smallvideo")
public class SmallVideoDetailActivity extends BaseActivity implements SmallVideoDetailContract.View {
    private SmallVideoDetailPresenter presenter;
    private String newsId;
    private LoadingLayout loadMask;
    private QYSVideoPlayer videoPlayer;
    private TextView commentState;
    private SmartRefreshLayout refresh;
    private EditBar editbar;
    /**
     * The adapter reads this list directly, so its contents are changed in place and followed by a
     * notify.
     */
    private final List<ShortVideoCommentBean> comments = new ArrayList<>();
    private CommonAdapter<ShortVideoCommentBean> adapter;
    /** The next page of comments to ask for. */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_detail);
        newsId = getIntent().getStringExtra("newsId");
        presenter = new SmallVideoDetailPresenter(this);
        loadMask = findViewById(R.id.load_mask);
        videoPlayer = findViewById(R.id.video_player);
        commentState = findViewById(R.id.comment_state);
        refresh = findViewById(R.id.refresh);
        editbar = findViewById(R.id.editbar);
        ((TextView) findViewById(R.id.title)).setText("小视频");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the nickname, content, date and a round avatar. The default head image is
        // used while the avatar loads and when it fails.
        recyclerView.setAdapter(adapter = new CommonAdapter<ShortVideoCommentBean>(this, R.layout.item_small_video_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoCommentBean bean, int position) {
                holder.setText(R.id.nickName, bean.getUserNickName());
                holder.setText(R.id.content, bean.getContent());
                holder.setText(R.id.publish_date, bean.getCreateDate());
                Glide.with(SmallVideoDetailActivity.this).load(bean.getUserLogo())
                        .apply(new RequestOptions().circleCrop().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.head_icon));
            }
        });
        // Pull-to-refresh is off; only load-more is used.
        refresh.setEnableRefresh(false);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page currently holds, sent as a string. Trace: the first
                // request asks for "1"; a first-page success resets page to 1 and increments it to
                // 2; the next load-more asks for "2", and its success moves page to 3.
                presenter.loadComments(newsId, page + "");
            }
        });
        // The mask starts in loading state, and showDetail or showDetailError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry shows a loading text on the button and requests only the detail again, not
                // the comments. showDetailError puts the retry text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(newsId);
            }
        });
        editbar.setActivity(this);
        // The bar is used only to write and send comments, so its collect, share and comment
        // buttons are hidden.
        editbar.setCollectHidden(true).setShareHidden(true).setCommentHidden(true);
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                send();
            }
        });
        // The detail and the first comment page are requested together, so their answers can
        // arrive in either order. Neither view method depends on the other.
        presenter.loadDetail(newsId);
        presenter.loadComments(newsId, "1");
    }

    private void send() {
        LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                // When not logged in, the user gets a toast and is sent to the login screen. The
                // typed text stays in the bar.
                if (!isLogin) {
                    showToast2("尚未登录或登录已失效！", 4);
                    NavigationUtils.toLogin(SmallVideoDetailActivity.this, 0);
                } else if (editbar.getContent().isEmpty()) {
                    showToast2("评论内容不能为空！", 4);
                } else {
                    AppContext app = AppContext.getInstance();
                    // The casts assume AppContext stores the user name, nickname and avatar as
                    // Strings.
                    presenter.sendComment(newsId, editbar.getContent(), (String) app.getParam("userName"),
                            (String) app.getParam("nickName"), (String) app.getParam("headicon"));
                }
            }

            // A failed login check is ignored: no toast and no request.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void showDetail(NewsBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        ((TextView) findViewById(R.id.video_title)).setText(bean.getTitle());
        // The cover is a new center-cropped ImageView used as the player's thumbnail. It shows the
        // default video cover while loading and when loading fails.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_video_default).error(R.drawable.cover_video_default)).into(cover);
        videoPlayer.setThumbImageView(cover);
        videoPlayer.setUp(bean.getLink(), true, bean.getTitle());
        videoPlayer.setPlayTime(bean.getDuration());
        videoPlayer.setPlayNum(bean.getClickCount());
    }

    @Override
    public void showDetailError(String msg) {
        // Restores the button text that onReload had changed, then shows the error through the
        // base class helper.
        loadMask.setReloadButtonText("点击重试~");
        showErrorState(msg, loadMask);
    }

    @Override
    public void showComments(List<ShortVideoCommentBean> list, boolean more) {
        refresh.finishLoadMore();
        commentState.setVisibility(View.GONE);
        // When more is false, this is a first page: the old rows are dropped and page restarts at
        // 1, then the increment below makes the next request ask for page 2. For a later page the
        // rows are appended instead.
        if (!more) {
            comments.clear();
            page = 1;
        }
        page++;
        comments.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentsState(String msg, boolean more, boolean error) {
        refresh.finishLoadMore();
        // A failed or empty later page keeps the current rows and only shows a toast, type 2 for
        // an error and 4 otherwise. page is unchanged, so the next load-more asks for the same
        // page again. A first page that fails or is empty clears the list and shows the message in
        // its place.
        if (more) {
            showToast2(msg, error ? 2 : 4);
        } else {
            comments.clear();
            adapter.notifyDataSetChanged();
            commentState.setText(msg);
            commentState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentSent(String msg) {
        showToast2(msg, 3);
        editbar.clearText();
        editbar.hideKeyboard(this);
        // Reloads from page 1 so the new comment appears; showComments then resets page.
        presenter.loadComments(newsId, "1");
    }

    @Override
    public void onCommentFailed(String msg) {
        showToast2(msg, 2);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen and keeps the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity, and onDestroy releases all videos.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
