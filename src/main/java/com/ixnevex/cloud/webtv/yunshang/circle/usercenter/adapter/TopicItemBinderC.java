/*
 * Binds rows of type-2 posts: one picture shows the single-image view and loads that picture's
 * thumbnail through Glide, while two or more show the nine-grid with a new CircleImageAdapter over
 * the picture list.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleImageAdapter;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Row of a picture post (type 2): one picture at full width, several in the nine-grid.
 */
public class TopicItemBinderC extends TopicItemBinder {

    public TopicItemBinderC(Context context, List<CircleHomeBean> list) {
        super(context);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    protected void convertMedia(ViewHolder holder, CircleHomeBean bean) {
        // A null or empty list returns at once, leaving both picture areas hidden by the base
        // class, so a picture post with no pictures shows only its text and counts.
        if (bean.getPicList() == null || bean.getPicList().isEmpty()) {
            return;
        }
        // Exactly one picture uses the full-width view; e.g. three pictures go to the grid with a
        // gap of 10 between them.
        if (bean.getPicList().size() == 1) {
            holder.setVisible(R.id.single_image, true);
            ImageView single = holder.getView(R.id.single_image);
            Glide.with(context).load(bean.getPicList().get(0).getThumb())
                    .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                    .into(single);
        } else {
            holder.setVisible(R.id.nine_layout, true);
            NineLayout nineLayout = holder.getView(R.id.nine_layout);
            nineLayout.setGap(10);
            nineLayout.setAdapter(new CircleImageAdapter(context, bean.getPicList()));
        }
    }
}
