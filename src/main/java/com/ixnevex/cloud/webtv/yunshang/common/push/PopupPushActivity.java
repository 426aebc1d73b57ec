/*
 * Opens the screen a push notification points to when the notification was delivered through the
 * system vendor channels. onSysNoticeOpened turns the extra map into a PushParametersBean and
 * passes it to startTargetActivity. That method uses the same type mapping as MyMessageReceiver's
 * buildTargetIntent, but decides the fallback itself: an unknown type, or a type with no target
 * screen, opens HomeActivity alone, while a resolved target is stacked on top of HomeActivity.
 */
package com.ixnevex.cloud.webtv.yunshang.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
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

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 通知打开回调
     * @param title 标题
     * @param summary 摘要
     * @param map 额外参数
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        String msg = "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + map;

        Gson gson = new Gson();
        // Converting the map to JSON and back lets Gson fill the bean fields from map keys by
        // name, the same way the receiver parses its JSON extras. Every value arrives as a string.
        PushParametersBean paramBean = gson.fromJson(gson.toJson(map),PushParametersBean.class);
        startTargetActivity(paramBean,this);
    }

    private void startTargetActivity(PushParametersBean bean, Context context) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        // A null or empty type skips the switch completely, so nothing is started at all.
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
                    try {
                        bundle.putInt("roomId",Integer.parseInt(bean.getNewID()));
                    } catch (NumberFormatException e) {
                        intent = null;
                    }
                    break;
                case "9":
                    intent = new Intent(context, ScoopDetailActivity.class);
                    try {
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
                    // Started from this Activity's own context, so no NEW_TASK flag is needed for
                    // a single home screen.
                    context.startActivity(intent);
                    return;
            }
            // Falls back to the home screen instead of ending with nothing opened.
            if (intent == null) {
                // Types "6" and "7", and a type 8 or 9 without a numeric id, leave intent null and
                // end up here.
                context.startActivity(new Intent(context, HomeActivity.class));
                return;
            }
            // Extras are attached only once the target is known to be non-null.
            intent.putExtras(bundle);

            Intent jumpIntent = new Intent(context, HomeActivity.class);
            // CLEAR_TOP removes any activities above an existing HomeActivity, so the new stack is
            // home with the target on top. For example, type "1" with id "42" gives HomeActivity,
            // then NormalNewsActivity with id "42".
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivities(new Intent[]{jumpIntent, intent});
        }
    }
}
