/*
 * Renders type 0 scoops without images, the exact complement of the picture row's test, so every
 * type 0 item matches exactly one of the two.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A scoop of text alone.
 */
public class TextDelegate extends ScoopDelegate {

    public TextDelegate(boolean showTopic, Context context) {
        super(showTopic, context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_text;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // A null image list and an empty one both count as no images.
        return item.getBrokeNews().getType() == 0 && (item.getImages() == null || item.getImages().isEmpty());
    }

    @Override
    protected void convertContent(ViewHolder holder, ScoopListBean item) {
        holder.setText(R.id.scoop_text, item.getBrokeNews().getContent());
    }
}
