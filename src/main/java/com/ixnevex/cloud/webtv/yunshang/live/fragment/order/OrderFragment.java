/*
 * Shows a two-level list of categories under a given parent id and opens a news list when a child
 * is tapped. The fragment hands its parentId to an OrderPresenter, which calls back onSuccess,
 * onEmpty, onError or onNetworkError. onSuccess groups the returned beans into top entries and
 * their direct children for an ExpandableAdapter. Loading is lazy: lazyLoad requests only once the
 * view exists, the page is visible and this view has not requested yet.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableGroup;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.ExpandableListener;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.Item;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment2 implements ChatItemClickListener.NewsListView, ExpandableListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private OrderPresenter presenter;
    private View rootView;
    /**
     * Set in onCreateView after binding, so lazyLoad can tell whether the bound views exist yet.
     */
    private boolean viewCreated;
    private boolean dataRequested;
    private List<UnionBean> unions;

    private String parentId;

    /**
     * Maps each bean whose parentid equals this fragment's parentId to the beans whose parentid
     * equals that bean's id, in list order. For parentId "5" and beans A(id 7, parent 5), B(id 9,
     * parent 7), C(id 3, parent 9), the result is {A: [B]}; C is dropped because only one level
     * below is collected. Any exception, such as a null parentid, returns null instead of a
     * partial map.
     */
    private Map<UnionBean, List<UnionBean>> groupByParent(List<UnionBean> list) {
        Map<UnionBean, List<UnionBean>> map = new LinkedHashMap<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                List<UnionBean> beans;
                if (list.get(i).getParentid().equals(parentId)) {
                    beans = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getParentid().equals(list.get(i).getId())) {
                            beans.add(list.get(j));
                        }
                    }
                    map.put(list.get(i), beans);
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private void initRefresh() {
        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);
        // A new view needs its own request, so the mask does not stay loading.
        dataRequested = false;
        // Must exist before onSuccess, which clears and refills it.
        unions = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(false);
    }

    private void requestData() {
        // Reset only when the view is rebuilt, so lazyLoad requests at most once per view. Retry and
        // pull-to-refresh call the presenter directly.
        dataRequested = true;
        presenter.loadData(parentId);
    }

    public static OrderFragment newInstance(String parentId) {
        OrderFragment fragment = new OrderFragment();
        fragment.setParentId(parentId);
        return fragment;
    }

    private void bindListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading label stays until a result callback puts the retry text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData(parentId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadData(parentId);
            }
        });
    }

    public String getParentId() {
        return parentId;
    }

    public void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists, and onActivityCreated calls this
        // again afterwards, so whichever comes last starts the request.
        if (getUserVisibleHint()) {
            if (viewCreated && !dataRequested) {
                requestData();
            }
        }
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void onError(String error) {
        // Each result callback ends the refresh animation first, so a pull-to-refresh stops
        // spinning whatever the outcome, then switches the mask to the matching state.
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(error);
    }

    @Override
    public void onNetworkError(String errorMsg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(errorMsg);
    }

    @Override
    public void onChildClick(Item item) {
        // Opens the news list route with the tapped child's catalog id and name as the id and
        // title extras.
        Router.build("newslist").with("id", item.getCatalogId()).with("title", item.getName()).go(this);
    }

    @Override
    public void onEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
    }

    @Override
    public void onSuccess(List<UnionBean> list) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        unions.clear();
        unions.addAll(list);
        // A fresh adapter is made for each result and filled from the grouped map before build()
        // is called.
        ExpandableAdapter adapter = new ExpandableAdapter(getContext(), mRecyclerView, this, 2);
        Map<UnionBean, List<UnionBean>> map = groupByParent(unions);
        // A null map means grouping threw; the error mask is shown and build() still runs with no
        // groups added.
        if (map == null)
            onError("解析异常，加载失败！");
        else
            for (Map.Entry<UnionBean, List<UnionBean>> i : map.entrySet()) {
                ArrayList<Item> items = new ArrayList<>();
                for (UnionBean temp : i.getValue()) {
                    items.add(new Item(temp.getId(), temp.getName()));
                }
                // Each top entry becomes a group titled by its name; a top entry with no children
                // still gets an empty group.
                adapter.addGroup(i.getKey().getName(), items);
            }
        adapter.build();
    }

    @Override
    public void onGroupClick(ExpandableGroup group) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist and initRefresh must reset dataRequested before lazyLoad, or a
        // visible page would call loadData on null or skip its first request.
        presenter = new OrderPresenter(this);
        initRefresh();
        bindListeners();
        lazyLoad();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, null);
        // Binding fills mRecyclerView, refresh and loadMask; viewCreated is set only afterwards so
        // lazyLoad cannot run against unbound views.
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page label is used here and in onResume so each start is paired with an end.
        StatService.onPageEnd(getContext(), "点播列表");
        MobclickAgent.onPageEnd("点播列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "点播列表");
        MobclickAgent.onPageStart("点播列表");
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
