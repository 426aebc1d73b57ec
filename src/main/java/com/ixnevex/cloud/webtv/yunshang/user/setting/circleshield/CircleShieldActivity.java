/*
 * Shows the users the current user has shielded in the circle feature, and lets each row toggle
 * that shield. onCreate binds the views, builds the list and the listeners, then asks
 * CircleShieldPresenter for the list. Answers come back through the CircleShieldView callbacks,
 * which stop the refresh spinner and set the loading mask. The adapter holds the same users list,
 * so showUsers refills it in place and notifies the empty-view wrapper. A tap on a row's status
 * icon sends the username and that ImageView to the presenter, and the success callbacks swap the
 * icon.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.weavey.loading.lib.LoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldContract.CircleShieldView;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("circle_shield")
public class CircleShieldActivity extends BaseActivity implements CircleShieldView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    private CircleShieldPresenter presenter;
    /**
     * This is the same instance the adapter was built on; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<CircleHomeBean.User> users;
    private CommonAdapter<CircleHomeBean.User> adapter;
    /**
     * Wraps adapter so the empty layout appears when users is empty. The RecyclerView holds this
     * wrapper, so change notifications go to it.
     */
    private EmptyWrapper wrapperAdapter;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_shield);

        // The light status bar flag, which draws dark icons on the white bar, needs API 23; older
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initViews and initListeners, because both use the bound fields.
        ButterKnife.bind(this);
        presenter = new CircleShieldPresenter(this);

        initViews();
        initListeners();

        // Called last, so that showUsers, which uses users and wrapperAdapter, finds both already
        // set.
        presenter.loadShieldList();
    }

    private void initViews() {
        // The mask stays in Loading until showUsers sets Success or one of the error callbacks
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        mTitle.setText("屏蔽列表");
        users = new ArrayList<>();

        refresh.setRefreshHeader(new MaterialHeader(this));
        // The whole list arrives in one response, so only pull-to-refresh is offered.
        refresh.setEnableLoadMore(false);

        LinearLayoutManager layout = new LinearLayoutManager(this);

        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider2));
        mRecyclerView.addItemDecoration(divider);

        adapter = new CommonAdapter<CircleHomeBean.User>(this, R.layout.item_circle_shield, users) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.User user, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickNameView = holder.getView(R.id.nickName);
                final ImageView statusView = holder.getView(R.id.status);

                Glide.with(CircleShieldActivity.this)
                        .load(user.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default)
                                .circleCrop())
                        .into(headIcon);

                nickNameView.setText(user.getNickName());
                // Each bind shows the row as shielded: the list holds the shielded users only. The
                // shield state lives only in this ImageView.
                statusView.setImageResource(R.drawable.circle_shield_on);

                // A new listener is set on each bind, so a recycled row always acts on the user it
                // currently shows.
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the icon's current state by comparing its drawable's constant
                        // state with circle_shield_off. A row showing off is shielded again; any
                        // other row is unshielded. For example, after onUnshieldSuccess sets the
                        // off icon, the next tap calls setShieldOn.
                        if (statusView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(CircleShieldActivity.this, R.drawable.circle_shield_off).getConstantState())) {
                            presenter.setShieldOn(user.getUsername(), statusView);
                        } else {
                            presenter.setShieldOff(user.getUsername(), statusView);
                        }
                    }
                });
            }
        };

        wrapperAdapter = new EmptyWrapper<CircleHomeBean.User>(adapter);
        wrapperAdapter.setEmptyView(R.layout.layout_circleuser_emptyview);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label until an error callback sets it back to
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadShieldList();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the full list; showUsers clears users first, so a refresh never
                // duplicates rows.
                presenter.loadShieldList();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showToast(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void onShieldSuccess(String message, ImageView imageView) {
        Toasty.normal(this, message).show();
        // Only the icon changes here; the users list is left as it is.
        imageView.setImageResource(R.drawable.circle_shield_on);
    }

    @Override
    public void onUnshieldSuccess(String message, ImageView imageView) {
        Toasty.normal(this, message).show();
        // The row stays listed with the off icon, because users is not changed here.
        imageView.setImageResource(R.drawable.circle_shield_off);
    }

    @Override
    public void showNetworkError(String message) {
        // Stops the pull-to-refresh animation, whether or not the load came from a pull.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(message);
    }

    @Override
    public void showMessage(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void showLoadError(String message) {
        // Same as showNetworkError, except the mask goes to its No_Network state and the message
        // fills the no-network text.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(message);
    }

    @Override
    public void showUsers(List<CircleHomeBean.User> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Cleared and refilled in place because the adapter holds this list; an empty result lets
        // the wrapper show the empty layout.
        users.clear();
        users.addAll(list);
        wrapperAdapter.notifyDataSetChanged();
    }
}
