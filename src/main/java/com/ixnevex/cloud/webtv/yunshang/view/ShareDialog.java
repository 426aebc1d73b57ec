/*
 * Builds a share action for one content item, in one of two forms fixed by the constructor used.
 * The seven-argument constructor makes show() share at once, and the nine-argument one makes
 * show() open a list dialog first. Both pass through a private constructor that stores every
 * field. share() chooses the page address, hands everything to ShareUtils and reduces the outcome
 * to one success flag for the listener. The text size and collect entries only notify the
 * listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a content item: its page (url, or the app's page of id and type) with its title, cover
 * and summary. The menu form also offers the text size and, where showCollect, collecting.
 */
public class ShareDialog {
    private final Activity activity;
    private final String id;
    private final String title;
    private final String cover;
    private final String summary;
    private final String url;
    private final int type;
    private final boolean menu;
    private final boolean showCollect;
    private final boolean collected;
    /**
     * Starts as a listener that does nothing, so show() and share() can call it without a null
     * check when the screen never sets one.
     */
    private ShareDialogListener listener = new ShareDialogListener() {
    };

    /**
     * What the menu form reports. A screen overrides only what it handles.
     */
    public abstract static class ShareDialogListener {
        public void onTextSizeClick() {
        }

        /** collected is the state before the tap. */
        public void onCollectClick(boolean collected) {
        }

        public void onShareResult(boolean success) {
        }
    }

    public ShareDialog(Activity activity, String id, String title, String cover, String summary, String url, int type) {
        // Sets no menu, so show() shares at once and the two collect flags go unused.
        this(activity, id, title, cover, summary, url, type, false, false, false);
    }

    public ShareDialog(Activity activity, String id, String title, String cover, String summary, String url, int type,
                       boolean showCollect, boolean collected) {
        this(activity, id, title, cover, summary, url, type, true, showCollect, collected);
    }

    private ShareDialog(Activity activity, String id, String title, String cover, String summary, String url, int type,
                        boolean menu, boolean showCollect, boolean collected) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.summary = summary;
        this.url = url;
        this.type = type;
        this.menu = menu;
        this.showCollect = showCollect;
        this.collected = collected;
    }

    public ShareDialog setListener(ShareDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (!menu) {
            share();
            return;
        }
        // The click handler depends on this order: entry 0 shares and entry 1 is text size. Entry
        // 2 exists only with showCollect, and its label follows the collected value given at
        // construction.
        String[] items = showCollect ? new String[]{"分享", "字体大小", collected ? "取消收藏" : "收藏"}
                : new String[]{"分享", "字体大小"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            share();
                        } else if (which == 1) {
                            listener.onTextSizeClick();
                        } else {
                            // Only the third entry reaches this branch. collected is final, so it
                            // stays the value given at construction.
                            listener.onCollectClick(collected);
                        }
                    }
                })
                .show();
    }

    private void share() {
        // StringUtils.isEmpty decides here; an empty url falls back to ShareUtils.contentUrl(id,
        // type).
        String page = StringUtils.isEmpty(url) ? ShareUtils.contentUrl(id, type) : url;
        ShareUtils.getInstance().share(activity, page, title, cover, summary, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                listener.onShareResult(true);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                // Errors and cancels both count as failure, and onStart reports nothing.
                listener.onShareResult(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onShareResult(false);
            }
        });
    }
}
