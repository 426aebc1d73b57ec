/*
 * Declares the volunteer search callbacks: a page of volunteers or an error, each with a load-more
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

/**
 * The volunteer search and its presenter.
 */
public interface PracticeVolSearchContract {
    interface View2 {
        void onVolunteersLoaded(List<PracticeVolunteerBean> a, boolean b);
        void onLoadError(String a, boolean b);
    }
}
