/*
 * Shows the current user's practice score card, with a layout chosen by the status value passed
 * in. Status 1 is a volunteer whose detail is requested from the presenter by id; status 2 and
 * every other value fill the header from AppContext's stored headicon and nickName and hide the
 * volunteer rows. Loading runs once per instance, and only after the view exists and the user
 * visible hint is true; onCreateView and setUserVisibleHint each call loadIfVisible, and the later
 * of the two triggers initData. showDetail and showError end the loading state, and row clicks
 * route to other practice screens with id, userName, instId and isVolunteer.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 志愿者详情页面
 */
public class PracticeScoreMineFragment extends BaseFragment implements ChatItemClickListener.NewsListView
{
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.year_score)
    TextView yearScore;
    @BindView(R.id.rank_score)
    TextView rankScore;
    @BindView(R.id.captain_tag)
    TextView captainTag;
    @BindView(R.id.identity_tag)
    ImageView identityTag;
    @BindView(R.id.score_service_team)
    TextView scoreServiceTeam;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.score_rank)
    RelativeLayout scoreRank;
    /**
     * Inflated once and kept, so a repeated onCreateView returns the same view without rebinding
     * or reloading.
     */
    private View rootView;
    /**
     * Created in onCreateView with this fragment as its view and null before then;
     * updateIdentityView and the retry listener call it.
     */
    private MessageHandler presenter;
    /**
     * Set first in initData, so later loadIfVisible calls skip the load.
     */
    private boolean dataLoaded;
    private boolean viewCreated;
    private PracticeVolunteerDetailBean volunteerDetail;
    private String userName;
    private String id;
    private String instId;
    private int status;
    /**
     * True only after updateIdentityView takes the status 1 branch; it is passed on to the
     * activity and order screens.
     */
    private boolean isVolunteer;

    /**
     * Shows the loading state first. The volunteer branch leaves it for showDetail or showError to
     * end, while the other branches finish at once with Success. For example, status 2 shows the
     * judge tag and status 0 (a missing extra) shows the people tag, and both hide the same rows.
     */
    private void updateIdentityView()
    {
        loadMask.setStatus(LoadingLayout.Loading);
        switch (status)
        {
            case 1:
                isVolunteer = true;
                identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
                scoreServiceTeam.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                scoreUpload.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                scoreExchange.setVisibility(View.VISIBLE);
                divider5.setVisibility(View.VISIBLE);
                scoreIntegral.setVisibility(View.VISIBLE);
                divider6.setVisibility(View.VISIBLE);
                scoreRank.setVisibility(View.VISIBLE);
                // The captain tag is left unchanged here; showDetail sets it once the detail
                // arrives.
                presenter.loadVolunteerDetail(id);
                break;
            case 2:
                isVolunteer = false;
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
                captainTag.setVisibility(View.GONE);
                scoreServiceTeam.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                scoreUpload.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                scoreExchange.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
                scoreIntegral.setVisibility(View.GONE);
                divider6.setVisibility(View.GONE);
                scoreRank.setVisibility(View.GONE);
                // The header comes from values stored in AppContext rather than from a server
                // detail, and the cast expects them to be strings.
                String img = (String) AppContext.getInstance().getParam("headicon");
                Glide.with(this).load(img).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                String name = (String) AppContext.getInstance().getParam("nickName");
                nickName.setText(name);
                loadMask.setStatus(LoadingLayout.Success);
                break;
            default:
                isVolunteer = false;
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
                captainTag.setVisibility(View.GONE);
                scoreServiceTeam.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                scoreUpload.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                scoreExchange.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
                scoreIntegral.setVisibility(View.GONE);
                divider6.setVisibility(View.GONE);
                scoreRank.setVisibility(View.GONE);
                String imgurl = (String) AppContext.getInstance().getParam("headicon");
                Glide.with(this).load(imgurl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                String nickname = (String) AppContext.getInstance().getParam("nickName");
                nickName.setText(nickname);
                loadMask.setStatus(LoadingLayout.Success);
                break;
        }
    }

    private void initData()
    {
        dataLoaded = true;
        updateIdentityView();
        // Attached after the first request; a reload asks for the volunteer detail by id again,
        // whatever the status.
        setRetryListener();
    }

    /**
     * The values are also kept in fragment arguments, so an instance that the system recreates
     * gets them back when its view is created.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String id, int status, String instId)
    {
        // The setters fill the fields now, and onCreateView reads the same values back from the
        // arguments.
        PracticeScoreMineFragment fragment = new PracticeScoreMineFragment();
        fragment.setUserName(userName);
        fragment.setId(id);
        fragment.setStatus(status);
        fragment.setInstId(instId);
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("id", id);
        args.putInt("status", status);
        args.putString("instId", instId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setRetryListener()
    {
        loadMask.setOnReloadListener(v -> {
            // Shows 加载中 on the reload button while the retry runs; showDetail and showError put
            // 点击重试~ back.
            loadMask.setReloadButtonText("加载中...");
            presenter.loadVolunteerDetail(id);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(final PracticeVolunteerDetailBean data)
    {
        // Ends the loading state and restores the retry text that the reload listener changed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Kept for the service team click, which reads its orgs list.
        volunteerDetail = data;
        Glide.with(this).load(data.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        nickName.setText(data.getName());
        // Appending an empty string makes setText take a string. If the scores are numbers, this
        // matters: an int passed alone would be read as a resource id.
        totalScore.setText(data.getTotalScore() + "");
        yearScore.setText(data.getAnnualScore() + "");
        rankScore.setText(data.getRanking());
        // The tag shows only for the exact role CAPTAIN; an empty role or any other value hides
        // it.
        if (StringUtils.isNotEmpty(data.getRole()) && data.getRole().equals("CAPTAIN"))
        {
            captainTag.setVisibility(View.VISIBLE);
        }
        else
        {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message)
    {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network connection takes priority over the message. Otherwise a message
        // containing 暂无 is shown as an empty result with the empty_content image, and any other
        // message gets the error_content image.
        if (!NetworkUtils2.isNetworkAvailable(getContext()))
        {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        }
        else
        {
            if (message.contains("暂无"))
            {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            }
            else
            {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            // Inflated without a parent, so the root element's XML layout parameters are not
            // applied. ButterKnife.bind then fills the @BindView fields and click handlers through
            // the generated binding.
            rootView = inflater.inflate(R.layout.fragment_practice_score_mine, null);
            ButterKnife.bind(this, rootView);
            // Fields set by newInstance are overwritten from the arguments; without arguments they
            // keep their setter values.
            Bundle args = getArguments();
            if (args != null)
            {
                userName = args.getString("userName");
                id = args.getString("id");
                status = args.getInt("status");
                instId = args.getString("instId");
            }
            presenter = new MessageHandler(this);
            viewCreated = true;
            // Runs the first load now if the user visible hint is already true.
            loadIfVisible();
        }
        return rootView;
    }

    /**
     * The remaining interface callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onFlagChanged(boolean flag)
    {

    }

    @Override
    public void onMessageA(String key)
    {

    }

    @Override
    public void onMessageB(String key)
    {

    }

    @Override
    public void onTokenLoaded(UpTokenBean token, boolean isHead)
    {

    }

    /**
     * All three conditions must hold: the user visible hint, a created view and no earlier load.
     * Because this is called from both onCreateView and setUserVisibleHint(true), whichever of the
     * two happens last starts the load.
     */
    public void loadIfVisible()
    {
        if (getUserVisibleHint() && viewCreated && !dataLoaded)
        {
            initData();
        }
    }

    public void setInstId(String instId)
    {
        this.instId = instId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @OnClick({
            R.id.head_icon,
            R.id.score_service_team,
            R.id.score_upload,
            R.id.score_exchange,
            R.id.score_integral,
            R.id.score_act,
            R.id.score_order,
            R.id.score_rank
    })
    public void onViewClicked(View view)
    {
        // Clicks arrive from the ids listed in @OnClick, wired through the generated binding with
        // debouncing.
        switch (view.getId())
        {
            case R.id.head_icon:
                // Only volunteers open the ranking; for other statuses the head icon does nothing.
                if (status == 1)
                {
                    Router.build("practice_score_rank").with("id", id).go(this);
                }
                break;
            case R.id.score_service_team:
                // With no detail yet or no orgs, a toast is shown. Exactly one org opens its team
                // detail directly, and two or more open the list with the whole orgs list.
                if (volunteerDetail != null && volunteerDetail.getOrgs() != null && volunteerDetail.getOrgs().size() > 0)
                {
                    if (volunteerDetail.getOrgs().size() == 1)
                    {
                        Router.build("practice_team_detail").with("volId", id).with("orgId", volunteerDetail.getOrgs().get(0).getId() + "").with("instId", instId).with("title", "我的服务队").go(this);
                    }
                    else
                    {
                        Router.build("practice_team_list").with("volId", id).with("status", status).with("instId", instId).with("isMine", true).with("list", volunteerDetail.getOrgs()).go(this);
                    }
                }
                else
                {
                    showToast("您尚未加入任何服务队!", 4);
                }
                break;
            case R.id.score_upload:
                Router.build("practice_apply").with("volId", id).with("userName", userName).with("title", "服务上传").with("actId", "").go(this);
                break;
            case R.id.score_exchange:
                Router.build("practice_score_my_shop").with("id", id).go(this);
                break;
            case R.id.score_integral:
                Router.build("practice_score_bill").with("id", id).go(this);
                break;
            case R.id.score_act:
                // isVolunteer reflects the branch taken in updateIdentityView and is false before
                // that has run.
                Router.build("practice_score_my_act").with("id", id).with("userName", userName).with("isVolunteer", isVolunteer).go(this);
                break;
            case R.id.score_order:
                Router.build("practice_order_mine").with("id", id).with("userName", userName).with("isVolunteer", isVolunteer).go(this);
                break;
            case R.id.score_rank:
                // Same volunteer-only rule as the head icon.
                if (status == 1)
                {
                    Router.build("practice_score_rank").with("id", id).go(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The super call comes first so that getUserVisibleHint inside loadIfVisible sees the new
        // value; a false hint is only recorded.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            loadIfVisible();
        }
    }

}
