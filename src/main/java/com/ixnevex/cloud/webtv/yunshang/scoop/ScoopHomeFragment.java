/*
 * Shows a paged feed of user-submitted items, with a topic tag filter in the list header,
 * pull-to-refresh, load-more and a floating button that opens pic or video creation pages. Data
 * flows from ScoopPresenter back through the onTopics* and onList* callbacks, which update
 * scoopList, the loading mask and the refresh layout. Paging state is shared through lastId,
 * topicId and loadingMore, which every request path resets or advances. In personal mode topics
 * are skipped and the list is requested directly; otherwise topics load first and onTopicsLoaded
 * then requests the list. The factory setters must run before the view is created, because
 * initViews reads isPersonal, showBack and titleText once.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.AudioDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.PicDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.TextDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.VideoDelegate;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Acts as the presenter's view: each request ends in one of the onTopic* or onList* callbacks, and
 * each of them stops the refresh spinners (showMessage stops only the refresh one). It also
 * receives clicks on the floating menu items.
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopContract.ScoopListView,
        RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    @BindView(R.id.label_list_sample_rfal)
    RapidFloatingActionLayout rfaLayout;
    @BindView(R.id.label_list_sample_rfab)
    RapidFloatingActionButton rfaButton;

    @BindView(R.id.listview)
    RecyclerView listview;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Outermost wrapper of the list adapter, so notifyDataSetChanged on it redraws the header, the
     * items and the empty view together.
     */
    private EmptyWrapper adapter;

    /**
     * Lives inside the inflated header view rather than the fragment layout, so it is looked up by
     * hand in initViews instead of being bound.
     */
    TagFlowLayout tagLayout;
    private RapidFloatingActionHelper rfaController;

    private ScoopPresenter presenter;
    /**
     * The same list object is handed to the item adapter, so it is only ever changed in place with
     * clear and addAll; replacing it would leave the adapter showing the old list.
     */
    private List<ScoopListBean> scoopList;
    /**
     * Replaced by the presenter's list in onTopicsLoaded; tag positions index into it, and it is
     * passed to the creation pages.
     */
    private List<ScoopTopicBean> topics;

    private PicDelegate picDelegate;
    private VideoDelegate videoDelegate;
    private TextDelegate textDelegate;
    private AudioDelegate audioDelegate;

    /**
     * Lazy-load guards: the first request runs only once the view exists and the page is visible,
     * and only once per instance.
     */
    private boolean dataRequested, viewCreated;
    /**
     * Set for load-more requests so that a failure keeps the current items on screen instead of
     * switching the mask to the empty state.
     */
    private boolean loadingMore;

    /**
     * Paging cursor sent with every list request; "0" asks for the first page, and after each
     * loaded page it holds the id of that page's last item.
     */
    private String lastId = "0";
    /**
     * topicId filters the list and is -1 for the "all" tag; topId is only forwarded to the
     * creation pages.
     */
    private int topicId, topId = 0;
    /**
     * Index of the selected tag, kept so the same tag can be reselected after the topics are
     * reloaded by a refresh.
     */
    private int selectedIndex = 0;
    private String titleText;
    private boolean showBack = false;
    /**
     * Personal mode hides the title bar and tag header and loads the list without fetching topics
     * first.
     */
    private boolean isPersonal = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_scoop_home, null);
        ButterKnife.bind(this, view);
        // Lets loadDataIfVisible run from now on; visibility hints can arrive before the view
        // exists.
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views must exist before listeners are attached to them, and the presenter
        // must exist before loadDataIfVisible can send a request.
        initViews();
        initListeners();
        presenter = new ScoopPresenter(this);
        loadDataIfVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so event delivery ends with the fragment.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers the one-time lazy load and starts page tracking; becoming
        // hidden ends tracking and stops any video and audio still playing.
        if(isVisibleToUser) {
            loadDataIfVisible();

            EventTracker.getInstance().onPageStart(getActivity(), "brokeHome");
        } else {

            EventTracker.getInstance().onPageEnd(getActivity(), "brokeHome");
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
            // Stops audio and resets its play view to the end state, showing the playing item's
            // duration; the same sequence is repeated on refresh, tag click and pause.
            if (audioPlayerManager.isPlaying()) {
                audioPlayerManager.stop();
                audioPlayerManager.getPlayView().showEndState();
                audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
            }

        }
    }

    private void initViews() {
        // The mask shows the loading state until the first callback sets a result state.
        loadMask.setStatus(LoadingLayout.Loading);
        if (showBack) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        // Registered here rather than in onCreate, so the login and attention events reach this
        // fragment only after its views exist.
        EventBusHelper.getInstance().register(this);
        topics = new ArrayList<>();
        scoopList = new ArrayList<>();

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(getContext());
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        // Each menu item's wrapper value matches its position, 0 for pic and 1 for video, the same
        // index that openCreatePage receives.
        RFACLabelItem<Integer> item = new RFACLabelItem<>();
        item.setLabel("图文内容");
        item.setResId(R.drawable.scoop_photo)
                .setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(0);
        items.add(item);
        item = new RFACLabelItem<>();
        item.setLabel("视频内容");
        item.setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setResId(R.drawable.scoop_video)
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(1);
        items.add(item);

        rfaContent
                .setItems(items)
                .setIconShadowRadius(RFABTextUtil.dip2px(getContext(), 5.0F))
                .setIconShadowColor(getContext().getResources().getColor(R.color.global_gray_lv4))
                .setIconShadowDx(RFABTextUtil.dip2px(getContext(), 5.0F))
                .setIconShadowDy(RFABTextUtil.dip2px(getContext(), 5.0F))
        ;
        // Kept so that a menu click can collapse the expanded menu after opening a page.
        rfaController = new RapidFloatingActionHelper(getContext(), rfaLayout, rfaButton, rfaContent).build();

        // Inflated with no parent; it becomes the single header row of the list and holds the
        // topic tag layout.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_scoop_item, null);
        tagLayout = headerView.findViewById(R.id.scoop_tag_layout);


        // All four delegates get the same flag, false in personal mode and true otherwise.
        if (isPersonal) {
            picDelegate = new PicDelegate(false, getActivity());
            textDelegate = new TextDelegate(false, getActivity());
            videoDelegate = new VideoDelegate(false, getActivity());
            audioDelegate = new AudioDelegate(false, getActivity());
        } else {
            picDelegate = new PicDelegate(true, getActivity());
            textDelegate = new TextDelegate(true, getActivity());
            videoDelegate = new VideoDelegate(true, getActivity());
            audioDelegate = new AudioDelegate(true, getActivity());
        }

        // Backed directly by scoopList; each row is drawn by whichever of the four delegates
        // accepts that item.
        MultiItemTypeAdapter circleTopicAdapter = new MultiItemTypeAdapter<>(getContext(), scoopList);
        circleTopicAdapter.addItemViewDelegate(picDelegate);
        circleTopicAdapter.addItemViewDelegate(textDelegate);
        circleTopicAdapter.addItemViewDelegate(videoDelegate);
        circleTopicAdapter.addItemViewDelegate(audioDelegate);

        // Personal mode hides both the title bar and the tag header, so only the items remain.
        if (isPersonal) {
            titleLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            mTitle.setText(titleText);

        }

        // Layering is item adapter, then a wrapper that puts the header at position 0, then an
        // empty-view wrapper; notifications go through the outermost one.
        HeaderAndFooterWrapper generalWrapper = new HeaderAndFooterWrapper<>(circleTopicAdapter);
        generalWrapper.addHeaderView(headerView);
        adapter = new EmptyWrapper<>(generalWrapper);
        adapter.setEmptyView(R.layout.layout_common_emptyview);
        listview.addItemDecoration(new com.luck.picture.lib.g.b_2(getContext(), 0, 5,
                ContextCompat.getColor(getContext(), R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(adapter);


        circleTopicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position 0 is the header view
                if (position != 0) {
                    // Positions include the header, so the item index is position minus one; a
                    // click at position 3 opens scoopList.get(2).
                    Router.build("scoop_detail").with("id", Integer.valueOf(scoopList.get(position - 1).getBrokeNews().getId())).go(getContext());
                    EventTracker.getInstance().trackEvent("flowScene", "home", "speciaDetail");

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    private void initListeners() {
        // A refresh restarts paging from the first page; outside personal mode it reloads the
        // topics, and onTopicsLoaded then requests the list.
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                lastId = "0";
                loadingMore = false;
                if (isPersonal) {
                    String userName = (String) AppContext.getInstance().getParam("userName");
                    presenter.getScoopList(userName, "" + topicId, lastId);
                } else {
                    presenter.getTopicList(true);
                }

                // Audio is stopped because the rows it was started from are about to be replaced.
                AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
                if (audioPlayerManager.isPlaying()) {
                    audioPlayerManager.stop();
                    audioPlayerManager.getPlayView().showEndState();
                    audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Continues from the current cursor and topic; loadingMore tells onListFailure to
                // keep what is already shown.
                loadingMore = true;
                String userName = (String) AppContext.getInstance().getParam("userName");
                presenter.getScoopList(userName, "" + topicId, lastId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                lastId = "0";
                loadingMore = false;
                // The reload button reads as loading until onListLoaded or a topic failure
                // callback sets the retry text back.
                loadMask.setReloadButtonText("加载中...");
                if (isPersonal) {
                    String userName = (String) AppContext.getInstance().getParam("userName");
                    presenter.getScoopList(userName, "" + topicId, lastId);
                } else {
                    presenter.getTopicList(true);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only posts a finish event; closing is left to whoever receives
                // it.
                EventBusHelper.getInstance().post(new EventMessages.FinishEvent());
            }
        });
    }

    /**
     * Needs all three conditions, so the request runs once, at the first moment the page is both
     * visible and built.
     */
    public void loadDataIfVisible() {
        if (this.getUserVisibleHint() && viewCreated && !dataRequested) {
            requestData();
        }
    }

    /**
     * Sets dataRequested before sending, so later visibility changes do not repeat the first load.
     */
    private void requestData() {
        dataRequested = true;
        if (isPersonal) {
            lastId = "0";
            String userName = (String) AppContext.getInstance().getParam("userName");
            presenter.getScoopList(userName, "" + topicId, lastId);
        } else {
            presenter.getTopicList(true);
        }
    }

    @Override
    public void onListFailure(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        // A failed load-more leaves the list as it was; any other failure replaces it with the
        // empty mask showing the message.
        if (loadingMore) {
            loadMask.setStatus(LoadingLayout.Success);
        } else {
            loadMask.setEmptyText(msg);
            loadMask.setStatus(LoadingLayout.Empty);
        }

    }

    @Override
    public void showMessage(String msg) {
        // Only the refresh spinner is stopped here, not the load-more footer.
        refresh.finishRefresh();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onListLoaded(List<ScoopListBean> list, boolean loadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // Load-more appends the new page; any other load replaces the list, so a refresh or a tag
        // change never mixes old and new items.
        if (loadMore) {
            scoopList.addAll(list);
        } else {
            scoopList.clear();
            scoopList.addAll(list);
        }
        // Advances the cursor to the last id of this page; if the page ends with id 57, the next
        // load-more sends "57". This reads the last element, so the page passed in must not be
        // empty.
        lastId = "" + list.get(list.size() - 1).getBrokeNews().getId();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onTopicEmpty(String msg) {
        refresh.finishRefresh();
        // The create button is hidden while topics are unavailable and shown again in
        // onTopicsLoaded.
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onTopicError(String msg) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onTopicNetError(String msg) {
        refresh.finishRefresh();
        // Network failures use the mask's no-network state rather than the error state used by the
        // two callbacks above.
        rfaButton.setVisibility(View.GONE);
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void onRFACItemLabelClick(int index, RFACLabelItem item) {
        // A click on the label and a click on the icon act the same: open the page for that index,
        // then collapse the menu.
        openCreatePage(index);
        rfaController.collapseContent();
    }

    @Override
    public void onRFACItemIconClick(int index, RFACLabelItem item) {
        openCreatePage(index);
        rfaController.collapseContent();
    }

    /**
     * Every case follows the same chain: request permissions, then check login, then route with
     * the topic list and topId, or go to login if not logged in. A denied permission only shows a
     * dialog.
     */
    private void openCreatePage(int index) {
        final Bundle b = new Bundle();
        // The cast requires the topics list to be Serializable; the list currently held, including
        // the inserted "all" entry, is sent.
        b.putSerializable("taglist", (Serializable) topics);
        switch (index) {
            case 0:
                PermissionUtils.requestPermissions(this,
                        10,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onPermissionDenied() {
                                PermissionUtils.showDeniedDialog(getActivity());
                            }

                            @Override
                            public void onPermissionGranted() {
                                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean isLogin) {
                                        if (isLogin) {
                                            Router.build("scoop_pic")
                                                    .with(b)
                                                    .with("topId", Integer.valueOf(topId))
                                                    .anim(R.anim.open_up, R.anim.close_down)
                                                    .go(ScoopHomeFragment.this);
                                            EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                        } else {
                                            NavigationUtils.toLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onError(String reason) {

                                    }
                                });
                            }
                        });

                break;
            case 1:
                PermissionUtils.requestPermissions(this,
                        11,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onPermissionDenied() {
                                PermissionUtils.showDeniedDialog(getActivity());
                            }

                            @Override
                            public void onPermissionGranted() {
                                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean isLogin) {
                                        if (isLogin) {
                                            Router.build("scoop_video")
                                                    .with(b)
                                                    .with("topId", Integer.valueOf(topId))
                                                    .anim(R.anim.open_up, R.anim.close_down)
                                                    .go(ScoopHomeFragment.this);
                                            EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                        } else {
                                            NavigationUtils.toLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onError(String reason) {
                                    }
                                });
                            }
                        });


                break;
            case 2:
                // The audio route also asks for audio recording permission, on top of the storage
                // permission the other two cases request.
                PermissionUtils.requestPermissions(this,
                        11,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onPermissionDenied() {
                                PermissionUtils.showDeniedDialog(getActivity());
                            }

                            @Override
                            public void onPermissionGranted() {
                                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean isLogin) {
                                        if (isLogin) {
                                            Router.build("scoop_radio")
                                                    .with(b)
                                                    .with("topId", Integer.valueOf(topId))
                                                    .anim(R.anim.open_up, R.anim.close_down)
                                                    .go(ScoopHomeFragment.this);
                                            EventTracker.getInstance().trackEvent("flowScene", "home", "brokeAdd");
                                        } else {
                                            NavigationUtils.toLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onError(String reason) {

                                    }
                                });
                            }
                        });


                break;
        }
    }

    /**
     * A login state change restarts paging and reloads the first page for the current topic; both
     * branches send the same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        String userName = (String) AppContext.getInstance().getParam("userName");

        if (event != null) {
            lastId = "0";
            if (event.isLogin()) {

                this.presenter.getScoopList(userName, "" + topicId, lastId);

            } else {
                this.presenter.getScoopList(userName, "" + topicId, lastId);
            }
        }
    }


    @Override
    public void onTopicsLoaded(List<ScoopTopicBean> list) {
        rfaButton.setVisibility(View.VISIBLE);
        // topics and list are the same object, so inserting the "all" entry into list also puts it
        // at index 0 of topics, keeping tag positions equal to topics indexes.
        topics = list;


        list.add(0, new ScoopTopicBean("全部", -1, 212));
        // One tag at a time; selecting a tag replaces the previous choice.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topics) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag,
                        tagLayout, false);
                // The "all" tag at position 0 shows its plain name; every other topic is shown
                // wrapped in # marks.
                if (position == 0) {
                    tv.setText(o.getName());
                } else {
                    tv.setText("#" + o.getName() + "#");
                }
                return tv;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tag switch stops all media first, since the rows playing it will be replaced
                // by the new topic's items.
                AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
                if (audioPlayerManager.isPlaying()) {
                    audioPlayerManager.stop();
                    audioPlayerManager.getPlayView().showEndState();
                    audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
                }

                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

                ScoopHomeFragment.this.selectedIndex = position;
                ScoopHomeFragment.this.topicId = topics.get(position).getId();
                // topic id -1 is the "all" tag
                if (ScoopHomeFragment.this.topicId == -1) {
                    audioDelegate.setShowTopic(true);
                    videoDelegate.setShowTopic(true);
                    picDelegate.setShowTopic(true);
                    textDelegate.setShowTopic(true);
                } else {
                    audioDelegate.setShowTopic(false);
                    videoDelegate.setShowTopic(false);
                    picDelegate.setShowTopic(false);
                    textDelegate.setShowTopic(false);

                }
                String userName = (String) AppContext.getInstance().getParam("userName");
                // Switching topics always starts from the first page, never from the old topic's
                // cursor.
                lastId = "0";
                loadingMore = false;
                presenter.getScoopList(userName, topicId + "", lastId);

                return false;
            }
        });


        // Restores the earlier selection after the topics reload. If the index no longer exists,
        // for example index 5 with only 3 tags, the lookup throws and the selection falls back to
        // "all" (-1).
        if (selectedIndex == 0) {
            topicId = -1;
        } else {
            try {
                topicId = topics.get(selectedIndex).getId();
            } catch (Exception e) {
                selectedIndex = 0;
                topicId = -1;
            }
        }
        tagLayout.getAdapter().setSelectedList(selectedIndex);
        String userName = (String) AppContext.getInstance().getParam("userName");
        // Sends the current cursor, which is "0" on the first load and after refresh or reload,
        // since those paths reset it.
        presenter.getScoopList(userName, topicId + "", lastId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(EventMessages.AttentionChangeEvent messageEvent) {
        if (messageEvent != null) {
            ScoopListBean item = messageEvent.getBean();
            for (int i = 0; i < this.scoopList.size(); i++) {
                if (this.scoopList.get(i).getBrokeNews().getId() == item.getBrokeNews().getId()) {
                    this.scoopList.get(i).setIsAttention(item.getIsAttention());
                    this.scoopList.get(i).setAttention(item.getAttention());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Setters are meant to be called through the factory methods before the fragment is shown,
     * because initViews and the first request read these fields.
     */
    public void setTopId(int a) {
        this.topId = a;
    }


    public void setTopicId(int b) {
        this.topicId = b;
    }

    public void setPersonal(boolean a) {
        this.isPersonal = a;
    }

    public static ScoopHomeFragment newInstanceWithTitle(String title) {
        ScoopHomeFragment scoopHomeFragment = new ScoopHomeFragment();
        scoopHomeFragment.setTitle(title);
        return scoopHomeFragment;
    }

    public static ScoopHomeFragment newInstanceWithTitleAndFlag(String title, boolean showBack) {
        ScoopHomeFragment scoopHomeFragment = new ScoopHomeFragment();
        scoopHomeFragment.setTitle(title);
        scoopHomeFragment.setShowBack(showBack);
        return scoopHomeFragment;
    }

    /**
     * Personal mode uses the same value both as topId for the creation pages and as the topicId
     * filter for list requests.
     */
    public static ScoopHomeFragment newInstanceByPersonal(boolean isPersonal, int topId) {
        ScoopHomeFragment scoopHomeFragment = new ScoopHomeFragment();
        scoopHomeFragment.setPersonal(isPersonal);
        scoopHomeFragment.setTopId(topId);
        scoopHomeFragment.setTopicId(topId);
        return scoopHomeFragment;
    }

    public void setTitle(String title) {
        titleText = title;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onListEmpty(String msg, boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();

        if (!loadMore) {
            scoopList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike onListFailure, these two ignore loadingMore and always switch the mask, even during
     * load-more.
     */
    @Override
    public void onListNetError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onListError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onListMessage(String msg) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The toast is shown only when the visibility hint is false, and only while a context is
        // still attached.
        if (!getUserVisibleHint()) {
            if (getContext() != null) {
                Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stop();
            audioPlayerManager.getPlayView().showEndState();
            audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
        }

        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        super.onPause();
        StatService.onPageEnd(getContext(), "内容首页");
        MobclickAgent.onPageEnd("内容首页");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "内容首页");
        MobclickAgent.onPageStart("内容首页");
        MobclickAgent.onResume(getContext());
    }
}
