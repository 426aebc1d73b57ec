/*
 * Shows a scrollable list of lucky-draw wins for one phone number, with pull-to-refresh and
 * load-more paging, and acts as the view for a WinnerPresenter. onCreate reads an initial list and
 * the phone number from the intent. It then builds the adapter over that same list and wires
 * listeners that ask the presenter for winners after a cursor id. The presenter replies through
 * the WinnerView callbacks, which replace or extend the list, move the cursor to the last item's
 * id, and settle the refresh bar and the loading mask. The list object is shared with the adapter,
 * so it is only changed in place and never reassigned after setup.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Registered under the route name "luck_draw_winner" so the router can open this screen by that
 * name.
 */
@Route(value = "luck_draw_winner")
public class LuckDrawWinnerDetailActivity extends BaseActivity implements
    WinnerContract.WinnerView {

  @BindView(R.id.back_btn)
  ImageView backBtn;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.recycle_view)
  RecyclerView recycleView;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.load_mask)
  LoadingLayout loadMask;

  private WinnerPresenter presenter;
  /**
   * Paging cursor: the id of the last winner shown, sent with each load request; it is set to "0"
   * on refresh, on reload, and when no list was passed in.
   */
  private String lastId;
  /**
   * Backing list handed to the adapter; the callbacks change it in place so the adapter keeps
   * seeing the same object.
   */
  private List<LuckDrawInfoBean> winners;
  private CommonAdapter<LuckDrawInfoBean> adapter;
  /**
   * Phone number taken from the intent and sent with every load request.
   */
  private String phone;

  private void initView() {
    title.setText("中奖详情");
    refresh.setRefreshHeader(new MaterialHeader(this));
    refresh.setRefreshFooter(new ClassicsFooter(this));
    refresh.setEnableLoadMore(true);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycleView.setLayoutManager(linearLayoutManager);
    // The adapter keeps a reference to winners, so onCreate must have set winners before initView
    // runs.
    adapter = new CommonAdapter<LuckDrawInfoBean>(this, R.layout.item_luck_draw_winner_detail,
        winners) {
      @Override
      protected void convert(ViewHolder holder, LuckDrawInfoBean bean, int position) {
        TextView titleTv = (TextView) holder.getView(R.id.title);
          String title = bean.getActivity();
          titleTv.setText(title);

          TextView invoiceCodeTv = (TextView) holder.getView(R.id.invocie_code);
          String invoiceCode = bean.getReceiptCode();
          invoiceCodeTv.setText(invoiceCode);

          TextView invocieNumTv = (TextView) holder.getView(R.id.invocie_num);
          String invocieNum = bean.getReceiptCodeNum();
          invocieNumTv.setText(invocieNum);

          TextView invocieDateTv = (TextView) holder.getView(R.id.invocie_date);
          String invociDate = bean.getReceiptDate();
          // The receipt date is reformatted by DateUtils as year, month and day with Chinese unit
          // characters.
          invocieDateTv.setText(DateUtils.formatDate(invociDate, "yyyy年MM月dd日"));

          TextView prizeNameTv = (TextView) holder.getView(R.id.prize_name);
          String prizeName = bean.getLevelName();
          prizeNameTv.setText(prizeName);

          TextView prizeSumTv = (TextView) holder.getView(R.id.prize_sum);
          // The pattern "#.00" gives two decimals and no grouping, so a money value of 1234.5
          // shows as 1234.50元 and 3 shows as 3.00元.
          DecimalFormat df = new DecimalFormat("#.00");
          prizeSumTv.setText(df.format(bean.getMoney()) + "元");
        }
    };
    recycleView.setAdapter(adapter);

    // Switches the mask from the Loading state set in onCreate straight to content, because the
    // list passed in may already hold winners.
    loadMask.setStatus(LoadingLayout.Success);
  }

  private void initListener() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh resets the cursor to "0" before asking again; the reply arrives in
        // showWinners with isLoadMore deciding replace or append.
        lastId = "0";
        presenter.loadWinners(phone, lastId);
      }
    });

    refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // While paging, the reload label shows a loading text; showWinners and the failure, empty
        // and error callbacks set it back to the retry text, but onLoadMoreError and showToast do
        // not.
        loadMask.setReloadButtonText("加载中...");
        // Load-more keeps the current cursor, so the request continues after the last winner
        // shown.
        presenter.loadWinners(phone, lastId);
      }
    });

    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View view) {
        lastId = "0";
        presenter.loadWinners(phone, lastId);
      }
    });
  }

  @Override
  public void showWinners(boolean isLoadMore, List<LuckDrawInfoBean> winnerList) {
    loadMask.setReloadButtonText("点击重试~");
    loadMask.setStatus(LoadingLayout.Success);
    // Load-more appends to the list, while a refresh clears it first so earlier pages do not
    // remain.
    if (isLoadMore) {
      refresh.finishLoadMore();
      winners.addAll(winnerList);
    } else {
      refresh.finishRefresh();
      winners.clear();
      winners.addAll(winnerList);
    }
    // The last item's id becomes the cursor for the next load-more; concatenating with "" turns
    // the id into text.
    lastId = "" + winnerList.get(winnerList.size() - 1).getId();
    // Needed because the adapter holds the same list that was changed above.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLoadFailure(String msg) {
    // Only the refresh animation is finished here; the mask switches to its no-network view with
    // the given message.
    refresh.finishRefresh();
    loadMask.setNoNetworkText(msg);
    loadMask.setStatus(LoadingLayout.No_Network);
    loadMask.setReloadButtonText("点击重试~");
  }

  @Override
  public void showEmpty(String msg) {
    refresh.finishRefresh();
    loadMask.setEmptyText(msg);
    loadMask.setStatus(LoadingLayout.Empty);
    loadMask.setReloadButtonText("点击重试~");
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_luck_draw_winner);
    ButterKnife.bind(this);

    //状态栏
    if (Build.VERSION.SDK_INT >= 23) {
      // On API 23 and up, draws a white status bar and sets the light-status-bar flag so its icons
      // are drawn dark and stay visible.
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    presenter = new WinnerPresenter(this);

    // The initial list arrives as a Serializable inside the bundle extra "list"; the cast is
    // unchecked, so the element type is not verified here.
    winners = (List<LuckDrawInfoBean>) getIntent().getBundleExtra("list").getSerializable("list");
    phone = getIntent().getStringExtra("phone");
    // Without a passed-in list, the screen starts empty with cursor "0"; otherwise the cursor
    // continues after the last passed-in winner.
    if (winners == null) {
      winners = new ArrayList<>();
      lastId = "0";
    } else {
      lastId = "" + winners.get(winners.size() - 1).getId();
    }

    loadMask.setStatus(LoadingLayout.Loading);

    // Order matters: the adapter built in initView captures winners, and the listeners call
    // presenter, and both are set above.
    initView();
    initListener();
  }

  @Override
  protected void onPause() {
    // Ends the "luckDrawDetail" page record that onResume starts, so each visible stretch counts
    // once.
    super.onPause();
    //页面统计
    EventTracker.getInstance().onPageEnd(LuckDrawWinnerDetailActivity.this, "luckDrawDetail");
  }

  @Override
  protected void onResume() {
    super.onResume();
    //页面统计
    EventTracker.getInstance().onPageStart(LuckDrawWinnerDetailActivity.this, "luckDrawDetail");
  }

  @Override
  public void onLoadMoreError(String msg) {
    // A load-more failure only stops the footer animation; the list and cursor stay, so the next
    // load-more retries from the same cursor.
    refresh.finishLoadMore();
  }

  @Override
  public void showToast(String msg) {
    // Also ends the footer animation, leaving the list and cursor unchanged.
    refresh.finishLoadMore();
    Toasty.normal(this, msg).show();
  }

  @Override
  public void showError(String msg) {
    // Differs from showLoadFailure only in the mask state and the text setter used.
    refresh.finishRefresh();
    loadMask.setErrorText(msg);
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");
  }
}
