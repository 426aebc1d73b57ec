/*
 * Binds rows of type-3 posts by showing the video area and loading the post's video thumbnail into
 * its cover through Glide.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Row of a video post (type 3): the video's cover.
 */
public class TopicItemBinderB extends TopicItemBinder {

    public TopicItemBinderB(Context context, List<CircleHomeBean> list) {
        super(context);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    protected void convertMedia(ViewHolder holder, CircleHomeBean bean) {
        holder.setVisible(R.id.video_layout, true);
        ImageView cover = holder.getView(R.id.video_cover);
        // The default cover stands in while the image loads and when the load fails, so a recycled
        // row shows that cover rather than the previous post's until this one arrives.
        Glide.with(context).load(bean.getVideoThumb())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into(cover);
    }
}
