/*
 * Shows a paged list of brands with pull-to-refresh and load-more, and opens the detail screen for
 * a tapped row. init builds the adapter over brandList and asks PracticeBrandPresenter for page 1.
 * The presenter reports back through onLoadSuccess and onLoadError, with a flag that says whether
 * the call was a load-more. currentPage holds the next page to request. It is reset to 1 by
 * refresh or reload and advanced after every success. initData dereferences adapter and presenter,
 * which are created only in init, so it relies on init having run first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;


@Route("practice_brand_list")
public class PracticeBrandListActivity extends NewBaseActivity implements PracticeBrandContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeBrandPresenter presenter;
    private CommonAdapter<PracticeBrandBean> adapter;
    /**
     * The adapter reads this same list object, so any change to it needs notifyDataSetChanged, and
     * row positions index it directly.
     */
    private List<PracticeBrandBean> brandList = new ArrayList<>();

    /**
     * This is the next page to ask for, sent as a string. For example, the first success moves it
     * to 2, a load-more then requests "2", and that success moves it to 3. A refresh sets it to 1,
     * and its success sets it back to 2.
     */
    private int currentPage = 1;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        // Reload from the error mask and pull-to-refresh both restart at page 1, so their results
        // replace the list rather than extend it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                currentPage = 1;
                presenter.loadBrands(currentPage + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMask.setReloadButtonText("加载中...");
                currentPage = 1;
                presenter.loadBrands(currentPage + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page unchanged, because onLoadSuccess has already
                // advanced it after the previous page.
                presenter.loadBrands(currentPage + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped row's info is passed as the "detail" extra, which the detail screen
                // loads as HTML, and the brand name becomes its title.
                Router.build("practice_brand_detail")
                        .with("title", brandList.get(position).getBrandName())
                        .with("detail", brandList.get(position).getInfo())
                        .go(PracticeBrandListActivity.this);
            }
        });
    }

    /**
     * A failed load-more only stops the footer spinner, so the list and page stay as they were. A
     * failed refresh switches the mask to its error state. No network takes priority, then
     * messages containing "暂无" get the empty-content image, and any other message gets the error
     * image. message must not be null when the network is up, since contains is called on it.
     */
    @Override
    public void onLoadError(String message, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    /**
     * The page advances even when the returned list is empty. On a refresh, the old rows are
     * cleared before the new ones are added. An empty first page therefore shows an empty list in
     * the Success state, not the error mask.
     */
    @Override
    public void onLoadSuccess(List<PracticeBrandBean> list, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        currentPage++;
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            brandList.clear();
        }
        brandList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // The mask shows Loading until the first callback switches it to Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeBrandPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // adapter is assigned inside this expression, so the field is set before initData attaches
        // the item click listener to it.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeBrandBean>(this, R.layout.item_practice_brand_list, brandList) {
            @Override
            protected void convert(ViewHolder holder, PracticeBrandBean item, int index) {
                holder.setText(R.id.title, item.getBrandName());
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                // The default cover serves as both placeholder and error image, so a row shows it
                // while the logo loads or if the load fails.
                Glide.with(PracticeBrandListActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
            }
        });
        // The first request is page "1". currentPage is only advanced by onLoadSuccess.
        presenter.loadBrands(currentPage + "");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_brand_list;
    }
}
