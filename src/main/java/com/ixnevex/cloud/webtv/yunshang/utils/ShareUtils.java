package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through Umeng: to a platform named by the caller, or to one the user picks
 * from a share board.
 */
public class ShareUtils {
    private static final ShareUtils INSTANCE = new ShareUtils();
    private static final String[] BOARD_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
    private static final SHARE_MEDIA[] BOARD = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /** Lets the user pick a platform, then shares the page at url to it. */
    public void share(final Activity activity, final String url, final String title, final String imageUrl,
                      final String description, final UMShareListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(BOARD_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareWeb(activity, BOARD[which], url, title, imageUrl, description, listener);
                    }
                })
                .show();
    }

    /**
     * Shares a content item's page to a platform: "WeiXin", "Circle" (WeChat moments) or "QQ".
     * The page is the app's share address with the item's id and content type.
     */
    public void share(String platform, String id, int type, String summary, String title, String imageUrl, Activity activity) {
        SHARE_MEDIA media = "Circle".equals(platform) ? SHARE_MEDIA.WEIXIN_CIRCLE
                : "QQ".equals(platform) ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        shareWeb(activity, media, contentUrl(id, type), title, imageUrl, summary, null);
    }

    /** Lets the user pick a platform, then shares a content item's page to it. */
    public void showShareBoard(String id, int type, String summary, String title, String imageUrl, Activity activity) {
        share(activity, contentUrl(id, type), title, imageUrl, summary, null);
    }

    public static String contentUrl(String id, int type) {
        Object base = AppContext.getInstance().getParam("shareUrl");
        return (base == null ? "" : base) + "?id=" + id + "&type=" + type;
    }

    private static void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String imageUrl,
                                 String description, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (StringUtils.isNotEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
    }
}
