/*
 * Binds InputLayout's five child views to its fields and routes taps on four of them to its
 * onClick through debouncing listeners. The edit box is bound without a handler. unbind nulls the
 * fields, removes the four listeners and throws if called twice.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class InputLayout_ViewBinding implements Unbinder {
  /**
   * Layout being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private InputLayout target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View inputSingupView;

  private View inputTextView;

  private View sendTextView;

  private View inputVoteView;

  @UiThread
  public InputLayout_ViewBinding(InputLayout target) {
    // The layout itself is the search root, because initView inflates the children directly into
    // it.
    this(target, target);
  }

  @UiThread
  public InputLayout_ViewBinding(final InputLayout target, View source) {
    this.target = target;

    View view;
    // The edit box is only a field. Typing is read through send_text's click rather than through a
    // listener here.
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", EditText.class);
    // Looked up once, cast for the field and kept for unbinding, because this view is both a field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.input_text, "field 'input_text' and method 'onClick'");
    target.input_text = Utils.castView(view, R.id.input_text, "field 'input_text'", TextView.class);
    inputTextView = view;
    // Debouncing drops rapid repeat taps, so a double tap cannot start two login checks or two
    // sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text, "field 'send_text' and method 'onClick'");
    target.send_text = Utils.castView(view, R.id.send_text, "field 'send_text'", TextView.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_singup, "field 'input_singup' and method 'onClick'");
    target.input_singup = Utils.castView(view, R.id.input_singup, "field 'input_singup'", Button.class);
    inputSingupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_vote, "field 'input_vote' and method 'onClick'");
    target.input_vote = Utils.castView(view, R.id.input_vote, "field 'input_vote'", Button.class);
    inputVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLayout target = this.target;
    // A second unbind would find the listener views already null, so it is rejected with a clear
    // error instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_edittext = null;
    target.input_text = null;
    target.send_text = null;
    target.input_singup = null;
    target.input_vote = null;

    // Removing each listener breaks the link from the child view back to the layout through the
    // anonymous listener.
    inputTextView.setOnClickListener(null);
    inputTextView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    inputSingupView.setOnClickListener(null);
    inputSingupView = null;
    inputVoteView.setOnClickListener(null);
    inputVoteView = null;
  }
}
