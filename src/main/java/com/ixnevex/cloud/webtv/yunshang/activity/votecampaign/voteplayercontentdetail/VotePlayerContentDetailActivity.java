/*
 * Shows one vote player's content: a title and summary from the serialized bean in the launching
 * intent, then a video, up to three images, or both, depending on which of three article shapes is
 * delivered. onCreate binds the views, reads the extras and starts a VotePlayerDetailPresenter.
 * init() puts the loading mask into Loading and asks the presenter for content by player id and
 * the bean's id. Each of showArticleOne, showArticleTwo and showArticleThree switches the mask to
 * Success, while showError switches it to Error.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;
import com.weavey.loading.lib.LoadingLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VotePlayerContentDetailActivity extends BaseActivity implements VotePlayerDetailContract.VotePlayerDetailView {
    @BindView(R.id.title)
    TextView voteplayerdetailTitlebar;
    @BindView(R.id.voteplayerdetail_summary)
    TextView voteplayerdetailSummary;
    @BindView(R.id.voteplayerdetail_play)
    JCVideoPlayerStandard voteplayerdetailPlay;
    @BindView(R.id.voteplayerdetail_title)
    TextView voteplayerdetailTitle;
    @BindView(R.id.voteplayerdetail_playlayout)
    LinearLayout voteplayerdetailPlaylayout;
    @BindView(R.id.voteplayerdetail_loadmask)
    LoadingLayout voteplayerdetailLoadmask;
    @BindView(R.id.article_img_one)
    ImageView articleImgOne;
    @BindView(R.id.article_img_two)
    ImageView articleImgTwo;
    @BindView(R.id.article_img_three)
    ImageView articleImgThree;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Serialized player content from the intent. It supplies the title, the summary and the id
     * used for loading.
     */
    private VotePlayerDetailBean detailBean;
    private VotePlayerDetailPresenter presenter;
    private String playerId;
    /**
     * Image paths gathered from a response. The image switches read their count and first three
     * entries from this list.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_voteplayercontent_detail);
        // white status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Limited to API 23 and up, where the light status bar flag exists. The system bar
            // backgrounds flag is what lets setStatusBarColor take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(VotePlayerContentDetailActivity.this);
        // The launching intent must carry extras with a VotePlayerDetailBean under playercontent
        // and a string under playerId. Without extras, getExtras() returns null and this line
        // throws.
        detailBean = (VotePlayerDetailBean) getIntent().getExtras().getSerializable("playercontent");
        playerId = getIntent().getExtras().getString("playerId");
        // Both values above are assigned before the presenter is created, because init() reads
        // detailBean and playerId.
        presenter = new VotePlayerDetailPresenter(VotePlayerContentDetailActivity.this);
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.u();
    }

    @Override
    public void init() {
        // The mask stays in Loading until one of the show methods replaces the status.
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Loading);
        voteplayerdetailTitlebar.setText(detailBean.getTitle());
        voteplayerdetailSummary.setText(detailBean.getSummary());
        // Loads by the player id from the intent together with the content id from the bean.
        presenter.loadContent(playerId,detailBean.getId());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showArticleOne(ArticleDetailBeanOne one) {
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Success);
        List<ArticleDetailBeanOne.ImagePath> imagePaths1 = one.getImagepath();
        // This shape carries images only, so the video area is hidden. The other two shapes leave
        // its visibility unchanged.
        voteplayerdetailPlaylayout.setVisibility(View.GONE);
        if (imagePaths1 != null && imagePaths1.size() > 0) {
            // Paths are appended to the imagePaths field in response order.
            for (int i=0; i<imagePaths1.size(); i++)
                imagePaths.add(imagePaths1.get(i).getImagePath());

            // The first three paths show images; a count above three shows the first three.
            switch (Math.min(imagePaths.size(), 3)) {
                // One path fills only the first image view.
                case 1: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
                }
                // Two paths, for example, take this case: the first two image views load and
                // become visible, and the third view is left unchanged.
                case 2: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(1)).into(articleImgTwo);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void showArticleTwo(ArticleDetailBeanTwo two) {
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Success);
        List<ArticleDetailBeanTwo.Content> content = two.getContent();
        // Only the first content entry is used. Its player URL goes to the video player, its name
        // to the title, and its cover image to the player's thumbnail, with a fallback drawable
        // when the cover fails to load.
        if (content.size() > 0 && content != null) {
            voteplayerdetailPlay.setUp(content.get(0).getPlayerUrl(),
                    1, " ");
            voteplayerdetailTitle.setText(content.get(0).getVideoName());
            Glide.with(VotePlayerContentDetailActivity.this).load(content.get(0).getVideoImg())
                    .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                    .into(voteplayerdetailPlay.thumbImageView);
        }
    }

    @Override
    public void showArticleThree(ArticleDetailBeanThree three) {
        // This shape combines the video setup of showArticleTwo with the image handling of
        // showArticleOne, and leaves the video area visible.
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Success);
        List<ArticleDetailBeanThree.Content> content = three.getContent();
        List<ArticleDetailBeanThree.ImagePath> imagePaths1 = three.getImagepath();

        if (content.size() > 0 && content != null) {
            voteplayerdetailPlay.setUp(content.get(0).getPlayerUrl(),
                    1, " ");
            voteplayerdetailTitle.setText(content.get(0).getVideoName());
            Glide.with(VotePlayerContentDetailActivity.this).load(content.get(0).getVideoImg())
                    .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                    .into(voteplayerdetailPlay.thumbImageView);
        }
        // The image part runs whether or not a video was set up above.
        if (imagePaths1 != null && imagePaths1.size() > 0) {
            for (int i=0; i<imagePaths1.size(); i++)
                imagePaths.add(imagePaths1.get(i).getImagePath());

            // As in showArticleOne, the first three paths show images.
            switch (Math.min(imagePaths.size(), 3)) {
                case 1: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    articleImgOne.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(1)).into(articleImgTwo);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(0)).into(articleImgOne);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(1)).into(articleImgTwo);
                    Glide.with(VotePlayerContentDetailActivity.this).load(imagePaths.get(2)).into(articleImgThree);
                    articleImgOne.setVisibility(View.VISIBLE);
                    articleImgTwo.setVisibility(View.VISIBLE);
                    articleImgThree.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public void showError() {
        // A failed load leaves the mask in its Error state, and no content view is filled.
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Error);
    }

    public void showToast(String msg) {
        // Forwards to BaseActivity's showToast2.
        showToast2(msg,2);
    }

    @Override
    public void showLoading() {
        voteplayerdetailLoadmask.setStatus(LoadingLayout.Empty);
    }


}
