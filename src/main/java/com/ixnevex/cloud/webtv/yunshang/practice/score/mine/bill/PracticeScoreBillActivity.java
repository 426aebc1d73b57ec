/*
 * Shows one record's score ledger for a chosen year and month. The activity reads a record id from
 * the launching intent and passes it, with the selected year and month, to the presenter. The
 * presenter answers through showBills, which fills the list, or showError, which shows an error
 * state. One dropdown list is refilled with either the eleven year entries or the twelve month
 * entries. The arrow drawable on each label shows whether the panel is open for that label.
 * Picking an entry updates the selection, closes the panel and reloads, and pull-to-refresh,
 * load-more and the retry button reload the same month.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The router opens this screen by the name "practice_score_bill", and the screen reads its record
 * id from the "id" intent extra.
 */
@Route(value = {"practice_score_bill"})
public class PracticeScoreBillActivity extends BaseActivity implements PracticeScoreBillContract.PracticeScoreBillView {

    // Created in onCreate with this activity as its view, so every load started here ends in
    // showBills or showError.
    private PracticeScoreBillPresenter presenter;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.recycle_date)
    RecyclerView recycleDate;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;

    private LinearLayoutManager layoutManager;

    private CommonAdapter billAdapter;
    private CommonAdapter dateAdapter;

    // Backing list held by billAdapter, so showBills replaces its contents in place instead of
    // assigning a new list.
    private List<PracticeScoreBillBean> bills = new ArrayList<>();

    // Backing list of dateAdapter, refilled from yearDates or monthDates. addAll copies
    // references, so its entries are the same objects as in the source list, and a checked flag
    // set through either list shows in both.
    private List<PracticeBillDateBean> displayDates = new ArrayList<>();
    // Eleven year entries, from the current year at index 0 down to ten years earlier, each with
    // the year suffix and isYear set.
    private List<PracticeBillDateBean> yearDates = new ArrayList<>();
    // Twelve month entries where index i holds month i+1, so month 3 sits at index 2.
    private List<PracticeBillDateBean> monthDates = new ArrayList<>();

    // Scratch copies of the labels' compound drawables, in the order left, top, right, bottom, so
    // index 2 is the arrow shown on the right.
    private Drawable[] yearDrawables;
    private Drawable[] monthDrawables;

    // Null if the intent has no "id" extra; it is also compared with the transfer receiver id to
    // choose the sign of a transfer.
    private String recordId;

    // Bare numbers as strings with the suffix stripped, for example "3" for the entry "3月", and
    // sent to every loadBills call.
    private String selectedYear, selectedMonth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_bill);

        //设置6.0以上的状态栏样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds, and the light-status-bar flag gives dark icons that stay visible on the
            // white bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run after setContentView so the bound ids exist, and before initViews, which uses
        // every bound view.
        ButterKnife.bind(this);

        recordId = getIntent().getStringExtra("id");

        // Must exist before initViews, because initViews ends by starting the first load.
        presenter = new PracticeScoreBillPresenter(this);

        initViews();

        initListeners();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Starts in Success so the content area is visible during the first load; only a date pick
        // switches it to Loading.
        loadMask.setStatus(LoadingLayout.Success);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(this);
        recycleDate.setLayoutManager(dateLayoutManager);
        // The checked entry is drawn in the base color with its tag shown, and the others use the
        // plain color with the tag hidden; dateAdapter must be notified after any checked flag or
        // list change.
        dateAdapter = new CommonAdapter<PracticeBillDateBean>(this, R.layout.item_practice_bill_date, displayDates) {
            @Override
            protected void convert(ViewHolder holder, PracticeBillDateBean item, int position) {
                holder.setText(R.id.date, item.getDate());
                if (item.isIschecked()) {
                    holder.setTextColorRes(R.id.date, R.color.global_base);
                    holder.setVisible(R.id.tag, true);
                } else {
                    holder.setTextColorRes(R.id.date, R.color.global_black_lv1);
                    holder.setVisible(R.id.tag, false);
                }
            }
        };
        recycleDate.setAdapter(dateAdapter);

        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        billAdapter = new CommonAdapter<PracticeScoreBillBean>(this, R.layout.item_practice_score_bill, bills) {

            @Override
            protected void convert(ViewHolder holder, PracticeScoreBillBean item, int position) {

                holder.setText(R.id.date, DateUtils.formatTime(item.getTime()));

                // The type decides the text and the sign. A transfer whose receiver id equals
                // recordId is income, so a score of 20 shows "+20分"; otherwise, including when
                // recordId is null, it shows "-20分". An exchange always subtracts and a check
                // always adds.
                switch (item.getType()) {
                    case "transfer":
                        holder.setText(R.id.content, item.getTransfer().getSender() + "赠送积分给" + item.getTransfer().getReceiver());
                        if (item.getTransfer().getReciverVolid().equals(recordId)) {
                            holder.setText(R.id.score, "+" + item.getTransfer().getScore() + "分");
                        } else {
                            holder.setText(R.id.score, "-" + item.getTransfer().getScore() + "分");
                        }
                        break;
                    case "exchange":
                        holder.setText(R.id.content, item.getExchange().getDetail());
                        holder.setText(R.id.score, "-" + item.getExchange().getScore() + "分");
                        break;
                    case "check":
                        holder.setText(R.id.content, item.getCheck().getDetail());
                        holder.setText(R.id.score, "+" + item.getCheck().getScore() + "分");
                        break;
                }
            }
        };
        recycleView.setAdapter(billAdapter);

        Calendar calendar = Calendar.getInstance();

        int years = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and becomes 1 here.
        int months = calendar.get(Calendar.MONTH) + 1;

        year.setText(years + "年");
        month.setText(months + "月");

        selectedYear = String.valueOf(years);
        selectedMonth = String.valueOf(months);

        // Only index 0, the current year, starts checked, which matches selectedYear.
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                yearDates.add(new PracticeBillDateBean((years - i) + "年", true, true));
            } else {
                yearDates.add(new PracticeBillDateBean((years - i) + "年", false, true));
            }
        }

        for (int i = 0; i < 12; i++) {
            // The entry for the current month starts checked; for month 3 that is index 2,
            // labelled "3月".
            if (i == (months - 1)) {
                monthDates.add(new PracticeBillDateBean((i + 1) + "月", true, false));
            } else {
                monthDates.add(new PracticeBillDateBean((i + 1) + "月", false, false));
            }
        }

        // The first load is for the current year and month.
        presenter.loadBills(recordId, selectedYear, selectedMonth);

    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry repeats the last request with the same year and month.
                presenter.loadBills(recordId, selectedYear, selectedMonth);
            }
        });

        // The presenter returns the whole selected month at once, so both gestures reload it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadBills(recordId, selectedYear, selectedMonth);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadBills(recordId, selectedYear, selectedMonth);
            }
        });

        dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // isYear tells which list fills the panel. displayDates was copied from that list,
                // so the same index points to the same entry in both, and the loop leaves only the
                // tapped one checked.
                if (displayDates.get(position).isYear()) {

                    for (int i = 0; i < yearDates.size(); i++) {
                        if (position == i) {
                            yearDates.get(i).setIschecked(true);
                            displayDates.get(i).setIschecked(true);
                        } else {
                            yearDates.get(i).setIschecked(false);
                            displayDates.get(i).setIschecked(false);
                        }
                    }

                    // Removing the suffix turns the label into the bare year number the presenter
                    // expects.
                    selectedYear = displayDates.get(position).getDate().replace("年", "");

                    year.setText(displayDates.get(position).getDate());

                    yearDrawables = year.getCompoundDrawables();

                    // Compares the label's right drawable with the up arrow by constant state, and
                    // flips it to down if the panel was open. The label must have a right drawable
                    // with a constant state, or this line throws.
                    if (Objects.requireNonNull(yearDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }
                } else {
                    for (int i = 0; i < monthDates.size(); i++) {
                        if (position == i) {
                            monthDates.get(i).setIschecked(true);
                            displayDates.get(i).setIschecked(true);
                        } else {
                            monthDates.get(i).setIschecked(false);
                            displayDates.get(i).setIschecked(false);
                        }
                    }

                    monthDrawables = month.getCompoundDrawables();

                    // The month arrow is reset the same way as the year arrow above.
                    if (Objects.requireNonNull(monthDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }

                    // For example "3月" becomes "3".
                    selectedMonth = displayDates.get(position).getDate().replace("月", "");

                    month.setText(displayDates.get(position).getDate());

                }

                // Redraws the checks, closes the panel, and covers the list with the loading state
                // until showBills or showError sets Success or Error.
                dateAdapter.notifyDataSetChanged();

                dateLayout.setVisibility(View.GONE);

                loadMask.setStatus(LoadingLayout.Loading);

                presenter.loadBills(recordId, selectedYear, selectedMonth);
            }
        });
    }

    @Override
    public void showError(String error) {
        // Either gesture may have started the request, so both indicators are stopped.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // No network takes priority over the server message. Messages containing "暂无" get the
        // empty-content image, and all others get the generic error image; both of these show the
        // message itself.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void showBills(List<PracticeScoreBillBean> bills) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Clearing and refilling keeps the adapter's list reference and replaces the whole list
        // with the month just loaded.
        this.bills.clear();
        this.bills.addAll(bills);
        billAdapter.notifyDataSetChanged();
    }

    // The binding class forwards clicks on these four views here, with debouncing.
    @OnClick({R.id.back_btn, R.id.outside, R.id.year, R.id.month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn: //返回按钮
                finish();
                break;
            case R.id.outside: //点击日期以外部分
                // Tapping outside the panel resets both arrows to down and closes the panel,
                // keeping the current selection.
                yearDrawables = year.getCompoundDrawables();
                monthDrawables = month.getCompoundDrawables();

                if (Objects.requireNonNull(monthDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }

                if (Objects.requireNonNull(yearDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }

                dateLayout.setVisibility(View.GONE);
                break;
            case R.id.year: //点击年
                // The month arrow is closed first so that only one label shows up. If the year
                // arrow is down, the panel opens with the year entries; otherwise the panel
                // closes.
                yearDrawables = year.getCompoundDrawables();
                monthDrawables = month.getCompoundDrawables();

                if (Objects.requireNonNull(monthDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }

                if (Objects.requireNonNull(yearDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);

                    displayDates.clear();
                    displayDates.addAll(yearDates);
                    dateAdapter.notifyDataSetChanged();

                    dateLayout.setVisibility(View.VISIBLE);
                } else {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);

                    dateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.month: //点击月
                // Same as the year case with the roles swapped: the year arrow is closed, and the
                // month entries open or the panel closes.
                yearDrawables = year.getCompoundDrawables();
                monthDrawables = month.getCompoundDrawables();


                if (Objects.requireNonNull(yearDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }

                if (Objects.requireNonNull(monthDrawables[2].getConstantState()).equals(getResources().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);

                    displayDates.clear();
                    displayDates.addAll(monthDates);
                    dateAdapter.notifyDataSetChanged();

                    dateLayout.setVisibility(View.VISIBLE);
                } else {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);

                    dateLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    // One dropdown entry: a label with its year or month suffix, a checked flag the date adapter
    // draws, and isYear, which tells the click handler which list and which selection field to
    // update.
    class PracticeBillDateBean implements Serializable {

        private String date;
        private boolean ischecked;
        private boolean isYear;

        PracticeBillDateBean(String date, boolean ischecked, boolean isYear) {
            this.date = date;
            this.ischecked = ischecked;
            this.isYear = isYear;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        boolean isYear() {
            return isYear;
        }

        public void setYear(boolean year) {
            isYear = year;
        }
    }
}
