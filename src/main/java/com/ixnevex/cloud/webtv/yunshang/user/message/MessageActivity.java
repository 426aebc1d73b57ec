/*
 * Shows the logged-in user's messages in a refreshable list, paged by the id of the last message
 * held. The first load and a pull to refresh ask with lastId 0 and replace the list. A load-more
 * passes the last item's id and appends what comes back. The messages list is the adapter's
 * backing data, so every change to it is followed by notifyDataSetChanged. Every request is tagged
 * with the activity so onDestroy can cancel them together.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import okhttp3.Call;

/**
 * The user's messages, newest first and paged; they can all be cleared.
 */
@Route("new_message")
public class MessageActivity extends BaseActivity {
    /**
     * The list request takes userName and lastId, the clear request only userName; both are plain
     * GETs with the parameters in the query.
     */
    static final String LIST_URL = "http://config.example/App_Config/message/list";
    static final String CLEAR_URL = "http://config.example/App_Config/message/clear";

    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.message_refresh)
    SmartRefreshLayout messageRefresh;

    /**
     * Shared by the adapter and the load callbacks; its last element's id is the paging cursor.
     */
    private final List<CircleNoticeBean> messages = new ArrayList<>();
    private EmptyWrapper<CircleNoticeBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageTitle.setText("我的消息");
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The EmptyWrapper shows the empty layout whenever messages has no items, including after
        // a refresh that returns none or a clear.
        adapter = new EmptyWrapper<>(new CommonAdapter<CircleNoticeBean>(this, R.layout.item_user_message, messages) {
            @Override
            protected void convert(ViewHolder holder, CircleNoticeBean bean, int position) {
                holder.setText(R.id.notice_title, bean.getTitle());
                holder.setText(R.id.notice_content, bean.getMsg());
                holder.setText(R.id.notice_time, bean.getGmt_create());
            }
        });
        adapter.setEmptyView(R.layout.layout_common_emptyview);
        messageRecyclerview.setAdapter(adapter);
        messageRefresh.setRefreshHeader(new MaterialHeader(this));
        messageRefresh.setRefreshFooter(new ClassicsFooter(this));
        messageRefresh.setOnRefreshListener(refreshLayout -> load(0));
        // An empty list falls back to 0, which reloads the first page instead of paging on; with
        // messages ending at id 57, the next request sends lastId 57.
        messageRefresh.setOnLoadMoreListener(refreshLayout ->
                load(messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getId()));
        load(0);
    }

    private static String userName() {
        Object name = AppContext.getInstance().getParam("userName");
        // A missing userName is sent as an empty string rather than null.
        return name == null ? "" : name.toString();
    }

    /** @param lastId the id of the last message shown, 0 for the first page */
    private void load(final int lastId) {
        OkHttpUtils.get().url(LIST_URL)
                .addParams("userName", userName())
                .addParams("lastId", String.valueOf(lastId))
                .tag(this)
                .build()
                .execute(new JsonCallback2<BaseBean<List<CircleNoticeBean>>>(new ResponseParser()) {
                    @Override
                    public void onResponse(BaseBean<List<CircleNoticeBean>> response, int id) {
                        // Both indicators are stopped before the code check, whichever gesture
                        // started the request, so a refused answer never leaves the layout
                        // spinning.
                        messageRefresh.finishRefresh();
                        messageRefresh.finishLoadMore();
                        if (response.getCode() != 200) {
                            Toasty.normal(MessageActivity.this, response.getMsg()).show();
                            return;
                        }
                        // lastId 0 replaces the list; on a later page, an empty or missing page
                        // means the end, so a notice is shown and nothing is added.
                        if (lastId == 0) {
                            messages.clear();
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            Toasty.normal(MessageActivity.this, "没有更多了").show();
                        }
                        // Guards the addAll, which would throw on a null page.
                        if (response.getData() != null) {
                            messages.addAll(response.getData());
                        }
                        // Called even when nothing was added, so the empty view appears after a
                        // refresh that returns no messages.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messageRefresh.finishRefresh();
                        messageRefresh.finishLoadMore();
                        Toasty.normal(MessageActivity.this, "获取数据失败").show();
                    }
                });
    }

    private void clear() {
        OkHttpUtils.get().url(CLEAR_URL)
                .addParams("userName", userName())
                .tag(this)
                .build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // The server's message is shown on success and on failure alike; the local
                        // list is cleared only on 200, so a refused clear keeps the messages on
                        // screen.
                        Toasty.normal(MessageActivity.this, response.getMsg()).show();
                        if (response.getCode() == 200) {
                            messages.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.normal(MessageActivity.this, "清空失败，请稍后重试").show();
                    }
                });
    }

    @OnClick({R.id.back_btn, R.id.message_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.message_clean:
                clear();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any list or clear request still pending under this activity's tag before the
        // screen is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
