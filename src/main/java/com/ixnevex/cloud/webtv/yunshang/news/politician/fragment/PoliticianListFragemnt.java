/*
 * Shows a category's leaders in two stacked lists: a vertical list for entries whose level is 1
 * and a three-column grid for every other entry. A tap on a row opens the politician_detail route
 * with that entry. Loading is lazy: onCreateView and setUserVisibleHint both call tryLazyLoad,
 * which runs the one-time load only once the view exists, the page is visible and nothing has
 * loaded yet. That load attaches both adapters over the shared topLeaders and subLeaders lists and
 * asks the presenter, which holds this fragment as its view, for the leaders. The results come
 * back through onDataLoaded, which refills those lists, or through showError, which puts the
 * loading mask into an error state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.VerticalTextView;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PoliticianListFragemnt extends BaseFragment implements ChatItemClickListener.NewsListView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;// 顶部列表
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;// 下面网格列表（最多3个一行）
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * dataLoaded makes the load run at most once per instance, and viewCreated blocks it until the
     * bound views exist; tryLazyLoad needs viewCreated true and dataLoaded false.
     */
    private boolean dataLoaded, viewCreated;
    /**
     * newInstance sets this directly and also stores it in the arguments, and onCreateView then
     * reads it back from the arguments, so the bundle value wins whenever one is present.
     */
    private String categoryId;
    private CommonAdapter<PoliticianLeaderBean> adapter;
    private CommonAdapter<PoliticianLeaderBean> gridAdapter;
    /**
     * These two lists back the adapters, so onDataLoaded clears and refills them in place instead
     * of replacing them.
     */
    private List<PoliticianLeaderBean> topLeaders = new ArrayList<>();
    private List<PoliticianLeaderBean> subLeaders = new ArrayList<>();
    /**
     * Created in onCreateView before tryLazyLoad, so it already exists when initAdapter and the
     * reload listener call loadLeaders.
     */
    private PoliticianListPresenter presenter;
    /**
     * Caches the inflated tree so a repeated onCreateView returns it without inflating, binding or
     * loading again.
     */
    private View rootView;

    /**
     * 构造
     */
    public static PoliticianListFragemnt newInstance(String categoryId) {
        PoliticianListFragemnt fragment = new PoliticianListFragemnt();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        // Setting the field right away means categoryId is available even before onCreateView
        // reads the arguments.
        fragment.setCategoryId(categoryId);
        return fragment;
    }

    /**
     * 懒加载
     */
    public void tryLazyLoad() {
        // A page built off-screen has viewCreated true but is not visible, so its load waits for
        // setUserVisibleHint(true); a page made visible before inflation waits for onCreateView.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Set first so that any later call to tryLazyLoad cannot build the adapters a second time.
        this.dataLoaded = true;
        initAdapter();// 初始化适配器
        // Must follow initAdapter, because it sets click listeners on the adapters that
        // initAdapter creates.
        initListeners();// 初始化点击监听
    }

    /**
     * 初始化适配器(顶部为列表,下面为网格)
     */
    private void initAdapter() {
        // The mask stays in the loading state until onDataLoaded or showError changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        // 顶部适配器
        final LinearLayoutManager topManager = new LinearLayoutManager(getContext());
        // 1 is the vertical orientation constant, which stacks the top leaders one under another.
        topManager.setOrientation(1);
        recycleView.setLayoutManager(topManager);
        DividerItemDecoration topItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);// 添加分割线
        topItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_leader_divider));
        recycleView.addItemDecoration(topItemDecoration);
        adapter = new CommonAdapter<PoliticianLeaderBean>(getContext(), R.layout.item_politician_leader1, topLeaders) {
            @Override
            protected void convert(ViewHolder holder, PoliticianLeaderBean item, int position) {
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                // Glide is given the application context, so the image load follows the
                // application's lifecycle rather than the fragment's, and the default cover is
                // shown both while loading and on failure.
                Glide.with(PoliticianListFragemnt.this.getContext().getApplicationContext())
                        .load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);
                VerticalTextView name = (VerticalTextView) holder.getView(R.id.name);
                name.setText(item.getName());
                VerticalTextView positionView = (VerticalTextView) holder.getView(R.id.position);
                positionView.setText(item.getPosition());
            }
        };
        recycleView.setAdapter(adapter);
        // 下面网格
        recycleView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gridAdapter = new CommonAdapter<PoliticianLeaderBean>(getContext(), R.layout.item_politician_leader2, subLeaders) {
            @Override
            protected void convert(ViewHolder holder, PoliticianLeaderBean item, int position) {
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(PoliticianListFragemnt.this.getContext().getApplicationContext())
                        .load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);
                holder.setText(R.id.name, item.getName());
            }
        };
        recycleView2.setAdapter(gridAdapter);
        // The request is sent only after both adapters are attached, so the callback has adapters
        // to notify.
        presenter.loadLeaders(categoryId);// 加载数据
    }

    /**
     * 初始化点击监听
     */
    private void initListeners() {
        // 失败点击重试
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the retry button while the repeat request runs; both
                // callbacks set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadLeaders(categoryId);// 加载数据
            }
        });
        // 顶部item项点击
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes topLeaders directly because the adapter was built on that
                // same list; the entry travels as "bean" inside a bundle sent under "bundle".
                bundle.putSerializable("bean", (Serializable) topLeaders.get(position));
                Router.build("politician_detail").with("bundle", bundle).go(PoliticianListFragemnt.this);
            }
        });
        // 下方列表item项点击
        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Same as the top list, but indexed into subLeaders, which backs the grid adapter.
                bundle.putSerializable("bean", (Serializable) subLeaders.get(position));
                Router.build("politician_detail").with("bundle", bundle).go(PoliticianListFragemnt.this);
            }
        });
    }

    /*** 设置分类id*/
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /*** 显示错误消息*/
    @Override
    public void showError(String message) {
        // Checks run in order: with no network the network image always shows, whatever the
        // message says; otherwise a message containing 暂无 gets the empty-content image, and any
        // other message gets the general error image. When the network is available, message must
        // not be null, because contains is called on it.
        loadMask.setReloadButtonText("点击重试~");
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

    /*** 数据加载完成*/
    @Override
    public void onDataLoaded(List<PoliticianLeaderBean> data) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Each entry lands in exactly one list; for example, levels [1, 2, 1, 3] put the first and
        // third entries at the top and the second and fourth in the grid.
        topLeaders.clear();
        subLeaders.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLevel() == 1) {// level为1的放在顶部列表
                topLeaders.add(data.get(i));
            } else {
                subLeaders.add(data.get(i));
            }
        }
        // Both adapters are notified because both lists were rebuilt.
        adapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls reuse rootView, so the presenter and
        // the flags are not reset.
        if (rootView == null) {
            // Inflated with no parent, which is why the inflate warning is suppressed at the
            // method.
            rootView = inflater.inflate(R.layout.fragment_politician_list, null);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            if (args != null) {
                categoryId = args.getString("categoryId");
            }
            presenter = new PoliticianListPresenter(this);
            // Set before tryLazyLoad so a page that is already visible loads at once.
            viewCreated = true;
            tryLazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing visibility does nothing; only becoming visible can start the one-time load.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }
}
