/*
 * Shows up to five news items for an institution or category under a loading mask, and loads only
 * once the page is visible and has a view. onCreateView inflates once, reads instId from the
 * arguments, creates the NewsPresenter and subscribes to the event bus. lazyLoad then runs
 * initData a single time, which shows the loading state, builds the adapter and asks the presenter
 * for news. showNews and showError, implemented for NewsContract.NewsListView, switch the mask and
 * refill the list. Reload taps and NewsCategoryEvent posts request news again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PracticeHomeNewsFragment extends BaseFragment implements NewsContract.NewsListView {

    /**
     * The adapter holds this same list object, so showNews refills it in place.
     */
    private List<NewsBean> items = new ArrayList<>();

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter<NewsBean> adapter;
    private View rootView;
    private String instId;
    private NewsPresenter presenter;
    /**
     * loaded and viewCreated gate lazyLoad so the list and the first request are set up only once,
     * and only after the views are bound.
     */
    private boolean loaded;
    private boolean viewCreated;

    private void initRecycleView() {
        // The mask starts in the loading state before the first request; later reloads do not put
        // it back into that state.
        loadMask.setStatus(LoadingLayout.Loading);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider= new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_practice_news, items) {

            @Override
            protected void convert(ViewHolder holder, NewsBean item, int position) {
                // The source line is shown only when it is not empty.
                holder.setText(R.id.title,item.getTitle());
                if (StringUtils.isNotEmpty(item.getSource())){
                    holder.setVisible(R.id.source,true);
                    holder.setText(R.id.source, item.getSource());
                }else {
                    holder.setVisible(R.id.source,false);
                }

                if (StringUtils.isNotEmpty(item.getHitCount()+"")){
                    holder.setText(R.id.scan_num, item.getHitCount() + " 阅");
                }else {
                    holder.setText(R.id.scan_num,"0"+" 阅");
                }

                holder.setText(R.id.comment_num, item.getCommentCount() + " 评");

                // The read and comment counts are filled in but then both hidden, so neither
                // appears in this list.
                holder.setVisible(R.id.comment_num, false);
                holder.setVisible(R.id.scan_num, false);
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeHomeNewsFragment.this.getContext()).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);

            }
        };
        recycleView.setAdapter(adapter);

        // The first request is made after the adapter exists, so showNews can notify it.
        presenter.loadNews(instId);
    }

    private void initData() {
        loaded = true;
        initRecycleView();

        setListener();
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text until showNews or showError sets the retry text
                // again.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadNews(instId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The type code picks the route: 1 normal, 2 picture with its catalog id, 3 live
                // with its live type, 4 ad page with title and URL, 5 video, 8 room with the id
                // parsed to an int, and 101 news_catch; any other type does nothing.
                NewsBean item = items.get(position);
                switch (items.get(position).getType()) {
                    case "1":
                        Router.build("news_normal").with("id", item.getID()).go(getContext());
                        break;
                    case "2":
                        Router.build("news_picture").with("id", item.getID()).with("section", item.getCatalogID()).go(getContext());
                        break;
                    case "3":
                        Router.build("news_live").with("newsId", item.getID()).with("liveType", item.getLivetype()).go(getContext());
                        break;
                    case "4":
                        Router.build("adv").with("id", item.getID()).with("title", item.getTitle()).with("url", item.getRedirectURL()).go(getContext());
                        break;
                    case "5":
                        Router.build("news_video").with("id", item.getID()).go(getContext());
                        break;
                    case "8":
                        Router.build("room_act").with("roomId", Integer.parseInt(item.getID())).go(getContext());
                        break;
                    case "101":
                        Router.build("news_catch").with("id", item.getID()).go(getContext());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // Builds only when visible, with a view, and not built yet; any other call does nothing.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            initData();
        }
    }


    public static PracticeHomeNewsFragment newInstance(String instId) {
        PracticeHomeNewsFragment fragment = new PracticeHomeNewsFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        fragment.setArguments(args);
        // instId is also stored in the arguments, and onCreateView reads it back from there.
        fragment.setInstId(instId);
        return fragment;
    }
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_home_news, null);
            ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                instId = getArguments().getString("instId");
            }
            // The presenter is created before bus registration, so refresh always has a presenter
            // to call.
            presenter = new NewsPresenter(this);
            EventBusHelper.getInstance().register(this);
            viewCreated = true;

            lazyLoad();
        }

        return rootView;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.NewsCategoryEvent event){
        if (event != null){
            String categoryId = event.getCategoryId();
            // The category id becomes instId, so a later reload from the mask requests this
            // category.
            this.instId = categoryId;
            presenter.loadNews(categoryId);
        }
    }

    @Override
    public void showError(String msg) {
        // The image and text depend on the cause: with no network the network error is shown;
        // otherwise a message containing 暂无 gets the empty-content image, and any other message
        // gets the error image, with the message shown as it is.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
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
    public void showNews(List<NewsBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Keeps at most the first five: with 8 items, entries 0 to 4 are shown; with 3 items, all
        // three are shown.
        items.clear();
        if (list.size() > 5){
            List<NewsBean> listTemp = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                listTemp.add(list.get(i));
            }
            items.addAll(listTemp);
        }else {
            items.addAll(list);
        }
        // adapter is null if a category event loads news before initRecycleView; the filled list
        // is used when the adapter is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
