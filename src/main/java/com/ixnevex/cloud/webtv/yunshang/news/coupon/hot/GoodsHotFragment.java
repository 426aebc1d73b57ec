/*
 * Shows a lazily loaded, pageable list of coupon goods for one tag, category and sort, with a
 * single native ad row spliced into it. newInstance stores the three filters as arguments, and
 * onCreate reads them back. The presenter is created when the view is inflated, and the first page
 * is requested only once the fragment is both visible and has a view. The presenter answers
 * through onDataLoaded or showError. onDataLoaded records the page and then calls loadAdItem,
 * whose asynchronous callbacks merge the page and an ad row into items before notifying the
 * adapter. Rows whose is_tmall is 3 are the ad: they are drawn and clicked through adItem instead
 * of opening GoodsDetailsActivity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.ColorDividerDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class GoodsHotFragment extends BaseFragment implements GoodsHotContract.GoodsHotView {

    /**
     * Argument keys written by newInstance and read back in onCreate; the two places must use the
     * same constants.
     */
    private static final String KEY_TAG = "tag";

    private static final String KEY_CAT = "cat";

    private static final String KEY_SORT = "sort";

    @BindView(R.id.hot_recyclerview)
    RecyclerView mSelectRecyclerview;

    @BindView(R.id.hot_refresh)
    SmartRefreshLayout mSelectRefresh;

    @BindView(R.id.hot_loading)
    LoadingLayout mSelectLoading;

    Unbinder unbinder;

    private View rootView;

    private String tag;

    private String sort;

    private String category;

    /**
     * Set in onCreateView, so a visibility change that arrives before the views exist does not
     * trigger a request.
     */
    private boolean isViewCreated;

    /**
     * Set by retry; while it is true, lazyLoad does nothing, so becoming visible again does not
     * repeat the first request.
     */
    private boolean isRequesting;

    /**
     * One-based page number. Load-more increments it before requesting, refresh resets it to 1,
     * and showError steps it back on a failed tab load, so a failed request for page 3 leaves it
     * at 2.
     */
    private int page = 1;

    private CommonAdapter<ShopDetailsBean> adapter;

    private GoodsHotPresenter presenter;

    /**
     * The most recently loaded native ad; the adapter and the click listener use it for the row
     * marked with is_tmall 3.
     */
    private adsdk.nativead.core.api.model.NativeAd adItem;

    /**
     * Copy of the flag from the last onDataLoaded call, read later by the asynchronous ad
     * callbacks to know whether items already holds the new page.
     */
    private boolean isRefresh;

    /**
     * items backs the adapter directly. pendingItems is the latest page from onDataLoaded; on
     * load-more it is appended to items only inside the ad callbacks.
     */
    private List<ShopDetailsBean> items = new ArrayList<>(), pendingItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three filters stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            tag = getArguments().getString(KEY_TAG);
            category = getArguments().getString(KEY_CAT);
            sort = getArguments().getString(KEY_SORT);
        }
    }

    public static GoodsHotFragment newInstance(String type, String category, String sort) {
        GoodsHotFragment fragment = new GoodsHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, type);
        bundle.putString(KEY_CAT, category);
        bundle.putString(KEY_SORT, sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_hot, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        presenter = new GoodsHotPresenter(this);
        initViews();
        // Covers the case where the fragment was already visible before its view was created,
        // since setUserVisibleHint would have been skipped then.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which is why the presenter callbacks below check
        // for null before touching them.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // All three must hold: visible to the user, views bound, and no first request already
        // started.
        if (getUserVisibleHint() && isViewCreated && !isRequesting) {
            retry();
        }
    }

    private void retry() {
        isRequesting = true;
        presenter.loadData(tag, "", sort, category, page, true, false);
        // The full-screen loading state covers the list until onDataLoaded sets Success or
        // showError sets Error.
        mSelectLoading.setStatus(LoadingLayout.Loading);
    }

    private void initViews() {
        mSelectRefresh.setEnableLoadMore(true);
        mSelectRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSelectRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_album_shop, items) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean data, int position) {
                ImageView pic = (ImageView) holder.getView(R.id.shop_cover);
                // Goods rows show the original price, the after-coupon price and the sales count;
                // an ad row shows its subtitle in the price slot and hides the other two views.
                if (data.getIs_tmall() != 3) {
                    holder.setText(R.id.shop_name, data.getTitle());
                    holder.setText(R.id.yuan_pre, "原价 ￥" + data.getPrice_pre());
                    holder.setText(R.id.zk_pre, "券后 ￥" + data.getPrice_behind());
                    holder.setVisible(R.id.zk_pre, true);
                    holder.setVisible(R.id.goods_volume, true);
                    holder.setText(R.id.goods_volume, "销量" + data.getVolume());
                } else {
                    holder.setText(R.id.shop_name, data.getTitle());
                    holder.setText(R.id.yuan_pre, data.getSubtitle());
                    holder.setVisible(R.id.zk_pre, false);
                    holder.setVisible(R.id.goods_volume, false);
                }
                com.bumptech.glide.Glide.with(mContext).load(data.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(pic);
                TextView shopText = (TextView) holder.getView(R.id.shop_name);
                // The leading icon is picked by is_tmall: 1 gets one icon, 3 the ad icon, and any
                // other value the default icon.
                if (data.getIs_tmall() == 1) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_tilmal);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first or the icon will not be sized.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shopText.setCompoundDrawables(drawable, null, null, null);
                } else if (data.getIs_tmall() == 3) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_coupion_adv);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shopText.setCompoundDrawables(drawable, null, null, null);
                    try {
                        // Hands the recycled row view to the ad object each time the ad row is
                        // bound.
                        adItem.bindView(holder.getConvertView());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_taobao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shopText.setCompoundDrawables(drawable, null, null, null);
                }
            }
        };
        mSelectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectRecyclerview.addItemDecoration(new ColorDividerDecoration(getContext(), 0, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSelectRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The position indexes items directly, and items includes the inserted ad row, so
                // list positions and data positions stay aligned.
                ShopDetailsBean item = items.get(position);
                if (item.getIs_tmall() != 3) {
                    Bundle bundle = new Bundle();
                    // The item id is passed as a string built by concatenation.
                    bundle.putString("itemId", "" + item.getItem_id());
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Ad taps are handled by the ad object, using the tapped row's view.
                    adItem.handleClick(getActivity(), holder.itemView, "10", "10", "10", "10");
                }
            }
        });
        // 加载失败点击重试
        mSelectLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                retry();
            }
        });
        mSelectRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if it fails, showError decrements it again so
                // the next load-more asks for the same page.
                page++;
                presenter.loadData(tag, "", sort, category, page, false, true);
            }
        });
        mSelectRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and onDataLoaded then replaces the list
                // instead of appending.
                page = 1;
                presenter.loadData(tag, "", sort, category, page, true, true);
            }
        });
    }

    /**
     * Requests one native ad, builds a row from its JSON and inserts it at index 3. On failure a
     * loaded-more page is appended without the ad.
     */
    private void loadAdItem() {
        adsdk.nativead.core.api.request.AdRequest adNative = adsdk.nativead.core.api.model.NativeAdLoader.load(getActivity(), "", new adsdk.nativead.core.api.callback.NativeAdCallback() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // On a refresh the page is already in items, so a failed ad only needs a redraw;
                // on load-more the page has not been added yet and is appended here without an ad.
                if (!isRefresh) {
                    items.addAll(pendingItems);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoaded(adsdk.nativead.core.api.model.NativeAd ad) {
                adItem = ad;
                JSONObject jsonObject = ad.getData();
                ShopDetailsBean item = new ShopDetailsBean();
                try {
                    // The cover is the first entry of the contentimg array when that array exists;
                    // otherwise the row has no cover and Glide shows its error image.
                    if (jsonObject.optJSONArray("contentimg") != null) {
                        item.setCover(jsonObject.optJSONArray("contentimg").get(0).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item.setTitle(jsonObject.optString("title"));
                item.setSubtitle(jsonObject.optString("desc"));
                // Marker value 3 makes the adapter and the click listener treat this row as the
                // ad.
                item.setIs_tmall(3);
                if (isRefresh) {
                    // On refresh the ad becomes the fourth row only when the list has more than
                    // four rows; for example, 5 goods become 6 rows with the ad at index 3, and 4
                    // goods get no ad.
                    if (items.size() > 4) {
                        items.add(3, item);
                    }
                } else {
                    // Load-more reaches here only with a page of more than four rows, so index 3
                    // exists; the ad becomes the fourth row of the new page. With 20 rows shown
                    // and a 10-row page, it ends up at index 23.
                    pendingItems.add(3, item);
                    items.addAll(pendingItems);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The request is executed only when the loader returned one.
        if (adNative != null) {
            adNative.execute();
        }
    }

    @Override
    public void showError(boolean isTab) {
        // A failed tab load keeps the current list, shows a toast and stops both spinners.
        // Otherwise the full-screen error state with a reload button is shown.
        if (isTab) {
            showToast("获取失败", Toast.LENGTH_LONG);
            if (page > 1) {
                page--;
            }
            // Checked because the presenter can answer after onDestroyView has unbound the views.
            if (mSelectRefresh != null) {
                mSelectRefresh.finishRefresh();
                mSelectRefresh.finishLoadMore();
            }
        } else {
            if (mSelectLoading != null) {
                mSelectLoading.setErrorText("获取失败");
                mSelectLoading.setReloadButtonText("点击重试");
                mSelectLoading.setErrorImage(R.drawable.error_content);
                mSelectLoading.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void onDataLoaded(List<ShopDetailsBean> data, boolean isRefresh, boolean isTab) {
        // Ignores results that arrive after the views were unbound.
        if (mSelectLoading == null) {
            return;
        }
        mSelectLoading.setStatus(LoadingLayout.Success);
        // Both spinners are stopped whichever action started the load, since only one of them is
        // active.
        mSelectRefresh.finishRefresh();
        mSelectRefresh.finishLoadMore();
        this.isRefresh = isRefresh;
        pendingItems = data;
        if (isRefresh) {
            items.clear();
            items.addAll(data);
            loadAdItem();
        } else {
            // Load-more pages of more than four rows go through loadAdItem to get an ad row;
            // smaller pages are appended right away.
            if (data != null && data.size() > 4) {
                loadAdItem();
            } else {
                items.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
