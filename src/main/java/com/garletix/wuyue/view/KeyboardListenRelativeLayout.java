/*
 * Reports height changes as keyboard states: the first sizing sends INIT, a drop in height sends
 * SHOW and a rise sends HIDE. Any height change counts, whatever caused it.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 随输入法弹出、收起改变高度时通知监听者
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_INIT = -1;

	private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		onKeyboardStateChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onKeyboardStateChangedListener == null) {
			return;
		}
		// An old height of 0 is treated as the first sizing, so 0 to 1800 sends INIT.
		if (oldh == 0) {
			onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_INIT);
		} else if (h < oldh) {
			onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
		} else if (h > oldh) {
			onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
		}
	}

	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}
}
