/*
 * Shows a paged, pull-to-refresh list of practice activities in a RecyclerView, fetching pages
 * through PracticeActPresenter and getting results back through showLoadSuccess and showLoadError.
 * The mode field picks the request: 0 lists activities filtered by the spinner's status and the
 * search keyword, 1 lists them for the current user under parentId, and 2 lists them by parentId.
 * Loading is lazy: onCreateView and setUserVisibleHint both call lazyLoad, and loadData runs only
 * once the fragment is visible and its view exists; it builds the views and listeners once and
 * sends the first request. All request paths share pageNum, which each successful page advances
 * and which refreshes, reloads, searches, filter changes and login events reset to 1.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.PracticeTeamDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Serves as the view for PracticeActPresenter through the NewsListView interface, which supplies
 * showLoadSuccess and showLoadError.
 */
public class PracticeActFragment extends BaseFragment implements ChatItemClickListener.NewsListView{

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

	@BindView(R.id.load_mask)
	LoadingLayout loadMask;

    /**
     * 父组件存在的情况下
     */
    private String parentId;
    /**
     * Created in onCreateView, before lazyLoad can reach loadData, so every listener and request
     * path can assume it is set.
     */
    private PracticeActPresenter presenter;
    /**
     * Number of the next page to request, sent as a string. After page 1 loads, showLoadSuccess
     * raises it to 2, so the next load-more asks for "2".
     */
    private int pageNum = 1;

    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    /**
     * Updated on every text change, so refreshes and load-more requests in mode 0 use whatever
     * text is in the box, even if search was not pressed.
     */
    private String keyword = "";
    /**
     * One of ALL, RECRUIT, SERVICE or END, chosen by the spinner position; it is sent only by
     * getActivityList calls.
     */
    private String statusFilter = "ALL";
    //预加载标志
    private boolean viewCreated;
    /**
     * Set once by loadData, so views and listeners are built a single time; login events also
     * check it to skip reloading before the first load.
     */
    private boolean dataRequested;
    /**
     * Backing list handed to the adapter as the same instance; page-1 results replace its contents
     * and load-more results are appended.
     */
    private List<PracticeAcitivityBean> acts = new ArrayList<>();
    private CommonAdapter adapter;
    private HeaderAndFooterWrapper<PracticeAcitivityBean> pageHelper;
    /**
     * 0 is the searchable list, 1 the per-user list, 2 the list by parent; initViews also accepts
     * 3 and other values when choosing the row layout.
     */
    private int mode = 0;
    /**
     * Only passed on to the detail route when a row is clicked.
     */
    private String instId;
    /**
     * Sent with mode-0 requests and the detail route; the value "1" also switches each row's label
     * from 主办单位 to 爱心对接.
     */
    private String type;
    /**
     * Y of the last ACTION_DOWN on the loading mask, used with touchDeltaY to tell a down swipe
     * from an up swipe.
     */
    private float touchDownY;
    private float touchDeltaY;

