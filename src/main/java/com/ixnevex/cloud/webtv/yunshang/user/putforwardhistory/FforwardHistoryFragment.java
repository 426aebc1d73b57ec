/*
 * Shows a user's cash record history as a list that loads page by page. initViews sets up the
 * loading mask, the pull-to-refresh layout and the adapter, then requests the first page.
 * loadHistory sends an encrypted JSON request whose lastDate value acts as a paging cursor. The
 * answer goes to showHistory or showError. Both methods treat an empty lastDate as "first page": a
 * full-screen empty or error state is shown only then, while later pages report through toasts and
 * keep the list. Pending requests share one tag so onDestroy can cancel them.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.FforwarkHistoryClass;
import com.ixnevex.cloud.webtv.yunshang.entity.FrowarkHistoryBean;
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


public class FforwardHistoryFragment extends BaseFragment {
    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place after
     * initViews creates it, never replaced.
     */
    private List<FrowarkHistoryBean> historyList;
    // Creation date of the last loaded record; empty while the first page is loaded.
    private String lastDate = "";
    private CommonAdapter<FrowarkHistoryBean> historyAdapter;
    /**
     * Every request carries this tag; onDestroy cancels all of them by it.
     */
    private final String requestTag = "FforwardHistoryFragmentTag";

    /**
     * An empty lastDate asks for the first page; otherwise it holds the creation date of the last
     * record already shown. With no network, showError runs at once and no request is sent.
     */
    private void loadHistory(String lastDate) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            showError("无网络连接，请检查您的网络...");
            return;
        }

        // Only the "url" and "codeKey" entries of the returned map are read. The key encrypts the
        // body and is also handed to the callback.
        Map<String, String> map = ApiConfig.getConfig("http://api.portal.example/api");
        JSONObject jsonObject = new JSONObject();


        // A JSONException is only printed. The request is still sent with whatever fields were
        // added before the failure.
        try {
            // This cast throws ClassCastException if the stored param is not a String. org.json's
            // put with a null value leaves the key out.
            String userName = (String) AppContext.getInstance().getParam("userName");
            jsonObject.put("name", "cashHistory");
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("username", userName);
            jsonObject.put("siteId", 212);
            jsonObject.put("lastDate", lastDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is the JSON text encrypted with codeKey, posted as raw bytes with a JSON media
        // type.
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(ApiConfig.encrypt(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .tag(requestTag)
                .build()
                .execute(new JsonCallback<FforwarkHistoryClass>(new ResponseParser(), map.get("codeKey")) {
                    @Override
                    public void onResponse(FforwarkHistoryClass response, int id) {
                        // Only code 200 counts as success. Any other code shows the server
                        // message, or a generic failure text if the message is empty.
                        if (response.getCode() == 200) {
                            showHistory(response.getData());
                        } else {
                            showError(TextUtils.isEmpty(response.getMessage()) ? "请求失败" : response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls, such as those stopped by onDestroy's cancelTag, are
                        // ignored so no view is touched after the fragment is destroyed.
                        if (!call.isCanceled()) {
                            showError("获取数据失败");
                            e.toString();
                        }
                    }
                });
    }

    /**
     * Both refresh and load-more indicators are stopped, since either may have started the
     * request. On the first page the error state replaces the list and offers a retry button.
     * Later pages only show a toast, and the loaded items stay.
     */
    private void showError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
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
     * The loading mask is set to Success before the data is checked, so an empty result below can
     * still switch it to Empty.
     */
    private void showHistory(List<FrowarkHistoryBean> response) {
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (response != null && !response.isEmpty()) {
            if (lastDate.equals("")) {
                // A first-page result replaces the previous contents; a later page is appended.
                // For example, after a refresh of 10 records, then a load-more of 10, the list
                // holds 20.
                historyList.clear();
            }
            historyList.addAll(response);
            historyAdapter.notifyDataSetChanged();
            // The next load-more sends this value as its cursor. It only advances when records
            // arrive, so an empty page leaves it unchanged.
            lastDate = response.get(response.size() - 1).getGmtCreate();
        } else {
            // An empty or null first page shows the empty-state image with no text. An empty later
            // page only reports "no more" and leaves the cursor where it was.
            if (lastDate.equals("")) {
                loadingMask.setEmptyText("");
                loadingMask.setEmptyImage(R.drawable.takoutrecord_norecord_pic);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
        }

    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fforward_history, container, false);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(requestTag);
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        initViews();
    }

    /**
     * historyList and the adapter are created before the final loadHistory call, because
     * showHistory uses both. The listeners set earlier fire only on user action, so their order
     * does not matter.
     */
    private void initViews() {
        loadingMask.setStatus(LoadingLayout.Loading);
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error state clears the cursor, so the result is handled as a
                // fresh first page.
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                loadHistory(lastDate);
            }
        });
        refresh.setEnableLoadMore(true);
        refresh.setEnableAutoLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor makes showHistory replace the list instead of appending to
                // it.
                lastDate = "";
                loadHistory(lastDate);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the first page has not loaded yet, lastDate is still empty, and this load
                // behaves like a first-page load.
                loadHistory(lastDate);
            }
        });
        historyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        historyAdapter = new CommonAdapter<FrowarkHistoryBean>(getContext(), R.layout.fforwardhistory_layout, historyList) {
            @Override
            protected void convert(ViewHolder holder, FrowarkHistoryBean bean, int position) {
                // Each row shows the amount inside a fixed prefix and suffix, the record's
                // creation time, and a status text mapped from the process code.
                holder.setText(R.id.cashnum, "现金" + bean.getMoney() + "元");
                holder.setText(R.id.cashtime, bean.getGmtCreate());
                holder.setText(R.id.cashstatus, statusText(bean.getProcess()));
            }
        };
        recyclerView.setAdapter(historyAdapter);
        loadHistory(lastDate);
    }

    /**
     * Maps process codes 1 to 6 to fixed labels. Any other value, such as 0 or 7, falls to the
     * default label "处理中".
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return "待审核";
            case 2:
                return "提现中";
            case 3:
                return "审核不通过";
            case 4:
                return "提现成功";
            case 5:
                return "提现失败";
            case 6:
                return "已退款";
            default:
                return "处理中";
        }
    }
}
