/*
 * The actId comes from the arguments under "id". The presenter calls back into onThemesLoaded or
 * onThemesError, and each of these ends the refresh and switches the loading mask. The themes list
 * belongs to this fragment and is shared with the adapter, so it is refilled in place. Vertical
 * scroll distances of the list are reported to the hosting activity.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The contest's themes (主题秀): each theme with its cover, name, description and number of
 * entries. It loads when first shown, and again on pull-to-refresh or retry.
 */
public class ShortVideoThemeFragment extends BaseFragment implements ShortVideoThemePresenter.ThemeView {
    private String actId;
    private RecyclerView recycleView;
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    /**
     * Backs the adapter directly; it is cleared and refilled but never reassigned, so the adapter
     * always sees the same list.
     */
    private final List<ShortVideoThemeBean> themes = new ArrayList<>();
    private CommonAdapter<ShortVideoThemeBean> adapter;
    private ShortVideoThemePresenter presenter;

    /**
     * Passes actId through the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static ShortVideoThemeFragment newInstance(String actId) {
        ShortVideoThemeFragment fragment = new ShortVideoThemeFragment();
        Bundle args = new Bundle();
        args.putString("id", actId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        // With no arguments, actId stays null, and the presenter then sends it as an empty string.
        actId = getArguments() == null ? null : getArguments().getString("id");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must provide recycle_view, refresh and load_mask, since
        // onViewCreated looks all three up without null checks.
        return inflater.inflate(R.layout.fragment_short_video_home, container, false);
    }

    @Override
    protected void onInitView() {
        // Created before any load; each load reports back into this fragment through ThemeView.
        presenter = new ShortVideoThemePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycleView = view.findViewById(R.id.recycle_view);
        refresh = view.findViewById(R.id.refresh);
        loadMask = view.findViewById(R.id.load_mask);
        // The mask starts in its loading state and leaves it only when onThemesLoaded sets Success
        // or onThemesError shows the error state.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Load-more is off because the presenter takes no page argument and returns all themes at
        // once.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter = new CommonAdapter<ShortVideoThemeBean>(getContext(), R.layout.item_short_video_theme, themes) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoThemeBean theme, int position) {
                // Each row shows the name, the description, the entry count with the 个作品 suffix,
                // and the logo. The default cover appears both while the logo loads and when it
                // fails.
                holder.setText(R.id.title, theme.getName());
                holder.setText(R.id.summary, theme.getInformation());
                holder.setText(R.id.person_num, theme.getParticipateNumber() + "个作品");
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(ShortVideoThemeFragment.this).load(theme.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
            }
        });
        // A pull reloads the whole list; onThemesLoaded or onThemesError then ends the refresh
        // animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadThemes(actId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading text until onThemesError sets the retry text
                // again or success hides the mask.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadThemes(actId);
            }
        });
        // Each scroll passes its vertical delta to the hosting activity, which must be a
        // ShortVideoActivity for the cast to hold.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                ((ShortVideoActivity) getActivity()).onContentScrolled(dy);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        presenter.loadThemes(actId);
    }

    @Override
    public void onThemesLoaded(List<ShortVideoThemeBean> list) {
        // The refresh is finished on both paths, so a pull stops spinning whether the load
        // succeeded or failed.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Replaces rather than appends, since each load returns the full set of themes.
        themes.clear();
        themes.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemesError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        // Messages containing 暂无, such as the presenter's empty-list text 暂无主题！, get the
        // empty-content image; every other message gets the network-error image.
        loadMask.setErrorImage(msg.contains("暂无") ? R.drawable.empty_content : R.drawable.error_network);
        showErrorState(msg, loadMask);
    }
}
