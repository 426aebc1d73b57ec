/*
 * Shows one scoop by id and lets the user follow it. onCreate binds the views, reads the id and
 * asks the presenter for the detail. The presenter answers through the ScoopDetailView callbacks,
 * which switch the loading mask between loading, success and error. A tap on the attention view
 * sends an attention request. A confirmed change redraws the button and posts an
 * AttentionChangeEvent, so other screens can update.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed as "scoop_detail" (int extra "id"), also opened by a push. Shows one scoop and lets the
 * user follow it; the lists showing it hear of the change.
 */
@Route("scoop_detail")
public class ScoopDetailActivity extends BaseActivity implements ScoopDetailContract.ScoopDetailView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_info)
    TextView detailInfo;
    @BindView(R.id.detail_topic)
    TextView detailTopic;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.detail_images)
    LinearLayout detailImages;
    @BindView(R.id.detail_attention)
    TextView detailAttention;

    /**
     * Created in onCreate before any request is made. Every view callback comes back to this
     * activity.
     */
    private ScoopDetailPresenter presenter;
    /**
     * The scoop id, read once from the intent and 0 when the extra is missing. The reload and
     * attention requests reuse it.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_detail);
        // Binding must come before any use of the annotated fields.
        ButterKnife.bind(this);
        presenter = new ScoopDetailPresenter(this);
        id = getIntent().getIntExtra("id", 0);
        mTitle.setText("内容详情");
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                // A reload sets the mask back to loading and repeats the first request with the
                // same user and id.
                presenter.getDetail((String) AppContext.getInstance().getParam("userName"), id);
            }
        });
        // The user name comes from the app-wide params and is cast to String, so a stored value of
        // another type would throw here.
        presenter.getDetail((String) AppContext.getInstance().getParam("userName"), id);
    }

    @Override
    public void onDetailLoaded(ScoopListBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        ScoopListBean.BrokeNews news = bean.getBrokeNews();
        detailTitle.setText(news.getTitle());
        detailInfo.setText(news.getNickName() + "  " + news.getCreatetime() + "  " + news.getClickAmount() + "浏览");
        if (bean.getBrokePlate() != null) {
            detailTopic.setVisibility(View.VISIBLE);
            detailTopic.setText("#" + bean.getBrokePlate().getName() + "#");
        } else {
            detailTopic.setVisibility(View.GONE);
        }
        // For audio scoops, the duration is added on a new line under the text.
        detailContent.setText(news.getType() == 2 ? news.getContent() + "\n" + news.getAudioDuration() : news.getContent());
        List<String> urls = new ArrayList<>();
        // A video shows only its cover. Other types show every image in list order.
        if (news.getType() == 1) {
            urls.add(news.getCoverImgUrl());
        } else if (bean.getImages() != null) {
            for (int i = 0; i < bean.getImages().size(); i++) {
                urls.add(bean.getImages().get(i).getUrl());
            }
        }
        // The old images are removed first, so a reload does not stack a second set under the
        // first.
        detailImages.removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(this);
            // Adjusted bounds with full width and wrapped height let each picture keep its aspect
            // ratio.
            image.setAdjustViewBounds(true);
            detailImages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(url).into(image);
        }
        showAttention(bean);
    }

    @Override
    public void onDetailError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onAttentionChanged(ScoopListBean bean) {
        showAttention(bean);
        // Other lists learn of the change through the event bus instead of reloading.
        EventBusHelper.getInstance().post(new EventMessages.AttentionChangeEvent(bean));
    }

    @Override
    public void onAttentionError(String msg) {
        showToast2(msg, 2);
    }

    private void showAttention(ScoopListBean bean) {
        // Only 1 shows the followed state. For example, 1 with 12 followers shows the followed
        // label and 12, and any other value shows the unfollowed label.
        detailAttention.setSelected(bean.getIsAttention() == 1);
        detailAttention.setText((bean.getIsAttention() == 1 ? "已关注 " : "关注 ") + bean.getAttention());
    }

    @OnClick({R.id.back_btn, R.id.detail_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.detail_attention:
                // Uses the id from the intent, so a tap works even before the detail has loaded.
                presenter.attention((String) AppContext.getInstance().getParam("userName"), id);
                break;
        }
    }
}
