/*
 * Shows a user's coin history as a paged list together with a GlodForm chart of coin amounts by
 * date. The first page and the chart arrive through showData or showLoadError, called from
 * outside. Pull-to-refresh and the reload button ask the host WalletActivity to load again, while
 * load-more posts its own request through loadData. lastDate is the shared paging cursor: showData
 * and appendData set it to the date of the last item received, and loadData sends it with each
 * request. Every request carries one tag so onDestroyView can cancel them.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoreMoneyClass;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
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
 * 金币的页面
 * */
public class GlodFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView                        recyclerView; // 列表控件
    @BindView(R.id.loading_mask)
    LoadingLayout                       loadingMask; // 加载提示控件
    @BindView(R.id.glodform)
    GlodForm glodform; // 金币渐进图
    @BindView(R.id.refresh)
    SmartRefreshLayout                  refresh; // 刷新、加载更多的控件

    /**
     * Backing list for the adapter; it is changed in place and never replaced, because the adapter
     * holds this same instance.
     */
    private List<WallerBean.ExchangeListBean> exchangeList;

    private CommonAdapter<WallerBean.ExchangeListBean> adapter;

    /**
     * Date of the last loaded item, sent with the next load-more request; stays empty until data
     * arrives.
     */
    private String lastDate = "";

    /**
     * Tag put on every request so that one cancelTag call in onDestroyView stops them all.
     */
    private final String fragmentTag = "GlodFragmentTag";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_glod, container, false);
    }

    @Override
    protected void onInitView() {
        initList();
    }

    @Override
    protected void onVisible() { }

    @Override
    protected void onInvisible() { }

    @Override
    protected void releaseResources() { }

    /**
     * Requests are cancelled before the views go away so that no callback touches refresh or the
     * adapter afterwards; onError skips cancelled calls.
     */
    @Override
    public void onDestroyView() {
        // 停止请求
        OkHttpUtils.getInstance().cancelTag(fragmentTag);
        super.onDestroyView();
    }

    /**
     * 分页获取金币明细数据
     * */
    private void loadData(final String last) {
        // Without a network no request is made; the error path also stops any running refresh or
        // load-more animation.
        if(NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            Map configMap = ApiConfig.getConfig("http://api.example/api");
            JSONObject jsonObj = new JSONObject();
            // If putting a field fails, the exception is only printed and the request still goes
            // out with the fields already set.
            try {
                String userName = (String) AppContext.getInstance().getParam("userName");
                jsonObj.put("name", "coinHistory");
                jsonObj.put("version", MyConfig.version);
                jsonObj.put("username", userName);
                jsonObj.put("siteId", 212);
                jsonObj.put("lastDate", last);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same codeKey encrypts the request body and is handed to JsonCallback together
            // with the parser for the response.
            String codeKey = (String) configMap.get("codeKey");
            String requestUrl = (String) configMap.get("url"); // 请求地址
            OkHttpUtils
                    .postByte()
                    .url(requestUrl)
                    .content(ApiConfig.encrypt(codeKey, jsonObj.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(fragmentTag) // 标识请求
                    .build()
                    .execute(new JsonCallback<MoreMoneyClass>(new ResponseParser(), codeKey) {

                        @Override
                        public void onResponse(MoreMoneyClass response, int id) {
                            // Only code 200 counts as success and its data is appended as a raw
                            // list; any other code shows the server message, or a fallback text
                            // when that is empty.
                            if (response.getCode() == 200) {
                                appendData((List) response.getData());
                            } else {
                                showError(TextUtils.isEmpty(response.getMessage()) ? "请求失败" : response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Calls cancelled by onDestroyView also end here; skipping them avoids
                            // a toast while the fragment is being torn down.
                            if(!call.isCanceled()) {
                                showError("获取数据失败");
                            }
                        }
                    });
        } else {
            showError("无网络连接，请检查您的网络...");
        }
    }

    /**
     * 错了的关闭刷新、提示
     */
    private void showError(String message) {
        // Both indicators are finished because the request may have come from either a refresh or
        // a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message).show();
    }

    /**
     * 追加数据
     */
    private void appendData(List<WallerBean.ExchangeListBean> datas) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty or null page leaves lastDate unchanged, so a further load-more asks for the
        // same position again.
        if (datas != null && !datas.isEmpty()) {
            exchangeList.addAll(datas);
            adapter.notifyDataSetChanged();
            lastDate = datas.get(datas.size() - 1).getDate();
        } else {
            Toasty.normal(getContext(), "没有更多了").show();
        }
    }

    /**
     * 初始化列表
     * */
    private void initList() {
        // The mask stays in Loading until showData sets Success or showLoadError sets Error.
        loadingMask.setStatus(LoadingLayout.Loading);
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry relies on the host being WalletActivity; the cast fails under any other
                // activity.
                loadingMask.setStatus(LoadingLayout.Loading);
                ((WalletActivity)getActivity()).loadData(); // 重新请求在去展示
            }
        });

        exchangeList = new ArrayList<>(); // 列表数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 1 is the vertical orientation constant of DividerItemDecoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1)); // 竖直方向的分割线
        recyclerView.setAdapter(adapter = new CommonAdapter<WallerBean.ExchangeListBean>(getContext(), R.layout.goldcoin_detail_layout, exchangeList) {
            @Override
            protected void convert(ViewHolder holder, WallerBean.ExchangeListBean itemData, int position) {
                // Binding is skipped once the activity is gone or finishing, because the colour
                // lookups below need the fragment's context.
                if(GlodFragment.this.getActivity() != null && !GlodFragment.this.getActivity().isFinishing()) {
                    holder.setText(R.id.title, CoinTypeText.getTitle(itemData.getType()));
                    holder.setText(R.id.describe, CoinTypeText.getDescription(itemData.getType()));
                    holder.setText(R.id.time, itemData.getDate());
                    TextView detailedTV = (TextView) holder.getView(R.id.detailed);
                    TextView glodTV = (TextView) holder.getView(R.id.glodText);
                    glodTV.setText("金币");
                    // Positive amounts get a leading "+" and the base colour; zero and negative
                    // amounts print as they are, negatives with their own minus, in black.
                    if(itemData.getCoin() > 0) {
                        detailedTV.setText("+" + itemData.getCoin());
                        detailedTV.setTextColor(ContextCompat.getColor(GlodFragment.this.getContext(), R.color.global_base));
                        glodTV.setTextColor(ContextCompat.getColor(GlodFragment.this.getContext(), R.color.global_base));
                    } else {
                        detailedTV.setText(String.valueOf(itemData.getCoin()));
                        detailedTV.setTextColor(ContextCompat.getColor(GlodFragment.this.getContext(), R.color.global_black_lv0));
                        glodTV.setTextColor(ContextCompat.getColor(GlodFragment.this.getContext(), R.color.global_black_lv0));
                    }
                }
            }
        });

        // 初始化列表刷新、上拉加载
        refresh.setEnableLoadMore(true);
        // Auto load-more triggers onLoadMore when the list is scrolled to its end, without a
        // manual pull.
        refresh.setEnableAutoLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((WalletActivity)getActivity()).loadData(); // 重新请求在去展示
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more pages from the saved lastDate, while refresh reloads everything
                // through the activity.
                loadData(lastDate);
            }
        });
    }

    /**
     * 展示加载错误
     * */
    public void showLoadError(String msg) {
        // The retry button shown here triggers the onReload listener set in initList.
        loadingMask.setErrorText(msg);
        loadingMask.setReloadButtonText("点击重试");
        loadingMask.setErrorImage(R.drawable.error_content);
        loadingMask.setStatus(LoadingLayout.Error);
    }

    /**
     * 展示数据
     * */
    public void showData(WallerBean wallerBean) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        // The list is replaced, not appended to; lastDate changes only when the new list is
        // non-empty, so an empty result keeps the old cursor.
        exchangeList.clear();
        if(wallerBean.getExchangeList() != null && !wallerBean.getExchangeList().isEmpty()) {
            lastDate = ((WallerBean.ExchangeListBean) wallerBean.getExchangeList().get(wallerBean.getExchangeList().size() - 1)).getDate();
            exchangeList.addAll(wallerBean.getExchangeList());
        }
        // The adapter is still null if this runs before initList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        List<WallerBean.CoinListBean> coins = wallerBean.getCoinList();
        int[] values = new int[coins.size()];
        String[] dates = new String[coins.size()];
        for (int i = 0; i < coins.size(); i++) {
            values[i] = coins.get(i).getCoin();
            // substring(5) drops the first five characters, so a "yyyy-MM-dd" date becomes
            // "MM-dd"; a date shorter than five characters would throw.
            dates[i] = coins.get(i).getDate().substring(5);
        }
        // Both arrays are set before redraw; GlodForm needs at least one coin entry to build its
        // path.
        glodform.setValues(values);
        glodform.setTimes(dates);
        glodform.redraw();

    }
}
