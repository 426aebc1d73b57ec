/*
 * Connects Town3ListActivity to its views. The constructor copies R.id.title into the activity's
 * title field and wires R.id.back_btn to onViewClicked; unbind undoes both. The one-argument
 * constructor searches the window's decor view, so it needs setContentView to have run first.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class Town3ListActivity_ViewBinding implements Unbinder {
  private Town3ListActivity target;

  private View backBtn;

  @UiThread
  public Town3ListActivity_ViewBinding(Town3ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Town3ListActivity_ViewBinding(final Town3ListActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type, and the message names the
    // field or method it was meant for.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Town3ListActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
