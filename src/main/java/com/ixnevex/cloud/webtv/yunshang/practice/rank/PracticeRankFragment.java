/*
 * Shows one ranking page with three lists (practice units, teams and volunteers), whose headings
 * and value column depend on rank type 1, 2 or 3. Work starts lazily. onCreateView inflates once,
 * restores instId, userId and rankType from the arguments, creates the presenter with this
 * fragment as its view, and sets viewCreated. Both setUserVisibleHint and onCreateView call
 * lazyLoad, which runs firstLoad only when the page is visible, its view exists and nothing has
 * loaded yet. firstLoad builds the adapters, requests the ranking and then installs the reload,
 * refresh and click listeners. showRank refills the three lists in place, and showError switches
 * the loading mask to an error state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PracticeRankFragment extends BaseFragment implements ChatItemClickListener.NewsListView {

    @BindView(R.id.street_type)
    TextView streetType;
    @BindView(R.id.street_recyclerView)
    RecyclerView streetRecyclerView;
    @BindView(R.id.team_type)
    TextView teamType;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.team_recyclerView)
    RecyclerView teamRecyclerView;
    @BindView(R.id.person_type)
    TextView personType;
    @BindView(R.id.person_recyclerView)
    RecyclerView personRecyclerView;
    /**
     * Set once the view is inflated. lazyLoad checks it so that a visibility change arriving
     * before onCreateView does not touch unbound views.
     */
    private boolean viewCreated;
    /**
     * Set by firstLoad so that views, adapters and the first request are set up only once, even
     * when the page becomes visible again.
     */
    private boolean loaded;

    /**
     * Cached inflated view. onCreateView returns it unchanged on later calls, so bindings and
     * adapters survive the pager recreating the view.
     */
    private View rootView;
    /**
     * These three lists back the adapters directly, so showRank must change their contents rather
     * than assign new lists.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    private List<PracticeVolunteerBean> personList = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> personAdapter;
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private CommonAdapter<PracticeListBean> streetAdapter;
    private int userId;
    /**
     * Holds 1, 2 or 3, matching the activity's tabs. It picks the heading texts and the value each
     * row shows, and it is sent with every load request.
     */
    private int rankType;
    private String instId;
    private PracticeRankPresenter presenter;


    /**
     * Step 1 : Init Views
     */
    private void initViews() {
        // The mask shows the loading state until showRank or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is enabled; load-more paging is switched off.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        // A rankType outside 1 to 3 leaves the headings as the layout defines them.
        switch (rankType){
            case 1:
                streetType.setText("实践单位服务时长排行（小时）");
                teamType.setText("团体服务时长排行（小时）");
                personType.setText("志愿者服务时长排行（小时）");
                break;
            case 2:
                streetType.setText("实践单位服务项目排行（个）");
                teamType.setText("团体服务项目排行（个）");
                personType.setText("志愿者服务项目排行（个）");
                break;
            case 3:
                streetType.setText("实践单位爱心积分排行");
                teamType.setText("团体爱心积分排行");
                personType.setText("志愿者爱心积分排行");
                break;
        }

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        streetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        streetRecyclerView.addItemDecoration(itemDecoration);
        // Unit rows show name, logo, value and rank. Glide shows the default cover while the logo
        // loads or when it fails.
        streetAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank_street, streetList) {

            @Override
            protected void convert(ViewHolder holder, PracticeListBean item, int position) {
                holder.setText(R.id.title, item.getName());
                ImageView imageView = (ImageView) holder.getView(R.id.cover);
                Glide.with(PracticeRankFragment.this)
                        .load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(imageView);
                // Picks the value for the number column: time for type 1, activity count for type
                // 2 and score for type 3. Any other type leaves whatever text the row already had.
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatHours(item.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, item.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, item.getScore() + "");
                        break;
                }
                // Rows 0 to 2 show a medal image and hide the numeric rank. Every branch sets both
                // views because rows are recycled. For example, position 4 hides the medal and
                // reads No.5.
                switch (position){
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
                        break;
                }
            }
        };
        streetRecyclerView.setAdapter(streetAdapter);

        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teamRecyclerView.addItemDecoration(itemDecoration);
        teamAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_rank_team, teamList) {

            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean item, int position) {
                holder.setText(R.id.title, item.getName());
                // Uses the same value choice as the unit list, except that type 3 reads the team's
                // activity score.
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatHours(item.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, item.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, item.getActScore() + "");
                        break;
                }
                // The medal and No. rules are the same as in the unit list.
                switch (position){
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
                        break;
                }
            }
        };
        teamRecyclerView.setAdapter(teamAdapter);

        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        personRecyclerView.addItemDecoration(itemDecoration);
        // Volunteer rows use their own layout, with an avatar, a head badge for the top three and
        // a marker for the current user.
        personAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_rank, personList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                holder.setText(R.id.name, item.getName());
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatHours(item.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, item.getServiceNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, item.getTotalScore() + "");
                        break;
                }
                RoundedImageView head = (RoundedImageView) holder.getView(R.id.head_icon);
                Glide.with(PracticeRankFragment.this)
                        .load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into(head);
                // The top three volunteers also get a head badge. Every branch resets the colors
                // and myself_tag in both cases, since a recycled row may have shown the current
                // user before. For example, with userId 7, the row whose id is 7 shows its name
                // and value in the base color; at position 5 its rank text No.6 is colored too.
                switch (position){
                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                        if (item.getId() == userId){
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                        if (item.getId() == userId){
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                        if (item.getId() == userId){
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    default:
                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        if (item.getId() == userId){
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                        }
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                }
            }
        };
        personRecyclerView.setAdapter(personAdapter);
        // Requested last because showRank notifies all three adapters, so they must exist before
        // any result is shown.
        presenter.loadRank(instId, rankType);
    }

    /**
     * Order matters: setListeners uses the adapters that initViews creates. Setting loaded first
     * makes any later lazyLoad call skip setup.
     */
    private void firstLoad() {
        loaded = true;
        initViews();
        setListeners();
    }

    /**
     * Stores the values in fields through the setters and also in the arguments bundle, so they
     * survive the fragment being recreated.
     */
    public static PracticeRankFragment newInstance(String instId, int userId, int rankType) {
        PracticeRankFragment fragment = new PracticeRankFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putInt("userId", userId);
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setUserId(userId);
        fragment.setRankType(rankType);
        return fragment;
    }

    /**
     * Step 4 : Set listeners
     */
    private void setListeners() {
        // Reload from the error mask sends the same request again and changes the button text
        // meanwhile; showRank and showError both set the text back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadRank(instId, rankType);
            }
        });
        // A pull reloads all three lists; showRank or showError then ends the refresh animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRank(instId, rankType);
            }
        });
        streetAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Passes the institution as id and the unit's id as a string. The position indexes
                // streetList, which is the list the adapter's rows are built from.
                Router.build("practice_street_detail")
                        .with("id", instId)
                        .with("streetId", "" + streetList.get(position).getId())
                        .with("title", streetList.get(position).getName())
                        .go(PracticeRankFragment.this);
            }
        });
        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Ids are sent as strings, and volId carries the current user's id.
                Router.build("practice_team_detail")
                        .with("orgId", "" + teamList.get(position).getId())
                        .with("volId", "" + userId)
                        .with("instId", instId)
                        .go(PracticeRankFragment.this);
            }
        });
    }

    /**
     * Step 2 : Lazy Load
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible leads to a load attempt; becoming hidden does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Runs firstLoad only when all three conditions hold: visible, view created and not yet
     * loaded. If the hint arrives before the view exists, the call from onCreateView does the load
     * instead.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !loaded) {
            firstLoad();
        }
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Each more button opens a full ranking screen of the same rank type. The volunteer screen
     * receives the user id instead of the institution id.
     */
    @OnClick({R.id.street_more, R.id.team_more, R.id.person_more})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.street_more:
                Router.build("practice_rank_inst")
                        .with("type", rankType)
                        .with("instId", instId)
                        .go(this);
                break;
            case R.id.team_more:
                Router.build("practice_rank_team")
                        .with("type", rankType)
                        .with("instId", instId)
                        .go(this);
                break;
            case R.id.person_more:
                Router.build("practice_score_rank")
                        .with("id", userId)
                        .with("type", rankType)
                        .go(this);
                break;
        }
    }

    @Override
    public void showError(String message) {
        // Stops any pull-to-refresh animation before switching to the error view.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so an offline failure always shows the network image
        // whatever the message. A message containing 暂无 gets the empty-content image, and any
        // other message gets the generic error image.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent. Later calls skip this whole block and return the cached
            // view.
            rootView = inflater.inflate(R.layout.fragment_practice_rank, null);
            ButterKnife.bind(this, rootView);
            // When the system recreates the fragment, the setters called in newInstance never run,
            // so the arguments are the only source for these three fields.
            Bundle args = getArguments();
            if (args != null) {
                instId = args.getString("instId");
                userId = args.getInt("userId");
                rankType = args.getInt("rankType");
            }
            presenter = new PracticeRankPresenter(this);
            // Set before lazyLoad so that a page that is already visible loads right away.
            viewCreated = true;
            lazyLoad();
        }
        return rootView;
    }

    /**
     * Receives a full ranking, and all three sections are refilled together, so a refresh replaces
     * every list at once.
     */
    @Override
    public void showRank(PracticeRankBean bean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Resets the reload text that onReload changed while the request was running.
        loadMask.setReloadButtonText("点击重试~");
        // The contents are replaced in place because the adapters hold these list objects; each
        // adapter then redraws.
        personList.clear();
        teamList.clear();
        streetList.clear();
        personList.addAll(bean.getVolList());
        teamList.addAll(bean.getOrgList());
        streetList.addAll(bean.getInsList());
        personAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();
        streetAdapter.notifyDataSetChanged();
    }
}
