/*
 * Shows the current user's class applications in a pull-to-refresh list and lets each one be
 * agreed to or refused. init sets up the loading mask, the refresh layout and an adapter over
 * applyList, then asks the presenter for the list. initData wires the mask's reload button and
 * pull-to-refresh to that same request. The presenter answers through showApplyList, which refills
 * applyList, or showError, which puts the mask into an error state. userName is read once in init
 * and passed to every presenter call.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.apply;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduApplyListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route("edu_class_apply")
public class EduClassApplyActivity extends NewBaseActivity implements EduClassApplyContract.ApplyView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private EduClassApplyPresenter presenter;
    private CommonAdapter<EduApplyListBean> adapter;
    /**
     * Backing list handed to the adapter in init; it is refilled in place rather than replaced, so
     * the adapter keeps reading the same list object.
     */
    private List<EduApplyListBean> applyList = new ArrayList<>();
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_class_apply;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // The listeners only read presenter and userName when they fire, so they work whichever of
        // init and initData runs first.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows loading text during a retry; showApplyList and showError
                // both put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadApplyList(userName);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadApplyList(userName);
            }
        });
    }

    @Override
    protected void init() {
        // The mask stays in Loading until the first showApplyList or showError call.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new EduClassApplyPresenter(this);
        userName = (String) AppContext.getInstance().getParam("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is used, and each response replaces the whole list.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<EduApplyListBean>(this, R.layout.item_edu_class_apply, applyList) {
            @Override
            protected void convert(ViewHolder holder, EduApplyListBean item, int position) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.grade, item.getGrade());
                // Requires every item to carry a school, because its name is read directly.
                holder.setText(R.id.school, item.getSchool().getName());
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(EduClassApplyActivity.this).load(item.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(cover);
                // Both button listeners are set on every bind, so a recycled holder always acts on
                // the item it currently shows. This code does not change the list; the presenter
                // can call reloadData to fetch it again.
                holder.setOnClickListener(R.id.agree_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.agree(userName, item.getId());
                    }
                });
                holder.setOnClickListener(R.id.refuse_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.refuse(userName, item.getId());
                    }
                });
            }
        });
        // Initial fetch, which resolves the Loading state set above.
        presenter.loadApplyList(userName);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showApplyList(List<EduApplyListBean> data) {
        // Stops the pull indicator for both a pull and the first load.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        applyList.clear();
        applyList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets the presenter start a fresh fetch with the same userName.
     */
    @Override
    public void reloadData() {
        presenter.loadApplyList(userName);
    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The network check comes first, so offline always shows the network image whatever msg
        // says. Otherwise a msg containing the fixed marker text gets the empty-content image and
        // any other msg gets the error image. msg must not be null.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }
}
