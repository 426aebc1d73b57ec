/*
 * Shows one sort order of goods matching a search text in a two-column grid with pull-up paging.
 * newInstance stores the text and sort key as arguments, which onCreate reads back. The first load
 * waits until the view exists and the fragment is visible, and loadRequested stops it from running
 * again for the same fragment. Requests go through SearchGoodsPresenter, which answers with
 * onGoodsLoaded or onLoadError. Their isMore flag tells a first page, which replaces goodsList,
 * from a further page, which is appended. page is raised before each load-more and lowered again
 * if that load fails.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.SpacingItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SearchGoodsFragment extends BaseFragment implements SearchGoodsContract.SearchResultView {

    private static final String ARG_SORT = "sort";
    private static final String ARG_SEARCH_TEXT = "searchText";
    Unbinder unbinder;
    @BindView(R.id.search_goods_recyclerview)
    RecyclerView mSearchGoodsRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.search_goods_loading)
    LoadingLayout mSearchGoodsLoading;

    private String sort;
    private String searchText;
    private SearchGoodsPresenter presenter;
    private View rootView;
    /**
     * Set in onCreateView. Together with the visibility hint it gates loadDataIfVisible, because
     * setUserVisibleHint can arrive before the views exist.
     */
    private boolean viewCreated;
    /**
     * Set by the first loadData, so later visibility changes do not reload; the error layout's
     * reload button calls loadData directly and still works.
     */
    private boolean loadRequested;

    private CommonAdapter<ShopDetailsBean> adapter;
    /**
     * Last page number requested; starts at 1 for the first load.
     */
    private int page=1;
    /**
     * The list given to the adapter when it is built. onGoodsLoaded changes this list in place and
     * then notifies the adapter.
     */
    private List<ShopDetailsBean> goodsList=new ArrayList<>();

    private void initViews(){
        // The presenter is created here, before onCreateView calls loadDataIfVisible, which may
        // use it straight away.
        presenter=new SearchGoodsPresenter(this);
        // With auto load-more off, further pages load only when the user pulls up the footer.
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSearchGoodsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadData();
            }
        });
        adapter=new CommonAdapter<ShopDetailsBean>(getActivity(),R.layout.item_sec_shop,goodsList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.shop_name,bean.getTitle());
                holder.setText(R.id.yuan_pre,"原价 ￥"+bean.getPrice_pre());
                holder.setText(R.id.zk_pre,"券后 ￥"+bean.getPrice_behind());
                ImageView shopImg = (ImageView) holder.getView(R.id.shop_cover);
                com.bumptech.glide.Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions()
                        .error(R.drawable.error_content)
                        .placeholder(R.drawable.jc_loading_bg)).into(shopImg);
                TextView textView = (TextView) holder.getView(R.id.shop_name);
                holder.setText(R.id.goods_volume,"销量"+bean.getVolume());
                // Rows are recycled, so the else branch must clear the icon; otherwise a reused
                // row could keep the icon of an earlier item whose is_tmall was 1.
                if (bean.getIs_tmall()==1) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_tilmal);
                    // setCompoundDrawables draws nothing unless the drawable has bounds; here they
                    // are set to its minimum size.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable,null,null,null);
                }else {
                    textView.setCompoundDrawables(null,null,null,null);
                }
            }
        };
        mSearchGoodsRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mSearchGoodsRecyclerview.addItemDecoration(new SpacingItemDecoration(2, 10, true));
        mSearchGoodsRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes goodsList directly, the same list the adapter renders.
                ShopDetailsBean shopDetailsBean = goodsList.get(position);
                Bundle bundle = new Bundle();
                // The item id is joined with "" to turn it into a string, so 12345 is passed on as
                // "12345".
                bundle.putString("itemId", shopDetailsBean.getItem_id()+"");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; if it fails, onLoadError lowers it again, so
                // a failed page 3 returns page to 2 and the next pull asks for 3 again.
                page++;
                presenter.loadGoods(searchText,page+"",sort,true);
            }
        });
    }

    private void loadData(){
        loadRequested=true;
        // 4：加载中
        mSearchGoodsLoading.setStatus(LoadingLayout.Loading);
        // isMore is false, so the result replaces the list rather than being appended.
        presenter.loadGoods(searchText,page+"",sort,false);
    }

    public static SearchGoodsFragment newInstance(String searchText, String sort) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, searchText);
        args.putString(ARG_SORT, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGoodsLoaded(List<ShopDetailsBean> beans,boolean isMore) {
        // The callback can arrive after onDestroyView has unbound the views and left mRefresh
        // null; the result is then dropped.
        if (mRefresh == null) {
            return;
        }
        mRefresh.finishLoadMore();
        // 0：加载成功
        mSearchGoodsLoading.setStatus(LoadingLayout.Success);
        // A first page of 20 items followed by a load-more of 20 shows 40, while a retry from the
        // error layout clears the list first.
        if (!isMore){
            goodsList.clear();
        }
        goodsList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    public void loadDataIfVisible(){
        // Both conditions are needed: the visibility hint alone can come before the views exist,
        // and viewCreated alone would also load tabs the user is not looking at.
        if (getUserVisibleHint()&&viewCreated) {
            if (!loadRequested){
                loadData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, searchText and sort stay null and are passed to the presenter as they
        // are.
        if (getArguments() != null) {
            searchText = getArguments().getString(ARG_SEARCH_TEXT);
            sort = getArguments().getString(ARG_SORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_goods, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated=true;
        initViews();
        // Handles the case where the fragment was already marked visible before its view existed.
        loadDataIfVisible();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load; hiding a tab does nothing here.
        if (isVisibleToUser){
            loadDataIfVisible();
        }

    }

    @Override
    public void onLoadError(boolean isMore) {
        if (mRefresh == null) {
            return;
        }
        mRefresh.finishLoadMore();
        // A failed load-more keeps the items already shown and only shows a toast. A failed first
        // page switches to the error state, whose reload button calls loadData.
        if (isMore){
            page--;
            Toast.makeText(getActivity(),"获取数据失败",Toast.LENGTH_SHORT).show();
        }else {
            mSearchGoodsLoading.setErrorText("获取失败");
            mSearchGoodsLoading.setReloadButtonText("点击重试");
            mSearchGoodsLoading.setErrorImage(R.drawable.error_content);
            // 2：加载失败
            mSearchGoodsLoading.setStatus(LoadingLayout.Error);
        }
    }
}
