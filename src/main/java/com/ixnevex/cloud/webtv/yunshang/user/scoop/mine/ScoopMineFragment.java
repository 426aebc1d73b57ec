/*
 * Lists the logged-in user's scoops with pull to refresh and load more; both feed load, which GETs
 * the list for the stored user name with a lastId cursor. A lastId of 0 replaces the list; any
 * other value appends the returned page. The reply also sets the loading mask to content, empty or
 * error. The scoops list is shared by the adapter, the click handler and the cursor, and each
 * change to it is followed by notifyDataSetChanged. Requests are tagged with the fragment and
 * cancelled in onDestroyView.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.AudioDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.PicDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.TextDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.VideoDelegate;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import okhttp3.Call;

/**
 * The logged-in user's own scoops, newest first and paged by the last id shown.
 */
public class ScoopMineFragment extends BaseFragment {
    static final String URL = "http://broke.example/Broke_News/news/getMyList";

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Holds every scoop shown, in server order; the last element's id is the cursor for the next
     * page.
     */
    private final List<ScoopListBean> scoops = new ArrayList<>();
    private MultiItemTypeAdapter<ScoopListBean> adapter;

    public static ScoopMineFragment newInstance() {
        return new ScoopMineFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scoop_mine, container, false);
    }

    @Override
    protected void onInitView() {
        ((TextView) titleLayout.findViewById(R.id.title)).setText("我的爆料");
        titleLayout.findViewById(R.id.back_btn).setOnClickListener(v -> getActivity().finish());
        // The adapter picks, for each item, which of the picture, text, video and audio delegates
        // draws it.
        adapter = new MultiItemTypeAdapter<>(getContext(), scoops);
        adapter.addItemViewDelegate(new PicDelegate(true, getActivity()));
        adapter.addItemViewDelegate(new TextDelegate(true, getActivity()));
        adapter.addItemViewDelegate(new VideoDelegate(true, getActivity()));
        adapter.addItemViewDelegate(new AudioDelegate(true, getActivity()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail route with the scoop's id. position indexes straight into
                // scoops, so the list must match what the adapter shows.
                Router.build("scoop_detail").with("id", scoops.get(position).getBrokeNews().getId()).go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(adapter);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh always restarts from the first page with lastId 0.
        refresh.setOnRefreshListener(refreshLayout -> load(0));
        // Load more passes the id of the last scoop shown; on an empty list it falls back to 0,
        // which reloads the first page. For example, if the last scoop shown has id 1530, the
        // request carries lastId=1530.
        refresh.setOnLoadMoreListener(refreshLayout ->
                load(scoops.isEmpty() ? 0 : scoops.get(scoops.size() - 1).getBrokeNews().getId()));
        // Retrying from the error mask shows Loading again and fetches the first page anew.
        loadMask.setOnReloadListener(v -> {
            loadMask.setStatus(LoadingLayout.Loading);
            load(0);
        });
        loadMask.setStatus(LoadingLayout.Loading);
        load(0);
    }

    /** @param lastId the id of the last scoop shown, 0 for the first page */
    private void load(final int lastId) {
        // A missing user name is sent as an empty string rather than making the request fail.
        Object userName = AppContext.getInstance().getParam("userName");
        // The siteId is fixed. The tag lets onDestroyView cancel this request.
        OkHttpUtils.get().url(URL)
                .addParams("siteId", "212")
                .addParams("username", userName == null ? "" : userName.toString())
                .addParams("lastId", String.valueOf(lastId))
                .tag(this)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ScoopListBean>>>(new ResponseParser()) {
                    @Override
                    public void onResponse(BaseBean<List<ScoopListBean>> response, int id) {
                        // A reply that arrives after the fragment has left its activity is
                        // dropped, so no view or toast runs without a context.
                        if (getActivity() == null) {
                            return;
                        }
                        // Both indicators are finished, whichever gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        List<ScoopListBean> page = response.getData();
                        // A non-200 code goes to showError before the data is looked at.
                        if (response.getCode() != 200) {
                            showError(lastId, response.getMsg());
                        } else if (page == null || page.isEmpty()) {
                            // An empty first page clears old items and shows the empty mask; an
                            // empty later page only says there is nothing more and keeps the list.
                            if (lastId == 0) {
                                scoops.clear();
                                adapter.notifyDataSetChanged();
                                loadMask.setEmptyText("暂无爆料");
                                loadMask.setStatus(LoadingLayout.Empty);
                            } else {
                                Toasty.normal(getContext(), "没有更多了").show();
                            }
                        } else {
                            // For example, a refresh (lastId 0) that returns 10 items clears the
                            // list and shows those 10; a load more that returns 10 more then makes
                            // 20.
                            if (lastId == 0) {
                                scoops.clear();
                            }
                            scoops.addAll(page);
                            adapter.notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls, such as those dropped by cancelTag in onDestroyView,
                        // report no error.
                        if (getActivity() != null && !call.isCanceled()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            showError(lastId, "加载失败，点击重试！");
                        }
                    }
                });
    }

    /**
     * An error on the first page takes over the screen with the mask, whose reload listener
     * retries. An error on a later page only shows a toast and keeps the loaded list.
     */
    private void showError(int lastId, String msg) {
        if (lastId == 0) {
            loadMask.setErrorText(msg);
            loadMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), msg).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still in flight before the views go away. Cancelled calls end in
        // onError, which ignores them.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
