/*
 * Adapts a post's picture list to NineGridAdapter. It converts each picture to an Image holding
 * its thumbnail URL, and each cell is a center-cropped ImageView loaded with that thumbnail and a
 * default image for loading and failure.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-grid cells of a post's pictures, each showing its thumbnail.
 */
public class CircleImageAdapter extends NineGridAdapter {
    /**
     * Kept here for building cells and loading images after construction.
     */
    private final Context context;

    public CircleImageAdapter(Context context, List<CircleHomeBean.PicList> pics) {
        // Conversion is static because it must run before the parent constructor, when instance
        // fields are not yet set.
        super(context, toImages(pics));
        this.context = context;
    }

    private static List<Image> toImages(List<CircleHomeBean.PicList> pics) {
        List<Image> list = new ArrayList<>();
        for (CircleHomeBean.PicList pic : pics) {
            // Only the thumbnail URL is carried. Width and height are given as 0.
            list.add(new Image(pic.getThumb(), 0, 0));
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // A null image list counts as no cells, and getItem and getItemUrl return null for it.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object getItem(int i) {
        return imageList == null ? null : imageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public String getItemUrl(int i) {
        return getItem(i) == null ? null : ((Image) getItem(i)).getUrl();
    }

    @Override
    public View createItemView(int position, View view) {
        // A new ImageView is made for every cell, and the passed-in view is never reused.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imageList.get(position).getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into(imageView);
        return imageView;
    }
}
