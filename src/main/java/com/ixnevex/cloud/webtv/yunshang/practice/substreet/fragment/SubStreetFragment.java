/*
 * Shows a paged, pull-to-refresh list of community entries for one institution and type, and loads
 * it only once the fragment is both visible and has its view. onCreateView binds the views, reads
 * the arguments and creates the presenter, then calls lazyLoad, which setUserVisibleHint can also
 * trigger. lazyLoad runs startLoad a single time; startLoad builds the list UI, requests page 1
 * and attaches the listeners. The presenter answers through onLoadSucceeded or onLoadFailed, which
 * update practiceList, the page counter and the loading mask. Tapping a row opens the detail route
 * with that row's id and name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 社区页面
 */
public class SubStreetFragment extends BaseFragment implements SubStreetContract.SubStreetContractView {
    /**
     * viewCreated becomes true once the view exists, and dataLoaded is set by startLoad, so the
     * first load and the listener setup happen only once per fragment instance.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initViews, so setListeners must run after initViews or registering the item click
     * would find no adapter.
     */
    private CommonAdapter adapter;
    /**
     * instId and type are sent with every list request; type "2" also hides the score line of each
     * row.
     */
    private String instId, type;
    private SubStreetPresenter presenter;
    private String volId;
    private int status;

    /**
     * This is the adapter's own backing list, changed in place, so an adapter position indexes
     * straight into it.
     */
    private List<PracticeListBean> practiceList = new ArrayList<>();
    /**
     * Next page number to request: the first load sends "1" and leaves 2, a load-more then sends
     * "2" and leaves 3, and refresh or retry sets it back to 1.
     */
    private int page = 1;
    /**
     * Cached inflated view, so onCreateView binds, reads the arguments and creates the presenter
     * only on its first call.
     */
    private View rootView;

    private void initViews() {
        // The mask stays in its loading state until onLoadSucceeded or onLoadFailed changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        // 下拉加载
        MaterialHeader header = new MaterialHeader(getContext());

        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        refresh.setEnableLoadMore(true);

        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        // The adapter is given practiceList itself, so the changes made in onLoadSucceeded appear
        // after notifyDataSetChanged.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list, practiceList) {

            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.cover);
                // The default cover serves as both the placeholder and the error image when a logo
                // is missing or fails to load.
                Glide.with(getContext().getApplicationContext()).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(imageView);
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.score, "爱心积分：" + bean.getScore() + "分");
                holder.setText(R.id.act, "活动：" + bean.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + bean.getVolTotal() + "人");
                holder.setText(R.id.adress, bean.getAddress());
                holder.setText(R.id.phone, bean.getTelephoneNum());
                // The score line is shown again explicitly in the else branch, because
                // RecyclerView reuses holders and one hidden for an earlier bind would otherwise
                // stay hidden.
                if (type.equals("2")){
                    holder.setVisible(R.id.score, false);
                }else {
                    holder.setVisible(R.id.score, true);
                }

                // The activity line and its divider appear only when the entry has an activity
                // that has a status.
                if (bean.getAct() == null || bean.getAct().getStatus() == null) {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                } else {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);
                    TextView textView = (TextView) holder.getView(R.id.activity);
                    SpanUtils spanUtils = new SpanUtils(getContext());
                    //判断现在活动的状态，做出相对应的显示
                    String status = bean.getAct().getStatus();
                    // Each of the five known statuses adds a styled label before the activity
                    // name; any other status adds no label and leaves only the name.
                    switch (status) {
                        case "NOT_BEGIN":
                            spanUtils.append("未开始：").setSpans(new TextAppearanceSpan(getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "RECRUIT":
                            spanUtils.append("招募中：").setSpans(new TextAppearanceSpan(getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "BEGINNING":
                            spanUtils.append("进行中：").setSpans(new TextAppearanceSpan(getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE":
                            spanUtils.append("服务中：").setSpans(new TextAppearanceSpan(getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "END":
                            spanUtils.append("已结束：").setSpans(new TextAppearanceSpan(getActivity(), R.style.practice_activity_txt_on));
                            break;
                    }
                    // The name follows in the other style, so for RECRUIT the text reads 招募中：
                    // followed by the activity name.
                    spanUtils.append(bean.getAct().getName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_activity_txt_off));
                    textView.setText(spanUtils.create());
                }
            }
        });

        // First request, made once the adapter is attached; page is still 1 at this point.
        presenter.loadStreetList(instId, type, page + "");
    }


    /**
     * dataLoaded is set before the views are built, so any later lazyLoad call returns early.
     */
    private void startLoad() {
        dataLoaded = true;
        initViews();
        setListeners();
    }

    /**
     * The values go into the arguments bundle, which Android restores when it recreates the
     * fragment and which onCreateView reads back, and also straight into the fields.
     */
    public static SubStreetFragment newInstance(String volId, int status, String instId, String type) {
        SubStreetFragment fragment = new SubStreetFragment();
        Bundle args = new Bundle();
        args.putString("volId", volId);
        args.putInt("status", status);
        args.putString("instId", instId);
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setType(type);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retry restarts from page 1, as a refresh does.
                page = 1;
                presenter.loadStreetList(instId, type, page + "");
            }
        });
        // 刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadStreetList(instId, type, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current value of page, which after each successful load already points
                // one past the last page received.
                presenter.loadStreetList(instId, type, page + "");
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes practiceList directly, which holds because the adapter shows
                // that same list; status and volId are passed through unchanged.
                Router.build("practice_street_detail")
                        .with("instId", instId)
                        .with("streetId", practiceList.get(position).getId() + "")//社区id
                        .with("title", practiceList.get(position).getName())
                        .with("status", status)
                        .with("volId", volId)
                        .go(SubStreetFragment.this);
            }
        });


    }

    /**
     * Loads only when the fragment is visible, its view exists and nothing has been loaded yet;
     * both onCreateView and setUserVisibleHint call it because either of the two may happen last.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !viewCreated || dataLoaded) return;
        startLoad();
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onLoadFailed(String erro, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing 暂无 gets the empty-content image and any other message the
                // generic error image; both show the message text.
                if (erro.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(erro);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(erro);
                }

            }
        }
    }

    @Override
    public void onLoadSucceeded(List<PracticeListBean> data, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            practiceList.clear();
        }

        page++;
        practiceList.addAll(data);

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls return the cached view without binding again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_substreet, null);

            ButterKnife.bind(this, rootView);
            // The argument values replace anything set through the setters, so a recreated
            // fragment gets its settings back.
            Bundle args = getArguments();
            if (args != null) {
                volId = args.getString("volId");
                status = args.getInt("status");
                instId = args.getString("instId");
                type = args.getString("type");
            }
            viewCreated = true;
            // The presenter must exist before lazyLoad, since startLoad sends the first request
            // through it.
            presenter = new SubStreetPresenter(this);

            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start loading; being hidden does nothing here.
        if (isVisibleToUser) lazyLoad();
    }

}
