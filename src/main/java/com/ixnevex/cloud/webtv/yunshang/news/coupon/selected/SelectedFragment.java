/*
 * Shows a coupon and goods feed in a pull-to-refresh list. A header holds an eight-cell section
 * grid, a horizontal special-album strip and a horizontal ranking strip, and a paged main list
 * sits below it. Data is requested through SelectedPresenter once the view exists and the fragment
 * is visible, and comes back through showShops, showSpecialShops, showRankShops and showError.
 * When the config value couponAdv is "1" and storage and phone-state permissions are granted, a
 * native ad is turned into a ShopDetailsBean with is_tmall 3 and inserted at index 3 of the list
 * or of the incoming page. The fields isRefresh and adShops carry state between showShops, the
 * permission callbacks and the ad callback, and initViews must run before any of them because they
 * notify the adapters it creates.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.ColorDividerDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.CouponDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdvItemBinder;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter.AdvSpanDecoration;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.SpecialActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.taobao.applink.util.TBAppLinkUtil;
import com.weavey.loading.lib.LoadingLayout;

import adsdk.nativead.core.api.callback.NativeAdCallback;
import adsdk.nativead.core.api.model.NativeAd;
import adsdk.nativead.core.api.model.NativeAdLoader;
import adsdk.nativead.core.api.request.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

public class SelectedFragment extends BaseFragment implements SelectedContract.CouponView {

    private View rootView;
    /**
     * Set in onCreateView; loadIfVisible needs it together with the visible hint before it
     * requests data.
     */
    private boolean isViewCreated;
    /**
     * Set true by loadData and not reset afterwards, so loadIfVisible requests the first page only
     * once; initViews also reads it to decide whether to attach the section grid at once.
     */
    private boolean isLoading;
    /**
     * Released in onDestroyView, which nulls the three bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.select_loading)
    LoadingLayout mSelectLoading;

    @BindView(R.id.select_recyclerview)
    RecyclerView mSelectRecclerview;

    @BindView(R.id.select_refresh)
    SmartRefreshLayout mSelectRefresh;
    private ImageView shopCarBtn;
    private SelectedPresenter presenter;
    /**
     * Backed directly by mainShops, so every change to that list must be followed by a notify on
     * headerAdapter.
     */
    private MultiItemTypeAdapter mainAdapter;
    private CommonAdapter<ShopDetailsBean> rankAdapter, specialAdapter;
    private CommonAdapter<String> sectionAdapter;
    /**
     * This wrapper is the adapter actually set on the main list, with the inflated header as its
     * only header row at position 0.
     */
    private HeaderAndFooterWrapper headerAdapter;
    private RecyclerView rankRecycler, itemRecycler, specialRecycler;
    /**
     * Shared by mainAdapter and mutated by showShops, the ad callbacks and the permission result.
     */
    private List<ShopDetailsBean> mainShops = new ArrayList<>();
    private List<ShopDetailsBean> specialShops = new ArrayList<>();
    private List<ShopDetailsBean> rankShops = new ArrayList<>();
    /**
     * One-based page number: raised before each load-more, reset to 1 on refresh, and stepped back
     * by showError when a request fails.
     */
    private int page = 1;
    /**
     * Filled in initViews; index order must match sectionIcons, and the section click handler
     * routes by index.
     */
    private List<String> sectionTitles = new ArrayList<>();
    int[] sectionIcons = {R.drawable.icon_yixian, R.drawable.icon_99_baoyou, R.drawable.icon_goods_select, R.drawable.icon_juhuasuan
            , R.drawable.icon_qinaggou, R.drawable.icon_quan, R.drawable.icon_jinkou, R.drawable.icon_find_quan};
    /**
     * Only three badges exist, so rankAdapter shows a badge only for positions 0 to 2.
     */
    int[] rankIcons = {R.drawable.icon_ranking_1, R.drawable.icon_ranking_2, R.drawable.icon_ranking_3};
    /**
     * Latest loaded ad; the ad row's bind and click handlers both go through it.
     */
    private NativeAd couponHelper;
    /**
     * Mode of the last showShops call; the ad and permission callbacks read it to decide whether
     * adShops still has to be appended.
     */
    private boolean isRefresh;
    /**
     * A load-more page held back while the ad is fetched; showShops sets it only when the page has
     * more than 4 items.
     */
    private List<ShopDetailsBean> adShops;
    LinearLayout specialButton, topBtn;
    /**
     * Read from the application config map in onCreateView; only the value "1" turns the ad
     * insertion on.
     */
    private String couponAdv;


    //加载广告，并插入到商品列表中
    private void loadCoupon() {
        AdRequest request = NativeAdLoader.load(getActivity(), "", new NativeAdCallback() {
            @Override
            public void onFailed(int code, String msg) {
                String log = "failed---" + msg + "---" + code;
                // On failure, only a load-more page is still pending; in refresh mode it was
                // already added by showShops.
                if (!isRefresh) {
                    mainShops.addAll(adShops);
                }
                specialAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoaded(NativeAd helper) {
                couponHelper = helper;
                JSONObject object = helper.getData();
                ShopDetailsBean shopDetailsBean = new ShopDetailsBean();
                try {
                    // Cover comes from the first entry of the contentimg array; a JSONException
                    // leaves the cover unset and the bean is still added.
                    shopDetailsBean.setCover(object.optJSONArray("contentimg").get(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopDetailsBean.setTitle(object.optString("title"));
                shopDetailsBean.setSubtitle(object.optString("desc"));
                // Item id 100 and is_tmall 3 mark this bean as the ad; the main click handler
                // sends is_tmall 3 to couponHelper.handleClick.
                shopDetailsBean.setItem_id(100L);
                shopDetailsBean.setIs_tmall(3);
                String log = isRefresh + "***" + mainShops.size() + "****" + shopDetailsBean.getTitle();
                if (isRefresh) {
                    // A refresh page with 4 or fewer items gets no ad. For example, with 5 items
                    // the ad becomes the 4th of 6 rows.
                    if (mainShops.size() > 4) {
                        mainShops.add(3, shopDetailsBean);
                    }
                } else {
                    // showShops stores a page here only when it has more than 4 items, so index 3
                    // always exists.
                    adShops.add(3, shopDetailsBean);
                    mainShops.addAll(adShops);
                }
                specialAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();

            }
        });
        // load may return null, and then no request is executed and no callback updates the list.
        if (request != null) {
            request.execute();
        }
    }

    /**
     * Builds the header, the three inner lists and their adapters, then wraps the main adapter and
     * wires refresh, load-more and click listeners. It needs the ButterKnife views to be bound and
     * the presenter to exist, so it runs in onCreateView after both.
     */
    private void initViews() {
        sectionTitles.clear();
        sectionTitles.add("媒体精选");
        sectionTitles.add("9.9包邮");
        sectionTitles.add("品牌优选");
        sectionTitles.add("聚划算");
        sectionTitles.add("淘抢购");
        sectionTitles.add("大额券");
        sectionTitles.add("进口优品");
        sectionTitles.add("找券指南");
        mSelectRefresh.setEnableLoadMore(true);
        mSelectRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSelectRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Inflated without a parent; it becomes the single header row of headerAdapter.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_select_goods, null);

        specialButton = header.findViewById(R.id.spe_btn);
        topBtn = header.findViewById(R.id.top_btn);
        shopCarBtn = header.findViewById(R.id.shop_car_btn);
        // sectionAdapter is attached to this grid in showShops, or in initViews once data was
        // already requested, so on first load the grid stays empty until the first page arrives.
        itemRecycler = header.findViewById(R.id.select_item_view);
        specialRecycler = header.findViewById(R.id.select_special_list);
        rankRecycler = header.findViewById(R.id.rank_goods_list);


        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialRecycler.setLayoutManager(manager);
        rankRecycler.setLayoutManager(manager1);


        // Four columns lay the eight sections out as two rows of four.
        itemRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Keeps the header grid from taking nested scroll events away from the outer list.
        itemRecycler.setNestedScrollingEnabled(false);

        rankAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, rankShops) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean shop, int position) {
                holder.setText(R.id.rank_goods_title, "" + shop.getTitle());
                holder.setText(R.id.rank_goods_subtitle, "券后 ￥" + shop.getPrice_behind());
                TextView title = (TextView) holder.getView(R.id.rank_goods_q);
                title.setText("￥" + shop.getPrice_pre());
                title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView cover = (ImageView) holder.getView(R.id.rank_goods_cover);
                Glide.with(mContext).load(shop.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(cover);
                ImageView rankImg = (ImageView) holder.getView(R.id.ranking_img);
                // Hidden first because rows are recycled; a row reused from a top-3 position would
                // otherwise keep its badge.
                rankImg.setVisibility(View.GONE);
                if (position < 3) {
                    rankImg.setVisibility(View.VISIBLE);
                    rankImg.setImageResource(rankIcons[position]);
                }
            }
        };
        rankRecycler.setAdapter(rankAdapter);

        specialAdapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_special_shop, specialShops) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean shop, int position) {
                holder.setText(R.id.spe_title, "" + shop.getTitle());
                holder.setText(R.id.spe_subtitle, shop.getSubtitle());
                ImageView cover = (ImageView) holder.getView(R.id.spe_cover);
                Glide.with(mContext).load(shop.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(cover);
            }
        };

        specialRecycler.setAdapter(specialAdapter);

        // Each row's view type is chosen among the two delegates added below.
        mainAdapter = new MultiItemTypeAdapter<>(getContext(), mainShops);
        mainAdapter.addItemViewDelegate(new AdvItemBinder(getActivity(), new AdvItemBinder.AdvClickListener() {
            @Override
            public void onAdvClick(View view) {
                try {
                    // Hands the ad row's view to the loaded ad so the ad can attach to it.
                    couponHelper.bindView(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        mainAdapter.addItemViewDelegate(new AdvSpanDecoration(getActivity()));
        sectionAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_select_section_, sectionTitles) {
            @Override
            protected void convert(ViewHolder holder, String title, int position) {
                holder.setText(R.id.item_text, title);
                ImageView img = (ImageView) holder.getView(R.id.item_cover);
                // Icons are picked by position, so sectionIcons and sectionTitles must stay the
                // same length.
                Glide.with(mContext).load(sectionIcons[position]).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.jc_loading_bg)).into(img);
            }
        };
        // On a recreated view after data was already requested, the grid is attached here instead
        // of waiting for showShops.
        if (isLoading) {
            itemRecycler.setAdapter(sectionAdapter);
        }
        headerAdapter = new HeaderAndFooterWrapper<>(mainAdapter);
        headerAdapter.addHeaderView(header);
        mSelectRecclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectRecclerview.addItemDecoration(new ColorDividerDecoration(getContext(), 0, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSelectRecclerview.setAdapter(headerAdapter);
        mSelectRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page is advanced before the request; showError steps it back if the request
                // fails.
                page += 1;
                presenter.loadShops("1", page, false, true);
            }
        });

        mSelectRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, and showShops then replaces the whole
                // list.
                page = 1;
                presenter.loadShops("1", page, true, true);
            }
        });
        setListeners();
    }

    /**
     * Marks loading first so that loadIfVisible cannot start a second request. It then asks for
     * the current page and for the special and ranking lists, and shows the loading state until
     * showShops or showError replaces it. The reload button also calls this without resetting
     * page.
     */
    private void loadData() {
        isLoading = true;
        // Unlike the swipe paths, the fourth argument is false here.
        presenter.loadShops("1", page, true, false);
        presenter.loadSpecialShops();
        presenter.loadRankShops();
        //加载中
        mSelectLoading.setStatus(LoadingLayout.Loading);
    }

    public SelectedFragment() {
    }

    public static SelectedFragment newInstance() {
        SelectedFragment fragment = new SelectedFragment();
        fragment.isLoading = false;
        return fragment;
    }

    /**
     * Removes items in place whose ppzc list exists but is empty; items with a null ppzc are kept.
     * After a removal i is stepped back so the element shifted into slot i is checked too.
     * Example: [A empty, B empty, C] is checked at 0, 0, 0 and ends as [C].
     */
    private void filterBrands(List<ShopDetailsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ShopDetailsBean bean = list.get(i);
            if (bean.getPpzc() != null && bean.getPpzc().size() == 0) {
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * Wires the header buttons, the item clicks of all four adapters and the reload button. It
     * relies on initViews having created the header views and adapters first.
     */
    private void setListeners() {
        shopCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CouponDetailsActivity.class);
                startActivity(intent);
                EventTracker.getInstance().trackEvent("findCoupon");
            }
        });

        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bundle = new Bundle();
                // Type 1 opens the ranking screen from the top button; section index 1 opens the
                // same screen with type 2.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mainAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Position i is treated as counting the header row, so the list index is i - 1;
                // the first goods row, i = 1, maps to mainShops.get(0).
                ShopDetailsBean bean = mainShops.get(i - 1);
                if (bean.getIs_tmall() != 3) {
                    // An item id of 0 marks an album entry, opened in TagActivity with its id as
                    // the tag; any other item opens its goods details.
                    if (bean.getItem_id() == 0) {
                        String tagId = bean.getId() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", tagId);
                        bundle.putBoolean("isSpe", true);
                        Intent intent = new Intent(getContext(), TagActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", bean.getItem_id() + "");
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Ad rows are handed to couponHelper together with the clicked row's view.
                    couponHelper.handleClick(getActivity(), holder.itemView, "10", "10", "10", "10");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        rankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // The ranking strip has no header, so i indexes rankShops directly.
                ShopDetailsBean bean = rankShops.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });


        sectionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Routing by section index: 1 opens ranking type 2, 2 opens SpecialActivity, 7
                // does nothing, and every other index opens TagActivity. Index 0 passes a fixed
                // tag string, while the others pass their own title.
                if (i == 1) {
                    Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (i == 2) {
                    Intent intent = new Intent(getActivity(), SpecialActivity.class);
                    startActivity(intent);
                } else if (i != 7) {
                    String tag = sectionTitles.get(i);
                    Bundle bundle = new Bundle();
                    if (i == 0) {
                        bundle.putString("tag", "一县一品");
                    } else {
                        bundle.putString("tag", tag);
                    }
                    bundle.putBoolean("isSpe", false);
                    Intent intent = new Intent(getActivity(), TagActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        specialAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                ShopDetailsBean bean = specialShops.get(i);
                String tagId = bean.getId() + "";
                Bundle bundle = new Bundle();
                bundle.putString("tag", tagId);
                bundle.putBoolean("isSpe", true);
                Intent intent = new Intent(getContext(), TagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        mSelectLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload repeats the first-load request with the current page value.
                loadData();
            }
        });
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(boolean isError) {
        if (isError) {
            showToast("获取失败", 1);
            if (page > 1) {
                page--;
            }
            // Bound views are null after onDestroyView, so the callback may arrive too late to
            // touch them.
            if (mSelectRefresh != null) {
                mSelectRefresh.finishRefresh();
                mSelectRefresh.finishLoadMore();
            }
        } else {
            if (mSelectLoading != null) {
                mSelectLoading.setErrorText("获取失败");
                mSelectLoading.setReloadButtonText("点击重试");
                mSelectLoading.setErrorImage(R.drawable.error_content);
                //加载失败
                mSelectLoading.setStatus(LoadingLayout.Error);
            }

        }
    }

    @Override
    public void showShops(List<ShopDetailsBean> shops, boolean isRefresh, boolean isPreload) {
        // Returns without effect once the view has been unbound.
        if (mSelectLoading == null) {
            return;
        }
        itemRecycler.setAdapter(sectionAdapter);
        //加载成功
        mSelectLoading.setStatus(LoadingLayout.Success);
        mSelectRefresh.finishRefresh();
        mSelectRefresh.finishLoadMore();
        String log = "getAds" + isRefresh;
        // Stored for the ad and permission callbacks, which run after this method returns.
        this.isRefresh = isRefresh;
        filterBrands(shops);
        if (isRefresh) {
            //下拉刷新的状态
            mainShops.clear();
            mainShops.addAll(shops);
            //请求权限，通过后按配置加载广告
            PermissionUtils.requestPermissions(this, 1,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.PermissionCallback() {

                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showDeniedDialog(getActivity());
                            specialAdapter.notifyDataSetChanged();
                            headerAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPermissionGranted() {
                            if (couponAdv.equals("1")) {
                                loadCoupon();
                            } else {
                                specialAdapter.notifyDataSetChanged();
                                headerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            //上拉加载的状态
            if (shops != null && shops.size() > 4 && couponAdv.equals("1")) {
                adShops = shops;
                PermissionUtils.requestPermissions(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onPermissionDenied() {
                                PermissionUtils.showDeniedDialog(getActivity());
                                // Without permission the held page is appended with no ad.
                                mainShops.addAll(adShops);
                                specialAdapter.notifyDataSetChanged();
                                headerAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onPermissionGranted() {
                                loadCoupon();
                            }
                        });
            } else {
                mainShops.addAll(shops);
                specialAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSpecialShops(AlbumShopBean albumShopBean) {
        // Replaces what is shown with the new data.
        specialShops.clear();
        specialShops.addAll(albumShopBean.getData());
        specialAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRankShops(AlbumShopBean albumShopBean) {
        rankShops.clear();
        rankShops.addAll(albumShopBean.getData());
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Loads only when the fragment is visible, its view exists and no load has started. It is
     * called from both onCreateView and setUserVisibleHint because either may come first.
     */
    public void loadIfVisible() {//加载数据
        if (getUserVisibleHint() && isViewCreated && !isLoading) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_selected, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        presenter = new SelectedPresenter(this);
        // The ad switch is read from the application-wide config map before initViews runs.
        AppContext appContext = (AppContext) TBAppLinkUtil.getApplication();
        Map map = appContext.getConfigMap();
        couponAdv = (String) map.get("couponAdv");
        initViews();
        loadIfVisible();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted && couponAdv.equals("1")) {
                loadCoupon();
            } else {
                if (!granted) {
                    PermissionUtils.showDeniedDialog(getActivity());
                    if (!isRefresh) {
                        mainShops.addAll(adShops);
                    }
                }
                specialAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }
}
