/*
 * Shows the paged list of items for one category tab and opens TagActivity when an item is
 * clicked. The first page loads lazily, only when both the view exists and the page is visible;
 * loadIfReady checks this from onCreateView and from setUserVisibleHint. Pull-to-refresh resets
 * the page to 1, and load-more asks for the next page. The "精选" category is requested with an
 * empty tag. The presenter answers through showData, which replaces or appends items, and through
 * onLoadFinished, which ends the indicators or shows a retry page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.ColorDividerDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdvSpanDecoration;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.adapter.SpecialItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class SpecialListFragment extends BaseFragment implements SpecialContract.SpecialListView {
    /**
     * Bundle key for the category name set by newInstance and read in onCreate.
     */
    private static final String ARG_CATEGORY = "param1";
    @BindView(R.id.spe_list_recyclerview)
    RecyclerView mSpeListRecyclerview;
    @BindView(R.id.spe_refresh)
    SmartRefreshLayout mSpeRefresh;
    @BindView(R.id.spe_list_loading)
    LoadingLayout mSpeListLoading;
    private View rootView;
    private String category;
    /**
     * 是否已经请求过数据
     */
    private boolean requested;
    /**
     * 界面是否已创建（用于懒加载判断）
     */
    private boolean viewReady;
    private MultiItemTypeAdapter adapter;
    private SpecialListPresenter presenter;
    /**
     * Next page number to request, starting at 1; refresh and reload set it back to 1.
     */
    private int page = 1;
    /**
     * The same list instance is given to the adapter, so showData changes it and then calls
     * notifyDataSetChanged.
     */
    private List<ShopDetailsBean> items = new ArrayList<>();

    public SpecialListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SpecialListFragment.
     */
    public static SpecialListFragment newInstance(String param1) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the ButterKnife-bound views and a presenter, so it runs in onCreateView after both are
     * set up.
     */
    private void initViews() {
        mSpeRefresh.setEnableLoadMore(true);
        mSpeRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSpeRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        adapter = new MultiItemTypeAdapter<ShopDetailsBean>(getContext(), items);
        adapter.addItemViewDelegate(new AdvSpanDecoration(getActivity()));
        adapter.addItemViewDelegate(new SpecialItemDelegate(getActivity()));
        mSpeListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpeListRecyclerview.addItemDecoration(new ColorDividerDecoration(getContext(), 0, 5, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSpeListRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The item's id is turned into a string and sent as the "tag" extra, with "isSpe"
                // set to true.
                String tag = "" + items.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                bundle.putBoolean("isSpe", true);
                Intent intent = new Intent(getContext(), TagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mSpeRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starts again from page 1. The last argument is true here and for the first load,
                // but false for load-more.
                page = 1;
                if ("精选".equals(category)) {
                    presenter.loadList("", page, true, true);
                } else {
                    presenter.loadList(category, page, true, true);
                }
            }
        });
        mSpeRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request: after page 1 has loaded, load-more
                // asks for page 2.
                page++;
                if ("精选".equals(category)) {
                    presenter.loadList("", page, true, false);
                } else {
                    presenter.loadList(category, page, true, false);
                }
            }
        });
        mSpeListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry from the error page starts over at page 1 through the same path as the
                // first load.
                page = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        // Set before the request, so later visibility changes do not start the first load again.
        requested = true;
        // the "精选" tab is loaded without a tag
        if ("精选".equals(category)) {
            presenter.loadList("", page, false, true);
        } else {
            presenter.loadList(category, page, false, true);
        }
        mSpeListLoading.setStatus(LoadingLayout.Loading);
    }

    /**
     * Runs from two places because either event can happen first: the pager may mark the page
     * visible before its view exists, or the view may be created while the page is already
     * visible.
     */
    public void loadIfReady() {
        if (getUserVisibleHint() && viewReady && !requested) {
            requestData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category stays null, and null goes to the presenter as the tag.
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_special_list, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new SpecialListPresenter(this);
        // Set before loadIfReady so a page that is already visible loads as soon as its view is
        // built.
        viewReady = true;
        initViews();
        loadIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start a load; a hidden page never does.
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    @Override
    public void onLoadFinished(boolean success) {
        // On success this only stops the refresh and load-more indicators. On failure it shows the
        // error page, whose retry button was set up in initViews.
        if (success) {
            mSpeRefresh.finishLoadMore();
            mSpeRefresh.finishRefresh();
        } else {
            mSpeListLoading.setErrorText("获取失败");
            mSpeListLoading.setReloadButtonText("点击重试");
            mSpeListLoading.setErrorImage(R.drawable.error_content);
            mSpeListLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showData(List<ShopDetailsBean> bean, boolean hasNextPage, boolean isPull) {
        mSpeListLoading.setStatus(LoadingLayout.Success);
        mSpeRefresh.finishLoadMore();
        mSpeRefresh.finishRefresh();
        if (isPull) {
            items.clear();
        }
        items.addAll(bean);
        adapter.notifyDataSetChanged();
    }
}
