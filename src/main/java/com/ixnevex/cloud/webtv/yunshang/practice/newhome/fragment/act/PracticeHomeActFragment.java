/*
 * Shows a list of practice activities in a RecyclerView that is built only once the page is both
 * visible and has a view. newInstance puts the list and instId into fields and the arguments.
 * onCreateView inflates and binds the view once, reads both back from the arguments, subscribes to
 * the event bus and tries lazyLoad. lazyLoad runs initData a single time, which builds the
 * adapter, wraps it with an empty-state view and attaches the click handler. Later
 * ActivityListEvent posts replace the list contents in place and redraw the rows.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PracticeHomeActFragment extends BaseFragment {


    /**
     * setItems stores the caller's list itself; the view's creation swaps in the copy kept in the
     * arguments. Refresh clears and refills the list held here.
     */
    private List<PracticeAcitivityBean> items = new ArrayList<>();

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Wraps adapter so the empty layout shows while the list has no rows; refresh sends its change
     * notice to this wrapper, not to the inner adapter.
     */
    private EmptyWrapper<PracticeAcitivityBean> wrapperAdapter;
    /**
     * The inner adapter keeps the list object it was built with, so every later change to the rows
     * must be made on that same list in place.
     */
    private CommonAdapter<PracticeAcitivityBean> adapter;

    /**
     * Inflated once and returned again on later onCreateView calls, so binding, reading the
     * arguments and bus registration happen once per instance.
     */
    private View rootView;
    /**
     * Set once the views are bound; lazyLoad waits for it because initData needs recycleView.
     */
    private boolean viewCreated;
    /**
     * Set at the start of initData so the list is built at most once per instance.
     */
    private boolean loaded;
    /**
     * Only used to pass on to the detail screen when an item is clicked.
     */
    private String instId;

    private void initRecycleView() {
        // items is null when newInstance got a null list, since the arguments then hold null; an
        // empty list stands in so the empty view shows.
        if(items == null){
            items = new ArrayList<>();
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.item_practice_home_act, items) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean item, int position) {
                // Fills one row: the cover from the logo with a default image while loading and on
                // error, then the name, the formatted end date, the joined and required count, and
                // last the colours and status icon.
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext())
                        .load(item.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                TextView title = holder.getView(R.id.title);
                TextView endTime = holder.getView(R.id.end_time);
                TextView personTxt = holder.getView(R.id.person_txt);
                TextView personNum = holder.getView(R.id.person_num);
                ImageView statusImg = holder.getView(R.id.status);
                title.setText(item.getName());
                endTime.setText("招募截止："+ DateUtils.formatDate(item.getEndTime()));
                // A required count of 0 means no cap: 12 joined with 0 required shows "12/不限",
                // while 12 joined with 30 required shows "12/30".
                if (item.getQuantityDemanded() == 0){
                    personNum.setText(item.getVolunteerNum() + "/不限");
                }else {
                    personNum.setText(item.getVolunteerNum() + "/" +item.getQuantityDemanded());
                }

//                招募：RECRUIT	进行中：BEGINNING	停服中：SERVICE	结束：END   未开始：NOT_BEGIN
                switch (item.getStatus()){
                    case "END":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(statusImg);
                        break;
                    case "RECRUIT":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(statusImg);
                        break;
                    case "SERVICE":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon).into(statusImg);

                        break;

                    case "BEGINNING":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(statusImg);
                        break;
                    case "NOT_BEGIN":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon).into(statusImg);
                        break;

                        default:
                            title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                            endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                            personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                            personNum.setTextColor(getResources().getColor(R.color.global_base));
                            Glide.with(PracticeHomeActFragment.this.getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(statusImg);

                            break;
                }
            }
        };
        recycleView.setAdapter(adapter);
        wrapperAdapter = new EmptyWrapper<>(adapter);
        wrapperAdapter.setEmptyView(R.layout.layout_list_empty_view);
        // The wrapper replaces the plain adapter set just above, so the empty layout appears
        // whenever items is empty.
        recycleView.setAdapter(wrapperAdapter);
    }

    private void initData() {
        // Marked before the build so that later visibility changes do not build the list a second
        // time.
        loaded = true;
        initRecycleView();

        setListener();
    }

    private void setListener() {
        // Click positions index items directly, so the rows on screen must match items one to one.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The user name comes from the app-wide params and may be null; it goes to the
                // detail route together with the id as a string, instId and the activity name.
                String userName = (String) AppContext.getInstance().getParam("userName");
                Router.build("practice_act_detail").with("id",items.get(position).getId()+"").with("userName",userName).with("instId",instId)
                        .with("title",items.get(position).getName())
                        .go(PracticeHomeActFragment.this);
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

    /**
     * Builds only when visible, with a view, and not built yet; any other call does nothing.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !loaded) {
            initData();
        }
    }

    /**
     * The list and instId are kept in fields and also in the arguments Bundle, so a recreated
     * fragment gets them back.
     */
    public static PracticeHomeActFragment newInstance(List<PracticeAcitivityBean> list, String instId) {
        PracticeHomeActFragment fragment = new PracticeHomeActFragment();
        Bundle args = new Bundle();
        // The arguments get a copy, so later changes to the caller's list do not reach a recreated
        // fragment; a null list stays null.
        args.putSerializable("items", list == null ? null : new ArrayList<>(list));
        args.putString("instId", instId);
        fragment.setArguments(args);
        fragment.setItems(list);
        fragment.setInstId(instId);
        return fragment;

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_home_act, null);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            if (args != null) {
                // Replaces whatever setItems stored with the copy from the arguments; this is null
                // when newInstance got null.
                items = (List<PracticeAcitivityBean>) args.getSerializable("items");
                instId = args.getString("instId");
            }
            // Registration lasts from the first view creation until onDestroy.
            EventBusHelper.getInstance().register(this);
            viewCreated = true;

            // Covers the case where the fragment was already marked visible before its view
            // existed.
            lazyLoad();
        }

        return rootView;
    }

    /**
     * onCreateView reads instId back from the arguments, so a value set here is overwritten
     * whenever arguments are present.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setItems(List<PracticeAcitivityBean> items) {
        this.items = items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.ActivityListEvent event){
        if (event != null){
            List<PracticeAcitivityBean> list = event.getList();
            // A null or empty list is ignored, so the current rows stay instead of the empty view
            // appearing.
            if (list != null && list.size() > 0){
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Refilled in place because the adapter holds this same list object; assigning a
                // new list would leave it showing the old rows.
                items.clear();
                items.addAll(list);
                // Before the list is built there is no wrapper; the new rows show once
                // initRecycleView binds this list.
                if (wrapperAdapter != null) {
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
