/*
 * Shows a pull-to-refresh list of union entries, each with a name and a rounded logo, and opens a
 * route when an entry is tapped. onCreateView inflates and wires the view once. The presenter is
 * asked for data only when the fragment is both created and visible, and it answers through the
 * show* callbacks, which stop the refresh spinner and switch the loading mask. The unions list is
 * shared by the adapter, showUnions and the click handler, so a tapped position indexes the same
 * data the row shows. The type field, set by newInstance, picks how taps are routed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TownListFragment extends BaseFragment implements TownListContract.TownListView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    private TownListPresenter presenter;
    private List<UnionBean> unions;
    /**
     * Set once the view is inflated. Together with getUserVisibleHint and dataLoaded it gates
     * lazyLoad, so the first request waits until the view exists and the page is shown.
     */
    private boolean viewCreated;
    /**
     * Cached so that onCreateView inflates, binds and initializes only once per fragment instance,
     * even when it is asked for the view again.
     */
    private View rootView;
    /**
     * Set before the first request is sent, so later visibility changes never trigger another
     * automatic load; reload and pull-to-refresh go to the presenter directly.
     */
    private boolean dataLoaded;
    /**
     * 0 sends every tap to the town detail route; any other value routes by each entry's
     * childlevel.
     */
    private int type;

    private String name;
    private String unionId = "";
    private RequestOptions glideOptions;

    /**
     * Must run after ButterKnife.bind, because it uses the bound views, and before initListeners
     * and showUnions, which rely on the unions list and the adapter created here.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        unions = new ArrayList<>();
        // With no name, the whole title bar is hidden rather than shown with an empty title.
        if (StringUtils.isEmpty(name)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(name) ? "乡镇" : name);
        }
        // Shared by every row: the default cover shows while loading and on failure, and corners
        // are rounded by 4.
        glideOptions = new RequestOptions().placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(4));
        // Only pull-to-refresh is offered; each load fetches the whole list, so there is no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableRefresh(true);
        // The adapter is built over unions, and showUnions refills that same list in place rather
        // than replacing it, so the rows and the click handler stay in step.
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_town, unions) {
            @Override
            protected void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(unionBean.getName());
                Glide.with(TownListFragment.this).load(unionBean.getLogo()).apply(glideOptions).into(cover);
            }
        });

    }

    /**
     * Marks the data as loaded before asking the presenter, so a second lazyLoad call made before
     * the reply arrives does not send a duplicate request.
     */
    private void loadData() {
        dataLoaded = true;
        presenter.loadUnions(unionId);
    }

    /**
     * Same as the three-argument form with type 0, so every tap opens the town detail route.
     */
    public static TownListFragment newInstance(String title, String id) {
        TownListFragment unionListFragment = new TownListFragment();

        unionListFragment.setName(title);
        unionListFragment.setUnionId(id);
        unionListFragment.setType(0);
        return unionListFragment;
    }

    public static TownListFragment newInstance(String title, String id, int type) {
        TownListFragment unionListFragment = new TownListFragment();

        unionListFragment.setName(title);
        unionListFragment.setUnionId(id);
        unionListFragment.setType(type);

        return unionListFragment;
    }

    private void initListeners() {
        // The error mask's reload button and the pull gesture both refetch with the same unionId
        // and leave dataLoaded unchanged.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadUnions(unionId);
            }
        });

        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadUnions(unionId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tracking event is sent before routing, for every tap and whatever the type.
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");

                if (type == 0) {
                    Router.build("detail_town")
                            .with("id", unions.get(position).getId())
                            .with("title", unions.get(position).getName())
                            .with("cover", unions.get(position).getLogo())
                            .go(TownListFragment.this);
                } else {
                    // When type is not 0, childlevel picks the screen. "1" opens the town detail
                    // with id, title and logo. "0" opens a detail that takes the entry's
                    // introduction as content and gets no id. Any other value opens town_qx with
                    // only id and title.
                    switch (unions.get(position).getChildlevel()) {
                        case "1":
                            Router.build("detail_town")
                                    .with("id", unions.get(position).getId())
                                    .with("title", unions.get(position).getName())
                                    .with("cover", unions.get(position).getLogo())
                                    .go(TownListFragment.this);
                            break;
                        case "0":
                            Router.build("town_qx_detail")
                                    .with("title", unions.get(position).getName())
                                    .with("cover", unions.get(position).getLogo())
                                    .with("content", unions.get(position).getIntroduction())
                                    .go(TownListFragment.this);
                            break;
                        default:
                            Router.build("town_qx")
                                    .with("id", unions.get(position).getId())
                                    .with("title", unions.get(position).getName())
                                    .go(TownListFragment.this);
                            break;

                    }
                }

            }
        });
    }

    private void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Called from both onCreateView and setUserVisibleHint(true), because either can come first.
     * If the page becomes visible before its view exists, viewCreated is still false, and the load
     * waits until onCreateView calls this again.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each callback below first ends the refresh animation, so the spinner stops whatever the
     * outcome, then switches the loading mask to the matching state.
     */
    @Override
    public void showError(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showFailure(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Switches the mask to its empty state with the given message, not to a progress state.
     */
    @Override
    public void showLoading(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    /**
     * Clears before adding, so a pull-to-refresh replaces the rows instead of appending a second
     * copy.
     */
    @Override
    public void showUnions(List<UnionBean> data) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        unions.clear();
        unions.addAll(data);
        ((CommonAdapter<?>) listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Order matters here. Views are bound before initView uses them, the presenter exists before
     * the listeners or lazyLoad can call it, and viewCreated is true before lazyLoad checks it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_union_town, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new TownListPresenter(this);
            initView();
            initListeners();
            lazyLoad();
        }
        return rootView;
    }

    /**
     * onPause and onResume report page end and start under the same fixed page name to two
     * analytics services, so each start is paired with the end that follows it.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "底部乡镇");
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "底部乡镇");
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }
}
