/*
 * Shows shop items in a two-column grid with cover, name, points and exchange count, fetched page
 * by page through PracticeScoreShopPresenter, with pull-to-refresh and load-more. Loading is lazy:
 * tryLoad is called from onCreateView and from setUserVisibleHint, and only the first time the
 * view exists while the fragment is visible does loadData set up the views, request page 1 and
 * attach listeners. The presenter reports through onLoadSuccess and onLoadError with a flag
 * telling whether the request was a load-more. Tapping an item opens the detail route with
 * userName, the item id and volId.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PracticeScoreShopFragment extends BaseFragment implements PracticeScoreShopContract.View2 {

    /**
     * Cached so the layout is inflated and bound only once; later onCreateView calls return the
     * same view.
     */
    private View rootView;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is only changed in place and never reassigned.
     */
    private List<PracticeShopListBean> items = new ArrayList<>();
    private PracticeScoreShopPresenter presenter;
    private String userName;
    private String volId;
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh and reload, and goes up by one
     * on each success. After the first page arrives it is 2, so load-more asks for "2".
     */
    private int page = 1;
    /**
     * Set once by loadData, so tryLoad never sets up the views twice.
     */
    private boolean loaded;
    private boolean viewCreated;

    /**
     * Needs presenter, which onCreateView creates before tryLoad can reach here. Ends by
     * requesting the current page, 1 on first load.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeShopListBean>(getContext(), R.layout.item_practice_score_shop_list, items) {
            @Override
            protected void convert(ViewHolder holder, PracticeShopListBean model, int p) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeScoreShopFragment.this)
                        .load(model.getItemPic())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)
                        )
                        .into(cover);
                holder.setText(R.id.title, model.getItemName());
                holder.setText(R.id.score, "" + model.getPoint());
                // Shows the exchange count followed by a fixed suffix.
                holder.setText(R.id.exchange_num, model.getReceipt() + "人已兑换");
            }
        });
        presenter.loadList(page + "");
    }

    private void loadData() {
        loaded = true;
        initViews();
        // Listeners are attached after initViews because setListeners uses the adapter created
        // there.
        setListeners();
    }

    /**
     * userName and volId are kept in fields via setters, and also in the arguments bundle.
     */
    public static PracticeScoreShopFragment newInstance(String userName, String volId) {
        PracticeScoreShopFragment fragment = new PracticeScoreShopFragment();
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("volId", volId);
        fragment.setArguments(args);
        fragment.setUserName(userName);
        fragment.setVolId(volId);
        return fragment;
    }

    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the reload button; both presenter callbacks reset it.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadList(page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadList(page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is not reset here: onLoadSuccess has already moved it past the last fetched
                // page.
                presenter.loadList("" + page);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder hodler, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder hodler, int position) {
                Router.build("practice_score_shop_detail")
                        .with("userName", userName)
                        .with("id", items.get(position).getId() + "")
                        .with("volId", volId)
                        .go(PracticeScoreShopFragment.this);
            }
        });
    }

    /**
     * 视图已创建且对用户可见时，首次加载数据
     */
    public void tryLoad() {
        // All three must hold: visible, view created and not yet loaded. Whichever of onCreateView
        // or setUserVisibleHint comes second triggers the load.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public void onLoadError(String message, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the list and the mask as they are and only shows a toast. A
        // missing network connection replaces the presenter's message.
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                showToast(message, 4);
            }
        } else {
            // A failed first page switches the mask to its error state. No network gives the
            // network image and text, a message containing "暂无" gives the empty-content image, and
            // anything else gives the generic error image with the message.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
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

    @Override
    public void onLoadSuccess(List<PracticeShopListBean> list, boolean more) {
        loadMask.setReloadButtonText("点击重试~");
        // A load-more result is appended; any other result replaces the list. After refreshing
        // from page 3, page is 1, so the success clears items, adds page 1 and sets page to 2.
        if (more) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            items.clear();
        }
        // Incremented on every success, even when the returned list is empty.
        page++;
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
            rootView = inflater.inflate(R.layout.fragment_practice_score_shop, null);
            ButterKnife.bind(this, rootView);
            // The presenter must exist before tryLoad, because initViews calls it right away.
            presenter = new PracticeScoreShopPresenter(this);
            if (getArguments() != null) {
                // Fields set through newInstance take priority; the arguments bundle fills them
                // only when they are null, for example on a recreated instance.
                if (userName == null) {
                    userName = getArguments().getString("userName");
                }
                if (volId == null) {
                    volId = getArguments().getString("volId");
                }
            }
            // If the fragment is already visible, the load starts now; otherwise it waits for
            // setUserVisibleHint(true).
            viewCreated = true;
            tryLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger the first load; hiding does nothing.
        if (isVisibleToUser) {
            tryLoad();
        }
    }
}
