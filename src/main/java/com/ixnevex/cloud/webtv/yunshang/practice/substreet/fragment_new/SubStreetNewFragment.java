/*
 * Shows a two-column staggered grid of practice streets that a presenter loads page by page, with
 * a filter spinner, a search box, pull-to-refresh and load-more. Loading is deferred: onCreateView
 * inflates once and builds the presenter, and loadDataIfVisible runs initViews and setListeners
 * only when the fragment is both visible and created, with hasLoaded keeping that to once. The
 * presenter answers through showStreetPage (paged list, advances page), showStreetList (search
 * results, replacing the list) and showLoadError. streetList backs the adapter, allStreets keeps
 * the last paged list so cancelling a search can restore it, and isSearching decides whether
 * refresh, retry and filter changes search or page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SubStreetNewFragment extends BaseFragment implements ChatItemClickListener.NewsListView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    /**
     * Backing list of the adapter; it is only cleared and refilled in place followed by
     * notifyDataSetChanged, so it must stay the same instance handed to the adapter.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    /**
     * Snapshot of the paged list, rebuilt after every page arrives and copied back into streetList
     * when a search is cancelled; search results never touch it.
     */
    private List<PracticeListBean> allStreets = new ArrayList<>();
    private CommonAdapter adapter;
    private String instId;
    private String volId;
    private int status;
    private SubStreetNewPresenter presenter;
    private View rootView;
    /**
     * viewCreated and hasLoaded, together with the visibility hint, gate the one-time call to
     * initData.
     */
    private boolean viewCreated;
    private boolean hasLoaded;
    /**
     * Sent to the presenter as-is: "" for spinner position 0 or an unknown position, otherwise
     * "0", "1" or "2" for positions 1 to 3.
     */
    private String filterValue = ""; //用来筛选
    /**
     * Next page to request: reset to 1 by refresh, retry and filter changes, and raised by one in
     * showStreetPage after each page arrives, so the first load asks for 1 and leaves 2 for the
     * next load-more.
     */
    private int page = 1;
    private String keyword = ""; //搜索的关键词
    private boolean isSearching = false; //记录当前是处于搜索状态还是处于正常状态

    /**
     * Needs presenter to exist already, which onCreateView guarantees before it can reach
     * loadDataIfVisible; ends by requesting the current page.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        //配置筛选下拉框
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getContext(), R.array.practice_street, R.layout.practice_spinner_search_layout);
        adapter2.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        spinner.setDropDownVerticalOffset(StringUtils.dp2px(getContext(), 25));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(adapter2);

        //初始化刷新控件和recycleView
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is assigned inside the call so setListeners can attach its item click
        // listener afterwards; it reads streetList directly.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list_new, streetList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean street, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.cover);
                // Loading through the application context ties the image request to the
                // application rather than this fragment; the default cover is shown both while
                // loading and on failure.
                Glide.with(SubStreetNewFragment.this.getContext().getApplicationContext())
                        .load(street.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(imageView);

                holder.setText(R.id.title, street.getName());
                holder.setText(R.id.score_num, street.getScore() + "");
                holder.setText(R.id.act_num, street.getActTotal() + "");
                holder.setText(R.id.vol_num, street.getVolTotal() + "");
                holder.setText(R.id.address, "地址：" + street.getAddress());
                holder.setText(R.id.phone, "电话：" + street.getTelephoneNum());

                //实践活动
                PracticeAcitivityBean act = street.getAct();
                // The activity row appears only when the street has an activity with a non-null
                // status; the switch turns the known status codes into the label shown before the
                // activity title.
                if (act != null && street.getAct().getStatus() != null) {
                    holder.setVisible(R.id.act_layout, true);

                    switch (street.getAct().getStatus()) {
                        case "NOT_BEGIN":
                            holder.setText(R.id.status, "未开始：");
                            break;
                        case "SERVICE":
                            holder.setText(R.id.status, "服务中：");
                            break;
                        case "RECRUIT":
                            holder.setText(R.id.status, "招募中：");
                            break;
                        case "BEGINNING":
                            holder.setText(R.id.status, "进行中：");
                            break;
                        case "END":
                            holder.setText(R.id.status, "已结束：");
                            break;
                    }
                    holder.setText(R.id.act_title, street.getAct().getName());
                } else {
                    holder.setVisible(R.id.act_layout, false);
                }
            }
        });

        //刷新数据
        presenter.loadStreetList(instId, filterValue, page + "");
    }

    private void initData() {
        // Set before setup runs so later visibility changes cannot repeat initViews and
        // setListeners.
        hasLoaded = true;

        initViews();
        setListeners();
    }

    /**
     * Values go both into the arguments bundle and the fields; onCreateView reads them back from
     * the bundle, so they are still there when the system recreates the fragment from its
     * arguments.
     */
    public static SubStreetNewFragment newInstance(String instId, String volId, int status) {
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("volId", volId);
        args.putInt("status", status);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // Retry on the error mask repeats the search while searching, otherwise restarts paging
        // from page 1.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                if (isSearching) {
                    presenter.searchStreet(keyword, filterValue);
                } else {
                    page = 1;
                    presenter.loadStreetList(instId, filterValue, page + "");
                }
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isSearching) {
                    presenter.searchStreet(keyword, filterValue);
                } else {
                    page = 1;
                    presenter.loadStreetList(instId, filterValue, page + "");
                }
            }
        });

        // Requests the current page without resetting it; load-more is disabled while searching,
        // so this only runs in normal paging mode.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadStreetList(instId, filterValue, page + "");
            }
        });

        // position indexes streetList, so the click targets whichever list is currently shown,
        // paged or search results.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("practice_street_detail")
                        .with("instId", instId)
                        .with("streetId", streetList.get(position).getId() + "")
                        .with("title", streetList.get(position).getName()) //街道名称
                        .with("status", status)
                        .with("volId", volId) //志愿者ID
                        .go(SubStreetNewFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 搜索框的监听
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //设置搜索内容给保存的keyword
                keyword = editable.toString();

                // The button label doubles as state for onViewClicked: text with non-blank
                // characters shows the search label and the clear button, empty or whitespace-only
                // text shows the cancel label and hides the clear button.
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search action searches with the current text straight away;
                // returning false leaves the editor's default action handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    isSearching = true;
                    refresh.setEnableLoadMore(false);

                    //开始执行请求
                    presenter.searchStreet(keyword, filterValue);
                    hideKeyboard();
                }
                return false;
            }
        });

        //选择待执行的具体接口
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The filter can shrink or change the result set, so paging restarts; for example,
                // choosing position 2 sets filterValue to "1" and requests page 1 again.
                page = 1; //重置页码
                switch (i) {
                    case 0:
                        filterValue = "";
                        break;
                    case 1:
                        filterValue = "0";
                        break;
                    case 2:
                        filterValue = "1";
                        break;
                    case 3:
                        filterValue = "2";
                        break;
                    default:
                        filterValue = "";
                        break;
                }

                if (isSearching) { //如果正处于搜索状态下就执行搜索
                    presenter.searchStreet(keyword, filterValue);
                } else { //如果处于正常状态
                    presenter.loadStreetList(instId, filterValue, page + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 来自presenter返回的数据，显示具体的街道列表
     *
     * @param streets
     */
    @Override
    public void showStreetList(List<PracticeListBean> streets) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();

        streetList.clear();
        streetList.addAll(streets);

        adapter.notifyDataSetChanged();
    }

    /**
     * 调用初始化数据方法
     */
    public void loadDataIfVisible() {
        // Called from both onCreateView and setUserVisibleHint; whichever runs second finds both
        // conditions true and triggers initData.
        if (getUserVisibleHint() && viewCreated && !hasLoaded) {
            initData();
        }
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 处理刷新数据的报错
     *
     * @param message
     * @param b       true表示加载更多，false表示刷新
     */
    @Override
    public void showLoadError(String message, boolean b) {
        loadMask.setReloadButtonText("点击重试~");
        if (b) {
            refresh.finishLoadMore();
            //判断是否有网络
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            //判断是否有网络
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }


    /**
     * 显示具体的实践站点列表
     */
    @Override
    public void showStreetPage(List<PracticeListBean> streetPage, boolean b) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // allStreets is rebuilt from the whole of streetList below, not just the new page, so it
        // always mirrors everything loaded so far.
        allStreets.clear(); //清除保存的所有列表

        if (b) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success); //设置状态
            refresh.finishRefresh();
            streetList.clear();
        }

        // Advances only on success, so a failed load-more asks for the same page again next time.
        page += 1;

        streetList.addAll(streetPage);
        allStreets.addAll(streetList);

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached so repeated onCreateView calls reuse the same view without rebinding,
        // recreating the presenter or reloading.
        if (rootView == null) {
            // Inflated without a parent, which is why the inflate lint warning is suppressed.
            rootView = inflater.inflate(R.layout.fragment_substreet_new, null);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            // Restores the values stored by newInstance, overriding the fields set there.
            if (args != null) {
                instId = args.getString("instId");
                volId = args.getString("volId");
                status = args.getInt("status");
            }
            viewCreated = true;

            //初始化presenter，并加载数据
            presenter = new SubStreetNewPresenter(this);
            // Tries the deferred load now in case the visibility hint was already set before the
            // view existed.
            loadDataIfVisible();
        }

        return rootView;
    }

    @OnClick({R.id.search_txt_delete, R.id.search_btn})
    public void onViewClicked(View view) {
        // Clearing the text triggers afterTextChanged, which flips the button to the cancel label
        // and hides the clear button.
        switch (view.getId()) {
            case R.id.search_txt_delete:
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                // The label set in afterTextChanged decides the branch: the search label starts a
                // search, anything else cancels one.
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideKeyboard();
                    isSearching = true;
                    refresh.setEnableLoadMore(false); //禁用刷新，只能使用加载更多刷新
                    // keyword holds the raw text, so a non-empty keyword here is sent to the
                    // presenter with the current filter.
                    if (StringUtils.isNotEmpty(keyword)) {
                        presenter.searchStreet(keyword, filterValue);
                    } else {
                        isSearching = false;
                        showToast("搜索内容不能为空！", 4);
                    }
                } else {
                    // Cancelling restores the paged snapshot; the mask is set to success only when
                    // the snapshot has items, otherwise it keeps its current state.
                    if (allStreets != null && allStreets.size() > 0) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    isSearching = false;
                    refresh.setEnableLoadMore(true); //启用刷新
                    streetList.clear();
                    streetList.addAll(allStreets);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }
}
