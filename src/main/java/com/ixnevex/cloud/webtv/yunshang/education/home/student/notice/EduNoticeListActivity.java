/*
 * Shows class notices for the current user in a paged, pull-to-refresh list. Each row has a title,
 * text, date and up to three image thumbnails. init reads the user name, sets up the refresh
 * controls and the adapter over noticeList, then asks for the first page; initData routes retry,
 * refresh and load-more to the presenter's loadNotices. The presenter answers through showNotices
 * or showError, and their loaderMore flag chooses between appending and replacing. updateTime is
 * the only paging cursor: an empty value asks for the first page, and each result stores the last
 * notice's update time for the next load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @decs: 班级公告
 */
@Route(value = "edu_notice_list")
public class EduNoticeListActivity extends NewBaseActivity implements NoticeListContract.NoticeListView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * The adapter's backing list. It is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same list object.
     */
    private List<EduClassNoticeBean> noticeList = new ArrayList<>();
    private CommonAdapter<EduClassNoticeBean> adapter;
    private NoticeListPresenter presenter;
    /**
     * Read once in init and sent with every request.
     */
    private String userName;
    /**
     * Update time of the last notice shown. An empty value means start from the first page.
     */
    private String updateTime = "";

    /**
     * Copies the picture array into a new ArrayList, the list form passed to ImageBrowser.show.
     */
    private ArrayList<String> toArrayList(String[] urls) {
        return new ArrayList<>(Arrays.asList(urls));
    }

    /**
     * Loads one thumbnail, using the shared default cover while loading and on failure.
     */
    private void loadImage(ImageView image, String imgUrl){
        Glide
                .with(this)
                .load(imgUrl)
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_notice_list;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBarObj) {
        immersionBarObj.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Retry, pull-to-refresh and load-more all call loadNotices with the same userName. The first
     * two reset the cursor; load-more keeps it so the next page follows the last notice shown.
     */
    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the button while the request runs. showNotices and
                // showError set the retry label again.
                loadMask.setReloadButtonText("加载中...");
                updateTime = "";
                presenter.loadNotices(userName,updateTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateTime = "";
                presenter.loadNotices(userName, updateTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNotices(userName,updateTime);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg, boolean loaderMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the shown notices. A failed first
        // load or refresh switches the mask to its error state.
        if(loaderMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Picks the error picture in this order: no network first; then a message containing
            // "暂无" (nothing yet), treated as an empty result; otherwise a generic error.
            if(!NetworkUtils2.isNetworkAvailable(this)){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                if (msg.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                }else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void showNotices(List<EduClassNoticeBean> notices, boolean loaderMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Reads the last element, so notices must hold at least one item. Its update time becomes
        // the cursor for the next load-more.
        updateTime = notices.get(notices.size()-1).getUpdateTime();
        // Load-more appends to the list. A first load or refresh clears the old notices first.
        if(loaderMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            noticeList.clear();
        }
        noticeList.addAll(notices);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new NoticeListPresenter(this);
        // Taken from AppContext's stored parameters. The stored value must be a String, or the
        // cast throws ClassCastException.
        userName = (String) AppContext.getInstance().getParam("userName");
        // 设置下拉刷新control
        refresh.setRefreshHeader(new MaterialHeader(this));
        // 设置上拉加载更多控件
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        // convert fills one row and decides how many thumbnails to show from the length of the
        // notice's picture array.
        recycleView.setAdapter(adapter = new CommonAdapter<EduClassNoticeBean>(this, R.layout.item_edu_notice_list, noticeList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, EduClassNoticeBean notice, int position) {
                holder.setText(R.id.title, notice.getTitle());
                holder.setText(R.id.summary, notice.getContent());
                holder.setText(R.id.date, notice.getUpdateTimeShow());
                // A null or empty picture array hides the whole picture area.
                if(notice.getPicList() != null && notice.getPicList().length>0){
                    holder.setVisible(R.id.pic_layout, true);
                    ImageView picOne = holder.getView(R.id.pic_one);
                    ImageView picTwo = holder.getView(R.id.pic_two);
                    ImageView picThree = holder.getView(R.id.pic_three);
                    RelativeLayout picThreeLayout = holder.getView(R.id.pic_three_layout);
                    TextView picNum = holder.getView(R.id.pic_num);
                    // Chooses by picture count: 1 shows only the first thumbnail, 2 the first two,
                    // 3 all three. Unused slots are INVISIBLE rather than GONE, so they keep their
                    // space in the row.
                    switch (notice.getPicList().length){
                        case 1:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.INVISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, notice.getPicList()[0]);
                            break;

                        case 2:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, notice.getPicList()[0]);
                            loadImage(picTwo, notice.getPicList()[1]);
                            break;

                        case 3:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadImage(picOne, notice.getPicList()[0]);
                            loadImage(picTwo, notice.getPicList()[1]);
                            loadImage(picThree, notice.getPicList()[2]);
                            break;

                            // Four or more pictures show the first three thumbnails plus the count
                            // label.
                            default:
                                picOne.setVisibility(View.VISIBLE);
                                picTwo.setVisibility(View.VISIBLE);
                                picThreeLayout.setVisibility(View.VISIBLE);
                                picNum.setVisibility(View.VISIBLE);
                                loadImage(picOne, notice.getPicList()[0]);
                                loadImage(picTwo, notice.getPicList()[1]);
                                loadImage(picThree, notice.getPicList()[2]);
                                // The label shows the total count, not the remainder. For example,
                                // 5 pictures show the first three thumbnails and "+5".
                                picNum.setText("+"+notice.getPicList().length);
                                break;
                    }
                    // Each thumbnail opens the browser on the full picture list at its own start
                    // index, 0, 1 or 2. So with 5 pictures, tapping the third slot starts at the
                    // third picture and the rest can still be browsed.
                    picOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(EduNoticeListActivity.this, picOne, 0, toArrayList(notice.getPicList()));
                        }
                    });
                    picTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(EduNoticeListActivity.this, picTwo, 1, toArrayList(notice.getPicList()));
                        }
                    });
                    picThreeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageBrowser.show(EduNoticeListActivity.this, picThreeLayout, 2, toArrayList(notice.getPicList()));
                        }
                    });
                }else {
                    holder.setVisible(R.id.pic_layout, false);
                }
                // The to_detail view opens the detail page for this notice's id. The notice is the
                // one captured when the row was bound.
                holder.setOnClickListener(R.id.to_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("edu_notice_detail")
                                .with("id", notice.getId())
                                .go(EduNoticeListActivity.this);
                    }
                });
            }
        });
        // The first request, with an empty updateTime.
        presenter.loadNotices(userName,updateTime);
    }
}
