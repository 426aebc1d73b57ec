/*
 * Shows a paged ranking of teams by service hours, service projects or service points, chosen by
 * the intent's type. init reads the intent, sets the title, builds the adapter and requests page 1
 * from TeamRankPresenter. initData adds reload, pull-to-refresh, load-more and row-click handling.
 * Replies arrive through onDataLoaded or onRequestFailed, and their loadMore flag decides whether
 * rows are replaced or appended. Requests carry only the page and type. instId and volId are only
 * forwarded when a team's detail screen is opened.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.team.TeamRankContract;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.team.TeamRankPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

//团体排行
@Route("practice_rank_team")
public class PracticeTeamRankActivity extends NewBaseActivity implements TeamRankContract.View2 {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Assigned only in init, and initData calls setOnItemClickListener on it, so init must run
     * first.
     */
    private CommonAdapter<PracticeTeamBean> adapter;
    /**
     * The adapter was built around this list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<PracticeTeamBean> items = new ArrayList<>();
    /**
     * Next page to ask for, starting at 1. It grows by one per successful load and returns to 1 on
     * refresh or reload. For example, two successful loads leave it at 3.
     */
    private int page = 1;
    /**
     * Intent extra "type", default 1: hours, projects or points for 1, 2 or 3. It selects the
     * title and the row figure.
     */
    private int type;
    private TeamRankPresenter presenter;
    /**
     * Intent extra "instId". It is not sent with rank requests, only forwarded to the detail
     * screen.
     */
    private String instId;
    /**
     * Intent extra "id", defaulting to 0, forwarded as the "volId" string to the detail screen.
     */
    private int volId;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.keyboardEnable(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
        // Retry from the error mask labels its button as loading and starts again from page 1.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.getRankList("" + page, type);
            }
        });
        // Refresh goes back to page 1 before requesting.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getRankList("" + page, type);
            }
        });
        // Requests the current page. page is only incremented on success, so a failed load-more is
        // retried with the same number.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.getRankList("" + page, type);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the team's detail screen, identified by the clicked row's id, together
                // with the volunteer and unit ids taken from the intent.
                Router.build("practice_team_detail")
                        .with("orgId", "" + items.get(position).getId())
                        .with("volId", "" + volId)
                        .with("instId", instId)
                        .go(PracticeTeamRankActivity.this);
            }
        });
    }

    @Override
    public void onRequestFailed(String message, boolean loadMore) {
        if (loadMore == true) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // No network takes priority. Otherwise a message containing "暂无" gets the
            // empty-content image and any other message gets the error image, and the message text
            // is shown either way.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @Override
    public void onDataLoaded(List<PracticeTeamBean> list, boolean loadMore) {
        // Restores the button label that onReload changed, then hides the mask.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented before the branch, on every success. For example, page 1 followed by one
        // load-more leaves it at 3.
        page++;
        if (loadMore == true) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A refresh or first load clears old rows so the new page replaces them.
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // Loading state stays until the first callback.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new TeamRankPresenter(this);
        type = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        // Read before the title switch and the adapter, which both depend on type. A type outside
        // 1 to 3 keeps the layout's own title text.
        volId = getIntent().getIntExtra("id", 0);

        switch (type) {
            case 1:
                backBtn.setText("团体服务时长排行");
                break;
            case 2:
                backBtn.setText("团体服务项目排行");
                break;
            case 3:
                backBtn.setText("团体服务积分排行");
                break;
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        // Binds the team name, the figure for the current type and the rank marker for each row.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.item_practice_rank_team, items) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean item, int position) {
                holder.setText(R.id.title, item.getName());

                // For type 1, getActTimes is formatted through DateUtils.formatHours. Types 2 and
                // 3 print getActNums or getActScore as plain numbers.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatHours(item.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + item.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + item.getActScore());
                        break;
                }

                // Positions 0 to 2 swap the number for a medal icon. Others show "No." + (position
                // + 1), for example "No.5" at position 4. Both views are set in every case because
                // rows are reused.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                }
            }
        });

        // Initial request for page 1 after the adapter is attached.
        presenter.getRankList("" + page, type);
    }

    @Override
    protected int getLayoutId() {
        // Must contain back_btn, recycle_view, refresh and load_mask, all bound as required views.
        return R.layout.activity_practice_rank_team;
    }

    /**
     * The title view is also the back control, and tapping it finishes the activity.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
