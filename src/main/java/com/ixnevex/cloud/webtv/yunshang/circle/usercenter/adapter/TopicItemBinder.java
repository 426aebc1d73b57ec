/*
 * Fills the shared parts of one post row and leaves the media to subclasses. convert sets the
 * date, text, location and the praise and comment counts, hides all three media areas, then calls
 * convertMedia, which may show one of them. Rows are recycled, so this reset keeps a picture or
 * video area from an earlier post out of a text row.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One post row of a user's circle page: date, text, media and counts; a tap on the row opens the
 * post.
 */
abstract class TopicItemBinder implements ItemViewDelegate<CircleHomeBean> {
    protected final Context context;

    TopicItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user_topic;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        holder.setText(R.id.date, bean.getGmtCreate());
        holder.setText(R.id.content, bean.getContent());
        // Empty text or an empty location hides its view rather than leaving a blank line.
        holder.setVisible(R.id.content, !TextUtils.isEmpty(bean.getContent()));
        holder.setText(R.id.location, bean.getLocation());
        holder.setVisible(R.id.location, !TextUtils.isEmpty(bean.getLocation()));
        holder.setText(R.id.praise_num, "赞 " + bean.getLoveCount());
        holder.setText(R.id.comment_num, "评论 " + bean.getPostCount());
        holder.setVisible(R.id.single_image, false);
        holder.setVisible(R.id.nine_layout, false);
        holder.setVisible(R.id.video_layout, false);
        convertMedia(holder, bean);
    }

    protected abstract void convertMedia(ViewHolder holder, CircleHomeBean bean);
}
