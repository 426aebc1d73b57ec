/*
 * Shows the goods for one tag as a two-column grid with pull-to-refresh and paged load-more,
 * acting as the view that TagPresenter reports back to. onCreate reads the "tag" and "isSpe"
 * extras, binds the views, then initViews wires the adapter and listeners and starts the first
 * request. A special entry first resolves its tag through loadTagInfo, and onTagLoaded then swaps
 * in the real tag and loads the goods. Every shop request leads to showShops, which clears or
 * extends shopList; the adapter renders that same list, so a notifyDataSetChanged call is enough
 * to update it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.SpacingItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TagActivity extends BaseActivity implements TagContract.TagView {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they stay null until then, and
     * initViews must run after binding.
     */
    @BindView(R.id.tag_recyclerview)
    RecyclerView mTagRecyclerview;
    @BindView(R.id.tag_refresh)
    SmartRefreshLayout mTagRefresh;
    @BindView(R.id.tag_loading)
    LoadingLayout mTagLoading;

    /**
     * Renders shopList itself, not a copy, so changes made in showShops appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter<ShopDetailsBean> adapter;
    /**
     * Starts as the "tag" extra, may be replaced in onTagLoaded, and is passed to every later
     * loadShops call.
     */
    private String tag;
    @BindView(R.id.tag_title_text)
    TextView mTagTitleText;
    private TagPresenter presenter;
    /**
     * The page number starts at 1. Refresh and reload reset it to 1, and load-more increments it
     * before the request is made.
     */
    private int page = 1;
    /**
     * True when the "isSpe" extra asks for the tag to be resolved first. onTagLoaded clears it, so
     * a later reload skips loadTagInfo.
     */
    private boolean special;
    private void initViews() {

        // One fixed tag value shows a different fixed title, and any other tag shows itself. For
        // special entries, onTagLoaded later overwrites this title.
        if("一县一品".equals(tag)){
            mTagTitleText.setText("媒体精选");
        }else{
            mTagTitleText.setText(tag);
        }

        presenter = new TagPresenter(this);

        mTagRefresh.setEnableLoadMore(true);
        mTagRefresh.setRefreshHeader(new MaterialHeader(this));
        mTagRefresh.setRefreshFooter(new ClassicsFooter(this));

        // shopList is a field initializer, so it is already set when the activity is constructed,
        // before onCreate reaches this point.
        adapter = new CommonAdapter<ShopDetailsBean>(this, R.layout.item_sec_shop, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean secMusicBean, int position) {

                holder.setText(R.id.shop_name, secMusicBean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + secMusicBean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + secMusicBean.getPrice_behind());

                ImageView shopCover = (ImageView) holder.getView(R.id.shop_cover);
                // A placeholder is shown while the cover loads, and an error image replaces it if
                // the load fails.
                com.bumptech.glide.Glide.with(mContext).load(secMusicBean.getCover()).apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg)).into(shopCover);

                TextView t = (TextView) holder.getView(R.id.shop_name);
                holder.setText(R.id.goods_volume, "销量" + secMusicBean.getVolume());
                // The else branch clears the icon because a recycled holder may still carry one
                // from an earlier item.
                if (secMusicBean.getIs_tmall() == 1) {
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(TagActivity.this,R.drawable.icon_tilmal);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    t.setCompoundDrawables(drawable, null, null, null);  //设置左图标
                } else {
                    t.setCompoundDrawables(null, null, null, null);
                }

            }
        };
        // The spacing decoration below is set up for the same two columns.
        mTagRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mTagRecyclerview.addItemDecoration(new SpacingItemDecoration(2, 10, false));
        mTagRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                // The position indexes shopList directly because it is the adapter's data. The
                // item id is sent as a string under "itemId".
                ShopDetailsBean shopDetailsBean = shopList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", shopDetailsBean.getItem_id() + "");
                Intent intent = new Intent(TagActivity.this, GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        mTagRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request restarts at page 1. Its isRefresh value of true makes showShops
                // clear the old list.
                page = 1;
                presenter.loadShops(tag, "", "new", page, true,true);
            }
        });
        mTagRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After page 1, this asks for page 2, and since isRefresh is false, showShops
                // appends the results.
                page++;
                presenter.loadShops(tag, "", "new", page, false,true);
            }
        });

        mTagLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry path repeats the initial load: a special entry resolves its tag again
                // until onTagLoaded has cleared the flag.
                page = 1;
                mTagLoading.setStatus(LoadingLayout.Loading);
                if (special) {
                    presenter.loadTagInfo(tag);
                } else {
                    presenter.loadShops(tag, "", "new", page, true,false);
                }
            }
        });

        // special entries first resolve their tag, then load the goods in onTagLoaded
        if(special){
            presenter.loadTagInfo(tag);
        }else{
            presenter.loadShops(tag, "", "new", page, true,false);
        }
        mTagLoading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void onTagLoaded(ShopDetailsBean shopDetailsBean) {
        // The resolved bean supplies the real tag and the title. The goods then load with the
        // current page, which is 1 on first entry or after a reload.
        tag = shopDetailsBean.getTag();
        special = false;
        mTagTitleText.setText(shopDetailsBean.getTitle());
        presenter.loadShops(tag, "", "new", page, true,false);
    }

    @Override
    public void onRefreshComplete(boolean success) {
        // On success this only ends whichever refresh or load-more animation is running. On
        // failure the whole content is replaced by an error view whose retry button fires
        // onReload.
        if (success){
            mTagRefresh.finishLoadMore();
            mTagRefresh.finishRefresh();
        }else{
            mTagLoading.setErrorText("获取失败");
            mTagLoading.setReloadButtonText("点击重试");
            mTagLoading.setErrorImage(R.drawable.error_content);
            mTagLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showLoadError() {
        // Shows the same error state as a failed onRefreshComplete.
        mTagLoading.setErrorText("获取失败");
        mTagLoading.setReloadButtonText("点击重试");
        mTagLoading.setErrorImage(R.drawable.error_content);
        mTagLoading.setStatus(LoadingLayout.Error);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // getExtras() must not be null here, and "tag" is expected. "isSpe" falls back to false
        // when it is absent.
        tag = getIntent().getExtras().getString("tag");
        special = getIntent().getExtras().getBoolean("isSpe",false);
        // Binding has to come before initViews, which uses every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private List<ShopDetailsBean> shopList = new ArrayList<>();
    @Override
    public void showShops(List<ShopDetailsBean> shopDetailsBeans, boolean isRefresh, boolean isSuccess) {

        // The empty view appears only for an empty refresh. An empty load-more page keeps the
        // Success state and leaves the list unchanged.
        if (shopDetailsBeans.size() == 0 && isRefresh){
            mTagLoading.setStatus(LoadingLayout.Empty);
            mTagLoading.setEmptyImage(R.drawable.empty_content);
        }else{
            mTagLoading.setStatus(LoadingLayout.Success);
        }

        // Both are finished because either gesture could have started this request.
        mTagRefresh.finishLoadMore();
        mTagRefresh.finishRefresh();
        // A refresh replaces the list, and load-more appends to it. For example, 10 items plus an
        // 8-item page 2 gives 18.
        if (isRefresh){
            shopList.clear();
        }
        shopList.addAll(shopDetailsBeans);
        adapter.notifyDataSetChanged();
    }
}
