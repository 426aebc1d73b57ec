/*
 * Shows a course summary text supplied through newInstance, filling the TextView only once the
 * view exists and the fragment is visible. onCreateView inflates and binds the layout once and
 * caches it; onCreateView and setUserVisibleHint both call lazyLoad, which runs loadData and thus
 * showSummary at most once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class EduCourseSummaryFragment extends BaseFragment {


    @BindView(R.id.summary)
    TextView mSummary;

    private View rootView;
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Set by setSummary before the view is shown; it is read only once, when showSummary runs.
     */
    private String summary;

    private void loadData() {
        dataLoaded = true;
        showSummary();
    }

    public static EduCourseSummaryFragment newInstance(String summary) {
        EduCourseSummaryFragment fragment = new EduCourseSummaryFragment();
        fragment.setSummary(summary);
        return fragment;
    }

    private void showSummary() {
        // An empty summary gets a fixed placeholder text instead; otherwise the text becomes
        // scrollable inside the TextView.
        if (StringUtils.isEmpty(summary)) {
            mSummary.setText("暂无课程介绍！");
        } else {
            mSummary.setMovementMethod(ScrollingMovementMethod.getInstance());
            mSummary.setText(summary);
        }
    }

    /**
     * 只有在可见情况下才去加载数据
     */
    public void lazyLoad() {
        // Visibility may be reported before inflation; then the call made from onCreateView
        // performs the load.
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
        // Reusing the cached view keeps bind and lazyLoad from running again when the view is
        // requested a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edu_course_summary, null);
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

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
