/*
 * Shows a refreshable list of schools from EduSchoolChoosePresenter and returns the one the user
 * marks. init builds the list and starts the first load. The presenter answers through showSchools
 * or showLoadError, which switch the LoadingLayout between content and error. selectedPosition is
 * shared by the row and icon click handlers, the preselection from the caller's position extra,
 * and the commit button, which returns the position and bean with RESULT_OK.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "edu_school_choose")
public class EduSchoolChooseActivity extends NewBaseActivity implements EduSchoolChooseContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private EduSchoolChoosePresenter presenter;
    private CommonAdapter<EduSchoolListBean> schoolAdapter;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<EduSchoolListBean> schools = new ArrayList<>();

    /**
     * -1 means nothing is chosen; the value can also point past the end of the list, and commit
     * rejects that case.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_school_choose;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

        // Pull-to-refresh reloads the whole list; showSchools or showLoadError ends the refresh
        // animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadSchools();
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // This text shows while the retry is in flight; both result callbacks reset it.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadSchools();
            }
        });

        // schoolAdapter is created in init(), so this relies on init() running before initData().
        schoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                selectedPosition = position;

                // Exactly one school ends up flagged: tapping row 2 of 4 gives false, false, true,
                // false.
                for (int i = 0;i < schools.size();i++){

                    if (i == selectedPosition){
                        schools.get(i).setSelected(true);
                    }else {
                        schools.get(i).setSelected(false);
                    }

                }

                // Redraws every row, because the icon of the previous choice must switch off as
                // well.
                schoolAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void init() {

        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);

        presenter = new EduSchoolChoosePresenter(this);
        // The caller's earlier choice, kept so that reopening this screen preselects it once the
        // list arrives.
        selectedPosition = getIntent().getIntExtra("position",-1);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.item_edu_school_choose_divider));
        recycleView.addItemDecoration(itemDecoration);
        // Each row binds the name and an on/off icon from the bean's selected flag. Tapping the
        // icon selects the row the same way a row tap does.
        schoolAdapter = new CommonAdapter<EduSchoolListBean>(this,R.layout.item_edu_school_choose,schools) {
            @Override
            protected void convert(ViewHolder holder, EduSchoolListBean bean, final int position) {

                holder.setText(R.id.name,bean.getName());
                if (bean.isSelected()){
                    holder.setImageResource(R.id.select,R.drawable.practice_search_org_on);
                }else {
                    holder.setImageResource(R.id.select,R.drawable.practice_search_org_off);
                }

                holder.setOnClickListener(R.id.select, new View.OnClickListener() {
                    @Override
                    public void onClick(View focusView) {

                        // Uses the position captured at bind time; every change calls
                        // notifyDataSetChanged, which rebinds the rows and keeps it current.
                        selectedPosition = position;
                        for (int i = 0;i < schools.size();i++){

                            if (i == selectedPosition){
                                schools.get(i).setSelected(true);
                            }else {
                                schools.get(i).setSelected(false);
                            }

                        }

                        schoolAdapter.notifyDataSetChanged();
                    }
                });


            }
        };
        recycleView.setAdapter(schoolAdapter);

        // First load; the mask stays in the loading state until a presenter callback arrives.
        presenter.loadSchools();
    }

    @Override
    public void showLoadError(String message) {

        refresh.finishRefresh();
        // 2: error state
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Being offline takes priority over the message: the network image and text replace
        // whatever the presenter reported.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
            return;
        }
        // Messages containing 暂无 (none available) count as empty content rather than a failure;
        // both branches keep the message text.
        if (message.contains("暂无")){
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        }else{
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void showSchools(List<EduSchoolListBean> schoolListBeans) {

        // 0: content shown
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        schools.clear();

        // Applies the kept choice to the fresh beans, so position 1 marks only the second school.
        // With -1 the beans keep whatever flag they arrived with.
        if (selectedPosition != -1){
            for (int i = 0;i < schoolListBeans.size();i++){

                if (i == selectedPosition){
                    schoolListBeans.get(i).setSelected(true);
                }else {
                    schoolListBeans.get(i).setSelected(false);
                }

            }

        }
        schools.addAll(schoolListBeans);
        schoolAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:

                // Covers both the no-choice case (-1) and a preselected position beyond the loaded
                // list.
                if (selectedPosition < 0 || selectedPosition >= schools.size()){
                    showToast("请选择学校！");
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",selectedPosition);
                    // Returns both the index and the bean; the index matches the position extra
                    // this screen reads on start.
                    bundle.putSerializable("bean",schools.get(selectedPosition));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
