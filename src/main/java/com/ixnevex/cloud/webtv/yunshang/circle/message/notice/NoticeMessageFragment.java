/*
 * Shows paged system notices in a pull-to-refresh list and acts as the view for NoticePresenter. A
 * pull refresh requests the first page in mode 0, and load-more requests the page after the last
 * shown notice's id in mode 1. The presenter answers through showNotices or showLoadError. The
 * first refresh fires lazily, once the page is visible and its view exists, and each notice's type
 * decides whether a details link is shown and where it leads.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NoticeMessageFragment extends BaseFragment implements ChatItemClickListener.NewsListView {

    @BindView(R.id.notice_message_list)
    RecyclerView mNoticeMessageList;
    @BindView(R.id.notice_message_refresh)
    SmartRefreshLayout mNoticeMessageRefresh;

    private CommonAdapter<CircleNoticeBean> noticeAdapter;
    private List<CircleNoticeBean> notices = new ArrayList<>();
    private NoticePresenter presenter;
    /**
     * Paging cursor sent to the presenter; 0 means start from the beginning.
     */
    private int lastNoticeId;
    private String noticeType = "1";

    private boolean viewReady;

    /**
     * Never reset, so the automatic first refresh happens at most once per instance; later loads
     * come only from user gestures.
     */
    private boolean dataRequested;

    public static NoticeMessageFragment newInstance() {
        return new NoticeMessageFragment();
    }

    /**
     * The hint and onCreateView can arrive in either order, and both call lazyLoad, so whichever
     * comes second starts the first refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        if (getUserVisibleHint() && viewReady && !dataRequested) {
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_notice_message, container, false);
        // Must run before the presenter is created and setupViews runs, because both use the bound
        // list and refresh layout.
        ButterKnife.bind(this, view);
        presenter = new NoticePresenter(this);
        viewReady = true;
        setupViews();
        lazyLoad();
        return view;
    }

    private void setupViews() {
        mNoticeMessageRefresh.setEnableLoadMore(true);
        mNoticeMessageRefresh.setEnableRefresh(true);
        mNoticeMessageRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mNoticeMessageRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mNoticeMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the cursor to 0 and uses mode 0, which showNotices treats as replacing
                // the whole list.
                lastNoticeId = 0;
                noticeType = "1";
                presenter.loadNotices(lastNoticeId, 0);
            }
        });
        mNoticeMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoticeMessageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor becomes the id of the last notice shown; for example, a list ending
                // in id 57 requests loadNotices(57, 1). An empty list keeps the previous cursor.
                if (notices.size() != 0) {
                    lastNoticeId = notices.get(notices.size() - 1).getId();
                }
                presenter.loadNotices(lastNoticeId, 1);
            }
        });
        noticeAdapter = new CommonAdapter<CircleNoticeBean>(getActivity(), R.layout.item_circle_notice, notices) {
            @Override
            protected void convert(ViewHolder holder, final CircleNoticeBean bean, int position) {
                holder.setText(R.id.notice_title, bean.getTitle());
                holder.setText(R.id.notice_content, bean.getMsg());
                RelativeLayout detailsLayout = (RelativeLayout) holder.getView(R.id.details_layout);
                TextView detailsAction = (TextView) holder.getView(R.id.notice_details);
                TextView time = (TextView) holder.getView(R.id.notice_time);
                time.setText(DateUtils.formatTime(bean.getGmt_create()));
                // Type 1 hides the details row, and types 2 and 3 show it. Any other type leaves
                // the visibility the recycled holder already had.
                switch (bean.getType()) {
                    case 1:
                        detailsLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        detailsLayout.setVisibility(View.VISIBLE);
                        break;
                }
                detailsAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 opens the "circle_topic" route and type 3 the "circle_detail"
                        // route, both passing linkId as a string id; other types do nothing.
                        switch (bean.getType()) {
                            case 2:
                                Router.build("circle_topic").with("id", "" + bean.getLinkId()).go(NoticeMessageFragment.this);
                                break;
                            case 3:
                                Router.build("circle_detail").with("id", "" + bean.getLinkId()).go(NoticeMessageFragment.this);
                                break;
                        }
                    }
                });
            }
        };
        mNoticeMessageList.setAdapter(noticeAdapter);
    }

    /**
     * autoRefresh fires the OnRefreshListener, so the first load takes the same path as a manual
     * pull.
     */
    private void refreshData() {
        dataRequested = true;
        mNoticeMessageRefresh.autoRefresh();
    }

    @Override
    public void showNotices(List<CircleNoticeBean> list, int type) {
        // Both finishers are called because the response does not say whether a refresh or a
        // load-more started it.
        mNoticeMessageRefresh.finishRefresh();
        mNoticeMessageRefresh.finishLoadMore();
        // Mode 0 replaces the list. Any other mode appends, and an empty or null page only shows a
        // "no more data" toast.
        if (type == 0) {
            notices.clear();
            notices.addAll(list);
        } else {
            if (null == list || list.size() == 0) {
                showToast("暂无更多数据", 2);
            } else {
                notices.addAll(list);
            }
        }
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        // Stops both indicators here too, so a failed load never leaves the header or footer
        // spinning.
        mNoticeMessageRefresh.finishRefresh();
        mNoticeMessageRefresh.finishLoadMore();
        showToast("获取数据失败", 2);
    }
}
