/*
 * Pages through the users invited with the current user's invite code and shows them with a
 * running count. loadFriendList requests the page held in page, and showFriendList or showError
 * handles the answer, finishing both the refresh and load-more animations. page and friendList are
 * shared state: page 1 replaces friendList, later pages append, and page advances only after a
 * non-empty page. Pull-to-refresh and the mask's reload both reset page to 1 and turn load more
 * back on, after an empty later page has turned it off.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShareFriendListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import okhttp3.Call;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

// 已邀请的好友页面
public class FriendListFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The next page to request, starting at 1. After pages 1 and 2 load with rows it is 3; if page
     * 3 comes back empty, it stays 3 and load more is switched off.
     */
    private int page = 1;
    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.friendNum)
    TextView friendNum;

    /**
     * The adapter holds this same list; it is only cleared and appended, never replaced.
     */
    private ArrayList<UserInfoBean> friendList;
    private CommonAdapter<UserInfoBean> adapter;

    /**
     * On page 1 nothing useful is on screen yet, so the error takes over the mask; on later pages
     * a toast keeps the rows already loaded.
     */
    private void showError(String erroInfo) {
        Activity activity = getActivity();
        // Skips UI work when the answer arrives after the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (page == 1) {
                mLoadingLayout.setErrorText(erroInfo);
                mLoadingLayout.setErrorImage(R.drawable.error_content);
                mLoadingLayout.setStatus(LoadingLayout.Error);
            } else {
                Toasty.normal(getContext(), erroInfo).show();
            }
        }
    }

    private void loadFriendList() {
        // The invite code is read from app-wide params and cast to String; a non-String value
        // would throw here.
        String code = (String) AppContext.getInstance().getParam("code");
        OkHttpUtils
                .get()
                .url("http://api.example/App_Config/user/invitedUserList")
                .addParams("inviteCode", code)
                .addParams("page", String.valueOf(page))
                .tag(AppContextHolder.getInstance().getTag())
                .build()
                .execute(new JsonCallback2<JsonShareFriendListBean>(new ResponseParser()) {
                    @Override
                    public void onResponse(JsonShareFriendListBean response, int id) {
                        // Only code 200 counts as success; any other code is shown as a load
                        // failure for the current page.
                        if (response.getCode() == 200) {
                            showFriendList(response.getData());
                        } else {
                            showError("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            showError("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Creates the fragment with an empty arguments bundle; readArguments takes nothing from it.
     */
    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void showFriendList(ShareFriendListBean bean) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mLoadingLayout.setStatus(LoadingLayout.Success);
            // A null body is treated like an empty page on page 1 and ignored on later pages.
            if (bean != null) {
                List<UserInfoBean> userList = bean.getUserList();
                if (userList != null && userList.size() != 0) {
                    SpanUtils utils = new SpanUtils(getContext());
                    // The count is rebuilt from the server's total on each successful page, not
                    // from friendList's size.
                    utils.append("你已经邀请了")
                            .append(String.valueOf(bean.getCount()))
                            .setSpans(new TextAppearanceSpan(getActivity(), R.style.friend_list))
                            .append("位好友");
                    friendNum.setText(utils.create());
                    // Page 1, whether it comes from the first load, a refresh or a reload,
                    // replaces the list; later pages append.
                    if (page == 1) {
                        friendList.clear();
                    }
                    friendList.addAll(userList);

                    adapter.notifyDataSetChanged();
                    Toasty.normal(getContext(), "加载成功！").show();
                    // Advanced only here, so a failed page is requested again on the next load
                    // more.
                    page++;
                } else {
                    // An empty first page shows the empty mask. An empty later page marks the end,
                    // so load more stays off until a refresh or reload.
                    if (page == 1) {
                        mLoadingLayout.setEmptyText("暂无内容");
                        mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                        mLoadingLayout.setStatus(LoadingLayout.Empty);
                    } else {
                        refresh.setEnableLoadMore(false);
                        Toasty.normal(getContext(), "没有更多啦！").show();
                    }
                }
            } else {
                if (page == 1) {
                    mLoadingLayout.setEmptyText("暂无内容");
                    mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            }
        }
    }

    @Override
    protected void readArguments() {
        // friendList must be non-null before onInitView hands it to the adapter at 438.
        friendList = new ArrayList<>();
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    protected void onInitView() {
        // 默认显示 你已经邀请了0位好友
        SpanUtils utils = new SpanUtils(getContext());
        // Shows a count of zero until the first successful page rewrites it.
        utils.append("你已经邀请了")
                .append("0")
                .setSpans(new TextAppearanceSpan(getActivity(), R.style.friend_list))
                .append("位好友");
        friendNum.setText(utils.create());

        mLoadingLayout.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each row shows the modified time, the nickname, the username passed through
        // StringUtils.formatUserName, and a circular avatar.
        adapter = new CommonAdapter<UserInfoBean>(getContext(), R.layout.share_friendlist_layout, friendList) {

            @Override
            protected void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {
                holder.setText(R.id.time, userInfoBean.getGmtModified());
                holder.setText(R.id.name, userInfoBean.getNickName());
                holder.setText(R.id.phone, StringUtils.formatUserName(userInfoBean.getUsername()));
                ImageView v = (ImageView) holder.getView(R.id.img);
                Glide.with(getActivity()).load(userInfoBean.getLogo())
                        .apply(new RequestOptions().centerCrop().error(R.drawable.comment_head_default).circleCrop())
                        .into(v);
            }
        };
        recyclerView.setAdapter(adapter);

        // 刷新
        refresh.setEnableLoadMore(true);
        // Auto load more fires the load-more listener when the list is scrolled to its end,
        // without a pull.
        refresh.setEnableAutoLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the request so the response replaces friendList. Load more
                // is turned back on in case an empty later page had switched it off.
                page = 1;
                loadFriendList();
                refresh.setEnableLoadMore(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFriendList();
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Same reset as refresh; in addition, the mask goes back to Loading while the
                // request runs.
                page = 1;
                loadFriendList();
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                refresh.setEnableLoadMore(true);
            }
        });
        // First load, with page still at 1.
        loadFriendList();
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }


    /**
     * Fixes BaseBean's type parameter to ShareFriendListBean, which sets the callback's response
     * type.
     */
    private class JsonShareFriendListBean extends BaseBean<ShareFriendListBean> {
    }
}
