/*
 * Shows a catalog's sections and the news under them as two grids inside a pull-to-refresh scroll
 * view with a loading mask. The fragment inflates and binds its layout once, then a
 * visibility-gated lazy load sets up adapters and listeners and asks the presenter for sections.
 * The presenter answers through the view callbacks, and showSections joins the section ids into a
 * string that triggers the news request. The sections and news lists are shared with the grid
 * adapters, so they are refilled in place. Tapping a section routes to a news list, and tapping a
 * news item maps its type to a style and hands a GlobalNewsBean to NewsNavigator.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements ProgramContract.ProgramView {

    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    //字符串集合  存sectionID
    private String sectionIds;
    private RequestOptions imageOptions; //图片加载配置
    private List<SectionBean> sections; //栏目集合
    private List<NewsBean> news; //新闻集合
    private ProgramPresenter presenter;
    private View rootView;
    private String catalogId;
    private String catalogName;

    /**
     * Set when lazyLoad first runs initView, so adapters and listeners are created only once per
     * fragment instance.
     */
    private boolean loaded;

    /**
     * Becomes true once the layout is inflated and bound; lazyLoad checks it because the
     * visibility hint can arrive before onCreateView.
     */
    private boolean viewReady;

    /**
     * Must run before setListener and any presenter call: it creates the lists that the adapters
     * and callbacks write into, and it puts the mask in its loading state until a callback
     * replaces it.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        sections = new ArrayList<>();
        news = new ArrayList<>();
        // Shared by both grids; pending or failed loads show the default cover, and corners are
        // rounded with a radius of 4.
        imageOptions = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH).transform(new RoundedCornersTransform(4));
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        // Only pull-down refresh is enabled; each refresh reloads the sections, which in turn
        // requests the news.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        // The adapter keeps a reference to the sections list, so later updates must clear and
        // refill that same list instead of replacing it.
        sectionGv.setAdapter(new CommonAdapter<SectionBean>(getActivity(), R.layout.item_program_section, sections) {

            @Override
            protected void convert(ViewHolder viewHolder, SectionBean sectionBean, int i) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView sectionImg = viewHolder.getView(R.id.cover);
                title.setText(sectionBean.getSectionName());
                Glide.with(getActivity()).load(sectionBean.getSectionCover()).apply(imageOptions).into(sectionImg);
            }
        });
        newsGv.setAdapter(new CommonAdapter<NewsBean>(getActivity(), R.layout.item_program_news, news) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean newsBean, int i) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView newsIcon = viewHolder.getView(R.id.cover);
                title.setText(newsBean.getTitle());
                Glide.with(getActivity()).load(newsBean.getLogo()).apply(imageOptions).into(newsIcon);
            }
        });
        scrollview.scrollTo(0, 0);
    }

    private void lazyLoad() {
        // 界面可见且视图已创建时只加载一次
        if (getUserVisibleHint() && viewReady && !loaded) {
            loaded = true;
            initView();
            setListener();
            presenter.loadSections(catalogId,catalogName);
        }
    }

    /**
     * The arguments go into plain fields rather than a Bundle, so they are not restored if the
     * system recreates the fragment.
     */
    public static ProgramFragment newInstance(String catalogId,String catalogName) {
        ProgramFragment fragment = new ProgramFragment();
        fragment.setCatalogId(catalogId);
        fragment.setCatalogName(catalogName);
        return fragment;
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadSections(catalogId,catalogName);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload and pull-to-refresh both restart from loadSections with the same catalog
                // id and name.
                loadMask.setReloadButtonText("点击重试~~");
                presenter.loadSections(catalogId,catalogName);
            }
        });

        sectionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The section id becomes a string by concatenation with an empty string before it
                // is passed to the route.
                Router.build("newslist")
                        .with("title", sections.get(position).getSectionName())
                        .with("id", "" + sections.get(position).getSectionId())
                        .go(getContext());
            }
        });


        // Builds a GlobalNewsBean from the tapped item. The type string picks the style code and
        // commonStyle, and for type 2 it also picks up to three image URLs.
        newsGv.setOnItemClickListener((parent, view, position, id) -> {
            NewsBean mNewsData;
            mNewsData = news.get(position);
            boolean images;
            String style = "";
            //开头默认
            String img1, img2, img3;
            img1 = img2 = img3 = "";
            int commonStyle = 0;
            // Starts as whether a logo exists; only the type 2 branch overrides it, based on the
            // image count.
            images = StringUtils.isNotEmpty(mNewsData.getLogo());
            //跳转
            switch (mNewsData.getType()) {
                case "1":
                    style = "1";
                    commonStyle = mNewsData.getCommonStyle();
                    break;
                case "2":
                    style = "2";
                    // For example, two images fill img1 and img2 while img3 stays empty; with no
                    // images, images becomes false and all three stay empty.
                    if (mNewsData.getImagess().size() == 1) {
                        images = true;
                        img1 = mNewsData.getImagess().get(0).getImageUrlString();
                    } else if (mNewsData.getImagess().size() == 2) {
                        images = true;
                        img1 = mNewsData.getImagess().get(0).getImageUrlString();
                        img2 = mNewsData.getImagess().get(1).getImageUrlString();
                    } else {
                        if (mNewsData.getImagess().size() >= 3) {
                            images = true;
                            img1 = mNewsData.getImagess().get(0).getImageUrlString();
                            img2 = mNewsData.getImagess().get(1).getImageUrlString();
                            img3 = mNewsData.getImagess().get(2).getImageUrlString();
                        } else {
                            images = false;
                            img1 = "";
                            img2 = "";
                            img3 = "";
                            style = "2";
                            commonStyle = 0;
                        }
                    }
                    break;
                case "3":
                    style = "9";
                    commonStyle = 0;
                    break;
                case "4":
                    style = "8";
                    commonStyle = 0;
                    break;
                case "5":
                    style = "3";
                    commonStyle = mNewsData.getVideoStyle();
                    break;
                case "8":
                    // Type 8 copies the room id into the item's ID before the bean reads getID
                    // below, so navigation uses the room id; this changes the item held in the
                    // shared list.
                    mNewsData.setID(mNewsData.getRoomId());
                    style = "5";
                    commonStyle = 0;
                    break;
                case "101":
                    style = "10";
                    commonStyle = 0;
                    break;

                default:
                    style = "";
                    commonStyle = 0;
                    break;
            }
            NewsNavigator.getInstance().open(new GlobalNewsBean(mNewsData.getTitle(),
                    mNewsData.getID(),
                    mNewsData.getRedirectURL(),
                    mNewsData.getLogo(),
                    commonStyle,
                    mNewsData.getPublishDate(),
                    style,
                    StringUtils.isEmpty(mNewsData.getHitCount()) ? 0 : Integer.parseInt(mNewsData.getHitCount()),
                    mNewsData.getSource(),
                    mNewsData.getCatalogID(),
                    images,
                    img1, img2, img3,
                    mNewsData.getLivetype()
            ), getContext());
        });
    }

    private void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    private void setCatalogName(String catalog) {
        this.catalogName = catalog;
    }

    /**
     * Refills the shared sections list and sizes the section grid, then builds a comma-joined id
     * string that decides whether news is requested.
     */
    @Override
    public void showSections(List<SectionBean> section) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        //栏目
        sections.clear();
        sections.addAll(section);
        int sectionhigh = 0;
        if (sections.size() > 0) {
            sectionhigh = (0);
        } else if (sections.size() % 2 == 0) {
            sectionhigh = (sections.size() / 2);
        } else {
            sectionhigh = (sections.size() / 2 + 1);
        }
        // The height passed is sectionhigh times 40 for a two-column grid.
        GridUtils.setGridViewHeight(2, sectionGv, sectionhigh * 40);

        sectionIds = "";
        // Example: ids 3, 7 and 9 yield "3,7,9", while a single id 5 yields "5," because the
        // one-element case appends a comma.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.size() == 1) {
                sectionIds = sections.get(i).getSectionId() + ",";
            } else {
                if (i == 0) {
                    sectionIds = String.valueOf(sections.get(i).getSectionId());
                } else {
                    sectionIds += "," + sections.get(i).getSectionId();
                }
            }
        }

        // An empty section list leaves sectionIds empty, so the news block is hidden and no news
        // request is made.
        if (StringUtils.isNotEmpty(sectionIds)) {
            presenter.loadNews(sectionIds);
        } else {
            newsLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void showError(String error) {
        // Each failure callback stops the refresh animation and puts a retry label on the mask,
        // whose reload listener calls loadSections again.
        refresh.finishRefresh();
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetError(String errorMsg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(errorMsg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNews(List<NewsBean> news) {
        newsLayout.setVisibility(View.VISIBLE);
        //栏目新闻
        this.news.clear();
        this.news.addAll(news);
        int newshigh = 0;
        if (this.news.size() <= 0) {
            if (this.news.size() % 2 == 0) {
                newshigh = (this.news.size() / 2);
            } else {
                newshigh = (this.news.size() / 2 + 1);
            }
        } else {
            newshigh = (0);
        }
        GridUtils.setGridViewHeight(2, newsGv, newshigh * 40);
    }

    @Override
    public void hideNews() {
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so repeated view creation returns the same view without inflating,
        // binding or creating a presenter again.
        if (rootView == null) {
            // Inflated with a null parent, so no container applies layout params to the root from
            // the XML.
            rootView = inflater.inflate(R.layout.fragment_program, null);
            ButterKnife.bind(this, rootView);
            presenter = new ProgramPresenter(this);
            viewReady = true;
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // These analytics page-end and pause calls pair with the start and resume calls in
        // onResume under the same page name.
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getActivity(), "节目");
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getActivity(), "节目");
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers lazyLoad; hiding the fragment does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

}
