/*
 * Shows one video news item. onCreate binds the views and wires up the comment list, the edit bar
 * and the coin timer, then asks the presenter for the detail. showDetail stores the loaded news
 * and sets up the player with its cover before it requests the comments, so both the comments and
 * commenting wait for the detail. Sending needs a login and non-empty text, and a successful
 * comment reloads the whole list. When the coin switch is on, the timer runs between onResume and
 * onPause for logged-in users and asks the presenter for a coin on each timeout.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import storage.prefs.core.SpUtils;

/**
 * A video news item (route "news_video", extra "id"): the player with the video's cover, its
 * comments, the comment bar, and the watching coin when integralSwitch is "1".
 */
@Route("news_video")
public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;

    private VideoNewsPresenter presenter;
    private String newsId;
    /**
     * Set by showDetail. Until then, send does nothing after its login and empty-text checks,
     * because comment needs the loaded news.
     */
    private NormalNewsBean news;
    /**
     * Backing list shared with commentAdapter. showComments replaces its contents in place, so the
     * adapter keeps the same list object.
     */
    private final List<NormalNewsBean.ArticleComment> comments = new ArrayList<>();
    private CommonAdapter<NormalNewsBean.ArticleComment> commentAdapter;
    /**
     * Read once in onCreate from the app config's integralSwitch, where only the exact value "1"
     * turns it on. It controls whether the coin view is shown, whether the timer starts in
     * onResume and whether it stops in onPause.
     */
    private boolean coinOn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);
        ButterKnife.bind(this);
        presenter = new VideoNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        coinOn = "1".equals(((AppContext) getApplication()).getConfigMap().get("integralSwitch"));
        // The mask stays in Loading until showDetail or showDetailError changes it; its reload
        // listener repeats loadDetail.
        loadMask.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment bean, int position) {
                holder.setText(R.id.nickName, bean.getCommentuser());
                holder.setText(R.id.content, bean.getContent());
                holder.setText(R.id.publish_date, DateUtils.getFriendlyTime(bean.getAddtime()));
                holder.setVisible(R.id.reply_layout, false);
                Glide.with(getApplicationContext()).load(bean.getLogo())
                        .apply(new RequestOptions().circleCrop().error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.head_icon));
            }
        };
        recyclerView.setAdapter(commentAdapter);
        editbar.setActivity(this);
        // Collect and share are hidden, so sending is the only action wired to the bar.
        editbar.setCollectHidden(true).setShareHidden(true);
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                send();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadDetail(newsId, userName());
            }
        });
        coinLayout.setVisibility(coinOn ? View.VISIBLE : View.GONE);
        // The watching timer runs for as long as the page is shown.
        coinTimeView.setRepeat(true);
        // On each timeout a logged-in user earns a coin through the presenter; otherwise the timer
        // stops and the login hint appears. The presence of the "login" key in SpUtils is the
        // login test used both here and in onResume.
        coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
            @Override
            public void timeout() {
                if (SpUtils.contains("login")) {
                    presenter.gainCoin(userName());
                } else {
                    coinTimeView.stop();
                    coinLoginTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                coinTimeView.stop();
            }
        });
        presenter.loadDetail(newsId, userName());
    }

    /**
     * Returns an empty string when no userName parameter is set, so requests always get a non-null
     * user name.
     */
    private static String userName() {
        Object user = AppContext.getInstance().getParam("userName");
        return user == null ? "" : user.toString();
    }

    /**
     * LoginChecker answers through a callback. Without a login it shows a toast and opens the
     * login screen, and empty text gives a warning. A comment is sent only once the detail has
     * loaded, and only then are the bar's text cleared and the bar reset.
     */
    private void send() {
        LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (!isLogin) {
                    Toasty.normal(VideoNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    NavigationUtils.toLogin(VideoNewsActivity.this, 0);
                } else if (StringUtils.isEmpty(editbar.getContent())) {
                    Toasty.normal(VideoNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                } else if (news != null) {
                    presenter.comment(news, userName(), (String) AppContext.getInstance().getParam("nickName"), editbar.getContent());
                    editbar.clearText();
                    editbar.setNormalMode(VideoNewsActivity.this);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void showDetail(NormalNewsBean bean) {
        news = bean;
        loadMask.setStatus(LoadingLayout.Success);
        // A new ImageView is made on each detail load and given to the player as its thumbnail,
        // and a null play path is passed as empty.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_video_default)).into(cover);
        videoPlayer.setThumbImageView(cover);
        videoPlayer.setUp(bean.getPlayerpath() == null ? "" : bean.getPlayerpath(), true, bean.getTitle());
        // Comments are requested only after the detail succeeds, using the id taken from the
        // intent.
        presenter.loadComments(newsId);
    }

    @Override
    public void showDetailError(String message) {
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> list) {
        comments.clear();
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentSuccess(String message) {
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        // A sent comment reloads the full list rather than inserting the new one.
        presenter.loadComments(newsId);
    }

    @Override
    public void onCommentFailed(String message) {
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCoinGained(CoinBean coin) {
        // Shows the amount gained, so a coin of 5 shows "+5"; the 3 is passed to showText as
        // given.
        coinTimeView.showText("+" + coin.getCoin(), 3);
    }

    @Override
    public void onCoinFailed(String message) {
        // Any coin failure halts earning: the timer stops and is marked with setEnjoin(true).
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // The timer restarts on each resume, but only when the switch is on and a login is stored.
        // onPause stops it whenever the switch is on, whether or not a login is stored, so time
        // away from the page does not count.
        if (coinOn && SpUtils.contains("login")) {
            coinTimeView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        if (coinOn) {
            coinTimeView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the activity's own teardown has run.
        videoPlayer.release();
    }
}
