/*
 * Shows a video post (type 3) in the shared post row: it turns on the video area, loads the cover
 * with a default image for loading and failure, and starts the video screen on tap. The base class
 * hides every media area before calling convertMedia, so this delegate only has to show its own.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row of a video post (type 3): the video's cover; a tap plays it.
 */
public class CircleCommentDelegate extends CircleItemDelegate {

    public CircleCommentDelegate(Activity activity, boolean showTopic) {
        super(activity, showTopic);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only type 3 rows use this delegate. CircleHeaderDelegate's type check excludes 3, so the
        // two never claim the same row.
        return item.getType() == 3;
    }

    @Override
    protected void convertMedia(ViewHolder holder, final CircleHomeBean bean) {
        holder.setVisible(R.id.video_layout, true);
        ImageView cover = holder.getView(R.id.video_cover);
        // The default cover stands in both while loading and when the thumbnail fails or is
        // absent.
        Glide.with(activity).load(bean.getVideoThumb())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into(cover);
        holder.setOnClickListener(R.id.video_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route gets both the video URL and its cover, read from the bean captured
                // when the row was bound.
                Router.build("video_empty_control")
                        .with("IntentKey_VideoUrl", bean.getVideo())
                        .with("IntentKey_VideoCover", bean.getVideoThumb())
                        .go(activity);
            }
        });
    }
}
