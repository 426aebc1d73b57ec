package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import es.dmoral.toasty.Toasty;

/**
 * Shares the user's invite: the invite page (the app's share address with the user's own code) to
 * a platform, by SMS or as the copied code, and shows the page's QR code in an image view when
 * one is given.
 */
public class QrShareHelper {
    private final Activity activity;
    private final String code;
    private final String link;
    private Bitmap qrBitmap;

    /** @param qrSizeDp the QR code's side in dp */
    public QrShareHelper(Activity activity, int qrSizeDp, ImageView qrImage) {
        this.activity = activity;
        Object own = AppContext.getInstance().getParam("code");
        Object base = AppContext.getInstance().getParam("shareUrl");
        code = own == null ? "" : own.toString();
        link = (base == null ? "" : base) + "?inviteCode=" + code;
        int size = (int) (qrSizeDp * activity.getResources().getDisplayMetrics().density);
        qrBitmap = CodeUtils.createImage(link, size, size, null);
        if (qrImage != null) {
            qrImage.setImageBitmap(qrBitmap);
        }
    }

    private String text() {
        return "我在" + activity.getString(R.string.app_name) + "等你，填写我的邀请码" + code + "一起赚金币：" + link;
    }

    /** Shares the invite page: "WeiXin", "Circle" (WeChat moments), "QQ" or "QZ" (QZone). */
    public void shareTo(String platform) {
        SHARE_MEDIA media = "Circle".equals(platform) ? SHARE_MEDIA.WEIXIN_CIRCLE : "QQ".equals(platform) ? SHARE_MEDIA.QQ
                : "QZ".equals(platform) ? SHARE_MEDIA.QZONE : SHARE_MEDIA.WEIXIN;
        UMWeb web = new UMWeb(link);
        web.setTitle(activity.getString(R.string.app_name));
        web.setDescription(text());
        web.setThumb(new UMImage(activity, qrBitmap));
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    public void shareToMessage() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toasty.normal(activity, "无法发送短信").show();
        }
    }

    public void copyShareCode() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", code));
        Toasty.normal(activity, "邀请码已复制").show();
    }

    public void release() {
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
