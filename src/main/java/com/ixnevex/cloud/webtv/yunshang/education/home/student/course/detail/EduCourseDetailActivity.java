/*
 * Runs a course video screen with a comments tab and a Q&A tab, wired to EduCourseDetailPresenter
 * in both directions. init reads the course id, progress and duration from the intent, builds the
 * two tab fragments and asks the presenter for the course detail. The presenter then calls back
 * showCourseDetail, which seeds the like state and starts the player, or showLoadError, which
 * fills the loading mask. Likes, comments and answers are also sent through the presenter, and its
 * success callbacks update the local like count or clear the draft. The bottom bar switches
 * between a normal state and an edit state, and the current tab decides whether the text goes out
 * as a comment or an answer. onDestroy reports either a finished viewing or the playback position
 * in seconds before the players are released.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.answer.EduCourseDetailAnswerFragment;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.comment.EduCourseDetailCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeUiUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route(value = {"edu_course_detail"})
public class EduCourseDetailActivity extends NewBaseActivity implements EduCourseDetailContract.EduCourseDetailView {

    @BindView(R.id.video_player)
    QYSVideoPlayer videoPlayer;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_bar)
    Toolbar toolbar;
    @BindView(R.id.like_btn_img)
    ImageButton likeBtnImg;
    @BindView(R.id.like_btn_txt)
    TextView likeBtnTxt;
    @BindView(R.id.input_txt)
    TextView inputTxt;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.status_edit)
    RelativeLayout statusEdit;
    @BindView(R.id.status_normal)
    RelativeLayout statusNormal;

    private EduCourseDetailPresenter presenter;
    // All three come from intent extras that default to 0; a 0 progress or duration turns off the
    // start seek in showCourseDetail.
    private int courseId, progress, duration;
    private String userName;
    private int loveCount;
    // expanded starts true because the player is visible on open. liked mirrors the server flag
    // and changes only in the like or unlike success callbacks.
    private boolean expanded = true, liked;
    // Holds the text captured on send; it is reset on a tab change, on back from edit mode and
    // after a successful send.
    private String commentText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_detail;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initData() {
        // Retry reissues the same detail request; showCourseDetail and showLoadError both set the
        // button text back afterwards.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(userName, courseId);
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(EduCourseDetailActivity.this, true, true);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab switch discards any draft and returns the bar to its normal state. The
                // hint text follows the adapter order, where index 0 is the comments tab.
                inputEdit.setText("");
                commentText = "";
                statusNormal.setVisibility(View.VISIBLE);
                statusEdit.setVisibility(View.GONE);
                if (position == 0) {
                    inputTxt.setText("写跟帖");
                } else {
                    inputTxt.setText("提问");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLikeSuccess() {
        // The count is adjusted by one locally instead of reloading, so it depends on
        // showCourseDetail having seeded loveCount first.
        likeBtnImg.setImageResource(R.drawable.edu_course_like_on_icon);
        loveCount++;
        liked = true;
        likeBtnTxt.setText(loveCount + "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUnlikeSuccess() {
        likeBtnImg.setImageResource(R.drawable.edu_course_like_off_icon);
        loveCount--;
        liked = false;
        likeBtnTxt.setText(loveCount + "");
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    protected void init() {
        HomeUiUtils.adjustStatusBar(findViewById(android.R.id.content));
        loadMask.setStatus(LoadingLayout.Loading);

        presenter = new EduCourseDetailPresenter(this);
        // An id of 0 is still passed to the fragments and the presenter when the extra is missing.
        courseId = getIntent().getIntExtra("id", 0);
        progress = getIntent().getIntExtra("progress", 0);
        duration = getIntent().getIntExtra("duration", 0);
        userName = (String) AppContext.getInstance().getParam("userName");

        setSupportActionBar(toolbar);

        // Titles and fragments are paired by index. onPageSelected and the send branch both treat
        // index 0 as comments and 1 as answers, so this order must be kept.
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("评论");
        titleList.add("问答");
        fragmentList.add(EduCourseDetailCommentFragment.newInstance(courseId));
        fragmentList.add(EduCourseDetailAnswerFragment.newInstance(courseId));
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setViewPager(viewPager);
        // The first tab is selected at start, so its title is made bold here.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        presenter.loadDetail(userName, courseId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCourseDetail(EduCourseDetailBean courseDetail) {
        loadMask.setStatus(LoadingLayout.Success);
        // Resets the label that onReload changed, so a later error shows the retry text again.
        loadMask.setReloadButtonText("点击重试~");

        loveCount = courseDetail.getLoveCount();
        likeBtnTxt.setText(loveCount + "");
        // liked is taken from the server here, so the next tap on the like button sends the
        // opposite request.
        liked = courseDetail.isLove();
        if (courseDetail.isLove()) {
            likeBtnImg.setImageResource(R.drawable.edu_course_like_on_icon);
        } else {
            likeBtnImg.setImageResource(R.drawable.edu_course_like_off_icon);
        }

        // A fresh thumbnail view is built on each load, with Glide falling back to the default
        // cover on a placeholder or an error.
        ImageView thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this)
                .load(courseDetail.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_video_default)
                        .error(R.drawable.cover_video_default)
                        .centerCrop())
                .into(thumbView);

        videoPlayer.setThumbImageView(thumbView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setPlayTime("");
        videoPlayer.setUp(courseDetail.getUrl(), true, courseDetail.getTitle());
        videoPlayer.setPlayNum("");
        // The back button on the player is shown only when it is already fullscreen.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        // progress is a percentage of the duration (in seconds); seek position is in milliseconds
        if (progress != 0 && duration != 0) {
            // With progress 30 and duration 600 this gives 30 * 600 * 1000 / 100 = 180000, so
            // playback starts at 3 minutes.
            videoPlayer.setSeekOnStart(progress * duration * 1000 / 100);
        }
        videoPlayer.startPlayLogic();
    }

    @Override
    public void showLoadError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Being offline is checked first, so a network failure shows the network image whatever
        // message the server sent.
        if (!NetworkUtils2.isNetworkAvailable(EduCourseDetailActivity.this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing this marker text get the empty-content image. All other server
            // messages get the error image, and in both cases the message itself is shown.
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    public void showWarningToast(String message) {
        showToast(message);
    }

    @Override
    public void showSendError(String message) {
        showToast(message);
    }

    @Override
    public void onCommentSuccess(String message) {
        // The draft is cleared and the keyboard hidden, but the bar stays in its edit state until
        // back is pressed or the tab changes.
        showToast(message);
        inputEdit.setText("");
        commentText = "";
        hideSoftInput(inputEdit.getWindowToken());
    }

    @Override
    public void onAnswerSuccess(String message) {
        showToast(message);
        inputEdit.setText("");
        commentText = "";
        hideSoftInput(inputEdit.getWindowToken());
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in order: first to leave edit mode, then to leave a fullscreen player,
        // and only then to close the screen.
        if (statusNormal.getVisibility() == View.GONE) {
            statusNormal.setVisibility(View.VISIBLE);
            statusEdit.setVisibility(View.GONE);
            inputEdit.setText("");
            commentText = "";
            return;
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // A completed video takes priority over progress. Otherwise the millisecond position is
        // cut to whole seconds, so 59999 ms saves 59, and under 1000 ms nothing is saved.
        if (videoPlayer != null) {
            if (videoPlayer.isPlayCompleted()) {
                presenter.recordFinishedWatching(userName, courseId);
            } else if (videoPlayer.getCurrentPositionWhenPlaying() / 1000 > 0) {
                presenter.saveProgress(userName, courseId, videoPlayer.getCurrentPositionWhenPlaying() / 1000);
            }
        }
        // Runs after the position has been read, because reading it after the players are released
        // would be too late.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen directly, skipping the edit-mode and
        // fullscreen handling in onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player that the user collapsed stays paused when the screen comes back.
        if (expanded) {
            GSYVideoManager.onResume();
        }
    }

    // Keeps the caller's lists as given. The page count comes from fragments, so titles must have
    // at least as many entries.
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick({R.id.expand_collapse, R.id.like_btn_img, R.id.input_txt, R.id.share_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expand_collapse:
                // Collapsing pauses playback before hiding the player, and expanding resumes it.
                // The flag flips only after the branch has chosen the action.
                if (expanded) {
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.edu_course_detail_expand_icon));
                    GSYVideoManager.onPause();
                    videoPlayer.setVisibility(View.GONE);
                } else {
                    GSYVideoManager.onResume();
                    videoPlayer.setVisibility(View.VISIBLE);
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.edu_course_detail_close_icon));
                }
                expanded = !expanded;
                break;
            case R.id.like_btn_img:
                // Because liked changes only on success, a failed request leaves the state as it
                // was, and the next tap repeats the same request.
                if (liked) {
                    presenter.unlikeCourse(userName, courseId);
                } else {
                    presenter.likeCourse(userName, courseId);
                }
                break;
            case R.id.input_txt:
                statusNormal.setVisibility(View.GONE);
                statusEdit.setVisibility(View.VISIBLE);
                // Making the field focusable before requestFocus lets the keyboard attach to it
                // when it is shown.
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(inputEdit, 0);
                }
                break;
            case R.id.send_btn:
                // The draft is sent only when it is non-empty. The target comes from the tab
                // layout's current tab, where 0 means a comment.
                commentText = inputEdit.getText().toString();
                if (StringUtils.isNotEmpty(commentText)) {
                    if (tabLayout.getCurrentTab() == 0) {
                        presenter.sendComment(userName, commentText, courseId);
                    } else {
                        presenter.sendAnswer(userName, commentText, courseId);
                    }
                } else {
                    showToast("内容不能为空！");
                }
                break;
        }
    }
}
