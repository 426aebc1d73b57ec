/*
 * Base for every scoop row in the feed. convert fills the header, the counts and the optional
 * topic label shared by all rows, then passes the holder to convertContent for the part that
 * differs. Subclasses supply the layout id and the type test. Each subclass layout must contain
 * the shared ids used in convert.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The part all scoop rows share: who posted it and when, its title, its topic (shown when
 * showTopic is set; a tap opens the topic), its clicks and followers.
 */
public abstract class ScoopDelegate implements ItemViewDelegate<ScoopListBean> {
    protected final Context context;
    /**
     * Not final: setShowTopic changes it, and the change affects only rows bound after that.
     */
    private boolean showTopic;

    public ScoopDelegate(boolean showTopic, Context context) {
        this.showTopic = showTopic;
        this.context = context;
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    @Override
    public void convert(ViewHolder holder, final ScoopListBean item, int position) {
        ScoopListBean.BrokeNews news = item.getBrokeNews();
        Glide.with(context).load(news.getHead()).into((ImageView) holder.getView(R.id.scoop_head));
        holder.setText(R.id.scoop_nick, news.getNickName());
        holder.setText(R.id.scoop_time, news.getCreatetime());
        holder.setText(R.id.scoop_title, news.getTitle());
        // Each count is joined to a unit word, e.g. 120 clicks read as 120 followed by the unit.
        holder.setText(R.id.scoop_click, news.getClickAmount() + "浏览");
        holder.setText(R.id.scoop_attention, item.getAttention() + "关注");
        // The topic shows only when the flag is set and the item has a plate. Otherwise it is
        // hidden, which also clears a label left over on a reused row.
        if (showTopic && item.getBrokePlate() != null) {
            holder.setVisible(R.id.scoop_topic, true);
            holder.setText(R.id.scoop_topic, "#" + item.getBrokePlate().getName() + "#");
            holder.setOnClickListener(R.id.scoop_topic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic route with the plate id converted to a string and the plate
                    // name as the title.
                    Router.build("scoop_topic")
                            .with("id", item.getBrokePlate().getId() + "")
                            .with("title", item.getBrokePlate().getName())
                            .go(context);
                }
            });
        } else {
            holder.setVisible(R.id.scoop_topic, false);
        }
        // Runs last, after all the shared fields are set.
        convertContent(holder, item);
    }

    /**
     * Shows what the row's kind of scoop holds.
     */
    protected abstract void convertContent(ViewHolder holder, ScoopListBean item);
}
