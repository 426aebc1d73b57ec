/*
 * Shows a paged volunteer ranking list for one of three rank types, chosen by the "type" intent
 * extra, with a header row describing the signed-in user's own volunteer standing. init builds the
 * header and the list, sets the header state from the stored userName and the "id" extra, and asks
 * the RankPresenter for the first page. The presenter answers through showVolunteers,
 * showLoadError, showVolunteerStatus and showVolunteerDetail. The status field records what the
 * header currently shows and decides what a tap on the header avatar does. Login and volunteer
 * sign-up events from the event bus move the header to a new state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 实践站--志愿者服务—志愿者服务排行榜
 */
@Route(value = "practice_score_rank")
public class PracticeScoreRankActivity extends NewBaseActivity implements PracticeScoreRankContract.VolunteerRankView {
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * From the "id" intent extra: 0 means the user is not a volunteer, -1 means the application is
     * under review, and any other value is used as the user's volunteer id. It is also compared
     * with each row's id to highlight the user's own entry.
     */
    private int volunteerId;
    private String userName;
    /**
     * From the "type" intent extra, default 1: 1 ranks by service time, 2 by number of service
     * items, 3 by points. It picks the title, the header's ranking field and the value shown in
     * each row; any other value leaves all three unset.
     */
    private int rankType;
    /**
     * Header state. Each value is set together with the header text it matches, and it is read
     * only by the avatar click handler.
     */
    private Status status = Status.NOT_LOGIN;
    private RankPresenter presenter;
    /**
     * ERROR means the detail request failed, and a tap retries it; ERROR1 means the status request
     * failed, and a tap retries that. A tap in NORMAL does nothing.
     */
    private enum Status{
        NOT_LOGIN,
        NOT_VOL,
        VOL_JUDGE,
        NORMAL,
        ERROR,
        ERROR1;
    }
    /**
     * Backing list shared with the CommonAdapter inside adapter. It is changed in place and
     * followed by notifyDataSetChanged, never replaced, so the adapter keeps seeing the same list.
     */
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    /**
     * The header views are looked up in init rather than bound, because the header is inflated on
     * its own and is not part of the activity layout.
     */
    RoundedImageView headIcon;
    private HeaderAndFooterWrapper<PracticeVolunteerBean> adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and reload, and advances only
     * in showVolunteers, so a failed load-more retries the same page number.
     */
    private int pageIndex = 1;
    TextView nameText;
    TextView rankNumText;
    TextView actNumText;
    TextView actTimeText;
    TextView scoreNumText;
    LinearLayout tipLayout;
    LinearLayout valueLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_score_rank;
    }

    @Override
    protected void initImmersionBar(com.gyf.barlibrary.ImmersionBar immersionBar) {
        immersionBar.keyboardEnable(true)
                .statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text goes back to the retry prompt once showVolunteers succeeds.
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current pageIndex, which showVolunteers has already moved past the
                // last page shown.
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status){
                case NOT_LOGIN:
                    //未登录，跳转登录
                    NavigationUtils.toLogin(PracticeScoreRankActivity.this, 0);
                    break;
                case NOT_VOL:
                    //报名成为志愿者
                    Router.build("practice_volunteer_sign").with("isVolunteer", true).go(PracticeScoreRankActivity.this);
                    break;
                case VOL_JUDGE:
                    //志愿者资格审核中
                    showToast("您的志愿者资格审核中！");
                    break;
                case NORMAL:
                    break;
                case ERROR:
                    // This showLoading is matched by the dismissLoading at the start of
                    // showVolunteerDetail.
                    showLoading();
                    presenter.getVolunteerDetail(""+volunteerId);
                    break;
                case ERROR1:
                    // Retries with the userName held now; the answer comes back through
                    // showVolunteerStatus.
                    presenter.getVolunteerStatus(userName);
                    break;
                }
            }
        });
    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        // A failed load-more only stops the footer and keeps the rows already shown. A failed
        // first page or refresh switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        }else{
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(PracticeScoreRankActivity.this)){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else{
                // With the network up, a message containing 暂无 is shown with the empty-content
                // picture and any other message with the error picture; the message text is shown
                // in both cases.
                if (message.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                }else{
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced on every success, so after page 1 arrives pageIndex is 2 and the next load-more
        // asks for page 2.
        pageIndex++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A result that is not a load-more replaces the list, so a refresh never leaves rows
            // from older pages.
            this.volunteers.clear();
        }
        this.volunteers.addAll(volunteers);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean bean) {
        // A volId of 0 means the user has never applied. Otherwise the status string decides:
        // NOT_VERIFY shows the under-review header, PASS fetches the details, and any other string
        // falls back to the apply prompt. A null bean means the request failed, and the next
        // avatar tap retries it.
        if (bean != null){
            volunteerId = bean.getVolId();
            if (volunteerId == 0){
                status = Status.NOT_VOL;
                nameText.setText("点击成为志愿者！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            }else{
                switch (bean.getStatus()){
                case "NOT_VERIFY":
                    status = Status.VOL_JUDGE;
                    nameText.setText("您的志愿者资格审核中！");
                    tipLayout.setVisibility(View.GONE);
                    valueLayout.setVisibility(View.GONE);
                    headIcon.setImageResource(R.drawable.comment_head_default);
                    break;
                case "PASS":
                    status = Status.NORMAL;
                    presenter.getVolunteerDetail(""+volunteerId);
                    break;
                default:
                    status = Status.NOT_VOL;
                    nameText.setText("点击成为志愿者！");
                    tipLayout.setVisibility(View.GONE);
                    valueLayout.setVisibility(View.GONE);
                    headIcon.setImageResource(R.drawable.comment_head_default);
                    break;
                }
            }
        }else{
            status = Status.ERROR1;
            nameText.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        dismissLoading();
        if (bean != null){
            // The default avatar serves as both placeholder and error image, so a missing or
            // failed logo still fills the header.
            Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(headIcon);
            nameText.setText(bean.getName());
            // The ranking field is chosen to match rankType; for any other type rankNumText keeps
            // its previous text.
            switch (rankType){
            case 1:
                rankNumText.setText(bean.getRankingByTime());
                break;
            case 2:
                rankNumText.setText(bean.getRankingByActNum());
                break;
            case 3:
                rankNumText.setText(bean.getRanking());
                break;
            }
            actNumText.setText("" + bean.getServiceNums());
            actTimeText.setText(DateUtils.formatHours(bean.getServiceTimes()));
            scoreNumText.setText("" + bean.getTotalScore());
            tipLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.VISIBLE);
        }else{
            // A null bean means the detail request failed. ERROR makes the next avatar tap show a
            // loading dialog and retry.
            status = Status.ERROR;
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            nameText.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    /**
     * Runs after a volunteer sign-up; the header switches to under-review without making a new
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.VolunteerSignEvent message) {
        if (message != null){
            status = Status.VOL_JUDGE;
            nameText.setText("您的志愿者资格审核中！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    /**
     * On login the header is marked under review at once and the stored userName is read again.
     * showVolunteerStatus then replaces that state with the server's answer. An event whose
     * isLogin is false changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent message) {
        if (message != null){
            if (message.isLogin()){
                status = Status.VOL_JUDGE;
                userName = (String) AppContext.getInstance().getParam("userName");
                presenter.getVolunteerStatus(userName);
            }
        }
    }

    @Override
    protected void init() {
        // The mask stays in Loading until the first page's answer arrives through showVolunteers
        // or showLoadError.
        loadMask.setStatus(LoadingLayout.Loading);
        userName = (String) AppContext.getInstance().getParam("userName");
        // Registered here and unregistered in onDestroy, so the two getMessage handlers run only
        // while the activity exists.
        EventBusHelper.getInstance().register(this);
        presenter = new RankPresenter(this);
        volunteerId = getIntent().getIntExtra("id", 0);
        rankType = getIntent().getIntExtra("type", 1);
        //初始化所有控件
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        // The header is inflated without a parent and added to the wrapper later, so its views
        // must be looked up on headerView rather than on the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_practice_rank_header, null);
        headIcon = (RoundedImageView) headerView.findViewById(R.id.head_icon);
        nameText = (TextView) headerView.findViewById(R.id.name);
        rankNumText = (TextView) headerView.findViewById(R.id.rank_num);
        actNumText = (TextView) headerView.findViewById(R.id.act_num);
        actTimeText = (TextView) headerView.findViewById(R.id.act_time);
        scoreNumText = (TextView) headerView.findViewById(R.id.score_num);
        tipLayout = (LinearLayout) headerView.findViewById(R.id.tip_layout);
        valueLayout = (LinearLayout) headerView.findViewById(R.id.value_layout);
        switch (rankType){
        case 1:
            backBtn.setText("志愿者服务时长排行");
            break;
        case 2:
            backBtn.setText("志愿者服务项目排行");
            break;
        case 3:
            backBtn.setText("志愿者服务积分排行");
            break;
        }
        recycleView.setLayoutManager(new LinearLayoutManager(PracticeScoreRankActivity.this));
        DividerItemDecoration decoration = new DividerItemDecoration(PracticeScoreRankActivity.this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(decoration);
        // CommonAdapter draws rows from volunteers, and HeaderAndFooterWrapper puts headerView in
        // front of them, which shifts every row position by one.
        adapter = new HeaderAndFooterWrapper<>(new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_rank, volunteers) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                holder.setText(R.id.name, item.getName());
                switch (rankType){
                case 1:
                    holder.setText(R.id.value_num, DateUtils.formatHours(item.getServiceTimes()));
                    break;
                case 2:
                    holder.setText(R.id.value_num, "" + item.getServiceNums());
                    break;
                case 3:
                    holder.setText(R.id.value_num, "" + item.getTotalScore());
                    break;
                }
                RoundedImageView head = (RoundedImageView) holder.getView(R.id.head_icon);
                Glide.with(PracticeScoreRankActivity.this).load(item.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(head);
                // the header view takes position 0, so the first volunteer is at position 1
                switch (position - 1){
                case 0:
                    holder.setVisible(R.id.head_tag, true);
                    holder.setVisible(R.id.rank_num, false);
                    holder.setVisible(R.id.rank_num_tag, true);
                    holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                    holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                    if (item.getId() == volunteerId){
                        holder.setTextColorRes(R.id.value_num, R.color.global_base);
                        holder.setVisible(R.id.myself_tag, true);
                        holder.setTextColorRes(R.id.name, R.color.global_base);
                    }else {
                        holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                        holder.setVisible(R.id.myself_tag, false);
                        holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                case 1:
                    holder.setVisible(R.id.head_tag, true);
                    holder.setVisible(R.id.rank_num, false);
                    holder.setVisible(R.id.rank_num_tag, true);
                    holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                    holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                    if (item.getId() == volunteerId){
                        holder.setTextColorRes(R.id.value_num, R.color.global_base);
                        holder.setVisible(R.id.myself_tag, true);
                        holder.setTextColorRes(R.id.name, R.color.global_base);
                    }else {
                        holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                        holder.setVisible(R.id.myself_tag, false);
                        holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                case 2:
                    holder.setVisible(R.id.head_tag, true);
                    holder.setVisible(R.id.rank_num, false);
                    holder.setVisible(R.id.rank_num_tag, true);
                    holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                    holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                    if (item.getId() == volunteerId){
                        holder.setTextColorRes(R.id.value_num, R.color.global_base);
                        holder.setVisible(R.id.myself_tag, true);
                        holder.setTextColorRes(R.id.name, R.color.global_base);
                    }else {
                        holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                        holder.setVisible(R.id.myself_tag, false);
                        holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                default:
                    holder.setVisible(R.id.head_tag, false);
                    holder.setVisible(R.id.rank_num, true);
                    holder.setVisible(R.id.rank_num_tag, false);
                    if (item.getId() == volunteerId){
                        holder.setTextColorRes(R.id.value_num, R.color.global_base);
                        holder.setVisible(R.id.myself_tag, true);
                        holder.setTextColorRes(R.id.name, R.color.global_base);
                        holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                    }else {
                        holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                        holder.setVisible(R.id.myself_tag, false);
                        holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                    }
                    // position already counts the header, so it equals the 1-based rank: the
                    // fourth volunteer has position - 1 = 3, falls into this default branch at
                    // position 4, and shows No.4.
                    holder.setText(R.id.rank_num, "No."+position);
                    break;
                }
            }
        });
        // The header is added before the adapter is attached and before any data arrives, so
        // position 0 is the header from the first layout pass on.
        adapter.addHeaderView(headerView);
        recycleView.setAdapter(adapter);
        //登录验证
        if (StringUtils.isEmpty(userName)){
            // No userName means the user is not logged in. Otherwise the id extra chooses between
            // the apply prompt, the under-review header, or a detail request for that id.
            status = Status.NOT_LOGIN;
            nameText.setText("点击登录！");
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.comment_head_default);
        }else{
            if (volunteerId == 0){
                status = Status.NOT_VOL;
                nameText.setText("点击成为志愿者！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            }else if(volunteerId == -1){
                status = Status.VOL_JUDGE;
                nameText.setText("您的志愿者资格审核中！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            }else{
                status = Status.NORMAL;
                presenter.getVolunteerDetail(""+volunteerId);
            }
        }
        // The first page is requested whatever the login state, since the ranking list does not
        // depend on the user.
        presenter.getRankList("" + pageIndex, rankType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
