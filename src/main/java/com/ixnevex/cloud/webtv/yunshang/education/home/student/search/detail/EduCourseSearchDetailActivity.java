/*
 * Shows course search results for a keyword passed in the intent, and pages through them with
 * pull-to-refresh and load-more. init reads the intent extras, picks one of two row layouts by
 * search type and sends the first query through the presenter. initData wires the error-mask
 * reload, refresh, load-more, the search box and row clicks, and each of these calls back into the
 * same presenter with a paging cursor. The presenter answers through onLoadSuccess and
 * onLoadFailed, which keep the cursor fields in step with the last row shown and save the keyword
 * in a search history of up to ten entries. Closing the screen posts an event on the event bus.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search.detail;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Router opens this screen by this route name, with keyWord, type and isLocal read from the intent
 * in init.
 */
@Route("edu_search_detail")
public class EduCourseSearchDetailActivity extends NewBaseActivity implements EduCourseSearchContract.View {

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDeleteBtn;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private EduCourseSearchPresenter presenter;
    /**
     * Current query text; afterTextChanged rewrites it on every edit, so pressing the search
     * button sends whatever is typed.
     */
    private String keyWord;
    /**
     * 0 selects the update-time query and the latest-course row layout; any other value selects
     * the pageview query and the recommend row layout.
     */
    private int searchType;
    /**
     * Passed unchanged to every presenter call; it is true when the intent lacks the extra.
     */
    private boolean isLocal;
    /**
     * Paging cursor holding the id of the last row received; it is set back to 0 whenever a
     * first-page query starts.
     */
    private int lastId = 0;
    /**
     * Second cursor for pageview-ordered paging, taken from the last row; it is only reset and
     * sent when searchType is not 0.
     */
    private int lastPageview = 0;
    /**
     * Second cursor for update-time paging; the empty string is what a first-page query sends.
     */
    private String lastUpdateTime = "";
    private String userName;
    /**
     * Backing list shared with the adapter, changed in place and followed by notifyDataSetChanged.
     */
    private List<EduCourseListBean> courseList = new ArrayList<>();
    private CommonAdapter<EduCourseListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_search_detail;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until onLoadSuccess or onLoadFailed replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new EduCourseSearchPresenter(this);
        keyWord = getIntent().getStringExtra("keyWord");
        searchType = getIntent().getIntExtra("type", 0);
        isLocal = getIntent().getBooleanExtra("isLocal", true);
        // The cast expects the stored param to be a String; the value is sent with each query.
        userName = (String) AppContext.getInstance().getParam("userName");
        searchTxt.setText(keyWord);
        // Puts the cursor after the prefilled keyword so typing continues it.
        searchTxt.setSelection(searchTxt.getText().length());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration;
        itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(EduCourseSearchDetailActivity.this, R.drawable.item_news_divider);
        itemDecoration.setDrawable(drawable);
        recycleView.addItemDecoration(itemDecoration);

