package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.fragment;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * The detail page of an interactive live room, for the room it is made for.
 */
public class RoomDetailFragment extends BaseFragment {

    public static RoomDetailFragment newInstance(int roomId) {
        RoomDetailFragment fragment = new RoomDetailFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }
}
