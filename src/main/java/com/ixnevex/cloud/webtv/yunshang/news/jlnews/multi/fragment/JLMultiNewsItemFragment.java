/*
 * Shows one page of multi-news entries as a list. onCreateView binds the views, makes a
 * MultiNewsPresenter with this fragment as its view, builds the adapter and listeners, then asks
 * the presenter to load the page at the stored position. The presenter answers through showNews or
 * showLoadState, which move the LoadingLayout mask from loading to success, empty or error.
 * newsList is the one list the adapter draws from and the click handler indexes, and it is only
 * ever changed in place. Tapping a row opens its getMcrosite_url address through the router, or
 * shows a toast when that address is empty.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class JLMultiNewsItemFragment extends BaseFragment implements MultiNewsContract.NewsListView {

    private MultiNewsPresenter presenter;
    private CommonAdapter adapter;
    /**
     * Handed to the adapter when it is built and read by onItemClick by row index; showNews clears
     * and refills this same object instead of replacing it.
     */
    private List<JLMultiNewsListBean> newsList = new ArrayList<>();
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Page index sent to the presenter's loadNews; set by newInstance and restored from the
     * arguments in onCreate.
     */
    private int position;
    /**
     * Kept across onCreateView calls so a recreated view reuses the layout already inflated.
     */
    private View rootView;

    private void setupRecyclerView() {
        // Starts in the loading state; showNews or showLoadState replaces it once the presenter
        // answers.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setReloadButtonText("点击重试~");
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // onCreateView can run again on the same cached rootView, so the divider is added only
        // when none exists, which stops copies from stacking on every recreation.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(new com.luck.picture.lib.g.b_2(getContext(), 0, 1, androidx.core.content.ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        }
        adapter = new CommonAdapter<JLMultiNewsListBean>(getContext(), R.layout.item_jl_multi_news, newsList) {
            @Override
            protected void convert(ViewHolder holder, JLMultiNewsListBean bean, int position) {
                // The default cover is shown while the image loads and stays if the load fails.
                ImageView view = (ImageView) holder.getView(R.id.cover);
                com.bumptech.glide.Glide.with(JLMultiNewsItemFragment.this.getContext())
                        .load(bean.getCover())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(view);
                holder.setText(R.id.title, bean.getName());
            }
        };
        recycleView.setAdapter(adapter);
    }

    /**
     * The index is kept in a plain field and also in the arguments Bundle, so it is restored in
     * onCreate when the fragment is recreated. It has to be set here, before onCreateView calls loadNews.
     */
    public static JLMultiNewsItemFragment newInstance(int position) {
        JLMultiNewsItemFragment fragment = new JLMultiNewsItemFragment();
        fragment.setPosition(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {

        // Retry keeps the mask up with a busy label and reloads the page-index field; showNews and
        // showLoadState both set the label back to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadNews(position);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Here position is the tapped row's index in newsList and shadows the page-index
                // field of the same name.
                if (StringUtils.isEmpty(newsList.get(position).getMcrosite_url())) {
                    showToast("暂未开通融合号", 4);
                } else {
                    // The url, title and hasShare set to false are passed to the router target
                    // named adv.
                    Router.build("adv")
                            .with("url", newsList.get(position).getMcrosite_url())
                            .with("title", newsList.get(position).getName())
                            .with("hasShare", false)
                            .go(JLMultiNewsItemFragment.this);
                }
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showLoadState(int state) {
        loadMask.setReloadButtonText("点击重试~");
        // 0 means the load returned nothing; any other state value is shown as a failure.
        if (state == 0) {
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText("暂无任何内容");
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("获取数据失败！");
        }
    }

    @Override
    public void showNews(List<JLMultiNewsListBean> list) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        newsList.clear();
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is missing, so an index set
            // through setPosition alone is kept.
            position = getArguments().getInt("position", position);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jl_multi_item, container, false);
        }
        // Binding, presenter, adapter and listeners are rebuilt on every call; setupListeners must
        // follow setupRecyclerView because it attaches a click listener to the adapter that method
        // creates.
        ButterKnife.bind(this, rootView);
        presenter = new MultiNewsPresenter(this);
        setupRecyclerView();
        setupListeners();
        // Each view creation starts a fresh load for this page index.
        presenter.loadNews(position);
        return this.rootView;
    }
}
