package com.ixnevex.cloud.webtv.yunshang.base;

import android.view.View;

/**
 * A fragment told when it is shown or hidden, as a page of a pager or by its fragment manager.
 */
public class BaseFragment2 extends BaseFragment {
    /** The fragment's view, kept by the fragments that build it once. */
    protected View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    protected void onVisibilityChanged(boolean visible) {
    }
}
