/*
 * Shows one course: title and cover come from the launching intent, while course data, collection
 * state and tabs come from a presenter keyed by user name and course id. init fills the header and
 * starts the load; showCourse or showLoadError then switches the loading mask, and on success a
 * two-tab pager is built for the course list and summary. The collect button stays disabled until
 * a load succeeds, and its icon records whether the course is collected. A refresh event,
 * subscribed from init until onDestroy, reloads the course.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment.EduCourseItemFragment;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment.EduCourseSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("edu_course")
public class EduCourseActivity extends NewBaseActivity implements EduCourseContract.CourseView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.colleciton)
    ImageButton colleciton;
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CoursePresenter presenter;
    private int courseId;
    private String userName;
    private int adapterCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void initData() {
        // Retry repeats the same course request with the stored user name and course id.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            presenter.loadCourse(userName, courseId);
        });

    }

    @Override
    public void onCollectCancelled(String msg) {
        showToast(msg);
        colleciton.setImageResource(R.drawable.edu_course_collect_off);
    }

    /**
     * Leaves the collect button as it was, so it stays disabled if no load has succeeded yet.
     */
    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Network state is checked first, so with no connection the network message wins over any
        // server message.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            // 加载失败（网络异常）
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                // 加载完成（暂无数据）
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                // 加载错误
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void showCourse(EduCourseBean data) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Enabled only here because the tap action depends on the icon, which is right only once
        // the subscription state is known.
        colleciton.setEnabled(true);
        if (data.isSubscribe()) {
            colleciton.setImageResource(R.drawable.edu_course_collect_on);
        } else {
            colleciton.setImageResource(R.drawable.edu_course_collect_off);
        }
        // Titles and fragments are added in the same order, so tab 0 is the course list and tab 1
        // the summary. Every call, including each retry and refresh event, builds a new adapter.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("课程目录");
        titles.add("课程介绍");
        fragments.add(EduCourseItemFragment.newInstance(data.getCourseList()));
        fragments.add(EduCourseSummaryFragment.newInstance(data.getInfo()));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.back_btn, R.id.colleciton, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.colleciton:
                // the icon currently shown tells whether the course is collected
                Drawable.ConstantState drawOff = colleciton.getDrawable().getCurrent().getConstantState();
                // A current icon matching the off drawable means the course is not collected and a
                // tap collects it; any other icon cancels. requireNonNull throws if the current
                // drawable has no constant state.
                if (Objects.requireNonNull(drawOff).equals(ContextCompat.getDrawable(this, R.drawable.edu_course_collect_off).getConstantState())) {
                    presenter.collect(userName, courseId);
                } else {
                    presenter.cancelCollect(userName, courseId);
                }
                break;
            case R.id.more:
                break;
        }
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        EventBusHelper.getInstance().register(this);
        presenter = new CoursePresenter(this);
        // A missing id extra gives course id 0.
        courseId = getIntent().getIntExtra("id", 0);
        String courseTitle = getIntent().getStringExtra("title");
        String cover = getIntent().getStringExtra("cover");
        userName = (String) AppContext.getInstance().getParam("userName");
        title.setText(courseTitle);
        colleciton.setEnabled(false);
        Glide.with(this)
                .load(cover)
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default))
                .into(mCover);
        presenter.loadCourse(userName, courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch views directly; any non-null RefreshEvent2
     * triggers a full reload that rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void refresh(EventMessages.RefreshEvent2 event) {
        if (event != null)
            presenter.loadCourse(userName, courseId);
    }

    @Override
    public void onCollectSuccess(String msg) {
        showToast(msg);
        colleciton.setImageResource(R.drawable.edu_course_collect_on);
    }

    /**
     * Pager adapter over lists from showCourse; getCount uses only fragments, so titles must be at
     * least as long.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;
        /**
         * Each new adapter increments adapterCount and puts it in the upper 32 bits, so the first
         * adapter's ids are 4294967296 and 4294967297 and the second's 8589934592 and 8589934593.
         * FragmentPagerAdapter tags fragments by item id, so a rebuilt pager does not reuse
         * fragments from an earlier adapter.
         */
        private final long baseId = ((long) ++adapterCount) << 32;

        FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
            super(fm);
            this.fragments = fragments;
            titles = titleList;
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
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public long getItemId(int position) {
            return baseId + position;
        }

    }
}
