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

import com.bumptech.glide.d_2;
import com.bumptech.glide.request.g_2;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j_2;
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
import org.greenrobot.eventbus.l;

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
     * This comes from the "id" extra, defaulting to 0. In init, 0 means not a volunteer and -1
     * means under review. showVolunteerStatus replaces it with the looked-up id. List rows whose
     * id equals it are highlighted as the user's own.
     */
    private int volunteerId;
    private String userName;
    private int rankType;
    /**
     * This decides what a click on the header avatar does. NORMAL does nothing.
     */
    private Status status = Status.NOT_LOGIN;
    private RankPresenter presenter;
    /**
     * ERROR means the detail lookup failed and is retried through getVolunteerDetail. ERROR1 means
     * the status lookup failed and is retried through getVolunteerStatus.
     */
    private enum Status{
        NOT_LOGIN,
        NOT_VOL,
        VOL_JUDGE,
        NORMAL,
        ERROR,
        ERROR1;
    }
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    /**
     * These header views are looked up by hand in init because they live in the adapter's header,
     * not in the bound layout.
     */
    RoundedImageView headIcon;
    private e.l.a.a.e.b_2<PracticeVolunteerBean> adapter;
    /**
     * This is the next page to request. It starts at 1 and grows only on a successful load, so
     * after the first page it is 2 and load-more asks for "2".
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
    protected void initImmersionBar(com.gyf.barlibrary.e_2 immersionBar) {
        immersionBar.H(true)
                .Z0(false).T();
    }

    @Override
    protected void initData() {
        // Retrying from the mask always restarts at page 1.
        loadMask.H(new LoadingLayout.e_2() {
            @Override
            public void a(View v) {
                loadMask.J("加载中...");
                pageIndex = 1;
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        refresh.e0(new com.scwang.smartrefresh.layout.c.d_2() {
            @Override
            public void q(@NonNull j_2 refreshLayout) {
                pageIndex = 1;
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        // Load-more sends pageIndex unchanged. The increment happens only in showVolunteers, so a
        // failed load-more asks for the same page again.
        refresh.Z(new com.scwang.smartrefresh.layout.c.b_2() {
            @Override
            public void n(@NonNull j_2 refreshLayout) {
                presenter.getRankList("" + pageIndex, rankType);
            }
        });
        // headIcon is assigned only in init, so init must run before this listener is set.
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
                    // The loading shown here is dismissed at the start of showVolunteerDetail.
                    showLoading();
                    presenter.getVolunteerDetail(""+volunteerId);
                    break;
                case ERROR1:
                    presenter.getVolunteerStatus(userName);
                    break;
                }
            }
        });
    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        // A failed load-more leaves the list and the mask alone. Only a failed first-page load
        // shows an error in the mask.
        if (isLoadMore) {
            refresh.J();
        }else{
            refresh.p();
            loadMask.setStatus(2);
            if (!NetworkUtils2.isNetworkConnected(PracticeScoreRankActivity.this)){
                loadMask.x(R.drawable.error_network);
                loadMask.z("网络异常，请检查您的网络！");
            }else{
                // A message containing "暂无" is shown as empty content rather than as an error. The
                // message must not be null here.
                if (message.contains("暂无")){
                    loadMask.x(R.drawable.empty_content);
                    loadMask.z(message);
                }else{
                    loadMask.x(R.drawable.error_content);
                    loadMask.z(message);
                }
            }
        }
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        loadMask.J("点击重试~");
        loadMask.setStatus(0);
        // This increments on every success, even when the page is empty.
        pageIndex++;
        if (isLoadMore) {
            refresh.J();
        } else {
            refresh.p();
            // The list is cleared only for a first-page load, so load-more results are appended.
            this.volunteers.clear();
        }
        this.volunteers.addAll(volunteers);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean bean) {
        if (bean != null){
            volunteerId = bean.getVolId();
            // An id of 0 means not a volunteer, whatever the status string says.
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
                    // The header values stay hidden until the detail arrives and
                    // showVolunteerDetail shows them.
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
            // A null bean means the status lookup failed. Clicking the avatar then retries it.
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
            d_2.G(this).a(bean.getLogo()).h(new g_2().x(R.drawable.comment_head_default).G0(R.drawable.comment_head_default)).z(headIcon);
            nameText.setText(bean.getName());
            // rankType picks which ranking is shown. Any value other than 1 to 3 leaves the rank
            // text unchanged.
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
            // Numbers are concatenated into Strings because TextView.setText(int) would treat an
            // int as a resource id.
            actNumText.setText("" + bean.getServiceNums());
            actTimeText.setText(DateUtils.formatTime(bean.getServiceTimes()));
            scoreNumText.setText("" + bean.getTotalScore());
            tipLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.VISIBLE);
        }else{
            status = Status.ERROR;
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            nameText.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    /**
     * After sign-up the header is switched to "under review" locally, without another lookup.
     */
    @l(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.VolunteerSignEvent message) {
        if (message != null){
            status = Status.VOL_JUDGE;
            nameText.setText("您的志愿者资格审核中！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    /**
     * The status is provisionally VOL_JUDGE until showVolunteerStatus replaces it with the lookup
     * result. Logout events are ignored.
     */
    @l(threadMode = ThreadMode.MAIN)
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
        loadMask.setStatus(4);
        userName = (String) AppContext.getInstance().getParam("userName");
        // This registration is undone in onDestroy.
        EventBusHelper.getInstance().register(this);
        presenter = new RankPresenter(this);
        volunteerId = getIntent().getIntExtra("id", 0);
        // 1 ranks by service time, 2 by number of services and 3 by total score. The title, the
        // row value and the header rank all switch on this.
        rankType = getIntent().getIntExtra("type", 1);
        //初始化所有控件
        refresh.k(new MaterialHeader(this));
        refresh.W(new ClassicsFooter(this));
        refresh.E(true);
        // The view is inflated without a parent because the adapter holds it as its header.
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
        adapter = new e.l.a.a.e.b_2<>(new e.l.a.a.a_2<PracticeVolunteerBean>(this, R.layout.item_practice_rank, volunteers) {
            @Override
            protected void l(e.l.a.a.c.c_2 holder, PracticeVolunteerBean item, int position) {
                holder.w(R.id.name, item.getName());
                switch (rankType){
                case 1:
                    holder.w(R.id.value_num, DateUtils.formatTime(item.getServiceTimes()));
                    break;
                case 2:
                    holder.w(R.id.value_num, "" + item.getServiceNums());
                    break;
                case 3:
                    holder.w(R.id.value_num, "" + item.getTotalScore());
                    break;
                }
                RoundedImageView head = (RoundedImageView) holder.d(R.id.head_icon);
                d_2.G(PracticeScoreRankActivity.this).a(item.getLogo()).h(new g_2().G0(R.drawable.comment_head_default).x(R.drawable.comment_head_default)).z(head);
                // the header view takes position 0, so the first volunteer is at position 1
                switch (position - 1){
                case 0:
                    holder.A(R.id.head_tag, true);
                    holder.A(R.id.rank_num, false);
                    holder.A(R.id.rank_num_tag, true);
                    holder.l(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                    holder.l(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                    // Each branch sets both the highlighted and the plain state, so a recycled row
                    // does not keep the previous row's highlight.
                    if (item.getId() == volunteerId){
                        holder.y(R.id.value_num, R.color.global_base);
                        holder.A(R.id.myself_tag, true);
                        holder.y(R.id.name, R.color.global_base);
                    }else {
                        holder.y(R.id.value_num, R.color.global_black_lv1);
                        holder.A(R.id.myself_tag, false);
                        holder.y(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                case 1:
                    holder.A(R.id.head_tag, true);
                    holder.A(R.id.rank_num, false);
                    holder.A(R.id.rank_num_tag, true);
                    holder.l(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                    holder.l(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                    if (item.getId() == volunteerId){
                        holder.y(R.id.value_num, R.color.global_base);
                        holder.A(R.id.myself_tag, true);
                        holder.y(R.id.name, R.color.global_base);
                    }else {
                        holder.y(R.id.value_num, R.color.global_black_lv1);
                        holder.A(R.id.myself_tag, false);
                        holder.y(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                case 2:
                    holder.A(R.id.head_tag, true);
                    holder.A(R.id.rank_num, false);
                    holder.A(R.id.rank_num_tag, true);
                    holder.l(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                    holder.l(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                    if (item.getId() == volunteerId){
                        holder.y(R.id.value_num, R.color.global_base);
                        holder.A(R.id.myself_tag, true);
                        holder.y(R.id.name, R.color.global_base);
                    }else {
                        holder.y(R.id.value_num, R.color.global_black_lv1);
                        holder.A(R.id.myself_tag, false);
                        holder.y(R.id.name, R.color.global_black_lv1);
                    }
                    break;
                default:
                    holder.A(R.id.head_tag, false);
                    holder.A(R.id.rank_num, true);
                    holder.A(R.id.rank_num_tag, false);
                    if (item.getId() == volunteerId){
                        holder.y(R.id.value_num, R.color.global_base);
                        holder.A(R.id.myself_tag, true);
                        holder.y(R.id.name, R.color.global_base);
                        // rank_num is colored only here because it is hidden for the top three.
                        holder.y(R.id.rank_num, R.color.global_base);
                    }else {
                        holder.y(R.id.value_num, R.color.global_black_lv1);
                        holder.A(R.id.myself_tag, false);
                        holder.y(R.id.name, R.color.global_black_lv1);
                        holder.y(R.id.rank_num, R.color.global_black_lv1);
                    }
                    holder.w(R.id.rank_num, "No."+position);
                    break;
                }
            }
        });
        adapter.d(headerView);
        recycleView.setAdapter(adapter);
        //登录验证
        if (StringUtils.isEmpty(userName)){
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
        // The ranking is requested whatever the login state.
        presenter.getRankList("" + pageIndex, rankType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering happens after super.onDestroy(), so events can still reach this activity
        // during the base class teardown.
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
