/*
 * Shows one section's UnionBean entries as a two-column grid of names and rounded logos, loaded
 * through TownListPresenter. onCreateView builds everything once and then calls lazyLoad. lazyLoad
 * asks for data only when the fragment is visible, its view exists and no request has been made
 * yet; setUserVisibleHint(true) calls it again, so a fragment shown later starts loading at that
 * point. The presenter answers through the TownListView callbacks. Each callback ends the
 * pull-to-refresh and sets the LoadingLayout state, and showUnions refills the list the adapter
 * shares. Tapping an item opens the "detail_town" route.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 底部乡镇fragment
 */
public class Town3ListFragment extends BaseFragment implements TownListContract.TownListView {
    /**
     * Kept across onCreateView calls, so the views, presenter, adapter and listeners are built
     * only once per fragment instance.
     */
    private View rootView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    /**
     * Set by loadData so that lazyLoad requests at most once. Retry and pull-to-refresh call the
     * presenter directly and leave it unchanged.
     */
    private boolean dataRequested;
    private TownListPresenter presenter;
    /**
     * The list the adapter renders. showUnions changes this same instance in place because the
     * adapter holds a reference to it.
     */
    private List<UnionBean> items;
    private CommonAdapter<UnionBean> adapter;
    /**
     * Set once onCreateView has built the views. lazyLoad checks it because setUserVisibleHint can
     * arrive before the view exists.
     */
    private boolean viewCreated;
    /**
     * Passed to presenter.loadUnions as it is. newInstance overwrites the "" default with whatever
     * the caller gives, which can be null.
     */
    private String sectionId = "";
    private String regionName;
    private RequestOptions requestOptions;

    private void initViews() {
        // The loading state stays until one of the presenter callbacks changes the status.
        loadMask.setStatus(LoadingLayout.Loading);//开始加载轮询页
        items = new ArrayList<>();
        // An empty region name hides the whole bar. Town3ListActivity passes "", so only the
        // activity's own title shows.
        if(StringUtils.isEmpty(regionName)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(regionName) ? "乡镇" : regionName);
        }
        // Built once and reused for every cell: a default cover as both placeholder and error
        // image, high priority, and a rounded-corner transform of 4.
        requestOptions =
            new RequestOptions().placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(4));
        // Only pull-to-refresh is enabled, so each request reloads the whole section instead of
        // appending pages.
        refresh.setEnableLoadMore(false);
        MaterialHeader header = new MaterialHeader(getContext());
        refresh.setRefreshHeader(header);
        refresh.setEnableRefresh(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter field is assigned here so that initListeners can attach the item click
        // listener; initListeners must therefore run after initViews.
        recyclerView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_town3, items) {
            @Override
            protected void convert(ViewHolder recyclerViewHolder, UnionBean unionBean, final int position) {
                TextView title = recyclerViewHolder.getView(R.id.title);
                ImageView img = recyclerViewHolder.getView(R.id.cover);
                title.setText(unionBean.getName());
                // Glide is tied to this fragment, so image loads follow the fragment's lifecycle.
                Glide.with(Town3ListFragment.this).load(unionBean.getLogo()).apply(requestOptions).into(img);
            }
        });
    }

    private void loadData() {
        dataRequested = true;
        presenter.loadUnions(sectionId);
    }

    /**
     * The values go through setters and not an arguments Bundle, so they live only in this
     * instance.
     */
    public static Town3ListFragment newInstance(String regionName, String sectionId) {
        Town3ListFragment fragment = new Town3ListFragment();
        fragment.setRegionName(regionName);
        fragment.setSectionId(sectionId);
        return fragment;
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {   //点击重试时
            @Override
            public void onReload(View view) {
                // Retry skips lazyLoad and dataRequested, so it always sends a new request.
                presenter.loadUnions(sectionId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {     //下拉刷新
            @Override
            public void onRefresh(RefreshLayout rf) {
                presenter.loadUnions(sectionId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");

                // The position indexes items directly, which works because the adapter renders
                // exactly this list. The id, name and logo are passed as route extras.
                Router.build("detail_town").with("id", items.get(position).getId())
                    .with("title", items.get(position).getName()).with("cover", items.get(position).getLogo()).go(Town3ListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Three guards, checked in order. For example, if the hint becomes true before the view
     * exists, the call returns at viewCreated, and onCreateView's own call loads later.
     */
    public void lazyLoad() {

        if(!getUserVisibleHint()) {
            return;
        }

        if(!viewCreated) {
            return;
        }

        if(dataRequested) {
            return;
        }

        loadData();
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public void showError(String desc) {
        // Every callback first ends the refresh animation, whether or not a pull started the
        // request.
        refresh.finishRefresh();
        loadMask.setErrorText(desc);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showFailure(String e) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(e);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Sets msg as the mask's empty-state text and switches the mask to the Empty status.
     */
    @Override
    public void showLoading(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showUnions(List<UnionBean> items) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clear-then-addAll keeps the adapter's list reference. For example, a reload that returns
        // 6 items replaces the earlier 4 instead of adding to them.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            // Inflated without a parent and not attached; the fragment manager attaches the
            // returned view.
            rootView = inflater.inflate(R.layout.fragment_union_town3, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new TownListPresenter(this);
            initViews();
            initListeners();
            // This call covers a visible hint that arrived before the view existed.
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "底部乡镇");//百度
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "底部乡镇");//百度
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint triggers loading; becoming hidden does nothing.
        if(isVisibleToUser) {
            lazyLoad();
        }
    }
}
