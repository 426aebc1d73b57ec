/*
 * Wires the activity's back button to PracticeScoreActivity.onViewClicked when ButterKnife binds
 * the activity; unbind removes that listener and drops both references.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreActivity_ViewBinding implements Unbinder
{
    private PracticeScoreActivity target;

    private View viewBackBtn;

    @UiThread
    public PracticeScoreActivity_ViewBinding(PracticeScoreActivity target)
    {
        // Binding an activity looks up its views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreActivity_ViewBinding(final PracticeScoreActivity target, View source)
    {
        this.target = target;

        View view;
        // Throws if the layout has no back_btn, with the description naming the method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second unbind throws, because target is cleared on the first.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
