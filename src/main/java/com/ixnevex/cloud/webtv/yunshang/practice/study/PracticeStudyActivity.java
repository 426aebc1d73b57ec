/*
 * Shows a practice-study section as a vertical list of topic groups, each with a title, a "more"
 * link and a two-column grid of news items. Loading runs in two stages. init reads the section id
 * and title from the intent and asks the presenter for the union list. onUnionListLoaded joins the
 * union ids and requests the special list, and onSpecialListLoaded names each special after the
 * union at the same index and refreshes the outer adapter. Pull-to-refresh and the loading mask's
 * reload button restart the same chain, showError picks the error picture and text, and tapping a
 * grid item converts that group's news into GlobalNewsBean entries and opens the tapped one
 * through NewsNavigator.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("practice_study")
public class PracticeStudyActivity extends NewBaseActivity implements PracticeStudyContract.PracticeStudyView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backing list of the outer adapter. It is cleared and refilled in place, so the adapter keeps
     * the same list instance.
     */
    private List<SpecialDetailBean> specialList = new ArrayList<>();
    private CommonAdapter<SpecialDetailBean> specialAdapter;
    /**
     * Reassigned each time an outer row is bound, so it refers to the inner adapter of the most
     * recently bound group.
     */
    private CommonAdapter<NewsBean> newsAdapter;
    private PracticeStudyPresenter presenter;
    /**
     * Kept from the first loading stage so the second stage can copy union names onto specials by
     * position.
     */
    private List<UnionBean> unionList;
    private String sectionId;

    /**
     * Rebuilt on every grid tap from the tapped group's news, so its indexes line up with that
     * grid's positions.
     */
    List<GlobalNewsBean> globalNewsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_study;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // The presenter is read when a refresh or reload happens, not when the listener is set, so
        // it only needs to exist by then.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadUnionList(sectionId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the retry button label while the reload request runs;
                // onSpecialListLoaded and showError both set it back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadUnionList(sectionId);
            }
        });
    }

    @Override
    public void onUnionListLoaded(List<UnionBean> list) {
        // Joins the union ids with commas and no trailing comma. For example, ids 3, 7 and 9 give
        // "3,7,9", and an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        unionList = list;
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuilder.append(list.get(i).getId());
            } else {
                stringBuilder.append(list.get(i).getId());
                stringBuilder.append(",");
            }
        }
        presenter.loadSpecialList(stringBuilder.toString());
    }

    @Override
    public void onSpecialListLoaded(List<SpecialDetailBean> specailList) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        // Pairs by index: the special at position i gets the name of the union at position i. So
        // the special list must be no longer than unionList and in the same order.
        for (int i = 0; i < specailList.size(); i++) {
            specailList.get(i).setName(unionList.get(i).getName());
        }
        this.specialList.clear();
        this.specialList.addAll(specailList);
        specialAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        // No network takes priority over the message. Otherwise a message containing "暂无" shows
        // the empty-content picture, and any other message shows the content-error picture.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    protected void init() {
        // The mask starts in the loading state and leaves it only when onSpecialListLoaded or
        // showError runs.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeStudyPresenter(this);
        sectionId = getIntent().getStringExtra("id");
        String titleStr = getIntent().getStringExtra("title");
        title.setText(titleStr);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is switched off; only pull-down refresh reloads the list.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(specialAdapter = new CommonAdapter<SpecialDetailBean>(this, R.layout.item_practice_study, specialList) {
            @Override
            protected void convert(ViewHolder holder, final SpecialDetailBean item, int position) {
                holder.setText(R.id.title, item.getName());
                holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more link opens the newslist route for the group's section, with the
                        // group name as its title.
                        Router.build("newslist").with("id", item.getSection()).with("title", item.getName()).go(PracticeStudyActivity.this);
                    }
                });

                RecyclerView recycleView2 = holder.getView(R.id.recycle_view);
                // A new layout manager and inner adapter are created each time a row is bound,
                // over that group's topic news.
                recycleView2.setLayoutManager(new GridLayoutManager(PracticeStudyActivity.this, 2));
                recycleView2.setAdapter(newsAdapter = new CommonAdapter<NewsBean>(PracticeStudyActivity.this, R.layout.item_practice_study_two, item.getTopicNews()) {
                    @Override
                    protected void convert(ViewHolder holder, NewsBean newBean, int position) {
                        holder.setText(R.id.title, newBean.getTitle());
                        RoundedImageView imageView = holder.getView(R.id.cover);
                        Glide.with(PracticeStudyActivity.this).load(newBean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(imageView);
                    }
                });
                newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The listener belongs to the adapter just created, so position indexes
                        // this item's topic news. globalNewsList is rebuilt from that list before
                        // the lookup.
                        buildGlobalNewsList(item.getTopicNews());
                        NewsNavigator.getInstance().open(globalNewsList.get(position), PracticeStudyActivity.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        });
        presenter.loadUnionList(sectionId);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds one GlobalNewsBean per news item in the same order, so list positions match the grid.
     * The style and id are chosen from the news type, and an empty input list yields an empty
     * result.
     */
    private void buildGlobalNewsList(List<NewsBean> newsLis) {
        int id;
        String style;
        globalNewsList = new ArrayList<>();
        for (int i = 0; i < newsLis.size(); i++) {
            NewsBean bean = newsLis.get(i);
            boolean hasVideo = StringUtils.isEmpty(bean.getLogo());
            // 根据新闻类型确定条目样式和跳转类型
            switch (bean.getType()) {
                case "1":
                    // Type "1" always gets style "1", and the id follows the pictures flag: 1
                    // gives 4, 2 gives 3, and 0 or any other value falls back to the bean's common
                    // style.
                    switch (bean.getPluralPicsFlag()) {
                        case 0:
                            style = "1";
                            id = bean.getCommonStyle();
                            break;
                        case 1:
                            style = "1";
                            id = 4;
                            break;
                        case 2:
                            style = "1";
                            id = 3;
                            break;
                        default:
                            style = "1";
                            id = bean.getCommonStyle();
                    }
                    break;
                case "2":
                    style = "2";
                    id = 0;
                    break;
                case "3":
                    style = "9";
                    id = 0;
                    break;
                case "4":
                    style = "8";
                    id = 0;
                    break;
                case "8":
                    style = "5";
                    id = 0;
                    // Type "8" copies the room id into the bean's ID before the GlobalNewsBean is
                    // built, so the entry carries the room id. This also changes the NewsBean held
                    // by the grid.
                    bean.setID(bean.getRoomId());
                    break;
                case "5":
                    style = "3";
                    // Type "5" maps to style "3" with the bean's video style as the id. For
                    // example, video style 2 gives style "3" and id 2.
                    id = bean.getVideoStyle();
                    break;
                case "101":
                    style = "10";
                    id = 0;
                    break;
                default:
                    // Unlisted types get an empty style and id 0.
                    style = "";
                    id = 0;
                    break;
            }
            globalNewsList.add(new GlobalNewsBean(
                    bean.getTitle(),
                    bean.getID(),
                    bean.getRedirectURL(),
                    bean.getLogo(),
                    id,
                    bean.getPublishDate(),
                    style,
                    StringUtils.parseHitCount(bean.getHitCount()),
                    bean.getSource(),
                    bean.getCatalogID(),
                    hasVideo,
                    "",
                    "",
                    "",
                    bean.getLivetype(),
                    bean.getCommentCount()
            ));
        }
    }
}
