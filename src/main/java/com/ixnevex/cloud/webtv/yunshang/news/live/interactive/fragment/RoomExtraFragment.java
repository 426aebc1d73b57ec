package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * The extra page of an interactive live room.
 */
public class RoomExtraFragment extends BaseFragment {

    public static RoomExtraFragment newInstance() {
        return new RoomExtraFragment();
    }
}
