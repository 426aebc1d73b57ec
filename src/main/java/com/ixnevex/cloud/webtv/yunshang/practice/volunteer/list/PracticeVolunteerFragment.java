/*
 * Lists volunteers in a two-column grid, filled by PracticeVolSearchPresenter using the current
 * keyword and page; each callback reshapes the list. Refresh, the loading mask's reload and the
 * first load all start from page 1. Load-more asks for the stored page, which each success
 * advances. First-page results replace the list and first-page errors swap it for the error mask;
 * load-more results are appended, and load-more errors only show a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search.PracticeVolSearchContract;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search.PracticeVolSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The volunteers of the portal (menu "practice_volunteer"), a page at a time, or those whose name
 * holds the typed keyword; one who isn't a volunteer yet is offered to become one.
 */
public class PracticeVolunteerFragment extends BaseFragment implements PracticeVolSearchContract.View2 {
    RecyclerView recycleView;
    LoadingLayout loadMask;
    RelativeLayout bottomLayout;
    SmartRefreshLayout refresh;
    TextView searchBtn;
    TextView searchTxt;
    private Unbinder unbinder;
    private PracticeVolSearchPresenter presenter;
    private final List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> adapter;
    /**
     * The next page to request. load sets it, and each successful load increments it, so after
     * page 1 succeeds it holds 2.
     */
    private int page = 1;
    /**
     * Kept across loads, so refresh and load-more repeat the same search.
     */
    private String keyword = "";

    /**
     * Passing isVolunteer as true hides the bottom layout; the "id" argument holds the institution
     * id.
     */
    public static PracticeVolunteerFragment newInstance(String instId, boolean isVolunteer) {
        PracticeVolunteerFragment fragment = new PracticeVolunteerFragment();
        Bundle args = new Bundle();
        args.putString("id", instId);
        args.putBoolean("isVolunteer", isVolunteer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_practice_volunteer, container, false);
        unbinder = ButterKnife.bind(this, root);
        bottomLayout.setVisibility(getArguments() != null && getArguments().getBoolean("isVolunteer") ? View.GONE : View.VISIBLE);
        presenter = new PracticeVolSearchPresenter(this);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer_new, volunteers) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                // The item layout's top tag and level tag are hidden for every cell in this list.
                holder.setVisible(R.id.top_tag, false);
                holder.setVisible(R.id.level_tag, false);
                holder.setText(R.id.name, "姓名：" + item.getName());
                holder.setText(R.id.organization, "服务时长：" + item.getServiceTimes());
                // The default cover shows while the logo loads and when it fails.
                Glide.with(PracticeVolunteerFragment.this).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into((android.widget.ImageView) holder.getView(R.id.cover));
            }
        });
        refresh.setOnRefreshListener(r -> load(1));
        // Uses the stored page rather than 1: after two successful pages, page is 3, so load-more
        // requests "3".
        refresh.setOnLoadMoreListener(r -> load(page));
        loadMask.setOnReloadListener(v -> load(1));
        // The mask shows loading until the first callback sets success or error.
        loadMask.setStatus(LoadingLayout.Loading);
        load(1);
        return root;
    }

    /**
     * Stores the page before sending it, so a first-page request resets the counter to 1. The page
     * goes to the presenter as a string.
     */
    private void load(int page) {
        this.page = page;
        presenter.search(keyword, "" + page);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                keyword = searchTxt.getText().toString().trim();
                load(1);
                break;
            case R.id.search_delete:
                searchTxt.setText("");
                break;
            case R.id.become_btn:
                Router.build("practice_volunteer_sign").with("id", getArguments().getString("id")).go(this);
                break;
        }
    }

    @Override
    public void onVolunteersLoaded(List<PracticeVolunteerBean> data, boolean isLoadMore) {
        // Both refresh states are finished, whichever one started the load.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        // A first page replaces the list and a later page is appended. An empty page still
        // advances page.
        if (!isLoadMore) {
            volunteers.clear();
        }
        volunteers.addAll(data);
        page++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String msg, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A failed later page keeps the shown list and the page counter, so the next load-more
        // retries the same page.
        if (isLoadMore) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            volunteers.clear();
            adapter.notifyDataSetChanged();
            loadMask.setErrorText(msg);
            loadMask.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the view fields must not be used after this.
        unbinder.unbind();
    }
}
