/*
 * Shows a menu's sections in a grid and, below them, the latest news of those sections. onCreate
 * reads the extras, binds both grids to the shared sections and news lists, and starts
 * presenter.loadSections. The presenter answers with showSections or with an error, no-network or
 * empty state. showSections then builds a comma-separated id list and calls presenter.loadNews,
 * whose reply arrives as showNews or hideNews. Pull-to-refresh and the mask's reload both rerun
 * loadSections, so every refresh reloads sections and then news.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The programme screen ("program"): a menu's sections, each opening its news list, and the
 * sections' latest news. Callers pass "title" and "menuId".
 */
@Route("program")
public class ProgramActivity extends BaseActivity implements ProgramContract.ProgramView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Backing lists of the two grid adapters; they are refilled in place (clear, then addAll), so
     * each adapter keeps pointing at the same list object.
     */
    private final List<SectionBean> sections = new ArrayList<>();
    private final List<NewsBean> news = new ArrayList<>();
    private ProgramPresenter presenter;
    /**
     * May be null when the extra is missing; the presenter then sends an empty "menuId".
     */
    private String menuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        ButterKnife.bind(this);
        presenter = new ProgramPresenter(this);
        menuId = getIntent().getStringExtra("menuId");
        // The title shown here is also what every load sends as the "name" parameter, because the
        // listeners read it back from this view.
        title.setText(getIntent().getStringExtra("title"));
        backBtn.setOnClickListener(v -> finish());
        // One set of options shared by both grids: the default cover shows while an image loads
        // and when it fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default);
        sectionGv.setAdapter(new CommonAdapter<SectionBean>(this, R.layout.item_program_section, sections) {
            @Override
            protected void convert(ViewHolder holder, SectionBean item, int position) {
                holder.setText(R.id.title, item.getSectionName());
                Glide.with(ProgramActivity.this).load(item.getSectionCover()).apply(options).into((ImageView) holder.getView(R.id.cover));
            }
        });
        newsGv.setAdapter(new CommonAdapter<NewsBean>(this, R.layout.item_program_news, news) {
            @Override
            protected void convert(ViewHolder holder, NewsBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                Glide.with(ProgramActivity.this).load(item.getLogo()).apply(options).into((ImageView) holder.getView(R.id.cover));
            }
        });
        // The tapped section's name becomes the list's title and its id is passed as text, e.g. 7
        // becomes "7".
        sectionGv.setOnItemClickListener((parent, view, position, id) -> Router.build("newslist")
                .with("title", sections.get(position).getSectionName())
                .with("id", "" + sections.get(position).getSectionId())
                .go(this));
        // toGlobal may change the tapped bean itself (type 8 copies the room id into its ID)
        // before NewsNavigator opens it.
        newsGv.setOnItemClickListener((parent, view, position, id) -> NewsNavigator.getInstance().open(toGlobal(news.get(position)), this));
        // Both lists arrive whole in one reply each, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(layout -> presenter.loadSections(menuId, title.getText().toString()));
        loadMask.setOnReloadListener(v -> presenter.loadSections(menuId, title.getText().toString()));
        // The mask shows Loading before the first request; each view callback later replaces it
        // with Success or an error state.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.loadSections(menuId, title.getText().toString());
    }

    /** A news row as the list rows are opened: the news type mapped to the row type. */
    private static GlobalNewsBean toGlobal(NewsBean bean) {
        // The switch maps the news type to the row type: 1 to "1" with the common style, 2 to "2",
        // 3 to "9", 4 to "8", 5 to "3" with the video style, 8 to "5", 101 to "10". Any other type
        // gives "" with style 0.
        String type;
        int style = 0;
        // Switching on the text form of the type lets string case labels cover the numeric codes.
        switch (String.valueOf(bean.getType())) {
            case "1":
                type = "1";
                style = bean.getCommonStyle();
                break;
            case "2":
                type = "2";
                break;
            case "3":
                type = "9";
                break;
            case "4":
                type = "8";
                break;
            case "5":
                type = "3";
                style = bean.getVideoStyle();
                break;
            case "8":
                // This type is opened by its room id, so the bean's ID is overwritten before the
                // row is built; the bean held in the news list changes too.
                bean.setID(bean.getRoomId());
                type = "5";
                break;
            case "101":
                type = "10";
                break;
            default:
                type = "";
        }
        // An empty hit count becomes 0; otherwise Integer.parseInt runs, which throws on
        // non-numeric text. The flag before the live type is true only when the item has a logo.
        return new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), style,
                bean.getPublishDate(), type, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                bean.getSource(), bean.getCatalogID(), StringUtils.isNotEmpty(bean.getLogo()), bean.getLivetype());
    }

    @Override
    public void showSections(List<SectionBean> list) {
        // Every outcome ends the pull-to-refresh spinner, so each view callback calls
        // finishRefresh first.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        sections.clear();
        sections.addAll(list);
        ((CommonAdapter<?>) sectionGv.getAdapter()).notifyDataSetChanged();
        // Joins the section ids with commas: ids 3, 7 and 12 give "3,7,12". A comma is added only
        // once the builder already holds text.
        StringBuilder ids = new StringBuilder();
        for (SectionBean section : sections) {
            ids.append(ids.length() == 0 ? "" : ",").append(section.getSectionId());
        }
        // News are requested only after sections arrive, with the ids of exactly the sections now
        // shown.
        presenter.loadNews(ids.toString());
    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showNews(List<NewsBean> list) {
        // The news block is shown only when news arrive; hideNews removes it from the layout
        // entirely (GONE), so a failed news load leaves the sections alone.
        newsLayout.setVisibility(View.VISIBLE);
        news.clear();
        news.addAll(list);
        ((CommonAdapter<?>) newsGv.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void hideNews() {
        newsLayout.setVisibility(View.GONE);
    }
}
