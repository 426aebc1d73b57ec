/*
 * Builds a student home screen with three sections: hot courses in a paged 2x2 grid with dot
 * indicators, latest courses in a vertical list, and schools in a vertical list. init sets the
 * loading mask, creates the StudentHomePresenter, reads the user bean from the intent, creates
 * both list adapters and then asks the presenter to load. initData attaches the reload and
 * item-click listeners to those adapters, so it needs init to have run first. The presenter
 * answers through showHomeData or showLoadError, and taps route to course, school, teacher or
 * center screens through Router with extras.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduHomeStudentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerAdapter;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("edu_home_student")
public class EduStudentHomeActivity extends NewBaseActivity implements StudentHomeContract.View2 {

    /**
     * Each grid page holds 2 x 2 = 4 courses; the same two values are used to build the pages and
     * to map a (page, position) tap back into hotList.
     */
    private static final int PAGE_COLUMNS = 2;
    private static final int PAGE_ROWS = 2;
    @BindView(R.id.recommend)
    GridViewPager recommend;
    @BindView(R.id.point_layout)
    LinearLayout pointLayout;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.latest_rv)
    RecyclerView latestRv;
    @BindView(R.id.latest_layout)
    RelativeLayout latestLayout;
    @BindView(R.id.school_rv)
    RecyclerView schoolRv;
    @BindView(R.id.school_layout)
    RelativeLayout schoolLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter<EduSchoolListBean> schoolAdapter;
    private CommonAdapter<EduCourseListBean> latestAdapter;
    private StudentHomePresenter presenter;
    /**
     * These lists are refilled in place (clear then addAll) by showHomeData, and the list objects
     * handed to the adapters in init are never replaced.
     */
    private List<EduSchoolListBean> schoolList = new ArrayList<>();
    private List<EduCourseListBean> latestList = new ArrayList<>();
    private List<EduCourseListBean> hotList = new ArrayList<>();
    /**
     * Read from the intent extra "bean" in init, and used by the center_enter click to choose a
     * screen by role.
     */
    private EduUserInfoBean userInfo;
    /**
     * One dot per grid page, rebuilt on each showHomeData; highlightIndicator walks this array
     * when the page changes.
     */
    private ImageView[] indicators;
    /**
     * Created at most once; the null check in showHomeData stops repeated loads, such as after a
     * reload, from stacking several listeners on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_home_student;
    }

    @Override
    protected void initImmersionBar(ImmersionBar statusBar) {
        statusBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Uses schoolAdapter and latestAdapter, which are only assigned in init, so this must run
     * after init.
     */
    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows an in-progress label on the retry button; showHomeData and showLoadError
                // set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData();
            }
        });
        schoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes schoolList directly, because the adapter draws that list one
                // row per item.
                Router.build("edu_school_detail")
                        .with("bean", schoolList.get(position))
                        .go(EduStudentHomeActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        latestAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes id, title and cover of the tapped latest course as separate extras to the
                // course screen.
                Router.build("edu_course")
                        .with("id", latestList.get(position).getId())
                        .with("title", latestList.get(position).getTitle())
                        .with("cover", latestList.get(position).getCover())
                        .go(EduStudentHomeActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showHomeData(EduHomeStudentBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (bean.getSchoolList() != null && bean.getSchoolList().size() > 0) {
            schoolLayout.setVisibility(View.VISIBLE);
            schoolList.clear();
            schoolList.addAll(bean.getSchoolList());
            schoolAdapter.notifyDataSetChanged();
        } else {
            schoolLayout.setVisibility(View.GONE);
        }
        if (bean.getLastAlbumList() != null && bean.getLastAlbumList().size() > 0) {
            latestLayout.setVisibility(View.VISIBLE);
            latestList.clear();
            latestList.addAll(bean.getLastAlbumList());
            latestAdapter.notifyDataSetChanged();
        } else {
            latestLayout.setVisibility(View.GONE);
        }
        if (bean.getHotAlbumList() != null && bean.getHotAlbumList().size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            hotList.clear();
            hotList.addAll(bean.getHotAlbumList());
            // A new grid adapter is made on each load; it splits hotList into pages of
            // PAGE_COLUMNS x PAGE_ROWS and asks createAdapter for one BaseAdapter per page.
            recommend.setGridViewPagerDataAdapter(new GridViewPagerAdapter<EduCourseListBean>(
                    hotList, PAGE_COLUMNS, PAGE_ROWS) {
                @Override
                public BaseAdapter createAdapter(List<EduCourseListBean> list, int pageIndex) {
                    return new EduStudentHomeGridViewAdapter(EduStudentHomeActivity.this, list);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id, int page) {
                    // Turns a page-relative position into a hotList index, e.g. page 1, position 2
                    // gives 1 * 2 * 2 + 2 = 6, the seventh hot course.
                    final int index = page * PAGE_COLUMNS * PAGE_ROWS + position;
                    Router.build("edu_course")
                            .with("id", hotList.get(index).getId())
                            .with("title", hotList.get(index).getTitle())
                            .with("cover", hotList.get(index).getCover())
                            .go(EduStudentHomeActivity.this);
                }
            });
            if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the lit dot in step with the page the user swiped to.
                    highlightIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            recommend.addOnPageChangeListener(pageChangeListener);
            }
            // Old dots are cleared before rebuilding, so the dot count matches the new page count.
            pointLayout.removeAllViewsInLayout();
            if (hotList == null || hotList.size() < 1) {
                pointLayout.setVisibility(View.GONE);
            } else {
                try {
                    ImageView mImageView;
                    // The array is sized from the pager's page count; with fewer than 2 pages no
                    // dots are built and the row is hidden.
                    indicators = new ImageView[recommend.getPageCount()];
                    if (indicators.length < 2) {
                        pointLayout.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < recommend.getPageCount(); i++) {
                            indicators[i] = new ImageView(this);
                            // Page 0 is the one shown first, so only the first dot starts lit.
                            if (i == 0) {
                                indicators[i].setImageResource(R.drawable.navigation_indicator_on);
                            } else {
                                indicators[i].setImageResource(R.drawable.navigation_indicator_off);
                            }
                            mImageView = indicators[i];
                            mImageView.setPadding(5, 0, 5, 0); //设置参数
                            pointLayout.addView(mImageView);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building dots is only printed; the dots added so far stay
                    // in the layout.
                    e.printStackTrace();
                }
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lights the dot at position and dims every other one; position is a page index, so it must be
     * below indicators.length.
     */
    private void highlightIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                indicators[i].setImageResource(R.drawable.navigation_indicator_off);
            }
        }
    }

    @Override
    public void showLoadError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    /**
     * The loading mask is set first and loadData runs last, after both adapters exist, so that
     * showHomeData can refill and notify them.
     */
    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new StudentHomePresenter(this);
        userInfo = (EduUserInfoBean) getIntent().getSerializableExtra("bean");
        latestRv.setLayoutManager(new LinearLayoutManager(this));
        schoolRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned to its field within the setAdapter call, which is what later
        // lets initData reach it.
        latestRv.setAdapter(latestAdapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_home_student_latest, latestList) {
            @Override
            protected void convert(ViewHolder holder, EduCourseListBean bean, final int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.teacher, bean.getTeacher_name());
                // The update time goes through DateUtils.formatTime and is followed by 更新
                // ("updated").
                holder.setText(R.id.update_time, DateUtils.formatTime(bean.getUpdateTime()) + "更新");
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(EduStudentHomeActivity.this)
                        .load(bean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                // The final position caught here is looked up in latestList when the teacher name
                // is tapped, routing to that teacher's home by teacher id.
                holder.setOnClickListener(R.id.teacher, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("edu_teacher_home")
                                .with("id", latestList.get(position).getTeacher_id())
                                .go(EduStudentHomeActivity.this);
                    }
                });
            }
        });
        schoolRv.setAdapter(schoolAdapter = new CommonAdapter<EduSchoolListBean>(this, R.layout.item_edu_home_student_school, schoolList) {
            @Override
            protected void convert(ViewHolder holder, EduSchoolListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.summary, bean.getDetail());
                RoundedImageView logo = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(EduStudentHomeActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(logo);
            }
        });
        presenter.loadData();
    }

    /**
     * The three "more" buttons open full list screens, back closes this screen, and center_enter
     * branches on the user's role.
     */
    @OnClick({R.id.recommend_more, R.id.latest_more, R.id.school_more, R.id.back_btn, R.id.center_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_more:
                NavigationUtils.navigate("edu_rec_list", this);
                break;
            case R.id.latest_more:
                NavigationUtils.navigate("edu_latest_list", this);
                break;
            case R.id.school_more:
                NavigationUtils.navigate("edu_local_school", this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.center_enter:
                // only students have a personal center here
                switch (userInfo.getRole()) {
                    case "STUDENT":
                        Router.build("edu_center_stu")
                                .with("bean", userInfo)
                                .go(this);
                        break;
                    // TEACHER and MASTER, and any role not listed, do nothing.
                    case "TEACHER":
                        break;
                    case "MASTER":
                        break;
                }
                break;
        }
    }
}
