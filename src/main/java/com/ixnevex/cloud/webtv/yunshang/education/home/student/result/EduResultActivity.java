/*
 * Shows a student's exam results by term, driven by a presenter that calls back into showResult or
 * showError. The first request goes out with year and term both 0, and the answer to it only fills
 * the term spinner. Picking a spinner entry stores that term's year and term and asks again, and
 * those answers fill the exam list in the RecyclerView. The year and term fields are therefore
 * shared state that tells each callback which of the two kinds of reply it is handling.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.result;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduResultBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("edu_result")
public class EduResultActivity extends NewBaseActivity implements EduResultContract.EduResultView {

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private EduResultPresenter presenter;
    private CommonAdapter<EduResultBean.Exam> adapter;
    private String userName;
    private int year = 0, term = 0;

    /**
     * The adapter is built over this same list instance, so replies are copied in with clear and
     * addAll rather than by replacing the reference.
     */
    private List<EduResultBean.Exam> examList = new ArrayList<>();
    private List<EduResultBean.Term> termList = new ArrayList<>();

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Resetting both to 0 makes the retry count as a fresh term-list request, so
                // showResult rebuilds the spinner instead of filling exams.
                year = 0;
                term = 0;
                presenter.getResult(userName, year, term);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes termList, which holds the terms in the same order the spinner
                // adapter was filled, so position 1 yields the second term's year and term.
                year = termList.get(position).getYear();
                term = termList.get(position).getTerm();
                presenter.getResult(userName, year, term);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showResult(EduResultBean eduResultBean) {
        loadMask.setStatus(LoadingLayout.Success);
        // The branch is chosen by state, not by the reply: with year and term both 0 only the term
        // list is read, and any exam list in the same reply is ignored.
        if (year == 0 && term == 0) {
            if (eduResultBean.getTermList() != null && eduResultBean.getTermList().size() > 0) {
                termList.clear();
                termList.addAll(eduResultBean.getTermList());
                //初始化学期列表
                spinner.setVisibility(View.VISIBLE);
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.edu_spinner_result_layout);
                for (int i = 0; i < eduResultBean.getTermList().size(); i++) {
                    spinnerAdapter.add(eduResultBean.getTermList().get(i).getShow());
                }
                spinnerAdapter.setDropDownViewResource(R.layout.edu_result_spinner_item_layout);
                spinner.setPopupBackgroundResource(R.color.edu_black_bg_color);
                //修改Spinner展开后的背景颜色
                spinner.setDropDownVerticalOffset(StringUtils.dp2px(this, 30.0F));//设置偏移
                spinner.setBackgroundColor(0); //设置不需要背景
                // Once this adapter is attached, the spinner normally reports its first entry
                // through the selection listener set in initData, which sends the exam query for
                // that term.
                spinner.setAdapter(spinnerAdapter);
            } else {
                spinner.setVisibility(View.GONE);
                loadMask.setEmptyImage(R.drawable.empty_content);
                loadMask.setEmptyText("暂无任何记录！");
                loadMask.setStatus(LoadingLayout.Empty);
            }
        } else {
            // A null or empty exam list switches the mask to its empty state instead of touching
            // the adapter.
            if (eduResultBean.getExamList() != null && eduResultBean.getExamList().size() > 0) {
                examList.clear();
                examList.addAll(eduResultBean.getExamList());
                adapter.notifyDataSetChanged();
            } else {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyText("暂无任何记录！");
            }
        }
    }

    @Override
    public void showError(String message) {
        // Errors are shown only for the term-list request; a failed exam query for a chosen term
        // leaves the screen unchanged.
        if (year == 0 && term == 0) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            // The network check comes first; otherwise a message containing the '暂无' marker gets
            // the empty-content image instead of the error image.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    protected void init() {
        presenter = new EduResultPresenter(this);
        // The user name is read from the shared app parameters once and reused for every request.
        userName = (String) AppContext.getInstance().getParam("userName");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<EduResultBean.Exam>(this, R.layout.item_edu_result, examList) {
            @Override
            protected void convert(ViewHolder holder, EduResultBean.Exam exam, int position) {
                holder.setText(R.id.title, exam.getTitle());
                // Appending an empty string turns the result into text; a result of 86 with a
                // score of 100 shows as 86 and /100.
                holder.setText(R.id.result, exam.getResult() + "");
                holder.setText(R.id.score, "/" + exam.getScore());
            }
        });
        // The first request uses year 0 and term 0, so its reply sets up the spinner.
        presenter.getResult(userName, year, term);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_result;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        this.finish();
    }
}
