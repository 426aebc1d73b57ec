package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;

/**
 * Builds the rows of an activity's server-defined forms: a player's answers on the player's page.
 */
public class ActivityViewFactory {

    /**
     * One answer of a player as "question: answer", or null when the answer is not to be shown
     * (isShow other than 1) or has no text.
     */
    public static TextView createResultView(Context context, PlayerViewResultBean result, ViewGroup parent) {
        if (result.getIsShow() == null || result.getIsShow() != 1 || StringUtils.isEmpty(result.getResultText())) {
            return null;
        }
        TextView view = new TextView(context);
        view.setPadding(0, StringUtils.dp2px(context, 4), 0, StringUtils.dp2px(context, 4));
        view.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
        view.setText(result.getViewText() + "：" + result.getResultText());
        return view;
    }
}
