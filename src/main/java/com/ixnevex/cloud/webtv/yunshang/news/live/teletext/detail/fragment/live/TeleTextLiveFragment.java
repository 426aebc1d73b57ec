/*
 * Shows one channel's live text-and-picture feed as a pull-to-refresh list. Pages are loaded
 * through a TeleTextLivePresenter, and results come back through the MessageHandler.View
 * callbacks. A refresh asks for id "0" and replaces the list, while load-more passes the id of the
 * last item shown; showItems records the new last id for the next page. The multi-type adapter and
 * its four delegates share the single liveItems list, so each change goes through showItems and
 * then a notify on whichever adapter the RecyclerView holds. listType "0" uses the plain adapter
 * with nested scrolling on; any other value wraps it with a blank footer and turns nested
 * scrolling off.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.chat.listener.ChatItemClickListener;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.TeleTextLiveAdapter;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.TeleTextLiveEntryAdapter;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.TeleTextLiveItemAdapter;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter.TeleTextLiveRecordAdapter;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class TeleTextLiveFragment extends BaseFragment2 implements MessageHandler.View, ChatItemClickListener.Callback {

    /**
     * Shared by reference with the adapter and each delegate. It is only cleared and refilled,
     * never reassigned, so they all see the same items.
     */
    private List<TeleTextLiveBean> liveItems = new ArrayList<>();

    @BindView(R.id.teletext_listview)
    RecyclerView teletextRecycleView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    @BindView(R.id.live_layout)
    LoadingLayout liveLayout;

    /**
     * Created in initViews, and the refresh, load-more and reload listeners all call it. It stays
     * null until the first onCreateView.
     */
    private MessageHandler.Presenter presenter;

    private String channelId;
    private String listType;        //列表类型
    private MultiItemTypeAdapter adapter;
    private TeleTextLiveAdapter liveAdapter;
    /**
     * Id of the last item received. 0 asks for the first page, and refresh resets it to 0 before
     * reloading.
     */
    private int lastId = 0;
    /**
     * Set only when listType is not "0". In that case the RecyclerView holds this wrapper, so
     * showItems notifies it instead of adapter.
     */
    private HeaderAndFooterWrapper headerAdapter;

    private void initViews() {
        // With listType "0" the list takes part in the nested scrolling of an enclosing scrolling
        // parent; otherwise it scrolls on its own.
        if ("0".equals(listType)) {
            teletextRecycleView.setNestedScrollingEnabled(true);
        } else {
            teletextRecycleView.setNestedScrollingEnabled(false);
        }
        // Loading stays shown until a callback sets Success, Empty or Error.
        liveLayout.setStatus(LoadingLayout.Loading);
        presenter = new TeleTextLivePresenter(this);
        liveRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        liveRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        liveRefresh.b0(true);
        liveRefresh.setEnableRefresh(true);
        liveRefresh.z(true);
        liveRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always starts from the first page with isLoadMore false, so showItems
                // replaces the list rather than appending.
                lastId = 0;
                presenter.loadItems(channelId, "0", false);
            }
        });
        liveRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the items after lastId, which is sent as text; for example, lastId 57
                // becomes "57".
                presenter.loadItems(channelId, lastId + "", true);
            }
        });
        teletextRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        teletextRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new MultiItemTypeAdapter<>(getContext(), liveItems);
        liveAdapter = new TeleTextLiveAdapter(getContext(), liveItems);
        // Each delegate gets the same liveItems list, and the adapter picks one delegate for each
        // row.
        adapter.addItemViewDelegate(new TeleTextLiveItemAdapter(getContext(), liveItems));
        adapter.addItemViewDelegate(new TeleTextLiveEntryAdapter(getContext(), liveItems));
        adapter.addItemViewDelegate(liveAdapter);
        adapter.addItemViewDelegate(new TeleTextLiveRecordAdapter(getContext(), liveItems));
        if ("0".equals(listType)) {
            teletextRecycleView.setAdapter(adapter);
        } else {
            headerAdapter = new HeaderAndFooterWrapper<>(adapter);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.color.white);
            // The footer is a white blank block 500 pixels high, added after the last row.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
            headerAdapter.addFootView(imageView);
            teletextRecycleView.setAdapter(headerAdapter);
        }
        liveLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View retryView) {
                // Retry from the error view reloads the first page. showItems then replaces the
                // list and sets lastId from the new items.
                presenter.loadItems(channelId, "0", false);
            }
        });
        // Starts the first load through the refresh listener above, so the first fetch shows the
        // refresh header.
        liveRefresh.autoRefresh();
    }

    /**
     * channelId and listType are also kept in the arguments, so a re-created fragment gets them
     * back.
     */
    public static TeleTextLiveFragment newInstance(String channelId, String listType) {
        TeleTextLiveFragment f = new TeleTextLiveFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("listType", listType);
        f.setArguments(args);
        f.setChannelId(channelId);
        f.setListType(listType);
        return f;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public void showLoadMoreError(String string) {
        liveRefresh.finishLoadMore(true);
        showToast(string);
    }

    @Override
    public void scrollToTopAndRefresh() {
        RecyclerView.LayoutManager layoutManager = teletextRecycleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // Jumps to the first row and lays the list out from the top. autoRefresh then reloads
            // page 0 through the refresh listener.
            manager.scrollToPositionWithOffset(0, 0);
            manager.setStackFromEnd(false);
        }
        liveRefresh.autoRefresh();
    }

    @Override
    public void showNetworkError(String string) {
        // Both spinners are closed whichever load failed, and the Error status shows the view
        // whose retry is wired in initViews.
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String message) {
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        liveLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showToast(String message) {
        // Every toast also ends any refresh or load-more in progress, so callers can report a
        // message without closing the spinners themselves. The "" + message turns a null message
        // into the text null.
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        Toasty.normal(getContext(), "" + message).show();
    }

    @Override
    public void showItems(List<TeleTextLiveBean> beans, boolean isLoadMore) {
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Success);
        // Load-more appends, while a refresh clears first, so old rows never mix with a new first
        // page.
        if (isLoadMore) {
            liveItems.addAll(beans);
        } else {
            liveItems.clear();
            liveItems.addAll(beans);
        }
        // Expects at least one bean, since lastId is read from the last element. For example, ids
        // 12, 9, 7 leave lastId at 7 for the next load-more.
        lastId = beans.get(beans.size() - 1).getId();
        // Notifies the adapter the RecyclerView actually holds, which is the wrapper for any type
        // other than "0".
        if ("0".equals(listType)) {
            adapter.notifyDataSetChanged();
        } else {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values replace those set through the setters. getArguments() is null unless the
        // fragment came from newInstance.
        channelId = getArguments().getString("channelId");
        listType = getArguments().getString("listType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs once per rootView, so listeners, adapters and the first autoRefresh are
        // not repeated when the view is reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_live, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // A view can have only one parent, so a reused rootView is detached from its earlier
        // container before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page goes out of view, audio playing through LiveAudioManager is
        // stopped, and its play view is reset to show the item's audio duration.
        if (!isVisibleToUser) {
            //页面不可见时停止正在播放的音频
            LiveAudioManager itemLongClick = LiveAudioManager.getInstance();
            if (itemLongClick.isPlaying()) {
                itemLongClick.stop();
                itemLongClick.getCurrentView().reset();
                itemLongClick.getCurrentView().setContent(itemLongClick.getCurrentAudio().getAudioDuration());
            }
        }
    }
}
