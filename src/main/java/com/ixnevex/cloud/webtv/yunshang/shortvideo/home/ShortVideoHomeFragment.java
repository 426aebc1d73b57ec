/*
 * Shows a two-column grid of short-video items for one actId, loaded a page at a time through
 * ShortVideoHomePresenter, which answers through onDataLoaded or onDataError. onCreateView binds
 * the views, marks the fragment ready and creates the presenter; onActivityCreated builds the grid
 * and adapter, wires the listeners, then tries the first load. The first load goes through
 * loadIfVisible, gated on visibility, readiness and the loaded flag; later requests come from
 * pull-to-refresh, load-more or the reload button. The beans list backs the adapter and is handed
 * whole to the player screen on item click.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.view.SpaceItemDecoration;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoHomeFragment extends BaseFragment implements ChatItemClickListener.NewsListView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private String actId;
    private List<ShortVideoBean> beans = new ArrayList();
    private CommonAdapter<ShortVideoBean> adapter;
    /**
     * Next page to request, starting at 1. Each successful response increments it and a refresh or
     * reload resets it to 1 before requesting; errors leave it as it is, so a retried load-more
     * asks for the same page.
     */
    private int page = 1;
    private ShortVideoHomePresenter presenter;
    /**
     * ready turns true once the views are bound; loaded turns true as the first request goes out,
     * even if it later fails, so loadIfVisible does not repeat it.
     */
    private boolean loaded, ready;

    private void setupViews(){
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.addItemDecoration(new SpaceItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        recycleView.setAdapter(adapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video_home, beans) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean t, int position) {
                holder.setText(R.id.summary, t.getTitle());
                holder.setText(R.id.user_nickname, t.getUserNickName());
                holder.setText(R.id.hot_value, t.getScore() + "");
                holder.setText(R.id.tagName, t.getTagName());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(ShortVideoHomeFragment.this.getContext()).load(t.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                RoundedImageView userAvatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoHomeFragment.this.getContext()).load(t.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(userAvatar);
            }
        });
    }

    private void loadData(){
        // Set before the request is sent, so a call to loadIfVisible while this one is still in
        // flight does nothing.
        loaded = true;
        presenter.getList(actId, page + "");
    }

    public static ShortVideoHomeFragment newInstance(String actId){
        ShortVideoHomeFragment fragment = new ShortVideoHomeFragment();
        fragment.setActId(actId);
        return fragment;
    }

    private void setListeners(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.getList(actId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses page as it stands, already one past the last loaded page. Example: after
                // the first page loads page is 2, so load-more requests "2".
                presenter.getList(actId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.getList(actId, page + "");
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the host is a ShortVideoActivity; dy is the vertical change of this
                // scroll step.
                ShortVideoActivity activity = (ShortVideoActivity) getActivity();
                activity.onContentScrolled(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The whole list goes to the player, not just the tapped item, together with its
                // position, the next page number and type 3; the cast holds because the list
                // created here is an ArrayList.
                bundle.putSerializable("bean", (Serializable) beans);
                Router.build("short_video_play")
                        .with("actId", actId)
                        .with("list", bundle)
                        .with("position", position).with("page", page)
                        .with("type", 3)
                        .go(ShortVideoHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void loadIfVisible() {
        // All three must hold: the fragment is visible to the user, its views exist, and no first
        // request has been sent.
        if (getUserVisibleHint() && ready && !loaded) {
            loadData();
        }
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    @Override
    public void onDataError(String msg, boolean append) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the current list on screen; only a
        // failed first page or refresh replaces the content with the error mask.
        if (append) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            // The first marker found in the message picks the image and any other message gets the
            // generic error image; msg must be non-null, since contains would throw.
            if (msg.contains("网络")){
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (msg.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

    @Override
    public void onDataLoaded(List<ShortVideoBean> list, boolean append) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced before the append check, so refreshes and load-mores both move it on. Example:
        // a refresh sets page to 1 and requests "1"; on success the list is cleared, refilled and
        // page becomes 2.
        page++;
        if (append) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            beans.clear();
        }
        beans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews comes first because setListeners attaches to the adapter it creates, and the
        // load comes last so its result has a list and adapter to fill.
        setupViews();
        setListeners();
        loadIfVisible();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video_home, null);
        ButterKnife.bind(this, view);
        // Both ready and the presenter are set here, before onActivityCreated can request data.
        ready = true;
        presenter = new ShortVideoHomePresenter(this);
        return view;
    }

}
