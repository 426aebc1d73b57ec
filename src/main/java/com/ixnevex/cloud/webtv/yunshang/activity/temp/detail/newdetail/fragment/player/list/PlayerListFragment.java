/*
 * Shows the players of one activity in a two-column staggered grid, with sorting, keyword search
 * and voting. readArguments reads the bundle, registers with EventBus and builds the presenter.
 * onInitView then runs setupViews, which needs that presenter to request the first batch. Lists
 * load in one of two modes: by page number with a chosen sort, or, when isHideTop is set, by the
 * id of the last loaded player, always descending and with the header hidden. Presenter results
 * arrive through the View2 callbacks, which fill players, the list the adapter shows, and
 * cachedPlayers, the loaded list that resetSearch restores after a search.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class PlayerListFragment extends BaseFragment implements PlayerListContract.View2 {

    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.participant)
    TextView participant;
    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.amountnum)
    TextView amountnum;
    @BindView(R.id.sorttext)
    TextView sorttext;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sortimg)
    ImageView sortimg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private PlayerListPresenter presenter;
    private PlayerListAdapter adapter;
    private int voteCount;
    private int actId;
    private int playerCount;
    private long pageViews;
    private String sortOrder = "1";
    private static final String SORT_ASC = "1";
    private static final String SORT_DESC = "2";
    /**
     * Guards against opening a second detail screen. An item click clears it, and it is set back
     * to true only when onActivityResult gets request 888 with result 555.
     */
    private boolean canOpenDetail = true;
    /**
     * Next page number to request in page mode. onLoadMoreSuccess adds one after each batch, and
     * reload and sort changes set it back to 1 so that the next batch replaces the list.
     */
    private int page = 1;
    /**
     * Same list instance handed to the adapter, so it is changed in place and followed by a notify
     * call, never reassigned.
     */
    private List<PlayerVOBean> players = new ArrayList<>();
    /**
     * Everything loaded by paging, kept apart from players so that search results can be shown and
     * then swapped back out by resetSearch.
     */
    private List<PlayerVOBean> cachedPlayers = new ArrayList<>();
    private int voteStatus;
    private int actStatus;
    private boolean isHideTop;
    /**
     * True from a non-empty search until resetSearch runs; while it is set, updateVoteCount also
     * updates cachedPlayers.
     */
    private boolean isSearching = false;
    /**
     * Id of the last player loaded in last-id mode, kept as text; "0" means start over, which
     * onLoadMoreSuccess treats as replace rather than append.
     */
    private String lastPlayerId;

    private void setupViews() {
        votenum.setText(String.valueOf(voteCount));
        participant.setText(String.valueOf(playerCount));
        amountnum.setText(String.valueOf(pageViews));
        // Starts last-id mode from the beginning, so the first result replaces the lists.
        lastPlayerId = "0";
        if (isHideTop) {
            topLayout.setVisibility(View.GONE);
            // Last-id mode ignores sortOrder and always asks for descending order.
            presenter.getPlayerListByLastId(actId + "", lastPlayerId, SORT_DESC);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            presenter.getPlayerList(actId + "", page + "", sortOrder);
        }
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        // 处理刷新
        mPlayerListRefresh.setEnableLoadMore(true);
        // Loading more needs an explicit pull up; reaching the end of the list does not trigger
        // it.
        mPlayerListRefresh.setEnableAutoLoadMore(false);
        mPlayerListRefresh.setEnableRefresh(true);
        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mPlayerListRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues in whichever mode setupViews chose, using the page or last id left by
                // the previous onLoadMoreSuccess.
                if (isHideTop) {
                    presenter.getPlayerListByLastId(actId + "", lastPlayerId, SORT_DESC);
                } else {
                    presenter.getPlayerList(actId + "", page + "", sortOrder);
                }
            }
        });
        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PlayerListAdapter(getActivity(), R.layout.item_act_player, players, actId, presenter, voteStatus, actStatus);
        mPlayerListRecyle.setAdapter(adapter);
        // 失败重试
        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry resets both cursors, so the next result replaces the list instead of being
                // appended to it.
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                page = 1;
                lastPlayerId = "0";
                if (isHideTop) {
                    presenter.getPlayerListByLastId(actId + "", lastPlayerId, SORT_DESC);
                } else {
                    presenter.getPlayerList(actId + "", page + "", sortOrder);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The flag blocks a repeat tap while the detail screen is opening or open.
                if (canOpenDetail) {
                    canOpenDetail = false;
                    // position indexes the adapter's data, which is the players list, so during a
                    // search it maps to the searched player.
                    PlayerVOBean playerVOBean = adapter.getDatas().get(position);
                    int playerId = playerVOBean.getPlayer().getId();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("playerId", playerId);
                    mBundle.putInt("actId", actId);
                    mBundle.putInt("voteStatus", voteStatus);
                    mBundle.putInt("actStatus", actStatus);
                    mBundle.putInt("width", playerVOBean.getApplyCoverWidth());
                    mBundle.putInt("height", playerVOBean.getApplyCoverHeight());
                    mBundle.putString("applyImage", playerVOBean.getPlayer().getApplyUrl() + "");
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    // The item's player_avatar view is shared under the name applyImg for the
                    // transition into the detail screen.
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            view.findViewById(R.id.player_avatar),
                            "applyImg");
                    intent.putExtras(mBundle);
                    // Request code 888 is checked in onActivityResult to re-enable item clicks.
                    startActivityForResult(intent, 888, optionsCompat.toBundle());
                }
            }
        });

        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Stops the window from resizing or panning when the soft keyboard opens for
                    // the search box.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the text, by typing or by the clear button, ends a search; any other
                // text only shows the clear button.
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    resetSearch();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Argument keys must match those read in readArguments. isHideTop is left out, so it reads as
     * false. A null boxed argument throws NullPointerException when it is unboxed.
     */
    public static PlayerListFragment newInstance(int actId, Long pageviews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actyStatus) {
        PlayerListFragment playerListFragment = new PlayerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageviews);
        bundle.putInt("sumPlayer", sumPlayer);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actyStatus);
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    /**
     * Takes the same arguments as newInstance plus isHideTop, which turns on last-id paging and
     * hides the header. A null boxed argument throws NullPointerException when it is unboxed.
     */
    public static PlayerListFragment newInstanceHideTop(int actId, Long pageviews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actyStatus, boolean isHideTop) {
        PlayerListFragment playerListFragment = new PlayerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageviews);
        bundle.putInt("sumPlayer", sumPlayer);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actyStatus);
        bundle.putBoolean("isHideTop", isHideTop);
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    @OnClick({R.id.search, R.id.search_clear, R.id.sortimg, R.id.sorttext})
    public void onclick(View v) {
        switch (v.getId()) {
            // Both sort controls do the same thing.
            case R.id.sortimg: {
                toggleSortOrder();
                break;
            }
            case R.id.sorttext: {
                toggleSortOrder();
                break;
            }
            case R.id.search: {
                String keyword = edit_search.getText().toString();
                // Pending requests under the app-wide tag are cancelled first, even when the
                // keyword is empty and no search starts.
                OkHttpUtils.getInstance().cancelTag(AppContextHolder.getInstance().getTag());
                if (!TextUtils.isEmpty(keyword)) {
                    mPlayerListLoading.setStatus(LoadingLayout.Loading);
                    presenter.searchPlayer(actId + "", keyword);
                    // Sorting is hidden during a search, and resetSearch shows it again.
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    isSearching = true;
                }
                break;
            }
            case R.id.search_clear: {
                // Setting empty text already fires afterTextChanged, which runs resetSearch. The
                // direct call that follows then finds isSearching false and only resets
                // visibility.
                edit_search.setText("");
                resetSearch();
                break;
            }
        }
    }

    /**
     * Leaves search mode and restores the sort controls. If a search was active, it cancels tagged
     * requests, re-enables loading more and puts cachedPlayers back into players, or shows the
     * empty state when nothing had been loaded.
     */
    private void resetSearch() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        if (isSearching) {
            isSearching = false;
            OkHttpUtils.getInstance().cancelTag(AppContextHolder.getInstance().getTag());
            mPlayerListRefresh.setEnableLoadMore(true);
            if (cachedPlayers.isEmpty()) {
                showEmpty();
            } else {
                players.clear();
                players.addAll(cachedPlayers);
                adapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * Flips sortOrder between "1" and "2" and swaps the sort icon. It reloads from page 1 so that
     * the result replaces the current list.
     */
    private void toggleSortOrder() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (sortOrder.equals(SORT_ASC)) {
            sortOrder = SORT_DESC;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortOrder = SORT_ASC;
        }
        page = 1;
        presenter.getPlayerList(actId + "", page + "", sortOrder);
    }

    /**
     * Adds one vote to the first player in players whose id equals value and redraws that item.
     * While searching, players holds search results, so the matching entry in cachedPlayers is
     * bumped too, keeping the restored list in step. The header total rises by one even when no
     * shown player matches, and a null value matches nothing.
     */
    private void updateVoteCount(Integer value) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getPlayer().getId().equals(value)) {
                players.get(i).setVoteNumber(players.get(i).getVoteNumber() + 1);
                adapter.notifyItemChanged(i);
                break;
            }

        }
        if (isSearching) {
            for (int i = 0; i < cachedPlayers.size(); i++) {
                if (cachedPlayers.get(i).getPlayer().getId().equals(value)) {
                    cachedPlayers.get(i).setVoteNumber(cachedPlayers.get(i).getVoteNumber() + 1);
                    break;
                }
            }
        }
        voteCount++;
        votenum.setText(String.valueOf(voteCount));
    }

    @Override
    protected void readArguments() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        actId = getArguments().getInt("actId");
        voteCount = getArguments().getInt("sumVote");
        playerCount = getArguments().getInt("sumPlayer");
        voteStatus = getArguments().getInt("voteStatus");
        actStatus = getArguments().getInt("actStatus");
        pageViews = getArguments().getLong("pageViews");
        // Missing when the fragment is built by newInstance, so it reads as false and the fragment
        // uses page mode.
        isHideTop = getArguments().getBoolean("isHideTop", false);
        // Created here because setupViews, run later from onInitView, sends the first request
        // through it.
        presenter = new PlayerListPresenter(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    protected void onInitView() {
        setupViews();
    }

    @Override
    public void onRefreshSuccess(List<PlayerVOBean> data) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        players.clear();
        players.addAll(data);
        adapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void showEmpty() {
        // Uses the Error state with retry text, so the reload listener from setupViews can restart
        // from the first page.
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showError(String msg) {
        // Uses the Empty state to show the message, and stops loading more.
        mPlayerListLoading.setEmptyText(msg);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void showNoData() {
        // Keeps the current list, stops the load-more footer and shows the no_data string as a
        // toast.
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadMore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();
    }

    @Override
    public void onLoadMoreSuccess(List<PlayerVOBean> data) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        if (isHideTop) {
            if (data != null && data.size() > 0) {
                if (lastPlayerId.equals("0")) {
                    cachedPlayers.clear();
                    cachedPlayers.addAll(data);
                    players.clear();
                    players.addAll(data);
                } else {
                    cachedPlayers.addAll(data);
                    players.addAll(data);
                }
                lastPlayerId = data.get(data.size() - 1).getPlayer().getId() + "";
            }
        } else {
            if (page == 1) {
                cachedPlayers.clear();
                cachedPlayers.addAll(data);
                players.clear();
                players.addAll(data);
            } else {
                cachedPlayers.addAll(data);
                players.addAll(data);
            }
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVoteSuccess() {
        EventTracker.getInstance().trackEvent("activityVote");
        // The adapter's voted player id is applied here, before its vote state is cleared.
        updateVoteCount(adapter.getVotePlayerId());
        adapter.clearVoteState();
        Toasty.normal(getActivity(), "投票成功").show();
        // Posted as "updateAct", while onUserEvent here reacts only to "updatePlayerList", so this
        // fragment does not count the vote twice.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", adapter.getVotePlayerId()));
    }

    @Override
    public void onVoteFailed(String msg) {
        Toasty.normal(getActivity(), msg).show();
        adapter.clearVoteState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair re-enables item clicks; any other result leaves canOpenDetail false.
        if (requestCode == 888 && resultCode == 555) {
            canOpenDetail = true;
        }
    }

    @Override
    public void onError(String error) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setErrorText(error);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    /**
     * Runs on the main thread, so it can touch views, and applies the same one-vote update as a
     * local vote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        if ("updatePlayerList".equals(event.getMessage())) {
            updateVoteCount(event.getPlayerId());
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in readArguments.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
