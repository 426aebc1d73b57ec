/*
 * A paged list of mixed video and audio entries for one category, shown as a fragment with
 * pull-to-refresh and load-more. onCreateView inflates the layout once, binds the views and builds
 * the presenter, then initView and initListeners set up the adapter and handlers. The first
 * request waits until the fragment is both created and visible to the user. The presenter answers
 * through the view callbacks here: showItems fills or extends the shared items list and records
 * lastId, while the other show methods switch the loading mask. lastId is the paging cursor: "0"
 * asks for the first page, and later requests send the id of the last item received.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合音视频列表界面
 */

public class MixLiveListFragment extends BaseFragment implements MixLiveContract.MixLiveView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;

    /**
     * Inflated once and kept, so later onCreateView calls return the same view without binding,
     * building a presenter or loading again.
     */
    private View rootView;
    private CommonAdapter adapter;
    /**
     * Paging cursor sent to the presenter; "0" means start from the first page, otherwise it holds
     * the id of the last item shown.
     */
    private String lastId;
    private String title;
    private String categoryId;
    /**
     * Backing list for the adapter, created in initView and changed only in showItems, so the
     * adapter and the click handler index the same entries.
     */
    private List<MixListBean> items;
    /**
     * Set in onCreateView; until then loadIfVisible does nothing, because the presenter and the
     * views do not exist yet.
     */
    private boolean viewCreated;
    private MixLivePresenter presenter;


    /**
     * Set only by requestData, so the automatic first load runs at most once; refresh, reload and
     * load-more call the presenter directly and leave it unchanged.
     */
    private boolean loadRequested;

    /**
     * Title and category go straight into fields and are read once in initView, so set them before
     * the view is first created. They are also kept in the arguments, so a recreated fragment gets
     * them back.
     */
    public static MixLiveListFragment newInstance(String title, String catId) {
        MixLiveListFragment homeLiveListFragment = new MixLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("categoryId", catId);
        homeLiveListFragment.setArguments(args);
        homeLiveListFragment.setTitle(title);
        homeLiveListFragment.setCategoryId(catId);
        return homeLiveListFragment;
    }

    /**
     * The message is not shown; only the load-more spinner is stopped.
     */
    @Override
    public void finishLoadMore(String msg) {
        refresh.finishLoadMore();
    }

    /**
     * Expects a non-empty list, since lastId is taken from its final element; for example a page
     * ending with id 57 makes the next load-more request start from "57". A load-more page is
     * appended, and any other page replaces the list after the pull-to-refresh indicator is
     * closed.
     */
    @Override
    public void showItems(List<MixListBean> items, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        lastId = items.get(items.size() - 1).getId() + "";
        if (isLoadMore) {
            refresh.finishLoadMore();
            this.items.addAll(items);
        } else {
            refresh.finishRefresh();
            this.items.clear();
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The pull-to-refresh indicator is closed and the mask shows msg together with a retry button.
     */
    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Also ends any load-more in progress, so a message shown during paging does not leave the
     * footer spinning.
     */
    @Override
    public void showToast(String s) {
        Toasty.normal(getContext(), s).show();
        refresh.finishLoadMore();
    }

    @Override
    public void showNetworkError(String s) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(s);
        loadMask.setReloadButtonText("点击重试~~");
    }

    public void setTitle(String title) {
        this.title = title;

    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mixlive_list, null);
            ButterKnife.bind(this, rootView);
            // Arguments win over the values set through the setters, which is what brings title
            // and category back after the system recreates the fragment.
            Bundle args = getArguments();
            if (args != null) {
                title = args.getString("title");
                categoryId = args.getString("categoryId");
            }
            // viewCreated and the presenter must both be ready before loadIfVisible, or the first
            // request would be skipped or reach a null presenter.
            viewCreated = true;
            presenter = new MixLivePresenter(this);
            initView();
            initListeners();
            loadIfVisible();
        }
        return rootView;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        items = new ArrayList<>();
        lastId = "0";
        // When StringUtils reports the category id as empty it is replaced by "" before any
        // request uses it.
        if (StringUtils.isEmpty(categoryId)) {
            categoryId = "";
        }
        // Without a title the whole title bar is hidden instead of showing an empty one.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }

        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableRefresh(true);
        refresh.b0(true);


        // The adapter is given the same items list that showItems changes before calling
        // notifyDataSetChanged.
        listview.setAdapter(adapter = new CommonAdapter<MixListBean>(getContext(), R.layout.item_mixlive_list, items) {

            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, MixListBean mixListBean, int i) {
                ImageView imageView = viewHolder.getView(R.id.cover);
                Glide.with(MixLiveListFragment.this.getContext()).load(mixListBean.getCoverImg())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)
                                .transform(new RoundedCornersTransform(4))).into(imageView);
                TextView textView = viewHolder.getView(R.id.title);
                textView.setText(mixListBean.getName());
                TextView scanNum = viewHolder.getView(R.id.scan_num);
                // Type 1 entries are labelled as watched ("人看过") and every other type as listened
                // to ("人听过"); the hit count goes through StringUtils.formatCount first.
                if (mixListBean.getType() == 1) {
                    scanNum.setText(StringUtils.formatCount("" + mixListBean.getHits())+"人看过");
                } else {
                    scanNum.setText(StringUtils.formatCount("" + mixListBean.getHits())+"人听过");
                }
            }
        });
    }

    /**
     * The only place that sets loadRequested; it starts from the current lastId, which is "0" on
     * the first load.
     */
    private void requestData() {
        loadRequested = true;
        presenter.loadList(lastId, categoryId);
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the mask reloads from the first page, and the button shows "加载中..."
                // until a show callback resets its text.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(lastId, categoryId);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the id of the last item shown, which showItems stored.
                presenter.loadList(lastId, categoryId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the cursor at the first page.
                lastId = "0";
                presenter.loadList(lastId, categoryId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 opens the "live_video" route and any other type opens "live_radio",
                // passing the entry's id as a string.
                if (items.get(i).getType() == 1) {
                    Router.build("live_video").with("id",items.get(i).getId()+"").go(MixLiveListFragment.this);
                } else {
                    Router.build("live_radio").with("id",items.get(i).getId()+"").go(MixLiveListFragment.this);
                }
            }
        });
    }

    public void loadIfVisible() {
        // The non-short-circuit & evaluates all three flags with the same result as &&; the load
        // runs only when the fragment is visible, its view exists and no automatic load has been
        // made yet.
        if (getUserVisibleHint() & viewCreated & !loadRequested) {
            requestData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so both analytics
        // services pair the start and end of the visit.
        StatService.onPageEnd(getContext(), "混合音视频列表");
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "混合音视频列表");
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            loadIfVisible();
    }

}
