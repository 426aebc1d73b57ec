/*
 * Reuses the directory rows for search results and overrides only the title, colouring the
 * keyword's first occurrence red. setKeyword only stores the keyword, so rows already bound keep
 * their old colouring until they are bound again.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.BestoneTypeAdapter;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.List;

/**
 * The directory's search results, the keyword marked in each name.
 */
public class BestoneSearchAdapter extends BestoneTypeAdapter {
    private String keyword = "";

    public BestoneSearchAdapter(Context context, List<BestoneItemTypeBean> items) {
        super(context, items);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected CharSequence title(BestoneItemTypeBean item) {
        SpannableString title = new SpannableString(item.getTitle());
        // indexOf finds only the first match; e.g. keyword "ab" in "abcab" colours characters 0
        // and 1. An empty keyword matches at 0, and the isEmpty test leaves such a title
        // uncoloured.
        int at = item.getTitle().indexOf(keyword);
        if (at >= 0 && !keyword.isEmpty()) {
            title.setSpan(new ForegroundColorSpan(Color.RED), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return title;
    }
}
