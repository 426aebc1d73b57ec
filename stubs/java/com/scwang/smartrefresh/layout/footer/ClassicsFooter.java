// Stand-in for SmartRefreshLayout's ClassicsFooter (not served): a line of text below the content that tells the state of the load-more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Only text is shown, with no arrow or progress icon, unlike the library's ClassicsFooter, which
 * shows both beside its title.
 */
public class ClassicsFooter extends TextView implements SmartRefreshLayout.Indicator {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        onStateChanged(SmartRefreshLayout.STATE_PULLING);
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                setText("释放加载更多");
                break;
            case SmartRefreshLayout.STATE_WORKING:
                setText("正在加载…");
                break;
            case SmartRefreshLayout.STATE_DONE:
                setText("加载完成");
                break;
            case SmartRefreshLayout.STATE_FAILED:
                setText("加载失败");
                break;
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
