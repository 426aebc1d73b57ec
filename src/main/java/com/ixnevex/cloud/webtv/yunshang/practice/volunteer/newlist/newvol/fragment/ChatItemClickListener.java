/*
 * Declares a volunteer ranking tab's callbacks: a page of volunteers or an error, each flagged as
 * load-more or not.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

/**
 * A volunteer ranking tab and its presenter.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void onError(String a, boolean b);
        void onListResult(List<PracticeVolunteerBean> a, boolean b);
    }
}