        // Both branches bind the same title, teacher, cover and teacher-click, but they differ in
        // layout and in the extra text fields shown.
        if (searchType == 0) {
            adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_latest_course, courseList) {
                @Override
                protected void convert(ViewHolder holder, EduCourseListBean t, int position) {
                    holder.setText(R.id.title, t.getTitle());
                    holder.setText(R.id.teacher, t.getTeacher_name());
                    holder.setText(R.id.update_time, t.getUpdateTimeShow() + "更新");
                    RoundedImageView image = (RoundedImageView) holder.getView(R.id.cover);
                    Glide.with(EduCourseSearchDetailActivity.this).load(t.getCover()).apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)).into(image);
                    holder.setOnClickListener(R.id.teacher, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The teacher id is read from courseList at the bound position, so it
                            // follows the list as it is when the click happens.
                            Router.build("edu_teacher_home").with("id", courseList.get(position).getTeacher_id()).go(EduCourseSearchDetailActivity.this);
                        }
                    });
                }
            };
            recycleView.setAdapter(adapter);
        } else {
            adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_recommend_course, courseList) {
                @Override
                protected void convert(ViewHolder holder, EduCourseListBean t, int position) {
                    holder.setText(R.id.title, t.getTitle());
                    holder.setText(R.id.teacher, t.getTeacher_name());
                    // Shows view, lesson and comment counts, which fit the pageview-ordered
                    // results of this branch.
                    holder.setText(R.id.scan_num, t.getPageview() + "人已看");
                    holder.setText(R.id.course_num, "共" + t.getCourseCount() + "课");
                    holder.setText(R.id.comment_num, t.getCommentCount() + "评论");
                    RoundedImageView image = (RoundedImageView) holder.getView(R.id.cover);
                    Glide.with(EduCourseSearchDetailActivity.this).load(t.getCover()).apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)).into(image);
                    holder.setOnClickListener(R.id.teacher, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.build("edu_teacher_home").with("id", courseList.get(position).getTeacher_id()).go(EduCourseSearchDetailActivity.this);
                        }
                    });
                }
            };
            recycleView.setAdapter(adapter);
        }

        // First query: lastId is 0 and the secondary cursor is at its start value, so the
        // presenter is asked for the first page.
        if (searchType == 0) {
            presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
        } else {
            presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
        }
    }

    @Override
    protected void initData() {
        // The reload button on the error mask restarts from the first page, the same way a pull
        // refresh does.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = 0;
                if (searchType == 0) {
                    lastUpdateTime = "";
                    presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
                } else {
                    lastPageview = 0;
                    presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = 0;
                if (searchType == 0) {
                    lastUpdateTime = "";
                    presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
                } else {
                    lastPageview = 0;
                    presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
                }
            }
        });

        // Load-more keeps the cursors set by the last success, so the next page starts after the
        // last row shown.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (searchType == 0) {
                    presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
                } else {
                    presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
                }
            }
        });

        //搜索框内容变化监听
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // Blank or whitespace-only text hides the delete button and relabels the action
                // button; onViewClicked later reads that label to choose between closing and
                // searching.
                if (!StringUtils.isNotEmpty(s.toString()) || s.toString().trim().length() <= 0) {
                    searchDeleteBtn.setVisibility(View.GONE);
                    searchBtn.setText("取消");
                } else {
                    searchBtn.setText("搜索");
                    searchDeleteBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索框完成监听
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; returning false leaves the editor to
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = searchTxt.getText().toString();
                    hideSoftInput(v.getWindowToken());
                    lastId = 0;
                    if (searchType == 0) {
                        lastUpdateTime = "";
                        presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
                    } else {
                        lastPageview = 0;
                        presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
                    }
                }
                return false;
            }
        });

        // A row click opens the course screen with that row's id, title and cover.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("edu_course")
                        .with("id", courseList.get(position).getId())
                        .with("title", courseList.get(position).getTitle())
                        .with("cover", courseList.get(position).getCover())
                        .go(EduCourseSearchDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * A failed load-more only stops the footer and keeps the rows on screen; a failed first page
     * replaces the list with the error mask. The image is chosen in order: no network first, then
     * a message containing "暂无" shown as an empty result, else a general error.
     */
    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void onLoadSuccess(List<EduCourseListBean> datas, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        // isContain is true when the keyword is not yet stored; only then is it put at the front.
        // For example, 10 stored entries plus a new keyword make 11, and subList(0, 10) drops the
        // oldest. A keyword already stored leaves the order as it was.
        if (Hawk.contains("edu_histroy")) {
            List<String> currentHistroy = (List<String>) Hawk.get("edu_histroy");
            boolean isContain = true;
            for (int i = 0; i < currentHistroy.size(); i++) {
                if (currentHistroy.get(i).equals(keyWord)) {
                    isContain = false;
                }
            }
            if (isContain) {
                currentHistroy.add(0, keyWord);
                if (currentHistroy.size() > 10) {
                    Hawk.put("edu_histroy", currentHistroy.subList(0, 10));
                } else {
                    Hawk.put("edu_histroy", currentHistroy);
                }
            }
        } else {
            // The first successful search creates the history with one entry.
            List<String> currentHistroy = new ArrayList<>();
            currentHistroy.add(keyWord);
            Hawk.put("edu_histroy", currentHistroy);
        }

        // Cursors come from the last row of this page. If a page ends with id 57 and pageview 300,
        // the next load-more sends lastId 57 and lastPageview 300.
        lastId = datas.get(datas.size() - 1).getId();
        lastPageview = datas.get(datas.size() - 1).getPageview();
        lastUpdateTime = datas.get(datas.size() - 1).getUpdateTime();

        // A refresh clears the old rows before adding; a load-more appends after them.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            courseList.clear();
        }
        courseList.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_btn, R.id.search_btn, R.id.search_txt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // The label set by afterTextChanged decides here: the cancel text closes the
                // screen, otherwise the current keyword is searched from the first page.
                if (searchBtn.getText().toString().equals("取消")) {
                    finish();
                } else {
                    lastId = 0;
                    if (searchType == 0) {
                        lastUpdateTime = "";
                        presenter.loadByUpdateTime(userName, keyWord, isLocal, lastId, lastUpdateTime);
                    } else {
                        lastPageview = 0;
                        presenter.loadByPageview(userName, keyWord, isLocal, lastId, lastPageview);
                    }
                }
                break;
            case R.id.search_txt_delete:
                // Clearing the text runs afterTextChanged, which hides this delete button and
                // switches the search button to cancel.
                keyWord = "";
                searchTxt.setText(keyWord);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy so that other screens can react to this one closing.
        EventMessages.EduSearchDetailClosedEvent messages = new EventMessages.EduSearchDetailClosedEvent();
        EventBusHelper.getInstance().post(messages);
    }
}
