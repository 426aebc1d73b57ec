package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A row type of the news lists: it takes the rows of one kind (GlobalNewsBean type and style) and
 * binds their fields to its layout.
 */
abstract class NewsDelegate implements ItemViewDelegate<GlobalNewsBean> {
    private static final RequestOptions OPTIONS = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.cover_normal_default)
            .error(R.drawable.cover_normal_default);
    protected final Context context;

    NewsDelegate(Context context) {
        this.context = context;
    }

    /** An article, link news or catch news that is no top item. */
    static boolean isArticle(GlobalNewsBean bean) {
        return !bean.isTop() && ("1".equals(bean.getType()) || "8".equals(bean.getType())
                || "10".equals(bean.getType()));
    }

    /** A row of the type that is no top item. */
    static boolean isPlain(GlobalNewsBean bean, String type) {
        return !bean.isTop() && type.equals(bean.getType());
    }

    /** Loads the image into the view, or hides the view when there is none. */
    void image(ViewHolder holder, int viewId, String url) {
        ImageView view = holder.getView(viewId);
        if (StringUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context != null ? context : view.getContext()).load(url).apply(OPTIONS).into(view);
    }

    /** Sets the text, or hides the view when there is none. */
    static void text(ViewHolder holder, int viewId, String text) {
        holder.setVisible(viewId, StringUtils.isNotEmpty(text));
        holder.setText(viewId, text == null ? "" : text);
    }

    /** The title and the line below it: source, date and reads. */
    static void info(ViewHolder holder, GlobalNewsBean bean) {
        holder.setText(R.id.news_title, bean.getTitle());
        text(holder, R.id.news_source, bean.getSource());
        text(holder, R.id.news_date, bean.getDate());
        holder.setText(R.id.news_count, StringUtils.formatCount(String.valueOf(bean.getCount())) + "阅读");
    }
}
