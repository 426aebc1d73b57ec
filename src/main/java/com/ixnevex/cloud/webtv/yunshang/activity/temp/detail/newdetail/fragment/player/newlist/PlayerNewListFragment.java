/*
 * Shows the players of one activity in a two-column staggered grid and lets the user mark players
 * for a vote, search by keyword and switch the sort order. readArguments fills the header counters
 * and the voting limits, then initViews sends the first request through PlayerListPresenter, whose
 * callbacks (onPlayersLoaded, onSearchResult, onEmpty, onError, onNoContent, onNoMoreData) update
 * the shared players list and the loading layout. isHideTop chooses how more rows are fetched: by
 * page number with the chosen sort, or by the id of the last loaded player with sort "2". A search
 * backs up players and swaps in the results, and resetSearch puts the backup back. Selection lives
 * on each PlayerVOBean; submitVote gathers it, and EventBus events reload the list after a vote or
 * retry the vote after a login.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.content.Intent;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.k.h_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListContract;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListPresenter;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;


import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;

/**
 * 选手列表新页面专用
 */
public class PlayerNewListFragment extends BaseFragment implements PlayerListContract.View2 {


    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.participant)
    TextView participant;//参赛者
    @BindView(R.id.votenum)
    TextView votenum;//票数
    @BindView(R.id.amountnum)
    TextView amountnum;//观众
    @BindView(R.id.sorttext)
    TextView sorttext;

    @BindView(R.id.edit_search)
    EditText edit_search;//搜索


    /**
     * Created in readArguments; every list load and search request goes through it.
     */
    private PlayerListPresenter presenter;
    private int actId;
    private int sumVote;
    private int sumPlayer;
    private long pageViews;//页面访问量
    /**
     * Used with perMinVote to derive maxSelect, passed to the vote popup, and added to sumVote in
     * the header after a vote refresh.
     */
    private int voteNum;
    private int perMinVote;
    private int perReceiver;//最少选择投票选手数

    /**
     * 布局空间
     */
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private String sortType = "1";
    private static final String DEFAULT_SORT_TYPE = "1";
    private static final String SORT_TYPE_SECOND = "2";
    /**
     * Next page number to request in page mode; 1 makes onPlayersLoaded replace the list, and each
     * load result adds one.
     */
    private int page = 1;
    /**
     * Cursor for hide-top mode: "0" means start over, and each non-empty result replaces it with
     * the id of its last player.
     */
    private String lastPlayerId;
    /**
     * Blocks a second detail launch until onActivityResult sees request 888 with result 555.
     */
    private boolean canClick = true;
    /**
     * The adapter is built on this same list, so every change here must be followed by a notify
     * call.
     */
    private List<PlayerVOBean> players = new ArrayList<>();
    private List<PlayerVOBean> searchBackupPlayers = new ArrayList<>();//为了搜索
    private boolean isSearching = false;//是否处于搜素结果中,用于判断隐藏或是显示投票,如果搜索,则隐藏投票


    private boolean isHideTop; //隐藏顶部布局,按最后一个选手id分页加载

    /**
     * The boxed arguments are unboxed into the Bundle, so none of them may be null. This factory
     * never sets isHideTop, so readArguments reads its default of false.
     */
    public static PlayerNewListFragment newInstance(int actId, Long pageViews,Integer sumPlayer,Integer sumVote,Integer voteNum,Integer perMinVote,Integer perReceiver) {
        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteNum", voteNum);
        args.putInt("perMinVote", perMinVote);
        args.putInt("perReceiver", perReceiver);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus isHideTop; true hides the header and switches paging to
     * the last-player-id cursor.
     */
    public static PlayerNewListFragment newInstanceHideTop(int actId, Long pageViews,Integer sumPlayer,Integer sumVote,Integer voteNum,Integer perMinVote,Integer perReceiver,boolean isHideTop) {
        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteNum", voteNum);
        args.putInt("perMinVote", perMinVote);
        args.putInt("perReceiver", perReceiver);
        args.putBoolean("isHideTop", isHideTop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }


    @Override
    public void onOperationSuccess() {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void readArguments() {
        actId = getArguments().getInt("actId");
        sumVote = getArguments().getInt("sumVote");
        sumPlayer = getArguments().getInt("sumPlayer");
        voteNum = getArguments().getInt("voteNum");
        perMinVote = getArguments().getInt("perMinVote");
        perReceiver = getArguments().getInt("perReceiver");
        pageViews = getArguments().getLong("pageViews");
        // Defaults to false when the argument is absent, which is the case for newInstance.
        isHideTop = getArguments().getBoolean("isHideTop", false);
        presenter = new PlayerListPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onInitView() {
        initViews();
    }

    private void initViews() {

        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        // Integer division: voteNum 10 and perMinVote 3 give a limit of 3 selected players.
        maxSelect = voteNum / perMinVote;
        votenum.setText(String.valueOf(sumVote));
        participant.setText(String.valueOf(sumPlayer));
        amountnum.setText(String.valueOf(pageViews));

        lastPlayerId = "0";
        if (isHideTop) {
            //隐藏顶部
            topLayout.setVisibility(View.GONE);
            // Hide-top mode always asks with sort "2"; sortType is not used here.
            presenter.loadPlayersAfter("" + actId, lastPlayerId, SORT_TYPE_SECOND);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            presenter.loadPlayers("" + actId, "" + page, sortType);

        }

        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadMore(true);
        // More rows are fetched only when the user pulls the footer, not when the list nears its
        // end.
        mPlayerListRefresh.setEnableAutoLoadMore(false);
        mPlayerListRefresh.setEnableRefresh(true);

        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Uses the same mode as the first load; page or lastPlayerId has already been advanced by
        // onPlayersLoaded.
        mPlayerListRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isHideTop) {
                    presenter.loadPlayersAfter("" + actId, lastPlayerId, SORT_TYPE_SECOND);
                } else {
                    presenter.loadPlayers("" + actId, "" + page, sortType);

                }
            }
        });

        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is assigned inside the call because the click listeners below read the
        // field.
        mPlayerListRecyle.setAdapter(adapter = new CommonAdapter<PlayerVOBean>(getContext(), R.layout.item_new_act_player, players) {
            @Override
            protected void convert(ViewHolder holder, final PlayerVOBean bean, final int position) {

                //根据图片的尺寸计算控件高度,使之适应双列的宽度
                ImageView playerAvatar = (ImageView) holder.getView(R.id.player_avatar);
                // The height is set before the image loads, so each staggered cell keeps a size
                // matching the cover's proportions.
                playerAvatar.getLayoutParams().height = calcCoverHeight(bean);


                Glide.with(PlayerNewListFragment.this).load(bean.getPlayer().getApplyUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(playerAvatar);
                holder.setText(R.id.player_name, bean.getPlayer().getPlayerName());
                TextView playerTickets = (TextView) holder.getView(R.id.player_tickets);
                // The typeface is created from assets again on every bind.
                playerTickets.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf"));
                playerTickets.setText(String.valueOf(bean.getVoteNumber()));
                ImageView playerStatus = holder.getView(R.id.player_status);
                // 0 shows the off icon; any other value shows the on icon.
                if (bean.getIsSelected() == 0) {
                    playerStatus.setImageResource(R.drawable.act_player_selected_off_icon);
                } else {
                    playerStatus.setImageResource(R.drawable.act_player_selected_on_icon);
                }

                if (isSearching) {
                    //搜索状态则隐藏
                    playerStatus.setVisibility(View.GONE);
                } else {
                    playerStatus.setVisibility(View.VISIBLE);
                }
                // The count runs over the whole players list, not only visible rows. With
                // maxSelect 3 and three already selected, tapping a fourth unselected player shows
                // the limit dialog and changes nothing.
                playerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断当前选中的选手数量
                        int selectNumber = 0;
                        for (int i = 0; i < players.size(); i++) {
                            if (players.get(i).getIsSelected() == 1) {
                                selectNumber++;
                            }
                        }

                        if (bean.getIsSelected() == 0) {
                            //选中
                            if (selectNumber < maxSelect) {
                                bean.setIsSelected(1);
                                adapter.notifyItemChanged(position);
                            } else {
                                //显示提示框
                                new CommonDialog.Builder(getActivity())
                                        .setLayout(R.layout.dialog_new_vote_tips)
                                        .setText(R.id.tips, "最多只能为" + maxSelect + "位选手投票哦～")
                                        .setCancelable(false)
                                        .setCancelView(R.id.cancel).show();

                            }
                        } else {
                            bean.setIsSelected(0);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (canClick) {
                    canClick = false;
                    // getDatas is the players list, so position indexes the current contents,
                    // which a search may have replaced.
                    PlayerVOBean player = adapter.getDatas().get(position);
                    int playerId = player.getPlayer().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("width", player.getApplyCoverWidth());
                    bundle.putInt("height", player.getApplyCoverHeight());
                    bundle.putBoolean("isNew", true);
                    bundle.putString("applyImage", "" + player.getPlayer().getApplyUrl());
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    // The avatar is shared with the detail screen under the transition name
                    // "applyImg".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.player_avatar), "applyImg");
                    intent.putExtras(bundle);
                    // Request code 888 is matched in onActivityResult to re-enable clicks.
                    startActivityForResult(intent, 888, options.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isF) {
                if (isF) {
                    // Changes the soft input mode of the whole activity window; nothing here sets
                    // it back.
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
                // Emptied text, whether typed away or cleared by the button, leaves search mode;
                // non-empty text only shows the clear button, as searching starts only from the
                // search button.
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    //归为正常页面

                    resetSearch();


                } else {
                    search_clear.setVisibility(View.VISIBLE);

                }
            }
        });


    }

    /**
     * 重置搜索
     */
    private void resetSearch() {
        // The clear button and sort controls are reset every time; the list is restored only when
        // a search was active.
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);


        if (isSearching) {
            isSearching = false;
            // Pending requests carrying the shared tag are cancelled before the backup is put
            // back.
            OkHttpUtils.getInstance().cancelTag(AppContextHolder.getInstance().getTag());
            mPlayerListRefresh.setEnableLoadMore(true);
            //需要恢复刷新
            if (searchBackupPlayers.isEmpty()) {
                //没有备份的列表,显示为无内容
                onEmpty();
            } else {
                //恢复搜索前备份的列表
                players.clear();
                players.addAll(searchBackupPlayers);
                adapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }

        }
    }

    /**
     * In hide-top mode a null or empty result keeps both the list and the cursor. Example: cursor
     * "0" and a result with ids 5, 8, 12 replace the list and set the cursor to "12"; the next
     * result is appended.
     */
    @Override
    public void onPlayersLoaded(List<PlayerVOBean> beanList) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        if (isHideTop) {
            if (beanList != null && beanList.size() > 0) {
                if (lastPlayerId.equals("0")) {
                    players.clear();
                    players.addAll(beanList);
                } else {
                    players.addAll(beanList);
                }
                lastPlayerId = "" + beanList.get(beanList.size() - 1).getPlayer().getId();
            }
        } else {
            // page 1 replaces the list and later pages append; page advances after every result,
            // empty ones included.
            if (page == 1) {
                players.clear();
                players.addAll(beanList);
            } else {
                players.addAll(beanList);
            }
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Results replace the list outright; load more stays off until resetSearch turns it back on.
     */
    @Override
    public void onSearchResult(List<PlayerVOBean> beanList) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        players.clear();
        players.addAll(beanList);
        adapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onEmpty() {
        // Unlike onError, this does not close the load-more footer.
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onError(String msg) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setErrorText(msg);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    //连续选择了,点投票
    public void submitVote() {
        int selectedCount = 0;
        //获取选中选手个数
        List<PlayerVOBean> playersTemp = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getIsSelected() == 1) {
                selectedCount++;
                playersTemp.add(players.get(i));
            }
        }
        if (selectedCount == 0) {
            Toasty.normal(getContext(), "尚未选择任何选手！").show();
        } else if (selectedCount < perReceiver) {

            new CommonDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_new_vote_tips)
                    .setText(R.id.tips, "至少为" + perReceiver + "位选手投票哦~")
                    .setCancelable(false)
                    .setCancelView(R.id.cancel).show();

        } else {

            ActVotePopupWindow window = new ActVotePopupWindow(getActivity(), "" + actId, playersTemp, perMinVote, voteNum);
            window.showPopupWindow();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.VoteRefreshEvent event) {
        if (event != null) {
            // Resetting the cursor to "0", or page to 1, makes onPlayersLoaded replace the list
            // instead of appending to it.
            if (isHideTop) {
                lastPlayerId = "0";
                presenter.loadPlayersAfter("" + actId, lastPlayerId, SORT_TYPE_SECOND);
            } else {
                page = 1;
                presenter.loadPlayers("" + actId, "" + page, sortType);
            }
            // sumVote itself is never updated, so repeated refreshes show the same total: sumVote
            // 100 and voteNum 10 always give 110.
            votenum.setText(String.valueOf(sumVote + voteNum));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dovote(EventMessages.LoginEvent event) {
        if (event != null) {
            submitVote();
        }
    }

    private CommonAdapter<PlayerVOBean> adapter;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 555 re-enables clicks; any other result leaves canClick false.
        if (requestCode == 888 && resultCode == 555) {
            canClick = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onNoContent(String defaultContent) {
        // Load more is switched off as well, so the footer cannot trigger further requests.
        mPlayerListLoading.setEmptyText(defaultContent);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onNoMoreData() {
        //如果找不到,则添加一个提示
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadMore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();


    }

    @Override
    public void onOperationError(String s) {

    }

    @OnClick({R.id.search, R.id.search_clear, R.id.sortimg, R.id.sorttext})
    public void onclick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.search:
                //先备份选手列表
                if (!isSearching) {
                    // A search started while already searching keeps the first backup, so clearing
                    // returns to the list from before any search.
                    searchBackupPlayers.clear();
                    // The backup is taken even when the keyword turns out to be empty. A search
                    // started while already searching keeps the earlier backup.
                    searchBackupPlayers.addAll(players);
                }
                //切换为搜索结果,此时有些操作需要屏蔽
                OkHttpUtils.getInstance().cancelTag(AppContextHolder.getInstance().getTag());
                String keyword = edit_search.getText().toString();
                // With an empty keyword nothing is requested and isSearching stays as it was,
                // though tagged requests were already cancelled.
                if (!TextUtils.isEmpty(keyword)) {
                    mPlayerListLoading.setStatus(LoadingLayout.Loading);
                    presenter.searchPlayers("" + actId, keyword);
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    isSearching = true;
                }

                break;
            case R.id.sortimg:
            case R.id.sorttext:
                toggleSort();

                break;
            case R.id.search_clear:
                //清除搜索内容
                edit_search.setText("");
                resetSearch();
                break;
        }
    }

    //切换排序操作
    private void toggleSort() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (sortType.equals(DEFAULT_SORT_TYPE)) {
            sortType = SORT_TYPE_SECOND;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortType = DEFAULT_SORT_TYPE;
        }
        page = 1;
        presenter.loadPlayers("" + actId, "" + page, sortType);
    }

    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sortimg)
    ImageView sortimg;

    /**
     * Half of dataFullW is the column width, and the cover is scaled to it. Example: dataFullW
     * 1000 gives coverW 500; a 1000×1500 cover gives widthRate 2.0 and height 750.
     */
    private int calcCoverHeight(PlayerVOBean bean) {
        int dataFullW = h_2.c(getActivity()) - h_2.a(getActivity(), 5 * 4);
        int coverW = dataFullW / 2;
        int coverH = 0;
        if (bean.getApplyCoverWidth() == 0 || bean.getApplyCoverHeight() == 0) {
            //没有尺寸时随机指定一个高度
            Random random = new Random();
            // Without a known size the height is random in 350 to 549, so it can differ on each
            // bind.
            coverH = random.nextInt(200) + 350;
        } else {
            float widthRate = bean.getApplyCoverWidth() / (float) coverW;
            coverH = (int) (bean.getApplyCoverHeight() / widthRate);
        }
        return coverH;
    }


    /**
     * 最大投票数量
     */
    private int maxSelect = 0;
}
