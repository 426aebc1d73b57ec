/*
 * Shows one coupon item, identified by the "itemId" intent extra. GoodsPresenter loads its details
 * and reports back through showQuanDetails, onRefreshFinished, showCoin and onCoinFailed.
 * showQuanDetails fills the header, the prices, the coupon amount, a list of related items, a
 * description WebView and a deadline countdown. When the config value integralSwitch is "1", a
 * coin timer starts as a logged-in user scrolls; its timeout asks the presenter for a coin, and
 * finishing it sets coinGranted. Timer progress is saved to the static MyConfig.goodsProgress in
 * onPause and restored in onResume. The buy buttons open the item or coupon URL through
 * AliTradeUtils.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.ColorDividerDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.utils.AliTradeUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route(value = "coupon_goods_details_activity")
public class GoodsDetailsActivity extends BaseActivity implements GoodsContract.View2 {

    @BindView(R.id.shop_pic)
    ImageView mShipPic;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_type)
    ImageView mShopType;
    @BindView(R.id.quan_pre_text)
    TextView mQuanPreText;
    @BindView(R.id.goods_cover_image)
    ImageView mGoodsCoverImage;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.goods_pre_text)
    TextView mGoodsPreText;
    @BindView(R.id.quan_text)
    TextView mQuanText;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_volume_text)
    TextView mGoodsVolume;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.today_buy_recycler)
    RecyclerView mTodayBuyRecycler;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.bottom_pre)
    TextView mBottomnoPre;
    @BindView(R.id.bottom_lingqu_pre)
    TextView mBottomlPre;
    @BindView(R.id.goods_details_loading)
    LoadingLayout mGoodsDetailsLoading;
    @BindView(R.id.goods_details_refresh)
    SmartRefreshLayout mGoodsDetailsRefresh;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    /**
     * Wraps todayBuyList itself, so refilling that list and calling notifyDataSetChanged refreshes
     * the rows.
     */
    private CommonAdapter<ShopDetailsBean> adapter;
    private String itemId;
    private QuanDetailsBean quanDetails;
    private List<ShopDetailsBean> todayBuyList = new ArrayList<>();
    private String couponAdv;
    /**
     * Compared with "1" in initViews, onDestroy, onPause and onResume. Each comparison calls
     * equals on it, so the config map must hold this key.
     */
    private String integralSwitch;
    GoodsPresenter presenter;
    /**
     * Set true once the coin timer reports onFinished. After that, scrolls no longer start the
     * timer, and onResume and showCoin hold it at zero progress.
     */
    private boolean coinGranted = false;

    /**
     * Expects itemId and integralSwitch to be set already, as onCreate does. The presenter is
     * created first because the refresh listener and the initial load both use it.
     */
    private void initViews() {
        presenter = new GoodsPresenter(this);
        mGoodsDetailsRefresh.setEnableLoadMore(false);
        mGoodsDetailsRefresh.setRefreshHeader(new MaterialHeader(this));
        mGoodsDetailsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadGoodsDetails(itemId, true);
            }
        });
        adapter = new CommonAdapter<ShopDetailsBean>(this, R.layout.item_album_shop, todayBuyList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.shop_name, bean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
                ImageView mShopCover = (ImageView) holder.getView(R.id.shop_cover);
                Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(mShopCover);
                holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
                Drawable istmall;
                TextView textView = (TextView) holder.getView(R.id.shop_name);
                if (bean.getIs_tmall() == 1) {
                    istmall = ContextCompat.getDrawable(GoodsDetailsActivity.this, R.drawable.icon_tilmal);
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // its minimum size first; zero bounds would draw nothing.
                    istmall.setBounds(0, 0, istmall.getMinimumWidth(), istmall.getMinimumHeight());
                    textView.setCompoundDrawables(istmall, null, null, null);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mTodayBuyRecycler.setLayoutManager(layoutManager);
        mTodayBuyRecycler.setHasFixedSize(true);
        // With its own nested scrolling off, the list scrolls as part of nestedscrollview, whose
        // scroll listener drives the coin timer.
        mTodayBuyRecycler.setNestedScrollingEnabled(false);
        mTodayBuyRecycler.addItemDecoration(new ColorDividerDecoration(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.global_background)));
        mTodayBuyRecycler.setAdapter(adapter);
        // The loading state lasts until showQuanDetails or onRefreshFinished sets success or
        // error.
        mGoodsDetailsLoading.setStatus(LoadingLayout.Loading);
        presenter.loadGoodsDetails(itemId, true);
        // bottom_go_buy is also in the @OnClick list. This listener is set after binding and
        // replaces ButterKnife's, but it calls the same onViewClicked.
        findViewById(R.id.bottom_go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens a new instance of this activity for the tapped item. The id goes in as a
                // string because onCreate reads "itemId" with getString.
                ShopDetailsBean bean = todayBuyList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The coin card and all of its listeners exist only when integralSwitch is "1"; otherwise
        // the card is hidden.
        if (integralSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            // View.setOnScrollChangeListener is available from API 23, and older devices use
            // NestedScrollView's own listener. In both cases, any vertical scroll by a logged-in
            // user starts the timer until coinGranted is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY != oldScrollY) {
                            if (Hawk.contains("login")) {
                                if (!coinGranted)
                                    coinTimeView.start();
                            }
                        }
                    }
                });
            } else {
                nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY != oldScrollY) {
                            if (Hawk.contains("login")) {
                                if (!coinGranted)
                                    coinTimeView.start();
                            }
                        }
                    }
                });
            }
            // timeout requests a coin for the userName held by AppContext, and the result returns
            // through showCoin or onCoinFailed. onFinished stops the timer and marks the coin
            // granted.
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void onFinished() {
                    coinTimeView.stop();
                    coinGranted = true;
                }

                @Override
                public void timeout() {
                    String userName = (String) AppContext.getInstance().getParam("userName");
                    presenter.requestCoin(userName);
                }
            });
            coinTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.navigate("Antic", GoodsDetailsActivity.this);
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuanDetails(QuanDetailsBean quanDetails, boolean isFirstLoad) {
        this.quanDetails = quanDetails;
        mGoodsDetailsRefresh.finishLoadMore();
        mGoodsDetailsRefresh.finishRefresh();
        if (quanDetails == null || quanDetails.getArticle() == null) {
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
            return;
        }
        mGoodsDetailsLoading.setStatus(LoadingLayout.Success);
        Glide.with(this).load(quanDetails.getArticle().getCover())
                .apply(new RequestOptions().error(R.drawable.error_content)
                        .placeholder(R.drawable.jc_loading_bg))
                .into(mGoodsCoverImage);
        Glide.with(this).load(quanDetails.getArticle().getShop_pic())
                .apply(new RequestOptions().error(R.drawable.error_content)
                        .placeholder(R.drawable.jc_loading_bg))
                .into(mShipPic);

        mShopName.setText(quanDetails.getArticle().getShop_name());
        // Only a non-Tmall shop loads the Taobao icon; for a Tmall shop, mShopType is left as it
        // was.
        if (quanDetails.getArticle().getIs_tmall() == 0) {
            Glide.with(this).load(R.drawable.icon_shop_taobao)
                    .apply(new RequestOptions().error(R.drawable.error_content)
                            .placeholder(R.drawable.jc_loading_bg))
                    .into(mShopType);
        }
        mQuanPreText.setText("￥" + quanDetails.getArticle().getPrice_behind());

        mGoodsPreText.setText("原价" + quanDetails.getArticle().getPrice_pre());

        // Each price is truncated to int before subtracting, and only then is the text appended.
        // For example, 59.9 and 39.9 become 59 - 39, giving "20元券".
        mQuanText.setText((int) quanDetails.getArticle().getPrice_pre() - (int) quanDetails.getArticle().getPrice_behind() + "元券");

        mGoodsTitle.setText(quanDetails.getArticle().getTitle());

        mGoodsVolume.setText("销量" + quanDetails.getArticle().getVolume());

        // Clearing before addAll makes a refresh replace the list rather than extend it.
        todayBuyList.clear();
        todayBuyList.addAll(quanDetails.getToday_buy());
        adapter.notifyDataSetChanged();

        mBottomlPre.setText("￥" + quanDetails.getArticle().getPrice_behind());

        mBottomnoPre.setText("￥" + quanDetails.getArticle().getPrice_pre());

        // The description page loads from getImgurl with JavaScript off and no cache, so each load
        // fetches it again.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https stay in the WebView (false). Any other scheme is handed to
                // the system as ACTION_VIEW and consumed (true).
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        //否则通过一个隐式Intent打开其他程序
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace(); // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP)
                    }
                    return true;
                }
                return false;
            }

        });
        mWebView.loadUrl(quanDetails.getImgurl());
        // The deadline is taken as seconds, and 1000L makes the product a long. For example, a
        // deadline 3600 s after now gives a duration of 3,600,000 ms.
        long deadlineMillis = quanDetails.getArticle().getDeadline() * 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        long duration = deadlineMillis - currentTimeMillis;
        mCountdownView.start(duration);
    }

    @OnClick({R.id.goods_details_share, R.id.no_quan_btn, R.id.bug_btn, R.id.bottom_go_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_details_share:
                new ShareDialog(this, itemId, quanDetails.getArticle().getTitle(), quanDetails.getArticle().getCover(),
                        quanDetails.getArticle().getSubtitle(), "", 22).show();
                break;
            case R.id.no_quan_btn:
            case R.id.bottom_go_buy:
                // no_quan_btn and bottom_go_buy open the item URL. bug_btn opens the coupon URL and
                // also logs the "buyGoods" event.
                AliTradeUtils.getInstance().showPage(this, quanDetails.getArticle().getUrl_item());
                break;
            case R.id.bug_btn:
                AliTradeUtils.getInstance().showPage(this, quanDetails.getArticle().getUrl_quan());
                EventTracker.getInstance().trackEvent("buyGoods");
                break;
        }
    }

    @Override
    public void onRefreshFinished(boolean success) {
        if (success) {
            mGoodsDetailsRefresh.finishLoadMore();
            mGoodsDetailsRefresh.finishRefresh();
        } else {
            mGoodsDetailsLoading.setErrorText("获取失败");
            mGoodsDetailsLoading.setReloadButtonText("点击重试");
            mGoodsDetailsLoading.setErrorImage(R.drawable.error_content);
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showCoin(CoinBean bean) {
        coinTimeView.showText(bean.getCoin() + "", 3);
        if (coinGranted) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void onCoinFailed(String message) {
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        couponAdv = (String) ((AppContext) getApplication()).getConfigMap().get("couponAdv");
        integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        itemId = getIntent().getExtras().getString("itemId");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            MyConfig.goodsProgress = coinTimeView.getProgress();
        }
        EventTracker.getInstance().onPageEnd(this, "goodsDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "goodsDetail");
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinGranted) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                if (MyConfig.goodsProgress != 0) {
                    coinTimeView.setProgress(MyConfig.goodsProgress);
                }
                coinTimeView.start();
            }
        }
    }
}
