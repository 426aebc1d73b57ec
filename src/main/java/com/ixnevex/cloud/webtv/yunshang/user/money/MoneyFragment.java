/*
 * Shows the signed-in user's wallet history as a paged list. A pull-to-refresh, a retry or
 * reloadData starts from an empty date cursor, and each load-more sends the date of the last item
 * already shown. requestMoneyList builds an encrypted JSON request and posts it; the callback
 * passes a code-200 payload to showMoneyList and anything else to showError. Both handlers read
 * the lastDate field to tell a first page from a later one, so a first-page failure or empty
 * result fills the LoadingLayout while a later page only shows a toast. initView must run before
 * any request, because the handlers use the list and adapter it creates.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyClass;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 我的钱包
 */
public class MoneyFragment extends BaseFragment {
    /**
     * Tag attached to every wallet request, so this screen's calls can be matched by tag.
     */
    private final String tag = "MoneyFragmentTag";
    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<MoneyBean> adapter;
    private List<MoneyBean> moneyList;
    /**
     * Paging cursor. Empty means the next response is a first page; otherwise it holds the date of
     * the last appended item, which is sent as lastDate for the next page. Only showMoneyList
     * advances it, and reload, refresh and reloadData reset it to empty.
     */
    private String lastDate = "";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_money, container, false);
    }

    @Override
    protected void onInitView() {
        initView();
    }

    /**
     * Clears the cursor before requesting, so the response replaces the list instead of being
     * appended to it.
     */
    @Override
    protected void reloadData() {
        lastDate = "";
        requestMoneyList("");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFirstVisible() {

    }


    /**
     * 请求我的钱包列表
     */
    private void requestMoneyList(final String lastDate) {
        // The parameter shadows the field: it is only the value sent to the server, while
        // showError and showMoneyList read the field to decide first page versus later page. With
        // no network this goes straight to showError and sends no request.
        if (NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            // config supplies the post url and the codeKey, which is used both to encrypt the body
            // and by the callback's parser.
            Map config = ApiConfig.getConfig("http://service.example/api");
            JSONObject local = new JSONObject();
            String userName = null;
            // A JSONException only prints the stack trace; the request is still sent with whatever
            // keys were put before the failure.
            try {
                // If the stored userName is null, JSONObject.put removes the key, so the body then
                // carries no username.
                userName = (String) AppContext.getInstance().getParam("userName");
                local.put("name", "myWallet");
                local.put("version", MyConfig.version);
                local.put("username", userName);
                local.put("siteId", 212);
                local.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON body is encrypted with codeKey and posted as raw bytes; the JsonCallback is
            // given the same key to turn the reply into a MoneyClass.
            OkHttpUtils
                    .postByte()
                    .url((String) config.get("url"))
                    .content(ApiConfig.encrypt((String) config.get("codeKey"), local.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(tag)
                    .build()
                    .execute(new JsonCallback<MoneyClass>(new ResponseParser(), (String) config.get("codeKey")) {
                        @Override
                        public void onResponse(MoneyClass response, int id) {
                            // Only code 200 counts as success. Any other code shows the server
                            // message, or a fixed fallback when the message is null or empty,
                            // since TextUtils.isEmpty covers both.
                            if (response.getCode() == 200) {
                                showMoneyList(response.getData());
                            } else {
                                String message = response.getMessage();
                                showError(TextUtils.isEmpty(message) ? "请求失败" : message);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A canceled call reports nothing, so canceling this screen's requests
                            // shows neither an error view nor a toast.
                            if (!call.isCanceled()) {
                                showError("获取数据失败");
                            }
                        }
                    });
        } else {
            showError("无网络连接，请检查您的网络...");
        }
    }

    /**
     * 展示错误的界面
     */
    private void showError(String error) {
        // Both indicators are stopped because the request may have come from either a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // With an empty cursor no list is on screen yet, so the error replaces the content with a
        // retry view. After a page has loaded, a toast is used instead and the list stays visible.
        if (lastDate.equals("")) {
            loadingMask.setErrorText(error);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), error).show();
        }
    }

    /**
     * 展示我的钱包列表
     */
    private void showMoneyList(List<MoneyBean> list) {
        // Success is set first, so the loading mask from initView or a retry is cleared even when
        // the empty state is applied below.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Null and empty lists are handled alike. A first page shows the empty view; a later page
        // shows a no-more toast and leaves the cursor where it was.
        if (list == null || list.isEmpty()) {
            if (lastDate.equals("")) {
                loadingMask.setEmptyText("暂无内容");
                loadingMask.setEmptyImage(R.drawable.empty_content);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
        } else {
            // A first page replaces the old rows; later pages append to them.
            if (lastDate.equals("")) {
                // The list is cleared in place because the adapter holds this same list object.
                moneyList.clear();
            }
            moneyList.addAll(list);
            adapter.notifyDataSetChanged();
            // Example: if a page's last item is dated D, the cursor moves to D. The next load-more
            // then sends lastDate D, and if that returns nothing the no-more toast appears.
            lastDate = list.get(list.size() - 1).getDate();
        }
    }


    private void initView() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // Retry from the error view restarts at the first page and shows the loading state while
        // it waits.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                requestMoneyList(lastDate);
            }
        });
        // Pull-to-refresh and load-more are both on; auto load-more lets the footer start loading
        // when the list is scrolled to its end.
        refresh.setEnableLoadMore(true);
        refresh.setEnableAutoLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastDate = "";
                requestMoneyList(lastDate);
            }
        });
        // Load-more passes the current cursor, which is the last shown date once a page has
        // loaded.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMoneyList(lastDate);
            }
        });
        // The list and adapter are created before the first request at the end of this method,
        // since the response handlers fill moneyList and notify adapter.
        moneyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<MoneyBean>(getContext(), R.layout.goldcoin_detail_layout, moneyList) {
            // Each row shows a coin-to-change exchange whose description includes the coin count.
            // The amount gets a plus sign and the base color only when it is positive.
            @Override
            protected void convert(ViewHolder holder, MoneyBean MoneyClass, int position) {
                holder.setText(R.id.title, "金币兑换零钱");
                holder.setText(R.id.describe, "主动发起" + MoneyClass.getCoin() + "金币兑换零钱");
                holder.setText(R.id.time, MoneyClass.getDate());
                TextView detailed = (TextView) holder.getView(R.id.detailed);
                TextView goldIcon = (TextView) holder.getView(R.id.glodText);
                goldIcon.setText("元");
                // Example: an amount of 5 shows +5 in the base color. An amount of 0 or below
                // shows its plain value in black, and a negative amount keeps its own minus sign.
                if (MoneyClass.getMoney() > 0) {
                    detailed.setText("+" + MoneyClass.getMoney());
                    detailed.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    goldIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                } else {
                    detailed.setText(String.valueOf(MoneyClass.getMoney()));
                    detailed.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                    goldIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // The initial load uses an empty cursor, so its result is treated as the first page.
        requestMoneyList(lastDate);
    }


}
