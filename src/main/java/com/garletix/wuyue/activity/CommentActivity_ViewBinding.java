/*
 * Binds a text input, a counter TextView and a confirm button from source into fields of the
 * activity, and sends button clicks to its no-argument onViewClicked. unbind clears the three
 * fields and the listener, and it may run only once per binding.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener; the field on target alone is nulled before that
   * happens.
   */
  private View btContrimCommentView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvWordNumber = Utils.findRequiredViewAsType(source, R.id.tv_word_number, "field 'tvWordNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_contrim_comment, "field 'btContrimComment' and method 'onViewClicked'");
    target.btContrimComment = Utils.castView(view, R.id.bt_contrim_comment, "field 'btContrimComment'", Button.class);
    btContrimCommentView = view;
    // The debounced listener drops a repeat tap arriving right after the first, so a double tap
    // submits once.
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
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInfo = null;
    target.tvWordNumber = null;
    target.btContrimComment = null;

    btContrimCommentView.setOnClickListener(null);
    btContrimCommentView = null;

    this.target = null;
  }
}
