/*
 * Lists one sub-tag's goods in a two-column grid, sorted by "new" and fetched page by page through
 * TagPresenter. The first load, pull to refresh and load more all call loadShops with the page
 * counter and two flags. The presenter answers with showShops, with onRefreshComplete when a
 * pulled load fails, or with showLoadError when the first load fails. Tapping a goods opens its
 * detail by item id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.SpacingItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One sub-tag's goods in a two-column grid, newest first, a page at a time; a goods opens its
 * detail.
 */
public class TagshopFragment extends BaseFragment implements TagContract.TagView {
    RecyclerView mAlbmRecyclerView;
    SmartRefreshLayout mRefresh;
    LoadingLayout mTagsLoading;
    private String tag;
    private String secTag;
    /**
     * The page last requested, starting at 1. Load more raises it before the request, and a failed
     * pulled load lowers it again.
     */
    private int page = 1;
    private TagPresenter presenter;
    /**
     * Shared with the adapter, which draws straight from this list. It is cleared and refilled in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private final List<ShopDetailsBean> shops = new ArrayList<>();
    private CommonAdapter<ShopDetailsBean> adapter;

    /**
     * Passes the tag and sub-tag as arguments, which the system keeps when the fragment is
     * recreated and which onCreateView reads back.
     */
    public static TagshopFragment newInstance(String tag, String secTag) {
        TagshopFragment fragment = new TagshopFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("secTag", secTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tag_shop, container, false);
        ButterKnife.bind(this, root);
        tag = getArguments().getString("tag");
        secTag = getArguments().getString("secTag");
        presenter = new TagPresenter(this);
        adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_sec_shop, shops) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.shop_name, bean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
                holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
                Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.error_content)
                        .placeholder(R.drawable.jc_loading_bg)).into((ImageView) holder.getView(R.id.shop_cover));
            }
        };
        mAlbmRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAlbmRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 10, false));
        mAlbmRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                // The adapter position indexes shops directly, since this adapter has no header
                // rows. The id is sent as a string extra.
                intent.putExtra("itemId", shops.get(position).getItem_id() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 and asks for the list to be replaced. Because pulled is
            // true, a failure only ends the indicator.
            page = 1;
            presenter.loadShops(tag, secTag, "new", page, true, true);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request and stepped back by onRefreshComplete on
            // failure. If page 3 fails, page goes back to 2 and the next load more asks for 3
            // again.
            page++;
            presenter.loadShops(tag, secTag, "new", page, false, true);
        });
        mTagsLoading.setOnReloadListener(v -> load());
        load();
        return root;
    }

    /**
     * Used for the first load and for retry. It shows the loading state and sends pulled false, so
     * a failure shows the error view, whose reload listener calls this method again.
     */
    private void load() {
        page = 1;
        mTagsLoading.setStatus(LoadingLayout.Loading);
        presenter.loadShops(tag, secTag, "new", page, true, false);
    }

    @Override
    public void onTagLoaded(ShopDetailsBean special) {
    }

    @Override
    public void onRefreshComplete(boolean success) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // After a failed refresh, page is already 1 and stays there; the guard keeps it from
        // dropping to 0.
        if (page > 1) {
            page--;
        }
        showToast("获取失败", 1);
    }

    @Override
    public void showLoadError() {
        mTagsLoading.setErrorText("获取失败");
        mTagsLoading.setReloadButtonText("点击重试");
        mTagsLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showShops(List<ShopDetailsBean> list, boolean isRefresh, boolean success) {
        // Both indicators are finished, because the callback does not say which one was running.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (isRefresh) {
            shops.clear();
        }
        shops.addAll(list);
        // The status is chosen by whether the list is empty after merging the new page.
        mTagsLoading.setStatus(shops.isEmpty() ? 1 : 0);
        adapter.notifyDataSetChanged();
    }
}