    /**
     * The hint can arrive before onCreateView. In that case lazyLoad does nothing because
     * viewCreated is false, and onCreateView repeats the check later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//当前Fragment前台显示出来
            lazyLoad();
        }
    }

    /**
     * The arguments are stored in fields through the setters and also in a Bundle, so a recreated
     * fragment gets them back.
     */
    public static PracticeActFragment newInstance(String parentId, int mode, String instId, String type) {
        PracticeActFragment fragment = new PracticeActFragment();
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putInt("mode", mode);
        args.putString("instId", instId);
        args.putString("type", type);
        fragment.setArguments(args);
        // The setters give the values to a fragment that is used before its view exists;
        // onCreateView reads them again from the Bundle.
        fragment.setParentId(parentId);
        fragment.setMode(mode);
        fragment.setInstId(instId);
        fragment.setType(type);
        return fragment;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * All three conditions must hold. For example, if the hint turns true before the view is
     * inflated, the call from onCreateView loads; once dataRequested is true, later hints do
     * nothing.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataRequested) {//fragment对用户可见并且View也已加载完毕
            loadData();//该方法是加载数据的方法
        }
    }

    /**
     * Read from AppContext when the view is created and again on each login event; it is sent with
     * mode-1 requests and passed to the detail route.
     */
    private String userName;

    /**
     * 加载数据
     */
    private void loadData() {
        // Set first, so a later lazyLoad or a login event cannot build the views and listeners a
        // second time.
        dataRequested = true;
        initViews();
        initListeners();
        // Mode 3 and other values send no first request here, so the mask stays in the Loading
        // status set by initViews.
        switch (mode) {
            case 0:
                presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                break;
            case 1:
                presenter.getActivityListForUser(parentId, pageNum + "", userName);
                break;
            case 2:
                presenter.getActivityListByParent(parentId, pageNum + "");
                break;
        }

    }

    /**
     * Kept across onCreateView calls, so a fragment whose view is torn down and rebuilt returns
     * the same inflated tree and bound views.
     */
    private View rootView;

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, event-bus registration and presenter creation happen only on the first
        // inflation of this instance.
        if (rootView == null) {
            // Inflating with a null parent returns the layout without attaching it; the container
            // adds the returned view.
            rootView = inflater.inflate(R.layout.fragment_practice_activity, null);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            // Bundle values replace what the setters stored. Without arguments, the setter values
            // stay in force.
            if (args != null) {
                parentId = args.getString("parentId");
                mode = args.getInt("mode");
                instId = args.getString("instId");
                type = args.getString("type");
            }
            // Must be set before the lazyLoad below, so an already-visible fragment loads right
            // away.
            viewCreated = true;
            EventBusHelper.getInstance().register(this);
            presenter = new PracticeActPresenter(this);
            userName = (String) AppContext.getInstance().getParam("userName");
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onDestroy's counterpart onCreateView; the view may
        // be rebuilt many times, but the instance is destroyed once.
        EventBusHelper.getInstance().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
		// Retry from the error mask: restarts at page 1 with the same mode-specific request used
		// by loadData.
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                switch (mode) {
                    case 0:
                        presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                        break;
                    case 1:
                        presenter.getActivityListForUser(parentId, pageNum + "", userName);
                        break;
                    case 2:
                        presenter.getActivityListByParent(parentId, pageNum + "");
                        break;
                }
            }
        });

        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down refresh resets to page 1, so showLoadSuccess clears acts before adding
                // the new page.
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                switch (mode) {
                    case 0:
                        presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                        break;
                    case 1:
                        presenter.getActivityListForUser(parentId, pageNum + "", userName);
                        break;
                    case 2:
                        presenter.getActivityListByParent(parentId, pageNum + "");
                        break;
                }
            }
        });

        // Does not reset pageNum, because it already points at the next page after the last
        // success; on failure it stays put, so a retry asks for the same page.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (mode) {
                    case 0:
                        presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                        break;
                    case 1:
                        presenter.getActivityListForUser(parentId, pageNum + "", userName);
                        break;
                    case 2:
                        presenter.getActivityListByParent(parentId, pageNum + "");
                        break;
                }
            }
        });

        // The adapter is set on the RecyclerView directly, with no header, so position indexes
        // acts directly.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //查看详情
                Router.build("practice_act_detail").with("id", acts.get(position).getId() + "").with
                        ("userName", userName).with("instId", instId).with("type", type).with("title", acts
                                .get(position).getName()).go(PracticeActFragment.this);

            }
        });

		// While the mask is not in status 0, it consumes touches and turns a vertical swipe into
		// expanding or collapsing the host activity's app bar.
		loadMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
				// Status 0 returns false, so touches fall through to the list underneath.
				if (loadMask.getStatus() == 0) {
                    return false;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            // Finger down at y=100 and up at y=150 gives 50, which is over 30, so
                            // the bar expands; up at y=60 gives -40, so it collapses; moves within
                            // 30 either way do nothing.
                            touchDeltaY = event.getY() - touchDownY;
                            if (loadMask.getStatus() != 0) {
                                if (touchDeltaY > 30) {//向下
                                    // Only the two host activity types shown react; under any
                                    // other host the swipe is consumed and ignored.
                                    if (getActivity() instanceof StreetDetailActivity) {
                                        ((StreetDetailActivity) getActivity()).expandAppBar();
                                    } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                                        ((PracticeTeamDetailActivity) getActivity()).expandAppBar();
                                    }
                                } else if (touchDeltaY < -30) {//向上
                                    if (getActivity() instanceof StreetDetailActivity) {
                                        ((StreetDetailActivity) getActivity()).collapseAppBar();
                                    } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                                        ((PracticeTeamDetailActivity) getActivity()).collapseAppBar();
                                    }
                                }
                            }
                            break;
                    }
                    // Returning true on ACTION_DOWN is what makes Android deliver the later
                    // ACTION_UP to this listener.
                    return true;
                }
            }
        });

        // Every selection resets to page 1 and calls getActivityList, whatever the mode.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                // Positions map to filters in order: 0 ALL, 1 RECRUIT, 2 SERVICE, 3 END; any other
                // position falls back to ALL.
                switch (position) {
                    case 0://全部
                        statusFilter = "ALL";
                        break;
                    case 1://报名中
                        statusFilter = "RECRUIT";
                        break;
                    case 2:
                        statusFilter = "SERVICE";
                        break;
                    case 3:
                        statusFilter = "END";
                        break;
                    default:
                        statusFilter = "ALL";
                        break;
                }
                presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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
            public void afterTextChanged(Editable editable) {
                // The keyword is stored untrimmed, but the button label depends on trimmed
                // content: typing "  " leaves the label 取消 and hides the clear button.
                keyword = editable.toString();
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 triggers the search; any other action is ignored here.
                if (actionId == 3) {
                    keyword = searchTxt.getText().toString();
                    pageNum = 1;
                    //执行搜索动作
                    presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                    hideKeyboard();
                }
                // Returning false lets the editor's default action handling still run after the
                // search.
                return false;
            }
        });

    }


    /**
     * Called once from loadData; it sets up the mask, refresh header and footer, status spinner,
     * layout manager and row adapter.
     */
    private void initViews() {
		loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        refresh.setNestedScrollingEnabled(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // This local adapter feeds the spinner and shadows the adapter field, which is why the row
        // adapter is assigned through this.adapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array
                .practice_search, R.layout.practice_spinner_search_layout);
        //设置下拉列表风格
        adapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        // The 25dp offset is converted to pixels for the current screen density.
        spinner.setDropDownVerticalOffset(StringUtils.dp2px(getContext(), 25.0F));
        // A fully transparent background, so only the popup uses a background drawable.
        spinner.setBackgroundColor(0x00000000);
        spinner.setAdapter(adapter);

        //设置样式、适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        //根据模式判定适配器加载的item
        int rid = R.layout.item_practice_act;
        // Mode 0 is the only one that shows the search bar; modes 1 and 2 use the compact
        // item_practice_act row, while mode 3 and other values use item_practice_activity.
        switch (mode) {
            case 0://搜索模式
                rid = R.layout.item_practice_activity;
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                rid = R.layout.item_practice_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 2:
                rid = R.layout.item_practice_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 3:
                rid = R.layout.item_practice_activity;
                searchLayout.setVisibility(View.GONE);
                break;
            default:
                rid = R.layout.item_practice_activity;
                searchLayout.setVisibility(View.GONE);
                break;
        }
        // Binds each PracticeAcitivityBean to a row. It works on the same acts list, so changing
        // acts and calling notifyDataSetChanged is enough to refresh it.
        this.adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), rid, acts) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean item, int position) {

                RoundedImageView logo = (RoundedImageView) holder.getView(R.id.cover);
                // Loads through the application context, with the default cover as both
                // placeholder and error image.
                com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(logo);

                TextView title = (TextView) holder.getView(R.id.title);
                TextView address = (TextView) holder.getView(R.id.address);

                TextView endTime = (TextView) holder.getView(R.id.end_time);
                TextView serviceTime = (TextView) holder.getView(R.id.service_time);

                TextView loveCounts = (TextView) holder.getView(R.id.love_counts);
                TextView personTxt = (TextView) holder.getView(R.id.person_txt);
                TextView personNum = (TextView) holder.getView(R.id.person_num);
                TextView host = (TextView) holder.getView(R.id.host);
                TextView expectTime = (TextView) holder.getView(R.id.expect_time);

                ImageView status = (ImageView) holder.getView(R.id.status);

                TextView tag = (TextView) holder.getView(R.id.tag);
                // Joins type names with 、, for example types A, B and C give "A、B、C". With no
                // types, the tag is hidden but still takes up its space.
                if (item.getTypes() != null && item.getTypes().size() > 0) {
                    tag.setVisibility(View.VISIBLE);

                    StringBuilder typeSb = new StringBuilder();
                    for (int i = 0; i < item.getTypes().size(); i++) {
                        if (i == 0) {
                            typeSb.append(item.getTypes().get(i).getName());
                        } else {
                            typeSb.append("、").append(item.getTypes().get(i).getName());
                        }
                    }
                    holder.setText(R.id.tag, typeSb.toString());
                } else {
                    tag.setVisibility(View.INVISIBLE);
                }

                // Sign-in type 0 shows location sign-in; every other value shows QR-code sign-in.
                if (item.getSigninType() == 0) {
                    holder.setText(R.id.sign_type, "定位签到");
                } else {
                    holder.setText(R.id.sign_type, "扫码签到");
                }

                title.setText(item.getName());
                address.setText("地址：" + item.getAddress());
                endTime.setText("招募截止：" + com.ixnevex.cloud.webtv.yunshang.utils.DateUtils.formatDate(item.getEndTime()));
                // An empty registration start or deadline becomes "" before formatting, and each
                // side is formatted separately around " -".
                String registrationStart = StringUtils.isEmpty(item.getRegistrationStart()) ? "" : item.getRegistrationStart();
                String registrationDeadline = StringUtils.isEmpty(item.getRegistrationDeadline()) ? "" : item.getRegistrationDeadline();
                serviceTime.setText("服务时间：" + com.ixnevex.cloud.webtv.yunshang.utils.DateUtils.formatTime(registrationStart) + " -" +
                        com.ixnevex.cloud.webtv.yunshang.utils.DateUtils.formatTime(registrationDeadline));

                expectTime.setText("预计服务时长：" + item.getServiceTime() + "小时");
                loveCounts.setText(item.getScore() + "分");
                // A demand of 0 means no limit: 5 volunteers and a demand of 0 show "5/不限", while
                // a demand of 20 shows "5/20".
                if (item.getQuantityDemanded() == 0) {//无限制
                    personNum.setText(item.getVolunteerNum() + "/不限");
                } else {
                    personNum.setText(item.getVolunteerNum() + "/" + item.getQuantityDemanded());
                }

                if ("1".equals(type)) {
                    host.setText("爱心对接：" + item.getSource());
                } else {
                    host.setText("主办单位：" + item.getSource());
                }

                // Every branch sets the status icon and all nine text colours, so a recycled row
                // never keeps the faded colours of an END item. END uses the 60per colours, and
                // unknown statuses look like BEGINNING.
                switch (item.getStatus()) {
                    case "RECRUIT": //招募中
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(status);
                        break;
                    case "NOT_BEGIN":
                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon)
                                .into(status);
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        break;
                    case "SERVICE": //服务中
                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon)
                                .into(status);
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        break;
                    case "BEGINNING": //进行中
                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        break;
                    case "END": //已结束
                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(status);
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        break;
                    default:
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));

                        com.bumptech.glide.Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                }

            }
        };
        // The list is shown only now, after the adapter exists; showLoadSuccess relies on this
        // field being set.
        recycleView.setAdapter(this.adapter);
    }

    /**
     * A failed load-more only stops the footer and keeps the list and mask as they are. A failed
     * first page switches the mask to its error state.
     */
    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Network status is checked first, so with no connection the network message wins over
            // the presenter's message.
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing 暂无 counts as an empty result and gets the empty-content
                // image; any other message gets the error image. Either way, the message itself is
                // shown.
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(message);
            }
        }
    }

    /**
     * pageNum advances on every success, first page or not. A refresh sets it to 1, this raises it
     * to 2, and each load-more after that adds one.
     */
    @Override
    public void showLoadSuccess(List<PracticeAcitivityBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        pageNum++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a first-page result replaces the list; load-more results are appended below the
            // rows already shown.
            acts.clear();
        }
        acts.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @OnClick({R.id.search_txt_delete, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_txt_delete://清空搜索框内容
                // Clearing the text fires the watcher, which sets keyword to "" and turns the
                // button label back to 取消.
                searchTxt.setText("");
                break;
            case R.id.search_btn://搜索按钮
                // A 取消 label means the box is blank, so the list is reloaded from page 1 with the
                // current keyword. A 搜索 label searches only if the keyword is not empty.
                if (!searchBtn.getText().toString().equals("搜索")) {
                    pageNum = 1;
                    presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                } else {
                    hideKeyboard();
                    if (StringUtils.isNotEmpty(keyword)) {
                        pageNum = 1;
                        presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. It rereads userName and resets to page 1 so the list reflects
     * the new login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        if (event != null) {
            userName = (String) AppContext.getInstance().getParam("userName");
            pageNum = 1;
            // Before the first load, no request is sent here; the later lazy load will use the
            // updated userName.
            if (!dataRequested) {
                return;
            }
            switch (mode) {
                case 0:
                    presenter.getActivityList(pageNum + "", statusFilter, keyword, type);
                    break;
                case 1:
                    presenter.getActivityListForUser(parentId, pageNum + "", userName);
                    break;
                case 2:
                    presenter.getActivityListByParent(parentId, pageNum + "");
                    break;
            }
        }

    }
}
