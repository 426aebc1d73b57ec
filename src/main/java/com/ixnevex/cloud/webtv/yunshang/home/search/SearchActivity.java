/*
 * Runs a keyword news search screen: the user types into a search box, a presenter fetches pages
 * of results, and its callbacks turn each result into a display item drawn by one of several item
 * view delegates. Each page of results also records its keyword in a history of at most eight
 * entries, loaded from and saved to Hawk and shown in a swipe-enabled list that appears when the
 * search box is tapped. onCreate binds the views, creates the presenter, then builds the news
 * list, the history list and finally the listeners, which use both adapters. Paging is keyed by
 * the ID of the last item received.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.home.search.history.HistoryAdapter;
import com.ixnevex.cloud.webtv.yunshang.home.search.history.HistoryItemTouchHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(value = {"search"})

public class SearchActivity extends BaseActivity implements SearchPresenter.SearchView{

    @BindView(R.id.history_recyclerView)
    RecyclerView history_recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.gosearch)
    TextView gosearch;
    @BindView(R.id.cleartext)
    ImageView cleartext;
    @BindView(R.id.clear_history)
    ImageView clear_history;
    @BindView(R.id.history_layout)
    RelativeLayout history_layout;

    // 存放搜索出来的新闻
    private List<GlobalNewsBean> newsList;
    // 搜索返回新闻的适配器
    private MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;

    // Created in onCreate before any listener can fire; every request goes through it with a
    // keyword and a start ID, where "0" asks for the first page.
    private MessageHandler presenter;

    // ID of the last item in the most recent non-empty page, passed as the start point for
    // load-more; an empty page leaves it unchanged.
    private String lastId = "0";
    // Mirrors the search box through the TextWatcher, so it also changes when setText is called
    // from code, e.g. when a history entry is picked; null until the first edit.
    private String keyword;
    // Replaced by the stored list in initHistory when one exists; the history adapter is built on
    // this same instance, so in-place changes here show after notifyDataSetChanged.
    private List<String> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;


    // Sets up the result list with pull-to-refresh and load-more enabled and an adapter backed
    // directly by newsList; newsList is later only cleared and refilled, never reassigned, so the
    // adapter keeps seeing it.
    private void initNewsList() {
        // The ripple background is applied only on API 21 and above; older devices keep the
        // background they already have.
        if (Build.VERSION.SDK_INT >= 21)
            gosearch.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_click));

        newsList = new ArrayList<>();

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableRefresh(true);
        newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
        // For each item the adapter picks a delegate that accepts it, so the item kinds produced
        // in showNews rely on these registrations.
        newsAdapter.addItemViewDelegate(new ItemBinderB2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderC2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderD2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderE2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderJ2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderL(this));
        newsAdapter.addItemViewDelegate(new ItemBinderK(this));
        newsAdapter.addItemViewDelegate(new ItemBinderN(this));
        newsAdapter.addItemViewDelegate(new ItemBinderO());
        newsAdapter.addItemViewDelegate(new ItemBinderQ2(this));
        newsAdapter.addItemViewDelegate(new ItemBinderW(this));
        newsAdapter.addItemViewDelegate(new ItemBinderX(this));
        newsAdapter.addItemViewDelegate(new ItemBinderY(this));
        newsAdapter.addItemViewDelegate(new ItemBinderC0(this));
        newsAdapter.addItemViewDelegate(new ItemBinderD0(this));
        newsAdapter.addItemViewDelegate(new ItemBinderE0(this));
        newsAdapter.addItemViewDelegate(new ItemBinderU(this));
        newsAdapter.addItemViewDelegate(new ItemBinderM(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The history overlay is hidden before opening the item; position indexes newsList
                // directly because the adapter shares that list.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                GlobalNewsBean newsBean = newsList.get(position);
                NewsNavigator.getInstance().open(newsBean, SearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


    }

    // Loads the saved keywords, if any, and attaches the adapter plus a touch helper working on
    // the same adapter; must run before initListeners, which registers a click listener on
    // historyAdapter.
    private void initHistory() {
        // The contains check keeps the empty default list when nothing has been stored yet.
        if (Hawk.contains("history"))
            historyList = (List<String>) Hawk.get("history");

        historyAdapter = new HistoryAdapter(historyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        history_recyclerView.setLayoutManager(linearLayoutManager);
        history_recyclerView.setItemAnimator(new DefaultItemAnimator());
        new HistoryItemTouchHelper(historyAdapter).attachToRecyclerView(history_recyclerView);
        history_recyclerView.setAdapter(historyAdapter);
    }

    private void initListeners() {
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box reopens the history overlay; clicking a result, scrolling,
                // searching or picking a history entry hides it again.
                history_layout.setVisibility(View.VISIBLE);
                history_recyclerView.setVisibility(View.VISIBLE);
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from the first page with the current keyword.
                loadingMask.setReloadButtonText("加载中...");
                presenter.search(keyword, "0");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at start ID "0".
                presenter.search(keyword, "0");
            }
        });

        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more passes lastId as the start point, so it continues from the last item
                // of the previous page.
                presenter.search(keyword, lastId);
            }
        });
        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                // An empty or null keyword stops here with a toast, so no request is sent.
                if (StringUtils.isEmpty(keyword)){
                    Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.search(keyword, "0");
            }
        });

        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // setText fires the TextWatcher, so keyword becomes this entry and showNews later
                // sees it; setSelection puts the cursor after its last character.
                search_edit.setText(historyList.get(position));
                search_edit.setSelection(historyList.get(position).length());
                presenter.search(historyList.get(position).toString(), "0");
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });
        //清除搜索框
        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_edit.setText("");
            }
        });
        //清除历史
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the in-memory list; the emptied list reaches storage when onDestroy
                // saves it.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
            }
        });

                listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Any scroll of the results hides the history overlay; RecyclerView also
                        // calls onScrolled with dx and dy both 0 after a layout changes the
                        // visible range, so newly shown results can hide it too.
                        history_layout.setVisibility(View.GONE);
                        history_recyclerView.setVisibility(View.GONE);
                    }
                });


        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action sends a request; every path returns false, so
                // the event is not marked as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    history_layout.setVisibility(View.GONE);
                    history_recyclerView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(keyword)){
                        Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    presenter.search(keyword, "0");
                    hideKeyboard();

                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // Fields marked with BindView are null until this call, so it must come before the init
        // methods.
        ButterKnife.bind(this);
        // Dark status bar icons need API 23, so the white status bar is set only from there on.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Created before initListeners so no listener can find it null.
        presenter = new MessageHandler(this);
        initNewsList();
        initHistory();
        // Last because it registers on historyAdapter, which initHistory creates.
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is written back only here, so edits from this screen reach storage only when
        // onDestroy runs.
        Hawk.put("history", historyList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each page-end call pairs with the page-start call of the same name in onResume; the
        // three trackers must stay in step.
        StatService.onPause(this);
        StatService.onPageEnd(this, "搜索页");
        MobclickAgent.onPageEnd("搜索页");
        MobclickAgent.onPause(this);
        EventTracker.getInstance().onPageEnd(this, "search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "搜索页");
        MobclickAgent.onPageStart("搜索页");
        MobclickAgent.onResume(this);
        EventTracker.getInstance().onPageStart(this, "search");
    }

    // Every callback finishes both spinners because the request may have come from pull-to-refresh
    // or load-more; here the overlay switches to its error view with a retry button.
    @Override
    public void showRefreshError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(SearchActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setEmptyText(msg);
        loadingMask.setStatus(LoadingLayout.Empty);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    // Unlike showRefreshError, the overlay is set to Success so results already loaded stay
    // visible and the failure is only reported by toast.
    @Override
    public void showLoadError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(SearchActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The no-network view shows the given text and its reload button runs the reload listener,
        // which restarts at the first page.
        loadingMask.setNoNetworkText(msg);
        loadingMask.setStatus(LoadingLayout.No_Network);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNews(List<NewsBean> newsBeenList, boolean isLoadMore) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        List<GlobalNewsBean> newsBeanList = new ArrayList<>();


        //添加至历史
        if (!historyList.contains(keyword) && !TextUtils.isEmpty(keyword)){
            if (historyList.size() >= 8){
                historyList.remove(0);
            }
            historyList.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();

        // Both params must be stored as Integers, since the casts unbox them and a null would
        // throw.
        int globalCommon = (Integer) ((AppContext) getApplication()).getParam("globalCommon");
        int globalVideo = (Integer) ((AppContext) getApplication()).getParam("globalVideo");
        for (int j = 0; j < newsBeenList.size(); j++) {
            // Only type "2" items receive these two global styles; equalsIgnoreCase on the literal
            // also copes with a null type.
            if ("2".equalsIgnoreCase(newsBeenList.get(j).getType())) {
                newsBeenList.get(j).setCommonStyle(globalCommon);
                newsBeenList.get(j).setVideoStyle(globalVideo);
            }
        }
        if (newsBeenList.size() > 0) {
            // lastId is read before the loop, so for a type "8" item it is the item's own ID, not
            // the room ID copied into it below.
            lastId = newsBeenList.get(newsBeenList.size() - 1).getID();

            for (int i = 0; i < newsBeenList.size(); i++) {
                NewsBean newsBean = newsBeenList.get(i);
                boolean haveLogo = StringUtils.isNotEmpty(newsBean.getLogo());
                // Defaults kept for any type the switch does not list: empty style and image URLs
                // and a play count of 0.
                String style = "";
                String img1 = "";
                String img2 = "";
                String img3 = "";
                int playCount = 0;

                // Maps type to display style: "1"→"1", "2"→"2", "3"→"9", "4"→"8", "5"→"3",
                // "8"→"5", "101"→"10"; getType must not be null here, since switching on a null
                // String throws NullPointerException.
                switch (newsBean.getType()) {
                    case "1":
                        style = "1";
                        playCount = newsBean.getCommonStyle();
                        break;
                    case "2":
                        style = "2";
                        // Type "2" takes up to the first three image URLs and sets haveLogo
                        // whenever there is at least one, e.g. five images fill img1 to img3 and
                        // ignore the rest; with none, haveLogo is false even if a logo is set.
                        if (newsBean.getImagess().size() == 1) {
                            img1 = newsBean.getImagess().get(0).getImageUrlString();
                            haveLogo = true;
                        } else if (newsBean.getImagess().size() == 2) {
                            img1 = newsBean.getImagess().get(0).getImageUrlString();
                            img2 = newsBean.getImagess().get(1).getImageUrlString();
                            haveLogo = true;
                        } else if (newsBean.getImagess().size() >= 3) {
                            img1 = newsBean.getImagess().get(0).getImageUrlString();
                            img2 = newsBean.getImagess().get(1).getImageUrlString();
                            img3 = newsBean.getImagess().get(2).getImageUrlString();
                            haveLogo = true;
                        } else {
                            haveLogo = false;
                        }
                        break;
                    case "3":
                        style = "9";
                        break;
                    case "4":
                        style = "8";
                        break;
                    case "5":
                        style = "3";
                        playCount = newsBean.getVideoStyle();
                        break;
                    case "8":
                        style = "5";
                        // Type "8" items are identified by their room ID, which replaces the item
                        // ID in both the bean and the display item built below.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        style = "10";
                        break;

                }
                // The hit count goes through StringUtils.parseHitCount; the other fields are
                // passed on as read from the bean.
                newsBeanList.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                        newsBean.getRedirectURL(), newsBean.getLogo(), playCount,  newsBean.getPublishDate(), style,
                        StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(), haveLogo,
                        img1, img2, img3, newsBean.getLivetype(), newsBean.getCommentCount()));
            }
            // Load-more appends; any other result replaces the whole list in place, keeping the
            // adapter's list instance.
            if(isLoadMore)
                newsList.addAll(newsBeanList);
            else {
                newsList.clear();
                newsList.addAll(newsBeanList);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }
}
