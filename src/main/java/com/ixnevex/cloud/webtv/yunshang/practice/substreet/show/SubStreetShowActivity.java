/*
 * Shows a paged, pull-to-refresh list of practice sites for one street, whose id comes from the
 * launching intent's "id" extra. onCreate binds the views and builds the presenter, then
 * setupRecycler requests the first page and setupListeners wires up reload, refresh, load-more and
 * item clicks. Each of these calls presenter.getList with streetId, state and the current page.
 * The presenter answers through onDataLoaded or onRequestFailed, which stop the refresh or
 * load-more animation and switch the loading mask. The page counter and the practices list are
 * shared by all these paths: a success advances page by one, and a result that is not a load-more
 * replaces the list's contents.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.show;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetContract;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("practice_sub_street_show")
public class SubStreetShowActivity extends BaseActivity implements SubStreetContract.SubStreetView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter<PracticeListBean> adapter;
    /**
     * The adapter is built over this same list in setupRecycler. onDataLoaded changes the list in
     * place and then calls notifyDataSetChanged, so this list must never be reassigned.
     */
    private List<PracticeListBean> practices = new ArrayList<>();
    private SubStreetPresenter presenter;
    /**
     * Next page to request, starting at 1. Reload and refresh reset it to 1, and only a successful
     * response increases it. For example, after the first load it is 2, so the next load-more
     * requests "2".
     */
    private int page = 1;
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private String state = "1";

    /**
     * Taken from the intent's "id" extra in onCreate, so it is null when that extra is absent.
     */
    private String streetId;

    /**
     * Must run after presenter and streetId are set, because it ends by requesting page 1. The
     * mask shows its loading state until the first response arrives.
     */
    private void setupRecycler() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_street_list_show, practices) {
            @Override
            protected void convert(ViewHolder viewHolder, PracticeListBean item, int position) {

                RoundedImageView cover = (RoundedImageView) viewHolder.getView(R.id.cover);
                // The default cover is used both while the logo loads and when loading fails.
                Glide.with(SubStreetShowActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);

                viewHolder.setText(R.id.title, item.getName());
                // Each count is wrapped in a label and unit, so a score of 12 reads "爱心积分：12分".
                viewHolder.setText(R.id.score, "爱心积分：" + item.getScore() + "分");
                viewHolder.setText(R.id.act, "服务项目：" + item.getActTotal() + "场");
                viewHolder.setText(R.id.vol, "志愿者：" + item.getVolTotal() + "人");
                viewHolder.setText(R.id.adress, item.getAddress());
                viewHolder.setText(R.id.phone, item.getTelephoneNum());

                // 无活动或活动无状态时隐藏活动信息及分割线
                if (item.getAct() != null) {
                    // Rows are recycled, so both hide branches must set the activity text and
                    // divider to gone explicitly. Without them, a row could keep showing the
                    // previous item's activity. The null check also matters because a switch on a
                    // null String throws NullPointerException.
                    if (item.getAct().getStatus() != null) {

                        viewHolder.setVisible(R.id.activity, true);
                        viewHolder.setVisible(R.id.divider_line, true);

                        TextView activity = (TextView) viewHolder.getView(R.id.activity);

                        SpanUtils spanUtils = new SpanUtils(SubStreetShowActivity.this);

                        // Each known status adds a prefix in the "on" style. An unknown status
                        // adds no prefix, and only the activity name is shown.
                        switch (item.getAct().getStatus()) {
                            case "NOT_BEGIN":
                                spanUtils
                                        .append("未开始：")
                                        .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                                break;
                            case "RECRUIT":
                                spanUtils
                                        .append("招募中：")
                                        .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                                break;
                            case "SERVICE":
                                spanUtils
                                        .append("服务中：")
                                        .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                                break;
                            case "BEGINNING":
                                spanUtils
                                        .append("进行中：")
                                        .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                                break;
                            case "END":
                                spanUtils
                                        .append("已结束：")
                                        .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                                break;
                        }

                        // The name always follows the prefix, in the contrasting "off" style.
                        spanUtils
                                .append(item.getAct().getName())
                                .setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_off));

                        activity.setText(spanUtils.create());

                    } else {
                        viewHolder.setVisible(R.id.activity, false);
                        viewHolder.setVisible(R.id.divider_line, false);
                    }
                } else {
                    viewHolder.setVisible(R.id.activity, false);
                    viewHolder.setVisible(R.id.divider_line, false);
                }

            }
        };
        recycleView.setAdapter(adapter);

        // First request, with page still 1.
        presenter.getList(streetId, state, page + "");
    }

    private void setupListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resetting page to 1 makes the retry load the first page, not the page after the
                // last success.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.getList(streetId, state, page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getList(streetId, state, page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here, because page already holds the number after the last successful
                // load.
                presenter.getList(streetId, state, page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes this screen's street id as "id", and the tapped item's id and name as
                // "streetId" and "title".
                Router.build("practice_street_detail")
                        .with("id", streetId)
                        .with("streetId", practices.get(position).getId() + "")
                        .with("title", practices.get(position).getName())
                        .go(SubStreetShowActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_street_show);
        ButterKnife.bind(this);

        // The light status bar flag needs API 23, so the white bar with dark icons is only applied
        // from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Created before setupRecycler, which calls presenter.getList right away.
        presenter = new SubStreetPresenter(this);

        streetId = getIntent().getStringExtra("id");

        String Title = getIntent().getStringExtra("title");
        setSupportActionBar(toolbar);

        // Falls back to a fixed title when the extra is null or empty.
        if (StringUtils.isNotEmpty(Title)) {
            title.setText(Title);
        } else {
            title.setText("实践阵地");
        }
        setupRecycler();
        setupListeners();
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestFailed(String s, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");

        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(this))
                showToast2("网络异常，请检查您的网络！", 4);
        } else {
            refresh.finishRefresh();

            loadMask.setStatus(LoadingLayout.Error);

            // The checks run in order: no network, then a message containing "暂无", then any other
            // error. For example, a message containing "暂无" while online shows the empty-content
            // image and that message.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (s.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(s);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(s);
            }
        }
    }

    @Override
    public void onDataLoaded(List<PracticeListBean> practices, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");

        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            this.practices.clear();
        }

        // page advances even when the returned list is empty.
        page += 1;
        this.practices.addAll(practices);
        adapter.notifyDataSetChanged();
    }
}
