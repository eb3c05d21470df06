/*
 * Binds seven ForumFragment views by id: the list, the input field, the save button, two
 * LinearLayouts, the keyboard-listening root layout and a text view. Only btSaveKeyword gets a
 * listener, and it calls onViewClicked() with no argument, so that handler serves just this one
 * button.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.KeyboardListenRelativeLayout;
import com.garletix.wuyue.R;

public class ForumFragment_ViewBinding<T extends ForumFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the button's listener after target.btSaveKeyword has already been
   * nulled.
   */
  private View btSaveKeywordView;

  @UiThread
  public ForumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The button is looked up once and then cast, because the same view object serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_save_keyword, "field 'btSaveKeyword' and method 'onViewClicked'");
    target.btSaveKeyword = Utils.castView(view, R.id.bt_save_keyword, "field 'btSaveKeyword'", Button.class);
    btSaveKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", KeyboardListenRelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind. The listener is cleared afterwards so the button no longer holds
    // the fragment through the anonymous listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.edit = null;
    target.btSaveKeyword = null;
    target.line = null;
    target.mainlayout = null;
    target.tvContent = null;
    target.lineTwo = null;

    btSaveKeywordView.setOnClickListener(null);
    btSaveKeywordView = null;

    this.target = null;
  }
}
