/*
 * Lists local schools in a pull-to-refresh RecyclerView and opens a detail screen for the tapped
 * one. init creates the presenter and adapter and requests the list; the presenter answers through
 * showSchoolList or showError, which both stop the refresh animation and set the loading mask. The
 * reload button and a pull-down both re-run the same getSchoolList request. schoolList is the
 * adapter's backing list and is also read by the item-click handler, so both see each reply.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.school;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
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

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("edu_local_school")
public class EduLocalSchoolActivity extends NewBaseActivity implements EduSchoolContract.EduSchoolView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private EduSchoolPresenter presenter;
    private CommonAdapter<EduSchoolListBean> adapter;

    /**
     * Passed to the adapter in init, so its contents are replaced in place and the field is never
     * reassigned.
     */
    private List<EduSchoolListBean> schoolList = new ArrayList<>();

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // These listeners and the click handler below use presenter and adapter, so this method
        // depends on init having already created them.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getSchoolList();
            }
        });

        // A pull replaces the whole list; there is no paging, since load-more is switched off in
        // init.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.getSchoolList();
            }
        });

        //设置点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes schoolList, the list the adapter displays, so the bean passed
                // under the key bean is the row that was tapped.
                Router.build("edu_school_detail")
                        .with("bean", schoolList.get(position))
                        .go(EduLocalSchoolActivity.this);
            }
        });
    }

    @Override
    public void showError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Finishing the refresh here and in showSchoolList stops the pull-down indicator whichever
        // way the request ends.
        refresh.finishRefresh();
        // The network check comes first, so offline errors get the network text whatever the
        // message says; a message containing the '暂无' marker is shown with the empty-content
        // image.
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

    @Override
    public void showSchoolList(List<EduSchoolListBean> schoolList) {
        loadMask.setStatus(LoadingLayout.Success);
        // Presetting the retry label means a later error page does not still show the loading
        // label set by onReload.
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        this.schoolList.clear();
        this.schoolList.addAll(schoolList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // The loading state shows until the first reply replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new EduSchoolPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<EduSchoolListBean>(this, R.layout.item_edu_local_school, schoolList) {
            @Override
            protected void convert(ViewHolder holder, EduSchoolListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.summary, bean.getDetail());
                holder.setText(R.id.address, "地址：" + bean.getAddress());
                // Counts are joined with their labels, so a teacher count of 45 renders as 45
                // followed by the staff label.
                holder.setText(R.id.teacher_num, bean.getTeacherCount() + "名教职工");
                holder.setText(R.id.student_num, bean.getStuCount() + "名学生");

                //设置图片
                ImageView logoView = (ImageView) holder.getView(R.id.cover);
                // The default cover is shown while the logo loads and is kept if loading fails.
                com.bumptech.glide.Glide.with(EduLocalSchoolActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(logoView);
            }
        });
        presenter.getSchoolList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_local_school;
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the back button closes the screen.
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
        }
    }
}
