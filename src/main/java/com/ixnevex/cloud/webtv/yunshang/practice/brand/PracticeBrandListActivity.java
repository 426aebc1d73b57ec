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

import widget.list.adapter.recycler.CommonAdapter2;
import widget.list.adapter.recycler.MultiItemTypeAdapter;
import widget.list.adapter.recycler.holder.RecyclerViewHolder;

@Route("practice_brand_list")
public class PracticeBrandListActivity extends NewBaseActivity implements PracticeBrandContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeBrandPresenter presenter;
    private CommonAdapter2<PracticeBrandBean> adapter;
    private List<PracticeBrandBean> brandList = new ArrayList<>();

    /**
     * This is the next page to request, sent as a string. It starts at 1, is reset to 1 on reload
     * or refresh, and is incremented only on success. After the first page succeeds it is 2, so
     * load-more asks for "2". A failure leaves it unchanged, so a retry asks for the same page.
     */
    private int currentPage = 1;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.M0(R.color.white)
                .Z0(true)
                .A(true)
                .T();
    }

    @Override
    protected void initData() {
        loadMask.H(new LoadingLayout.OnReloadListener() {
            @Override
            public void a(View v) {
                loadMask.J("加载中...");
                currentPage = 1;
                presenter.loadBrands(currentPage + "");
            }
        });
        refresh.e0(new OnRefreshListener() {
            @Override
            public void q(@NonNull RefreshLayout refreshLayout) {
                loadMask.J("加载中...");
                currentPage = 1;
                presenter.loadBrands(currentPage + "");
            }
        });
        refresh.Z(new OnLoadMoreListener() {
            @Override
            public void n(@NonNull RefreshLayout refreshLayout) {
                presenter.loadBrands(currentPage + "");
            }
        });
        // adapter is assigned in init, so this line depends on init having run first.
        adapter.j(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean a(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void b(View view, RecyclerView.ViewHolder holder, int position) {
                // The route name and the "title"/"detail" keys must match
                // PracticeBrandDetailActivity. position indexes brandList directly because the
                // adapter was built on that list.
                Router.build("practice_brand_detail")
                        .with("title", brandList.get(position).getBrandName())
                        .with("detail", brandList.get(position).getInfo())
                        .go(PracticeBrandListActivity.this);
            }
        });
    }

    @Override
    public void onLoadError(String message, boolean loadMore) {
        loadMask.J("点击重试~");
        // A load-more failure keeps the current list and mask. Only a first-page failure replaces
        // the content with an error state.
        if (loadMore) {
            refresh.J();
        } else {
            refresh.p();
            loadMask.setStatus(2);
            // No network takes precedence over the message text. A message containing "暂无" gets
            // the empty-content image and any other message the error image. message must be
            // non-null on this path.
            if (!NetworkUtils2.isNetworkConnected(this)) {
                loadMask.x(R.drawable.error_network);
                loadMask.z("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.x(R.drawable.empty_content);
                loadMask.z(message);
            } else {
                loadMask.x(R.drawable.error_content);
                loadMask.z(message);
            }
        }
    }

    @Override
    public void onLoadSuccess(List<PracticeBrandBean> list, boolean loadMore) {
        loadMask.J("点击重试~");
        loadMask.setStatus(0);
        // The page is advanced for both first-page and load-more results, even when list is empty.
        currentPage++;
        if (loadMore) {
            refresh.J();
        } else {
            refresh.p();
            // The list is cleared only when loadMore is false, so a refresh replaces the items
            // while load-more appends to them.
            brandList.clear();
        }
        brandList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        loadMask.setStatus(4);
        presenter = new PracticeBrandPresenter(this);
        refresh.k(new MaterialHeader(this));
        refresh.W(new ClassicsFooter(this));
        refresh.E(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on brandList, which onLoadSuccess mutates before calling
        // notifyDataSetChanged.
        recycleView.setAdapter(adapter = new CommonAdapter2<PracticeBrandBean>(this, R.layout.item_practice_brand_list, brandList) {
            @Override
            protected void l(RecyclerViewHolder holder, PracticeBrandBean item, int index) {
                holder.w(R.id.title, item.getBrandName());
                RoundedImageView cover = (RoundedImageView) holder.d(R.id.cover);
                Glide.G(PracticeBrandListActivity.this).a(item.getLogo())
                        .h(new RequestOptions().x(R.drawable.cover_normal_default).G0(R.drawable.cover_normal_default))
                        .z(cover);
            }
        });
        // The first request uses page 1.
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
