/*
 * Shows a paged list of donation entries with pull-to-refresh and load-more, and opens a detail
 * screen for the tapped entry. The page counter pageIndex and the list beans are shared by the
 * refresh, load-more and reload handlers, the presenter calls and the two View2 result callbacks.
 * Every request sends the current pageIndex as a string, and only onListLoaded moves it forward. A
 * refresh or reload resets the counter to 1, and a successful result that is not a load-more
 * clears beans before adding to it. A load-more result is appended instead.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.view.View;
import android.widget.ImageView;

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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("practice_donate_list")
public class PracticeDonateListActivity extends NewBaseActivity implements PracticeDonateListContract.View2 {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter<PracticeDonateBean> adapter;
    private PracticeDonateListPresenter presenter;
    /**
     * The adapter is built over this instance, so it is changed in place with clear and addAll and
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<PracticeDonateBean> beans = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It goes up only after a successful load, so a
     * failed load-more asks for the same page again; for example, after pages 1 and 2 have loaded
     * it holds 3.
     */
    private int pageIndex = 1;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_donate_list;
    }


    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reloading after an error starts over from the first page.
                pageIndex = 1;
                presenter.loadList("" + pageIndex);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                presenter.loadList("" + pageIndex);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more leaves pageIndex as it is, because onListLoaded already moved it past
                // the last page received.
                presenter.loadList("" + pageIndex);
            }
        });
    }

    @Override
    public void onLoadFailed(String message, boolean isLoadMore) {
        // A failed load-more keeps the current list on screen and only shows a toast; a failed
        // first-page load replaces the content with the error state of loadMask.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(PracticeDonateListActivity.this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    showToast(message);
                } else {
                    showToast(message);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetworkUtils2.isNetworkAvailable(PracticeDonateListActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing 暂无 ("none yet") is shown as an empty result with the
                // empty-content image, not as an error.
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @Override
    public void onListLoaded(List<PracticeDonateBean> data, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a result that is not a load-more clears the old entries, so a refresh replaces
            // the list while a load-more adds to it.
            beans.clear();
        }
        // The counter goes up on every success, even when data is an empty list.
        pageIndex++;
        beans.addAll(data);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeDonateListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PracticeDonateBean>(this, R.layout.item_practice_donate_list, beans) {
            @Override
            protected void convert(ViewHolder holder, PracticeDonateBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeDonateListActivity.this).load(bean.getCover()).apply(new RequestOptions().placeholder(R.drawable.practice_donate_bg_one)
                        .error(R.drawable.practice_donate_bg_two)).into(cover);
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.phone, "电话： " + bean.getPhone());
                holder.setText(R.id.address, bean.getAddress());
                holder.setOnClickListener(R.id.background, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the id from beans at the bound position and sends it under the key
                        // "id", which the detail screen reads from its intent.
                        Router.build("practice_donate_detail").with("id", beans.get(position).getId()).go(PracticeDonateListActivity.this);
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);

        // Requests page 1 while the mask shows the Loading state set above.
        presenter.loadList("" + pageIndex);
    }




    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

}
