/*
 * Shows one page of a short-video ranking for an activity id as a two-column grid, filled from
 * presenter callbacks and paged with a shared counter. Every request goes through
 * presenter.loadRankList with type 2, actId and page as a string. onDataLoaded and onLoadError
 * receive the outcome, and the loadMore flag they get decides whether the list is appended to or
 * replaced. page holds the next page to ask for: it is reset to 1 before each reload and advanced
 * only on success. The first load is guarded by viewCreated and requested, so it starts only after
 * the views exist.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.view.SpaceItemDecoration;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频排行榜
 */
public class ShortVideoRankFragment extends BaseFragment implements ShortVideoRankContract.View2 {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set only through setActId, normally via newInstance, and passed unchanged to every presenter
     * request and route.
     */
    private String actId;

    private CommonAdapter<ShortVideoBean> adapter;
    private ShortVideoRankPresenter presenter;

    /**
     * viewCreated becomes true in onCreateView. requested becomes true only in loadData, and
     * neither flag is ever reset. Because both callers of loadData check !requested, loadData runs
     * at most once per fragment instance, and refreshes, reloads and load-more calls never touch
     * requested.
     */
    private boolean viewCreated;
    private boolean requested;
    /**
     * This is the 1-based number of the next page to request. Example: the first success moves it
     * to 2, so the next load-more asks for "2"; a pull-to-refresh resets it to 1, and its success
     * moves it back to 2.
     */
    private int page = 1;
    /**
     * This list backs the adapter and is also what item clicks pass on. It is changed in place so
     * that the adapter always sees the same list object.
     */
    private List<ShortVideoBean> beans = new ArrayList<>();

    private void initViews() {
        // 4: loading
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        // Load-more is enabled but does not fire automatically at the end of the list, so the user
        // must pull the footer to fetch the next page.
        refresh.setEnableAutoLoadMore(false);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.addItemDecoration(new SpaceItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        // The adapter is built over beans itself. convert runs for each bound row and fills in the
        // title, nickname, score, tag, rank badge, cover and avatar.
        recycleView.setAdapter(adapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video_home, beans) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean itemData, int position) {
                holder.setText(R.id.summary, itemData.getTitle());
                holder.setText(R.id.user_nickname, itemData.getUserNickName());

                // Appending "" turns the numeric score into a String for setText.
                holder.setText(R.id.hot_value, itemData.getScore() + "");
                holder.setText(R.id.tagName, itemData.getTagName());

                ImageView cover = (ImageView) holder.getView(R.id.cover);
                ImageView rankTag = (ImageView) holder.getView(R.id.rank_tag);
                // Only ranks 1 to 3 set a badge image. Any other value clears rankTag.
                switch (itemData.getdRanking()) {
                    case 1:
                        rankTag.setImageResource(R.drawable.short_video_day_rank_top1);
                        break;
                    case 2:
                        rankTag.setImageResource(R.drawable.short_video_day_rank_top2);
                        break;
                    case 3:
                        rankTag.setImageResource(R.drawable.short_video_day_rank_top3);
                        break;
                    default:
                        rankTag.setImageDrawable(null);
                        break;
                }
                // The cover and the avatar each use one drawable as both placeholder and error
                // image, so a recycled row shows that default instead of the previous item's image
                // while loading or after a failure.
                Glide.with(ShortVideoRankFragment.this.getContext()).load(itemData.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);

                RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoRankFragment.this.getContext()).load(itemData.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(avatar);
            }
        });

    }

    private void loadData() {
        // The flag is set before the request goes out, so the check in onActivityCreated just
        // after loadIfVisible does not send a duplicate.
        requested = true;
        presenter.loadRankList(2, actId, page + "");
    }

    public static ShortVideoRankFragment newInstance(String actId) {
        ShortVideoRankFragment fragment = new ShortVideoRankFragment();
        fragment.setActId(actId);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video_rank, null);
        ButterKnife.bind(this, view);
        presenter = new ShortVideoRankPresenter(this);

        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setListeners();
        // loadIfVisible fetches only when the user-visible hint is already set. The fallback below
        // loads anyway unless a request was already made, so the first fetch happens here whatever
        // the visibility.
        loadIfVisible();

        if (!requested) {
            loadData();
        }
    }

    private void setListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1; the list is replaced rather than appended
                // when the callback reports loadMore as false.
                page = 1;
                presenter.loadRankList(2, actId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current page without changing it. page advances only in
                // onDataLoaded, so after a failed load-more the next attempt asks for the same
                // page again.
                presenter.loadRankList(2, actId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Both callbacks later reset this label to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadRankList(2, actId, page + "");
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each vertical scroll delta is passed to the host. The cast requires the fragment
                // to sit in a ShortVideoActivity and throws ClassCastException in any other host.
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoActivity) getActivity()).onContentScrolled(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The whole loaded list goes to the player together with the tapped position; the
                // cast holds because beans is an ArrayList. page is passed as the next unfetched
                // page, along with type 2, the same value the requests here use.
                bundle.putSerializable("bean", (Serializable) beans);
                Router.build("short_video_play").with("actId", actId).with("list", bundle).with("position", position).with("page", page).with("type", 2).go(ShortVideoRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !requested) {
            loadData();
        }
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    @OnClick({R.id.week_rank, R.id.total_rank, R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.week_rank:
                // The week and total buttons open the rank screen with type 6 or 7 and this
                // activity id. The refresh button reloads page 1 in place.
                Router.build("short_video_rank").with("type", 6).with("id", actId).go(this);
                break;
            case R.id.total_rank:
                Router.build("short_video_rank").with("type", 7).with("id", actId).go(this);
                break;
            case R.id.refresh_btn:
                page = 1;
                presenter.loadRankList(2, actId, page + "");
                break;
        }
    }


    @Override
    public void onLoadError(String t, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only closes the footer; the items already shown and the mask state
        // stay as they are.
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // 2: error
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(t);
            // The error image is chosen from the message text: "网络" selects error_network,
            // otherwise "暂无" selects empty_content, otherwise error_content. A message containing
            // both words matches the first test.
            if (t.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (t.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }

    }

    @Override
    public void onDataLoaded(List<ShortVideoBean> bean, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // 0: success
        loadMask.setStatus(LoadingLayout.Success);
        // page advances before the branch for both kinds of load, so it always points one past the
        // last page received. Example: after page 3 arrives, page becomes 4.
        page++;
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A result that is not load-more replaces everything. Clearing and then adding below
            // keeps beans as the same object that the adapter and item clicks use.
            beans.clear();
        }
        // An empty result still advances page, and after a refresh it leaves an empty grid with
        // the mask in the success state.
        beans.addAll(bean);
        // A full notify redraws every row, because items may have been cleared as well as added.
        adapter.notifyDataSetChanged();
    }

}
