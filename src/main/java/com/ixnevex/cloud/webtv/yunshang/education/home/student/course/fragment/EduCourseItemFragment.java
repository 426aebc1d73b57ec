/*
 * Shows a given list of course items in a RecyclerView, building the list only once the fragment's
 * view exists and the fragment is visible. onCreateView inflates and binds the layout once and
 * caches it in rootView. Both onCreateView and setUserVisibleHint call lazyLoad, which runs
 * loadData at most once; loadData then calls initList to attach the layout manager, divider and
 * adapter. Each row shows title, view count, update time, duration and a progress label. Tapping a
 * row routes to "edu_course_detail" with that course's id, progress and duration.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EduCourseItemFragment extends BaseFragment {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Supplied through newInstance/setCourses; the adapter is built on this same list reference,
     * and click handling indexes into it by adapter position.
     */
    private List<EduCourseDetailBean> courses;
    private View rootView;
    /**
     * Set once the layout is inflated and bound, so lazyLoad never touches recycleView before it
     * exists.
     */
    private boolean viewCreated;
    /**
     * Guards initList so it runs once; a second run would stack another divider decoration and
     * replace the adapter.
     */
    private boolean dataLoaded;

    /**
     * If no course list was supplied, falls back to an empty list so the adapter has something to
     * hold and shows no rows.
     */
    private void initList() {
        if (courses == null) {
            courses = new ArrayList<>();
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        CommonAdapter<EduCourseDetailBean> adapter = new CommonAdapter<EduCourseDetailBean>(getContext(), R.layout.item_edu_course_item, courses) {
            @Override
            protected void convert(ViewHolder holder, EduCourseDetailBean item, final int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.play_num, "" + item.getPageview());
                holder.setText(R.id.date, item.getUpdateTime());
                // Multiplying by the long 1000L makes the product a long, so large duration values
                // cannot overflow int before formatDuration sees them.
                holder.setText(R.id.duration, DateUtils.formatDuration(item.getDuration() * 1000L));
                // Progress picks the label: 0 shows a not-started text, 100 a completed text in
                // gray, and any other value the remaining share, e.g. progress 35 gives "剩余65%".
                switch (item.getProgress()) {
                    case 0:
                        holder.setTextColor(R.id.progress, getResources().getColor(R.color.global_black_lv1));
                        holder.setText(R.id.progress, "未开始学习");
                        break;
                    case 100:
                        holder.setTextColor(R.id.progress, getResources().getColor(R.color.global_gray_lv2));
                        holder.setText(R.id.progress, "已完成");
                        break;
                    default:
                        holder.setTextColor(R.id.progress, getResources().getColor(R.color.global_black_lv1));
                        holder.setText(R.id.progress, "剩余" + (100 - item.getProgress()) + "%");
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Reads the tapped course from courses by the adapter position, so the list must
                // not change without notifying the adapter.
                Router.build("edu_course_detail").
                        with("id", courses.get(position).getId()).
                        with("progress", courses.get(position).getProgress()).
                        with("duration", courses.get(position).getDuration()).
                        go(EduCourseItemFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void loadData() {
        // The flag is set before building the list, so a re-entrant lazyLoad cannot start a second
        // initList.
        dataLoaded = true;
        initList();
    }

    public static EduCourseItemFragment newInstance(List<EduCourseDetailBean> courses) {
        EduCourseItemFragment fragment = new EduCourseItemFragment();
        fragment.setCourses(courses);
        return fragment;
    }

    /**
     * 只有在可见情况下才去加载数据
     */
    public void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists; then this check fails and the
        // later onCreateView call does the load instead.
        if (getUserVisibleHint() && viewCreated) {
            if (!dataLoaded) {
                loadData();
            }
        }
    }

    @Nullable
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached rootView is returned when the view is requested again, so binding and
        // lazyLoad happen only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edu_course_item, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Must be called before loadData runs; after that the adapter keeps the list it was given, and
     * a new list is not shown.
     */
    public void setCourses(List<EduCourseDetailBean> courses) {
        this.courses = courses;
    }
}
