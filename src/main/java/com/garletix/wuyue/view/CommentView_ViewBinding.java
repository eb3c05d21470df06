/*
 * Butter Knife binding that looks up the comment nickname and content TextViews in a source view
 * and assigns them to the fields of the target CommentView. unbind clears those fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.garletix.wuyue.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
  protected T target;

  @UiThread
  public CommentView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNicknameComment = Utils.findRequiredViewAsType(source, R.id.tv_nickname_comment, "field 'tvNicknameComment'", TextView.class);
    target.tvContentComment = Utils.findRequiredViewAsType(source, R.id.tv_content_comment, "field 'tvContentComment'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNicknameComment = null;
    target.tvContentComment = null;

    // Setting target to null marks the binding as cleared for the check above.
    this.target = null;
  }
}
