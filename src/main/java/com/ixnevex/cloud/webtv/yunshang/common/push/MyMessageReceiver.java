/*
 * Handles Alibaba push callbacks for the app. When the user opens a notification,
 * onNotificationOpened parses the extra JSON into a PushParametersBean. It checks whether the
 * app's process is running, and if so it starts HomeActivity, with the screen picked by
 * buildTargetIntent stacked on top when there is one. The other callbacks start no activity.
 */
package com.ixnevex.cloud.webtv.yunshang.common.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.entity.PushParametersBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {

    public static final String RECEIVER_TAG = "receiver";

    /**
     * Maps the push type code to a target screen and its extras. The key names and value types
     * differ by type: "roomId" as an int for type 8, "id" as an int for type 9, "newsId" for type
     * 102, and a string "id" for the rest, with "section" and "liveType" added for types 2 and 3.
     * For example, type "2" with id "15" and section "4" gives PictureNewsActivity with id "15"
     * and section "4". The result is null for an empty type, for "6" and "7", and for a type 8 or
     * 9 without a numeric id. An unknown type returns HomeActivity with empty extras.
     */
    private Intent buildTargetIntent(PushParametersBean bean, Context context) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        if (StringUtils.isNotEmpty(bean.getType())){
            switch (bean.getType()) {
                case "1":
                    intent = new Intent(context,NormalNewsActivity.class);
                    bundle.putString("id",bean.getNewID());
                    break;
                case "2":
                    intent = new Intent(context, PictureNewsActivity.class);
                    bundle.putString("id",bean.getNewID());
                    bundle.putString("section",bean.getSectionID());
                    break;
                case "3":
                    intent = new Intent(context,LiveNormalActivity.class);
                    bundle.putString("id",bean.getNewID());
                    bundle.putString("liveType",bean.getLiveType());
                    break;
                case "5":
                    intent = new Intent(context,VideoNewsActivity.class);
                    bundle.putString("id",bean.getNewID());
                    break;
                case "6":

                    break;
                case "7":
                    break;
                case "8":
                    intent = new Intent(context, RoomActivity.class);
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric id.
                    // Such an id leaves no target screen, so only the home screen opens.
                    try {
                        bundle.putInt("roomId",Integer.parseInt(bean.getNewID()));
                    } catch (NumberFormatException e) {
                        intent = null;
                    }
                    break;
                case "9":
                    intent = new Intent(context, ScoopDetailActivity.class);
                    try {
                        // Same rule as case 8: the scoop detail screen takes the id as an int, so
                        // a non-numeric id drops the intent.
                        bundle.putInt("id",Integer.parseInt(bean.getNewID()));
                    } catch (NumberFormatException e) {
                        intent = null;
                    }
                    break;
                case "10":
                    intent = new Intent(context,TeleTextVideoActivity.class);
                    bundle.putString("id",bean.getNewID());
                    break;
                case "101":
                    intent = new Intent(context, CatchNewsActivity.class);
                    bundle.putString("id",bean.getNewID());
                    break;
                case "102":
                    intent = new Intent(context, SmallVideoDetailActivity.class);
                    bundle.putString("newsId",bean.getNewID());
                    break;
                default:
                    intent = new Intent(context, HomeActivity.class);
                    break;
            }
            // Extras are attached only when a target was chosen. A null result lets the caller
            // open the home screen alone.
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    /**
     * Compares each running process name with the given name. The app's main process is named
     * after its package, so a process named with a suffix, such as "pkg:push", does not match.
     */
    public boolean isAppProcessRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        // 遍历进程列表
        for (int i = 0; i < processInfoList.size(); i++) {
            if (processInfoList.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 收到推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            String tag = "收到一条推送消息 ： " + cPushMessage.getTitle();
        } catch (Exception e) {
            String msg = e.toString();
        }

    }

    /**
     * 收到推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                String tag = "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue();
            }
        }

        String tag = "收到一条推送通知 ： " + title;
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Gson returns null for a null or empty string, which the null check below handles.
        // Malformed JSON throws a JsonSyntaxException, which is not caught here.
        PushParametersBean parametersBean = new Gson().fromJson(extraMap,PushParametersBean.class);
        boolean isStart = isAppProcessRunning(context,context.getPackageName());
        // When no matching process is found, nothing is started.
        if (isStart){
            Intent updateInent = parametersBean == null ? null : buildTargetIntent(parametersBean,context);
            Intent jumpIntent = new Intent(context,HomeActivity.class);
            // NEW_TASK is needed because this context is not an Activity. With startActivities it
            // is the first intent that carries it.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (updateInent != null) {
                // Starts HomeActivity first and the target on top of it, so pressing back on the
                // target returns to the home screen.
                context.startActivities(new Intent[]{jumpIntent,updateInent});
            } else {
                context.startActivity(jumpIntent);
            }
        }
    }


    /**
     * 应用在前台时收到推送通知的回调方法
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        String tag = "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl;
    }

}
