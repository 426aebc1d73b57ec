package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An article with its image on the right (style 0 and any other style none of the others takes).
 */
public class ItemBinderC2 extends NewsDelegate {
    public ItemBinderC2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_right_image;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isArticle(item) && item.isShowImg() && (item.getStyle() < 1 || item.getStyle() > 4);
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
        image(holder, R.id.news_image, bean.getLogo());
    }
}
