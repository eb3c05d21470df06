/*
 * A HorizontalScrollView that adds nothing beyond the XML-inflation constructor.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的列表区域
 */
public class HorizontalListView extends HorizontalScrollView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
