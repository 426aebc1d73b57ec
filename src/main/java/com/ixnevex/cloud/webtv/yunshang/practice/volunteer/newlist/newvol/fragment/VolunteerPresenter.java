/*
 * Three ranking entry points share one private load, which sends the page and a fixed sort value
 * with the "volunteerList" request. Time sends "1", project sends "2" and score sends "3".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the volunteers by projects, service time or score, a page at a time.
 */
public class VolunteerPresenter {
    private final ChatItemClickListener.NewsListView view;

    public VolunteerPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void getListByProject(String page) {
        load(page, "2");
    }

    public void getListByTime(String page) {
        load(page, "1");
    }

    public void getListByScore(String page) {
        load(page, "3");
    }

    /**
     * The sort value is passed through as given. Page "1" is reported as a first page, and any
     * other page as load-more.
     */
    private void load(String page, String sort) {
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("volunteerList", view, new PracticeRequest.Result<List<PracticeVolunteerBean>>() {
            @Override
            public void onSuccess(List<PracticeVolunteerBean> data) {
                view.onListResult(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg, loadMore);
            }
        }, "page", page, "sort", sort);
    }
}
