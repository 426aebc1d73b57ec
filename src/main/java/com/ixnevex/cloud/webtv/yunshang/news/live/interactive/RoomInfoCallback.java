/*
 * Handles the room-info response. It dismisses the loading dialog, starts the comment poll with an
 * empty start time, and stores the result on the activity. When a room is returned, it also
 * configures the player with the live URL and cover, sets the title and starts playback. A null
 * bean or a request error shows a failure toast, and an error does not start polling.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.RoomBean;

import okhttp3.Call;
import okhttp3.Request;

class RoomInfoCallback extends RoomActivity.RoomBeanCallback {
    final RoomActivity roomActivity;

    RoomInfoCallback(RoomActivity roomActivity) {
        // RoomBeanCallback is an inner class of RoomActivity, so this qualified super call binds
        // it to the given activity.
        roomActivity.super();
        this.roomActivity = roomActivity;
    }

    @Override
    public void onResponse(RoomBean response, int id) {
        roomActivity.dismissDialogs();
        // Polling starts even when the bean is null. The empty start time marks this first
        // request, so existing rewards are not popped up.
        roomActivity.loadComments("");

        roomActivity.room = response;
        if (response != null) {
            roomActivity.coverImage.setVisibility(View.GONE);
            roomActivity.findViewById(R.id.full_imgbtn).setVisibility(View.VISIBLE);
            roomActivity.videoPlayer.setUp(response.getLiveUrl(), 0, "");
            roomActivity.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(roomActivity).load(response.getRoomCover())
                    .into(roomActivity.videoPlayer.thumbImageView);
            roomActivity.titleText.setText(response.getRoomName());
            // Simulating a tap on the start button begins playback as soon as the room info
            // arrives.
            roomActivity.videoPlayer.startButton.performClick();
        } else {
            roomActivity.showToast2("直播间连接失败！", 1);
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        roomActivity.showLoadingDialog();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        roomActivity.dismissDialogs();
        roomActivity.showToast2("直播间连接失败！", 1);
    }
}
