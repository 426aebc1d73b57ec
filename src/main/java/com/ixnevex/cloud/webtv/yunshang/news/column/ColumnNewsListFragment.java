/*
 * Shows the list of columns for one channel, and loads it lazily. The fragment inflates its layout
 * once, binds its views and creates a presenter. It builds the list and requests data only when
 * three things hold: the view exists, the fragment is visible to the user, and nothing has been
 * loaded yet. The presenter answers through showList, which refills the shared columns list and
 * refreshes the adapter, or through showError, which switches the loading mask to an error state.
 * Tapping a row routes to the column detail page, and the reload button asks again for the same
 * channel.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 专栏新闻
 */
public class ColumnNewsListFragment extends BaseFragment implements ColumnNewsContract.View {

    // 视图控件
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private View rootView;
    private ColumnNewsPresenter presenter;
    private CommonAdapter<UnionBean> adapter;
    /**
     * Backing list handed to the adapter. showList changes it in place so the adapter keeps the
     * same reference, and the click handler reads it by adapter position.
     */
    private List<UnionBean> columns = new ArrayList<>();

    private String channelId;
    /**
     * Set at the start of initialize, before any response arrives, so later visibility changes
     * never rebuild the list or add a second divider.
     */
    private boolean dataLoaded;
    /**
     * setUserVisibleHint may run before onCreateView, so loading also waits until the views are
     * bound.
     */
    private boolean viewReady;
    private int layoutType;
    private static final String ARG_CHANNEL_ID = "channel_id";
    private static final String ARG_LAYOUT_TYPE = "layout_type";

    /**
     * Needs bound views and a non-null presenter. Both hold because this runs only through
     * initialize, after onCreateView.
     */
    private void setupList() {
        loadMask.setStatus(LoadingLayout.Loading);
        // 设置列表
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_leader_divider));
        recycleView.addItemDecoration(itemDecoration);
        // Layout type 0 selects item_column_list, and any other value, such as 2, selects
        // item_column_list2.
        int layoutId = layoutType == 0 ? R.layout.item_column_list : R.layout.item_column_list2;
        recycleView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), layoutId, columns) {
            @Override
            protected void convert(ViewHolder holder, UnionBean data, int position) {
                holder.setText(R.id.title, data.getName());
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Loading through the application context ties the request to the application
                // lifecycle rather than this fragment's. A missing or failed logo shows the
                // default cover.
                Glide.with(ColumnNewsListFragment.this.getContext().getApplicationContext())
                        .load(data.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(imageView);
            }
        });
        // The request is sent only after the adapter exists, because showList calls
        // adapter.notifyDataSetChanged.
        presenter.loadColumns(channelId);
    }

    public static ColumnNewsListFragment newInstance(String channelId) {
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setChannelId(channelId);
        fragment.setLayoutType(0);
        // The arguments repeat the setter values so that a recreated fragment, whose fields start
        // empty, can restore them in onCreateView.
        fragment.setArguments(buildArgs(channelId, 0));
        return fragment;
    }

    public static ColumnNewsListFragment newInstanceWithLayout(String channelId, int layoutType) {
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setChannelId(channelId);
        fragment.setLayoutType(layoutType);
        fragment.setArguments(buildArgs(channelId, layoutType));
        return fragment;
    }

    private static Bundle buildArgs(String channelId, int layoutType) {
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        args.putInt(ARG_LAYOUT_TYPE, layoutType);
        return args;
    }

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root view is returned when the view is requested again, so binding and
        // presenter creation happen once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_column_list, null);
            // Values set by a factory method win. Only when channelId is still null are both
            // channelId and layoutType read back from the arguments.
            if (channelId == null && getArguments() != null) {
                channelId = getArguments().getString(ARG_CHANNEL_ID);
                layoutType = getArguments().getInt(ARG_LAYOUT_TYPE);
            }
            ButterKnife.bind(this, rootView);
            viewReady = true;
            presenter = new ColumnNewsPresenter(this);
            // 懒加载
            loadIfVisible();
        }
        return rootView;
    }

    private void initialize() {
        dataLoaded = true;
        // 创建视图
        setupList();
        // 设置监听
        setupListeners();
    }

    private void setupListeners() {
        // 点击重试的监听
        loadMask.setOnReloadListener(view -> {
            // The button keeps this text until showError or showList resets it.
            loadMask.setReloadButtonText("加载中...");
            presenter.loadColumns(channelId);
        });
        // 列表的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // 专栏点击事件
                Router.build("column_detail")
                        .with("title", columns.get(position).getName())
                        .with("id", columns.get(position).getId())
                        .with("cover", columns.get(position).getLogo())
                        .go(ColumnNewsListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void loadIfVisible() {
        // Example: visible but not yet bound does nothing, and the call from onCreateView then
        // starts the load.
        if (getUserVisibleHint() && viewReady && (!dataLoaded)) {
            initialize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does nothing, and a list that is already loaded is not requested again.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void showError(String errorMsg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // A missing network takes precedence over the message. Otherwise a message containing "暂无"
        // is shown as empty content, and any other message is shown as a content error.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errorMsg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(errorMsg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorMsg);
        }
    }

    @Override
    public void showList(List<UnionBean> list) {
        loadMask.setReloadButtonText("点击重试~");
        // 显示列表
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing before adding replaces the previous page rather than appending to it.
        columns.clear();
        columns.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
