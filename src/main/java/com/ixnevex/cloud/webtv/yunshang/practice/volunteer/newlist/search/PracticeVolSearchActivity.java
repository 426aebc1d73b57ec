/*
 * A volunteer search screen. The typed keyword is kept in a field, and a search can start from the
 * keyboard's search action, the search button, the loading mask's reload button, pull-to-refresh
 * or load-more. Each path calls the presenter with the keyword and a page number passed as a
 * string. The presenter answers through onVolunteersLoaded or onLoadError, with a flag saying
 * whether the request was a load-more. Results build up in one list that a two-column grid adapter
 * draws: a first-page result replaces the list and a load-more result is appended to it. pageIndex
 * holds the next page to ask for; it is set to 1 before every first-page search and raised by one
 * after every successful load.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route(value = {"practice_vol_search"})
public class PracticeVolSearchActivity extends NewBaseActivity implements PracticeVolSearchContract.View2 {

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    // Created in init(); every search path goes through it.
    private PracticeVolSearchPresenter presenter;

    private CommonAdapter<PracticeVolunteerBean> adapter;

    // The same list object is handed to the adapter in init() and is only cleared or appended to,
    // never reassigned.
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();

    // Next page to request. It starts at 1, so after a successful first-page load it is 2 and the
    // next load-more asks for page 2.
    private int pageIndex = 1;

    // Updated on every text change, so the search button and load-more use whatever is in the box
    // at that moment.
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_vol_search;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        //设置共同沉浸式样式
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // Reloading from the error mask restarts at page 1. The button shows a loading label until
        // onVolunteersLoaded or onLoadError sets it back to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.search(keyword, "" + pageIndex);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.search(keyword, "" + pageIndex);
            }
        });
        // Load-more leaves pageIndex as it is, so it asks for the page after the last successful
        // one.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.search(keyword, "" + pageIndex);
            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // The button reads 取消 when the box is empty or holds only whitespace, and 搜索
                // otherwise. For example, "  " trims to length 0 and gives 取消. onViewClicked
                // chooses its action from this label text.
                if (!StringUtils.isNotEmpty(s.toString()) || s.toString().trim().length() <= 0) {
                    searchBtn.setText("取消");
                } else {
                    searchBtn.setText("搜索");
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Unlike the search button, the keyboard path does not check for an empty
                        // keyword; an empty keyword is sent as a page-1 search.
                        PracticeVolSearchActivity.this.keyword = searchTxt.getText().toString();
                        pageIndex = 1;
                        presenter.search(keyword, "" + pageIndex);
                        hideSoftInput(v.getWindowToken());
                        break;
                    default:
                        break;
                }
                // Returning false lets the editor's default handling of the action still run.
                return false;
            }
        });
    }

    @Override
    public void onVolunteersLoaded(List<PracticeVolunteerBean> data, boolean isLoadMore) {
        // Switches the mask to the content view and restores the retry label that the reload path
        // replaced.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a first-page result clears the list; a load-more result is added after the
            // existing items.
            volunteers.clear();
        }
        // Incremented on every successful load, including one whose data list is empty.
        pageIndex++;
        volunteers.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String msg, boolean isLoadMore) {
        // When a load-more fails, the current list stays on screen and only a toast is shown.
        // pageIndex is not changed, so the next load-more asks for the same page again.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                // A message containing 暂无 ("none yet") is shown as the end of the results rather
                // than as the raw error text.
                if (msg.contains("暂无")) {
                    showToast("暂无更多志愿者！");
                } else {
                    showToast(msg);
                }
            }
        } else {
            // When a first-page load fails, the error mask covers the list. Its image is the
            // network one when there is no connection, the empty-content one for a 暂无 message, and
            // the generic error one otherwise.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    protected void init() {
        // The screen opens with a prompt to enter a keyword, and nothing is requested until the
        // user searches.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText("输入关键字搜索志愿者");
        presenter = new PracticeVolSearchPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        // Two items per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_volunteer_new, volunteers) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                // The top tag is always hidden on this screen.
                holder.setVisible(R.id.top_tag, false);
                holder.setText(R.id.name, "姓名：" + item.getName());
                // Organisation names are joined with commas, so orgs A and B give "服务队：A,B". A
                // null or empty list shows 无.
                if (item.getOrgs() != null && item.getOrgs().size() > 0) {
                    StringBuilder orgsBuilder = new StringBuilder();
                    for (int i = 0; i < item.getOrgs().size(); i++) {
                        if (i == 0) {
                            orgsBuilder.append(item.getOrgs().get(i).getName());
                        } else {
                            orgsBuilder.append(",");
                            orgsBuilder.append(item.getOrgs().get(i).getName());
                        }
                    }
                    holder.setText(R.id.organization, "服务队：" + orgsBuilder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(PracticeVolSearchActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                // Made visible again on every bind because holders are reused: without this, a
                // view hidden for a level-0 item would stay hidden when it is reused for a higher
                // level.
                holder.setVisible(R.id.level_tag, true);
                switch (item.getLevel()) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.search_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // The branch depends on the label set in afterTextChanged. 搜索 searches from page 1
                // if the keyword is non-empty and shows a toast otherwise; 取消 closes the screen.
                if (searchBtn.getText().toString().equals("搜索")) {
                    if (StringUtils.isNotEmpty(keyword)) {
                        pageIndex = 1;
                        presenter.search(keyword, "" + pageIndex);
                    } else {
                        showToast("搜索内容不能为空！");
                    }
                } else {
                    finish();
                }
                break;
            case R.id.search_delete:
                // Clearing the text fires afterTextChanged, which empties keyword and switches the
                // button to 取消.
                searchTxt.setText("");
                break;
        }
    }
}
