/*
 * Shows a picture post (type 2) in the shared post row. It builds the list of full-size URLs once
 * per bind. A single picture goes into the full-width image and several go into a nine-grid of
 * thumbnails. Either view opens the image browser at the tapped picture with the same URL list, so
 * grid positions must line up with the list's order.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * Row of a picture post (type 2): one picture at full width, several in the nine-grid; a tap opens
 * the pictures in the browser.
 */
public class CircleContentDelegate extends CircleItemDelegate {

    public CircleContentDelegate(Activity activity, boolean showTopic) {
        super(activity, showTopic);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    protected void convertMedia(ViewHolder holder, CircleHomeBean bean) {
        // With no pictures, the method returns and all media areas stay hidden as the base class
        // left them.
        if (bean.getPicList() == null || bean.getPicList().isEmpty()) {
            return;
        }
        // The browser gets full-size URLs, while the row itself shows thumbnails.
        final ArrayList<String> urls = new ArrayList<>();
        for (CircleHomeBean.PicList pic : bean.getPicList()) {
            urls.add(pic.getUrl());
        }
        // Exactly one picture uses the full-width image. Two or more, for example three, use the
        // nine-grid.
        if (urls.size() == 1) {
            ImageView single = holder.getView(R.id.single_image);
            single.setVisibility(View.VISIBLE);
            Glide.with(activity).load(bean.getPicList().get(0).getThumb())
                    .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                    .into(single);
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser opens at index 0, the only picture.
                    ImageBrowser.show(activity, v, 0, urls);
                }
            });
        } else {
            NineLayout nineLayout = holder.getView(R.id.nine_layout);
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            // A new adapter is built on every bind, so a recycled grid never shows the previous
            // post's pictures.
            nineLayout.setAdapter(new CircleImageAdapter(activity, bean.getPicList()));
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The grid's position matches urls because the adapter and the list are built
                    // from the same picList in the same order.
                    ImageBrowser.show(activity, view, position, urls);
                }
            });
        }
    }
}
