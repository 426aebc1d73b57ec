/*
 * Renders type 1 scoops by loading the scoop's cover image into the row.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A video scoop, shown by its cover.
 */
public class VideoDelegate extends ScoopDelegate {

    public VideoDelegate(boolean showTopic, Context context) {
        super(showTopic, context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_video;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        return item.getBrokeNews().getType() == 1;
    }

    @Override
    protected void convertContent(ViewHolder holder, ScoopListBean item) {
        // Only the cover is loaded; the image list is not read for this type.
        Glide.with(context).load(item.getBrokeNews().getCoverImgUrl()).into((ImageView) holder.getView(R.id.scoop_cover));
    }
}
