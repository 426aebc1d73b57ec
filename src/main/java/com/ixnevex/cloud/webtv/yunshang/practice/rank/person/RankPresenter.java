/*
 * Requests a page of ranked volunteers, a volunteer's detail and the user's volunteer status
 * through PracticeRequest.get, each passed to its own view callback. The ranking carries a
 * first-page flag into both success and failure, so the view knows which kind of load ended. The
 * detail and status calls report failure as a null result rather than an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the volunteer ranking a page at a time, and the user's own record for the header card.
 */
public class RankPresenter {
    private final PracticeScoreRankContract.VolunteerRankView view;

    public RankPresenter(PracticeScoreRankContract.VolunteerRankView view) {
        this.view = view;
    }

    public void getRankList(String page, int type) {
        // Derived from the page string alone: "1" gives false, and any other value, such as "2",
        // or null, gives true.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("volunteerList", view, new PracticeRequest.Result<List<PracticeVolunteerBean>>() {
            @Override
            public void onSuccess(List<PracticeVolunteerBean> data) {
                view.showVolunteers(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoadError(msg, loadMore);
            }
        }, "page", page, "sort", "" + type);
    }

    public void getVolunteerDetail(String volId) {
        PracticeRequest.get("volunteerDetail", view, new PracticeRequest.Result<PracticeVolunteerDetailBean>() {
            @Override
            public void onSuccess(PracticeVolunteerDetailBean data) {
                view.showVolunteerDetail(data);
            }

            @Override
            public void onFailure(String msg) {
                // Failure is passed on as a null detail with the message dropped, so the view must
                // accept null.
                view.showVolunteerDetail(null);
            }
        }, "volId", volId);
    }

    public void getVolunteerStatus(String userName) {
        PracticeRequest.get("volunteerStatus", view, new PracticeRequest.Result<PracticeIsVolunteerBean>() {
            @Override
            public void onSuccess(PracticeIsVolunteerBean data) {
                view.showVolunteerStatus(data);
            }

            @Override
            public void onFailure(String msg) {
                // As with the detail, failure becomes a null status, which the header card must
                // handle.
                view.showVolunteerStatus(null);
            }
        }, "userName", userName);
    }
}
