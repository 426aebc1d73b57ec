package com.ixnevex.cloud.webtv.yunshang.activity.temp.callback;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;

import java.util.List;

/**
 * Hears the fields of an activity's sign-up form as the server describes them.
 */
public interface ActivityLoadListener {
    void onEmpty();

    void onActivityViewsLoaded(List<ActivityViewBean> views);

    /** The form is about to be loaded again. */
    void onReset();
}
