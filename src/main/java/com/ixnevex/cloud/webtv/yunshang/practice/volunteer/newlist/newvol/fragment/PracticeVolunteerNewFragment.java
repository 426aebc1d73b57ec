package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Shows a two-column grid of volunteers in one sort order, picked by type, with pull-to-refresh,
 * load-more, and a loading/error mask. Requests go to a VolunteerPresenter with the page number in
 * pageIndex as a string. The presenter answers through onListResult or onError from the
 * ChatItemClickListener.NewsListView interface. The first request is made lazily, once the view is
 * created and the fragment is visible, and only once. Reload and refresh reset pageIndex to 1.
 * Load-more sends the current pageIndex, and each successful result advances it.
 */
public class PracticeVolunteerNewFragment extends BaseFragment implements ChatItemClickListener.NewsListView {
    /**
     * Cached so the view is inflated, bound and given a presenter only once per instance.
     */
    private View rootView;
    private boolean viewCreated;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private boolean dataLoaded;
    /**
     * Renders dataList directly, so changes to that list show up after notifyDataSetChanged.
     */
    private CommonAdapter<PracticeVolunteerBean> adapter;
    /**
     * The list shared with the adapter; it is never reassigned, only cleared and appended to, so
     * the adapter keeps seeing the same list.
     */
    private List<PracticeVolunteerBean> dataList = new ArrayList<>();
    /**
     * Created in onCreateView before lazyLoad, so it exists before initRecyclerView makes the
     * first request.
     */
    private VolunteerPresenter presenter;
    /**
     * Selects the presenter call: 0 project, 1 time, 2 score; any other value makes no request at
     * all.
     */
    private int type;
    /**
     * Page number for the next request, starting at 1; onListResult increments it after each
     * successful result.
     */
    private int pageIndex = 1;

    /**
     * @param type 0项目排序, 1时间排序，2积分排序
     */
    public static PracticeVolunteerNewFragment newInstance(int type) {
        // type goes both into the arguments and into the field; onCreateView reads the arguments
        // again, so a fragment rebuilt from arguments alone keeps its sort order.
        PracticeVolunteerNewFragment fragment = new PracticeVolunteerNewFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.setType(type);
        return fragment;
    }

    private void initRecyclerView() {
        // The mask stays in its loading state until onListResult or onError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer_new, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                // Both branches are needed because holders are recycled: a holder that showed row
                // 0 must hide top_tag when it is reused for a later row.
                if (position == 0) {
                    holder.setVisible(R.id.top_tag, true);
                } else {
                    holder.setVisible(R.id.top_tag, false);
                }
                holder.setText(R.id.name, "姓名：" + item.getName());
                // Organisation names are joined with commas, for example names A and B give "A,B"
                // after the prefix; a null or empty list gives the "none" text instead.
                if (item.getOrgs() != null && item.getOrgs().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < item.getOrgs().size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(item.getOrgs().get(i).getName());
                        } else {
                            stringBuilder.append(",").append(item.getOrgs().get(i).getName());
                        }
                    }
                    holder.setText(R.id.organization, "服务队：" + stringBuilder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.cover);
                // The default volunteer icon is shown while the logo loads and if loading fails.
                Glide.with(PracticeVolunteerNewFragment.this).load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.practice_vol_default_icon)
                                .placeholder(R.drawable.practice_vol_default_icon))
                        .into(roundedImageView);
                // Visibility is set to true first because a recycled holder may have been hidden
                // by level 0; levels 1 to 5 then set their icon, and any other level leaves the
                // image view as it is.
                holder.setVisible(R.id.level_tag, true);
                switch (item.getLevel()) {
                    default:
                        break;
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;

                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);

                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);

                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }


            }
        };
        recycleView.setAdapter(adapter);
        // The first request always asks for page 1, because pageIndex has not been advanced yet.
        switch (type) {
            case 0:
                //0项目排序, 1时间排序，2积分排序
                presenter.getListByProject("" + pageIndex);
                break;
            case 1:
                presenter.getListByTime("" + pageIndex);
                break;
            case 2:
                presenter.getListByScore("" + pageIndex);
                break;
            default:
                break;
        }
    }


    /**
     * dataLoaded is set first so that lazyLoad cannot start a second first load.
     */
    private void loadFirstData() {
        dataLoaded = true;
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        // The reload button on the error mask starts again from page 1 and shows a loading caption
        // until a result or error resets it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                switch (type) {
                    case 0:
                        //0项目排序, 1时间排序，2积分排序
                        presenter.getListByProject("" + pageIndex);
                        break;
                    case 1:
                        presenter.getListByTime("" + pageIndex);
                        break;
                    case 2:
                        presenter.getListByScore("" + pageIndex);
                        break;
                    default:
                        break;
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page 1 again; the presenter's isMore flag then decides
                // whether onListResult replaces or appends.
                pageIndex = 1;
                switch (type) {
                    case 0:
                        //0项目排序, 1时间排序，2积分排序
                        presenter.getListByProject("" + pageIndex);
                        break;
                    case 1:
                        presenter.getListByTime("" + pageIndex);
                        break;
                    case 2:
                        presenter.getListByScore("" + pageIndex);
                        break;
                    default:
                        break;
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends pageIndex unchanged; advancing it is left to onListResult, so a
                // failed load-more asks for the same page next time.
                switch (type) {
                    case 0:
                        //0项目排序, 1时间排序，2积分排序
                        presenter.getListByProject("" + pageIndex);
                        break;
                    case 1:
                        presenter.getListByTime("" + pageIndex);
                        break;
                    case 2:
                        presenter.getListByScore("" + pageIndex);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs the first load only when both the visible hint and viewCreated are true, whichever of
     * the two arrives last.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated) {
            if (!dataLoaded) {
                loadFirstData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onError(String errorMsg, boolean isLoad) {
        if (isLoad) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                if (errorMsg.contains("暂无")) {
                    showToast("暂无更多志愿者！", 4);
                } else {
                    showToast(errorMsg, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (errorMsg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMsg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMsg);
                }
            }
        }
    }

    @Override
    public void onListResult(List<PracticeVolunteerBean> list, boolean isMore) {
        // The mask is switched to success on every result, which also clears an error page left by
        // an earlier failure.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        pageIndex++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the layout parameters on the layout's root are not
            // applied.
            rootView = inflater.inflate(R.layout.fragment_practice_volunteer_new, null);
            ButterKnife.bind(this, rootView);
            // The arguments take precedence over the value from setType.
            if (getArguments() != null) {
                type = getArguments().getInt("type");
            }
            // The presenter gets this fragment as its view, so its answers come back through
            // onListResult and onError.
            presenter = new VolunteerPresenter(this);
            viewCreated = true;
            lazyLoad();
        }
        return rootView;
    }

}
