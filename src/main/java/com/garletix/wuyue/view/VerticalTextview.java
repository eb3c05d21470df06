/*
 * A TextSwitcher that cycles through headline titles, sliding each new one up into place. Setup
 * has an order: setText(size, padding, color) installs the factory that builds the TextViews, and
 * setTextStillTime creates the main-thread handler. Only after both can startAutoScroll run.
 * setTextList may change the titles at any time.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garletix.wuyue.bean.HeadNew;

import java.util.ArrayList;

/**
 * 竖直滚动的头条
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private float mTextSize = 14;
	private int mPadding = 5;
	private int mTextColor;
	private long mStillTime;
	/**
	 * Index of the shown title; -1 means none yet, so the first tick shows index 0.
	 */
	private int currentId = -1;
	private ArrayList<HeadNew.DataBean.ListBean> textList = new ArrayList<>();
	private Handler handler;
	private OnItemClickListener itemClickListener;

	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// With an empty list the runnable keeps rescheduling itself without changing the text,
			// until it is stopped.
			if (textList.size() > 0) {
				// Wraps around: with three titles the indexes go 0, 1, 2, 0.
				currentId = (currentId + 1) % textList.size();
				setText(textList.get(currentId).getTitle());
			}
			handler.postDelayed(this, mStillTime);
		}
	};

	public VerticalTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 字号、上下内边距、颜色 */
	public void setText(float textSize, int padding, int textColor) {
		mTextSize = textSize;
		mPadding = padding;
		mTextColor = textColor;
		// setFactory adds the switcher's child views, so it runs only once. Later calls only
		// update fields that the existing TextViews do not pick up.
		if (getChildCount() == 0) {
			setFactory(this);
		}
	}

	public void setAnimTime(long animDuration) {
		// Offsets are in pixels: new text comes in from 100 below and old text leaves 100 upward.
		TranslateAnimation in = new TranslateAnimation(0, 0, 100, 0);
		in.setDuration(animDuration);
		TranslateAnimation out = new TranslateAnimation(0, 0, 0, -100);
		out.setDuration(animDuration);
		setInAnimation(in);
		setOutAnimation(out);
	}

	public void setTextStillTime(long time) {
		mStillTime = time;
		// startAutoScroll and stopAutoScroll use this handler, so this call must come first.
		handler = new Handler(Looper.getMainLooper());
	}

	public void setTextList(ArrayList<HeadNew.DataBean.ListBean> titles) {
		// Keeps the caller's list itself and restarts from the first title on the next tick.
		textList = titles;
		currentId = -1;
	}

	/** 当前头条数 */
	public int getTextList() {
		return textList.size();
	}

	public void startAutoScroll() {
		handler.removeCallbacks(scroll);
		handler.post(scroll);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(scroll);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null) {
			stopAutoScroll();
		}
	}

	@Override
	public View makeView() {
		TextView t = new TextView(getContext());
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setMaxLines(1);
		t.setPadding(mPadding, mPadding, mPadding, mPadding);
		t.setTextColor(mTextColor);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports nothing before the first title is shown; the modulo keeps the position
				// inside the current list.
				if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
					itemClickListener.onItemClick(currentId % textList.size());
				}
			}
		});
		return t;
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
