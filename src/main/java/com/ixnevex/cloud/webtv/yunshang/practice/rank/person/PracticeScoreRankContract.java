/*
 * Callbacks for the volunteer ranking screen: the ranked rows, a load error, the user's own
 * volunteer record and a volunteer's detail.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import java.util.List;

/**
 * The volunteer ranking and its presenter.
 */
public interface PracticeScoreRankContract {
    interface VolunteerRankView {
        void showLoadError(String a, boolean b);
        /**
         * The boolean comes from RankPresenter and is true for every page other than "1", telling
         * the view whether this is a first page or a later one.
         */
        void showVolunteers(List<PracticeVolunteerBean> a, boolean b);
        void showVolunteerStatus(PracticeIsVolunteerBean a);
        void showVolunteerDetail(PracticeVolunteerDetailBean a);
    }
}
