/*
 * Acts as one delegate of a multi-type RecyclerView adapter. isForViewType claims a row by
 * comparing the bean's type with the number given at construction, and convert fills the shared
 * item_teletext_live layout. The type 1 to 3 subclasses pass their own number and reuse convert.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A live post of text and pictures (type 0): author, time, text and its first picture. The other
 * post types are rows of the same form.
 */
public class TeleTextLiveItemAdapter implements ItemViewDelegate<TeleTextLiveBean> {
    protected final Context context;
    protected final List<TeleTextLiveBean> items;
    /**
     * The post type this delegate claims: 0 from the public constructor, 1 to 3 from the
     * subclasses.
     */
    private final int type;

    public TeleTextLiveItemAdapter(Context context, List<TeleTextLiveBean> items) {
        this(context, items, 0);
    }

    /**
     * Package-private, so only classes in this package can give a type other than 0.
     */
    TeleTextLiveItemAdapter(Context context, List<TeleTextLiveBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        return item.getType() == type;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean bean, int position) {
        holder.setText(R.id.author, bean.getAuthor());
        holder.setText(R.id.time, bean.getCreatetime());
        holder.setText(R.id.content, bean.getContent());
        ImageView image = holder.getView(R.id.image);
        // A null or empty image list hides the picture; otherwise only the first URL is loaded.
        boolean hasImage = bean.getImages() != null && !bean.getImages().isEmpty();
        // Set in both directions on every bind, since a recycled row may still show a previous
        // post's picture.
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Glide.with(context).load(bean.getImages().get(0)).into(image);
        }
        // Hidden here for every type; TeleTextLiveAdapter turns it back on after calling this.
        holder.setVisible(R.id.audio, false);
    }
}
