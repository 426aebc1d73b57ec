/*
 * Shows one tag's goods as a paged, pull-to-refresh list. The list sits under a header that holds
 * a sub-tag grid and two horizontal strips, filled by loadTopGoods and loadSpeGoods. onCreateView
 * binds the views, builds the header and adapters in initContent, then loads once the fragment is
 * both created and visible. The presenter answers through the GoodsListView callbacks.
 * onDataLoaded replaces or appends rows in displayList. When the couponAdv config value is "1" it
 * hands off to loadCouponAd, which may add one native ad row and record it in rowAds so taps on
 * that row reach the ad.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.ColorDividerDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdvItemBinder;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdvSpanDecoration;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagDetailsActivity;
import com.taobao.applink.util.TBAppLinkUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 商品列表
 */

public class AlbumFragment extends BaseFragment implements GoodsListContract.GoodsListView {


    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String TAG_NAME_KEY = "tagName";
    private static final String TAG_ID_KEY = "tagId";
    private static final String SEC_NAME_KEY = "secName";
    @BindView(R.id.album_recyclerview)
    RecyclerView mAlbumRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.album_loading)
    LoadingLayout mAlbumLoading;
    /**
     * Set by requestData, so loadIfVisible starts the first load only once per instance.
     */
    private boolean isRequested;
    private View rootView;
    /**
     * Config value read in onCreateView; only the exact string "1" turns on ad rows.
     */
    private String couponAdv;
    private boolean isViewCreated;
    /**
     * The page most recently passed to onDataLoaded. In the append case it is held here until
     * loadCouponAd decides whether to add an ad row before appending it.
     */
    private List<ShopDetailsBean> pendingList;
    private String tagName;
    /**
     * One-based page number: onLoadMore increments it before asking, onRefresh resets it to 1, and
     * onLoadFailed steps it back.
     */
    private int page = 1;
    private GoodsListPresenter presenter;
    /**
     * Backing list of mainAdapter. Every change must be followed by a notify on headerAdapter,
     * because that wrapper is what the RecyclerView shows.
     */
    private List<ShopDetailsBean> displayList = new ArrayList<>();
    private ArrayList<ShopTagsBean.SecTagsBean> secTags;
    private MultiItemTypeAdapter mainAdapter;
    private HeaderAndFooterWrapper headerAdapter;
    /**
     * Copy of onDataLoaded's isCache flag. It tells the ad callbacks whether displayList was just
     * replaced (its rows already shown) or a page still waits in pendingList.
     */
    private boolean isRefresh;
    private CommonAdapter<ShopTagsBean.SecTagsBean> tagAdapter;
    private RecyclerView groupRecycler;
    private RecyclerView rankGoodsRecycler;
    private RecyclerView goods99Recycler;
    private CommonAdapter<ShopDetailsBean> rankGoodsAdapter;
    private CommonAdapter<ShopDetailsBean> goods99Adapter;
    private LinearLayout speBtn;
    private LinearLayout topBtn;
    private int tagId;
    /**
     * Last native ad delivered; the AdvItemBinder click listener binds an ad view through it.
     */
    private adsdk.nativead.core.api.model.NativeAd adHelper;
    /**
     * Maps each ad row bean to its ad by object identity, so the row click handler finds the ad
     * for a tapped row. It is cleared on every replace.
     */
    private Map<ShopDetailsBean, adsdk.nativead.core.api.model.NativeAd> rowAds = new IdentityHashMap<>();

    /**
     * Requests one native ad. Depending on isRefresh, the ad either goes into the rows already
     * shown or is added to the held-back page before that page is appended.
     */
    private void loadCouponAd() {
        adsdk.nativead.core.api.request.AdRequest vLoader = adsdk.nativead.core.api.model.NativeAdLoader.load(getActivity(), "", new adsdk.nativead.core.api.callback.NativeAdCallback() {
            @Override
            public void onFailed(int code, String message) {

                // On failure no ad row is added; a held-back page is appended and the adapters are notified.
                if (!isRefresh) {
                    displayList.addAll(pendingList);
                }
                tagAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoaded(adsdk.nativead.core.api.model.NativeAd ad) {

                adHelper = ad;
                JSONObject dataObj = ad.getData();


                ShopDetailsBean bean = new ShopDetailsBean();
                // The bean is registered before its fields are set; an identity key is not
                // affected by the later setters.
                rowAds.put(bean, ad);

                try {
                    // The cover is the first entry of the contentimg array. On a JSONException the
                    // row has no cover but is still added.
                    bean.setCover(dataObj.getJSONArray("contentimg").get(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bean.setTitle(dataObj.optString("title"));
                bean.setSubtitle(dataObj.optString("desc"));
                // Is_tmall 3 is the marker the row click handler uses to tell ad rows from goods.
                bean.setIs_tmall(3);

                if (isRefresh) {
                    // On a replace the ad goes in as the fourth row, and only when more than four
                    // rows exist. With 10 rows the ad lands at index 3 and the old rows 3..9 move
                    // to 4..10.
                    if (displayList.size() > 4) {
                        displayList.add(3, bean);
                    }
                } else {
                    // onDataLoaded calls this for appends only with pages of more than four items,
                    // so index 3 is in range. With 20 rows shown and a 10-item page, the ad ends
                    // up at index 23 of displayList.
                    pendingList.add(3, bean);
                    displayList.addAll(pendingList);
                }

                tagAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        });

        // With no request object the ad callbacks never run, so a held-back page has to be
        // appended here or it would never appear.
        if (vLoader != null) {
            vLoader.execute();
        } else if (!isRefresh) {
            displayList.addAll(pendingList);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Medal drawables for the first three places of the ranking strip, indexed by position.
     */
    int[] rankIcons = new int[]{R.drawable.icon_ranking_1, R.drawable.icon_ranking_2, R.drawable.icon_ranking_3};
    private List<ShopDetailsBean> rankGoodsList = new ArrayList<>();
    private List<ShopDetailsBean> goods99List = new ArrayList<>();

    /**
     * Sets up the two horizontal strips and the two buttons that open GoodsRankingActivity.
     * initContent must assign the four header views before calling this.
     */
    private void initRankings() {
        LinearLayoutManager goodsLayout = new LinearLayoutManager(getActivity());
        LinearLayoutManager rankLayout = new LinearLayoutManager(getActivity());
        goodsLayout.setOrientation(RecyclerView.HORIZONTAL);
        rankLayout.setOrientation(RecyclerView.HORIZONTAL);

        goods99Recycler.setLayoutManager(goodsLayout);
        rankGoodsRecycler.setLayoutManager(rankLayout);

        rankGoodsAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, rankGoodsList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {

                holder.setText(R.id.rank_goods_title, "" + bean.getTitle());
                holder.setText(R.id.rank_goods_subtitle, "券后 ￥" + bean.getPrice_behind());

                TextView priceTv = (TextView) holder.getView(R.id.rank_goods_q);
                priceTv.setText("￥" + bean.getPrice_pre());
                // Strikes through the pre-coupon price, which is shown beside the after-coupon
                // price.
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                ImageView cover = (ImageView) holder.getView(R.id.rank_goods_cover);

                Glide.with(mContext)
                        .load(bean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(cover);

                ImageView rankImg = (ImageView) holder.getView(R.id.ranking_img);
                // Rows are recycled, so rows past the top three must hide the medal explicitly, or
                // they would keep one from an earlier row.
                if (position < 3) {
                    rankImg.setVisibility(View.VISIBLE);
                    rankImg.setImageResource(rankIcons[position]);
                } else {
                    rankImg.setVisibility(View.GONE);
                }
            }
        };
        rankGoodsRecycler.setAdapter(rankGoodsAdapter);

        goods99Adapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, goods99List) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {

                holder.setText(R.id.rank_goods_title, "" + bean.getTitle());
                holder.setText(R.id.rank_goods_subtitle, "券后 ￥" + bean.getPrice_behind());

                TextView priceTv = (TextView) holder.getView(R.id.rank_goods_q);
                priceTv.setText("￥" + bean.getPrice_pre());
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                ImageView cover = (ImageView) holder.getView(R.id.rank_goods_cover);

                Glide.with(mContext)
                        .load(bean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.video_loading_bg))
                        .into(cover);
            }
        };
        goods99Recycler.setAdapter(goods99Adapter);

        rankGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes rankGoodsList directly because this strip has no header.
                ShopDetailsBean shopDetailsBean = rankGoodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", shopDetailsBean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        goods99Adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                ShopDetailsBean shopDetailsBean = goods99List.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", shopDetailsBean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        speBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                // type 2 here and type 1 on topBtn tell GoodsRankingActivity which button opened
                // it; both pass the current tag name.
                bundle.putInt("type", 2);
                bundle.putString("tag", tagName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("tag", tagName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the refresh layout, the header with its strips and sub-tag grid, and the main adapter
     * stack. It must run after view binding because it uses the bound views.
     */
    private void initContent() {
        mRefresh.setEnableLoadMore(true);
        mRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // Inflated without a parent, so the header is attached only through headerAdapter.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.album_header, null);
        rankGoodsRecycler = (RecyclerView) header.findViewById(R.id.rank_goods_list);
        goods99Recycler = (RecyclerView) header.findViewById(R.id.goods_99_list);
        speBtn = (LinearLayout) header.findViewById(R.id.spe_btn);
        topBtn = (LinearLayout) header.findViewById(R.id.top_btn);
        initRankings();

        groupRecycler = (RecyclerView) header.findViewById(R.id.group_item_view);
        groupRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        groupRecycler.setNestedScrollingEnabled(false);

        // tagAdapter shows the secTags from the arguments. It is attached to groupRecycler only in
        // onDataLoaded, so the grid stays empty until the first page arrives.
        tagAdapter = new CommonAdapter<ShopTagsBean.SecTagsBean>(getActivity(), R.layout.item_album_section_, secTags) {
            @Override
            protected void convert(ViewHolder holder, ShopTagsBean.SecTagsBean bean, int position) {
                holder.setText(R.id.item_text, bean.getCat2());

                ImageView cover = (ImageView) holder.getView(R.id.item_cover);

                Glide.with(mContext)
                        .load(bean.getUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.load_error)
                                .placeholder(R.drawable.jc_loading_bg))
                        .into(cover);
            }
        };

        tagAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                String secTag = secTags.get(position).getCat2();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tagName);
                bundle.putString("secTag", secTag);
                Intent intent = new Intent(getContext(), TagDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Rows come from displayList through two delegates, AdvItemBinder and AdvSpanDecoration,
        // which choose the view type for each row.
        mainAdapter = new MultiItemTypeAdapter<>(getContext(), displayList);
        mainAdapter.addItemViewDelegate(new AdvItemBinder(getActivity(), new AdvItemBinder.AdvClickListener() {
            @Override
            public void onAdvClick(View adView) {
                try {
                    adHelper.bindView(adView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        mainAdapter.addItemViewDelegate(new AdvSpanDecoration(getActivity()));

        // The header takes adapter position 0, which is why the row click handler subtracts one.
        headerAdapter = new HeaderAndFooterWrapper(mainAdapter);
        headerAdapter.addHeaderView(header);

        mAlbumRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        mAlbumRecyclerview.addItemDecoration(new ColorDividerDecoration(getContext(), 0, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mAlbumRecyclerview.setAdapter(headerAdapter);

        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so onLoadFailed can undo it if this load
                // fails.
                page++;
                presenter.loadGoodsList(tagName, false, page, true);
            }
        });

        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadGoodsList(tagName, true, page, true);
            }
        });

        mainAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //减去头部一个空格
                int truePos = position - 1;
                //主言每个点击事件，如果是广告部分，则直接跳转广告，并再处理
                ShopDetailsBean item = displayList.get(truePos);
                // Goods rows with item_id 0 open TagActivity, with the row's id as the tag, and
                // other goods open the details screen. Ad rows go to the ad stored in rowAds for
                // that bean.
                if (item.getIs_tmall() != 3) {
                    if (item.getItem_id() == 0) {
                        String targetTag = item.getId() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", targetTag);
                        bundle.putBoolean("isSpe", true);
                        Intent intent = new Intent(getContext(), TagActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", item.getItem_id() + "");
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    rowAds.get(item).handleClick(getActivity(), viewHolder.itemView, "10", "10", "10", "10");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onLoadFailed(boolean isNether) {

        // A failure may follow either gesture, so both the refresh and the load-more indicators
        // are stopped.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
        // Undoes onLoadMore's increment. A failed request for page 3 leaves page at 2, so the next
        // load-more asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // When isNether is true only a toast is shown and the list stays. Otherwise the
        // full-screen error with a retry button is shown.
        if (isNether) {
            showToast("获取失败",1);
        } else {
            if (mAlbumLoading != null) {
                mAlbumLoading.setErrorText("获取失败");
                mAlbumLoading.setReloadButtonText("点击重试");
                mAlbumLoading.setErrorImage(R.drawable.error_content);

                mAlbumLoading.setStatus(LoadingLayout.Error);
            }
        }

    }

    /**
     * Marks the fragment as requested, starts the goods list with the loading state shown, and
     * asks for both header strips.
     */
    private void requestData() {
        isRequested = true;
        presenter.loadGoodsList(tagName, true, page, false);
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        presenter.loadTopGoods(tagName);
        presenter.loadSpeGoods(tagName);
    }

    /**
     * Packs the tag name, tag id and sub-tag list into the arguments, so they survive recreation;
     * onCreate reads them back.
     */
    public static AlbumFragment newInstance(String tagName, int tagId, ArrayList<ShopTagsBean.SecTagsBean> secTags) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NAME_KEY, tagName);
        bundle.putSerializable(SEC_NAME_KEY, secTags);
        bundle.putInt(TAG_ID_KEY, tagId);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagName = getArguments().getString(TAG_NAME_KEY);
            tagId = getArguments().getInt(TAG_ID_KEY, 0);
            secTags = (ArrayList<ShopTagsBean.SecTagsBean>) getArguments().getSerializable(SEC_NAME_KEY);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        // Views are bound before initContent, which uses them, and the presenter is created before
        // loadIfVisible, which may call it.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        presenter = new GoodsListPresenter(this);

        // Read before any load starts, because onDataLoaded compares it with "1".
        couponAdv = (String) ((AppContext) TBAppLinkUtil.getApplication()).getConfigMap().get("couponAdv");
        initContent();
        loadIfVisible();

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before or after view creation. The flags in loadIfVisible make whichever
        // of this and onCreateView comes last start the load.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    public void loadIfVisible() {

        // All three must hold: visible to the user, views built, and no earlier request.
        if (getUserVisibleHint() && isViewCreated && !isRequested) {

            requestData();

            // The retry button calls requestData directly, so isRequested does not block a reload.
            mAlbumLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    requestData();
                }
            });
        }
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onDataLoaded(List<ShopDetailsBean> data, boolean isCache, boolean isLoadMore) {

        // Attaching tagAdapter here shows the sub-tag grid once the first page has loaded.
        groupRecycler.setAdapter(tagAdapter);
        mAlbumLoading.setStatus(LoadingLayout.Success);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();

        // Runs before data is kept in pendingList, so held-back pages are already filtered.
        filterEmptyItems(data);

        isRefresh = isCache;
        pendingList = data;

        if (isCache) {
            displayList.clear();
            rowAds.clear();
            displayList.addAll(data);
            // On a replace the rows show at once, and the ad, if enabled, is inserted later by its
            // callback.
            if (couponAdv.equals("1")) {
                loadCouponAd();
            } else {
                tagAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        } else {
            // Appends wait for the ad only for pages of more than four items. Shorter pages, or
            // pages when ads are off, are appended at once.
            if (data != null && data.size() > 4 && couponAdv.equals("1")) {
                loadCouponAd();
            } else {
                displayList.addAll(data);
                tagAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes in place every bean whose ppzc list is present but empty; a bean with a null ppzc is
     * kept.
     */
    private void filterEmptyItems(List<ShopDetailsBean> data) {
        for (int i = 0; i < data.size(); i++) {
            ShopDetailsBean bean = data.get(i);
            if (bean.getPpzc() != null && bean.getPpzc().size() == 0) {
                // For [A empty, B empty, C], A is removed and i drops to -1, then returns to 0. B
                // is removed the same way, and C, now at index 0, is kept.
                data.remove(i);
                // re-check the element that moved into this index
                i--;
            }
        }
    }

    @Override
    public void onSpeGoodsLoaded(AlbumShopBean data) {
        // Replaces the list contents, then shows the button that opens the full list.
        goods99List.clear();
        // The list object is reused and the adapter holds it, so notifying the adapter redraws the
        // strip with the new items.
        goods99List.addAll(data.getData());
        goods99Adapter.notifyDataSetChanged();
        speBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTopGoodsLoaded(AlbumShopBean data) {
        // Same steps as onSpeGoodsLoaded, here for the ranking strip and its button.
        rankGoodsList.clear();
        rankGoodsList.addAll(data.getData());
        rankGoodsAdapter.notifyDataSetChanged();
        topBtn.setVisibility(View.VISIBLE);
    }
}
