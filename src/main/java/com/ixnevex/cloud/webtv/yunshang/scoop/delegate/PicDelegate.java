/*
 * Renders type 0 scoops that have images by filling three fixed image slots from the item's image
 * list and showing a count label when there are more.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A scoop with pictures: up to three are shown, and the count when there are more.
 */
public class PicDelegate extends ScoopDelegate {
    /**
     * The slots in display order. Its length, 3, is also the limit above which the count label
     * appears.
     */
    private static final int[] IMAGES = {R.id.scoop_img1, R.id.scoop_img2, R.id.scoop_img3};

    public PicDelegate(boolean showTopic, Context context) {
        super(showTopic, context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_pic;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        return item.getBrokeNews().getType() == 0 && item.getImages() != null && !item.getImages().isEmpty();
    }

    @Override
    protected void convertContent(ViewHolder holder, ScoopListBean item) {
        int count = item.getImages().size();
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = holder.getView(IMAGES[i]);
            // Slots beyond the image count are hidden, e.g. two images show slots 1 and 2 and hide
            // slot 3. Hiding matters because reused rows would otherwise keep an earlier item's
            // picture.
            if (i < count) {
                holder.setVisible(IMAGES[i], true);
                Glide.with(context).load(item.getImages().get(i).getUrl()).into(image);
            } else {
                holder.setVisible(IMAGES[i], false);
            }
        }
        // With five images the three slots show and the label reads 5 with its unit. With three or
        // fewer the label is hidden, though its text is still set.
        holder.setVisible(R.id.scoop_img_count, count > IMAGES.length);
        holder.setText(R.id.scoop_img_count, count + "图");
    }
}
