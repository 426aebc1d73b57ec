/*
 * Handles each response of the live-room comment poll. It sends new comments and reward orders to
 * the fullscreen player's danmaku, or shows them through RewardNotifier. It also turns reward
 * orders into reward rows appended to the comment list, and refreshes the reward drawer and its
 * loading state. On success or error it schedules the next poll three seconds later with the begin
 * time captured when the response was parsed. firstLoad is cleared after every response, so only
 * the first batch is kept off the danmaku.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.entity.CommentAndOrdersBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OrdersBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.RewardNotifier;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import okhttp3.Call;

class CommentsCallback extends RoomActivity.CommentAndOrdersCallback {
    final RoomActivity roomActivity;
    final String startTime;

    CommentsCallback(RoomActivity roomActivity, String t) {
        // CommentAndOrdersCallback is an inner class of RoomActivity, so this qualified super call
        // binds it to the activity whose beginTime its parser writes.
        roomActivity.super();
        this.roomActivity = roomActivity;
        startTime = t;
    }

    @Override
    public void onResponse(CommentAndOrdersBean response, int id) {
        if (response != null) {
            List<LiveCommentBean> comments = response.getCommemts();
            List<OrdersBean> ordersBeanList = response.getRewards();

            // Danmaku is used only while a fullscreen player is active with danmaku visible, and
            // never for the first batch. That batch is the room's history and would otherwise
            // flood the video.
            if (roomActivity.activePlayer != null && roomActivity.activePlayer.isDanmakuShown() && !roomActivity.firstLoad) {
                for (int i = 0; i < comments.size(); i++) {
                    roomActivity.activePlayer.addDanmaku(comments.get(i).getContent(), false);
                }
                for (int i = 0; i < ordersBeanList.size(); i++) {

                    String msg;
                    OrdersBean loop = ordersBeanList.get(i);
                    msg = StringUtils.formatUserName(loop.getUser_name())
                            + " 给主播发了 ￥" + loop.getTotal_amount();
                    roomActivity.activePlayer.addRewardDanmaku(false, "  " + msg);
                }
            } else {
                // Reward pop-ups are skipped when the poll was made with an empty start time, as
                // RoomInfoCallback's first call is, so existing history does not pop up on entry.
                if (!TextUtils.isEmpty(startTime)) {
                    for (int i = 0; i < ordersBeanList.size(); i++) {
                        OrdersBean loop = ordersBeanList.get(i);
                        RewardNotifier.show(roomActivity, loop);
                    }
                }
            }
            // Each reward order becomes a comment row with reaw set to 1 and the amount as its
            // content, which the comment adapter renders with the reward styling. The amount must
            // therefore be a numeric string, since that adapter parses it as a double.
            if (!TextUtils.isEmpty(startTime)) {
                for (int i = 0; i < ordersBeanList.size(); i++) {
                    OrdersBean loop = ordersBeanList.get(i);
                    LiveCommentBean liveCommentBean = new LiveCommentBean();
                    liveCommentBean.setUser_name(StringUtils.formatUserName(loop.getUser_name()));
                    liveCommentBean.setContent(loop.getTotal_amount());
                    //打赏红包
                    liveCommentBean.setReaw(1);
                    comments.add(liveCommentBean);
                }
            }
            // addComments computes its inserted range from the list size, so an empty batch is
            // skipped rather than notified.
            if (comments.size() > 0) {
                roomActivity.addComments(comments);
            }
            if (ordersBeanList.size() > 0) {
                roomActivity.loadingLayout.setStatus(LoadingLayout.Success);
                roomActivity.addRewards(ordersBeanList);
            }
            // The empty state depends on the accumulated rewards list, not on this response, so a
            // poll with no new rewards keeps earlier records visible.
            if (roomActivity.rewards.size() > 0) {
                roomActivity.loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                roomActivity.loadingLayout.setStatus(LoadingLayout.Empty);
                roomActivity.loadingLayout.setEmptyText("暂无任何红包记录，快去打赏吧！");
            }
        }
        // The message input only serves as a main-thread Handler host here. The next poll reads
        // beginTime at run time, so it uses whatever the latest successful parse stored.
        roomActivity.messageInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                roomActivity.loadComments(roomActivity.beginTime);
            }
        }, 3000);
        roomActivity.firstLoad = false;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On error the poll is retried with the last known beginTime, so polling continues until
        // loadComments returns early on a destroyed activity.
        roomActivity.messageInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                roomActivity.loadComments(roomActivity.beginTime);
            }
        }, 3000);

    }
}
