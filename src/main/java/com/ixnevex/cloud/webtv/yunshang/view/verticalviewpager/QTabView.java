/*
 * Builds a tab from a TabInfo: a centred title whose colour setChecked switches between the info's
 * selected and normal colours. TabInfoBuilder collects the title and the colours, and build turns
 * them into a TabInfo.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab showing a title, in one colour when selected and another when not.
 */
public class QTabView extends TabView {
    private final TextView title;
    private final TabInfo info;

    public QTabView(Context context, TabInfo info) {
        super(context);
        this.info = info;
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(info.title);
        // 14 dp in pixels, used above and below the title, with half of it left and right; at
        // density 2 that is 28 px and 14 px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding / 2, padding, padding / 2, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The tab starts in the normal colour; its owner checks the selected tab afterwards.
        setChecked(false);
    }

    public TextView getTitleView() {
        return title;
    }

    @Override
    public void setChecked(boolean checked) {
        title.setTextColor(checked ? info.selectedColor : info.normalColor);
    }

    /** A count shown on a tab. */
    public static class TabBadge {
    }

    public static class TabInfo {
        final String title;
        final int selectedColor;
        final int normalColor;

        TabInfo(String title, int selectedColor, int normalColor) {
            this.title = title;
            this.selectedColor = selectedColor;
            this.normalColor = normalColor;
        }

        public static class TabInfoBuilder {
            /**
             * Unless set, the title is empty and both colours are 0, which Android draws as
             * transparent.
             */
            private String title = "";
            private int selectedColor;
            private int normalColor;

            public TabInfoBuilder(Context context) {
            }

            public TabInfoBuilder setTitle(String title) {
                this.title = title;
                return this;
            }

            public TabInfoBuilder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabInfo build() {
                return new TabInfo(title, selectedColor, normalColor);
            }
        }
    }
}
