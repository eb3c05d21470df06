/*
 * A clickable settings row inflated from item_setting_view. Its icon, title, description and
 * optional hint come from the ItemSettingView XML attributes, read once in the constructor.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.R;

/**
 * 设置项：图标、标题、右侧说明
 */
public class ItemSettingView extends LinearLayout {
	@BindView(R.id.iv_icon_item)
	ImageView ivIconItem;
	@BindView(R.id.tv_title_item)
	TextView tvTitleItem;
	@BindView(R.id.tv_news_item)
	TextView tvNewsItem;

	public ItemSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.item_setting_view, this);
		ButterKnife.bind(this, view);
		setClickable(true);

		TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSettingView);
		// Resource id 0 means no isv_icon was given, and the icon view is then removed from
		// layout.
		int icon = tArray.getResourceId(R.styleable.ItemSettingView_isv_icon, 0);
		if (icon != 0) {
			ivIconItem.setImageResource(icon);
		} else {
			ivIconItem.setVisibility(GONE);
		}
		tvTitleItem.setText(tArray.getString(R.styleable.ItemSettingView_isv_title));
		tvNewsItem.setText(tArray.getString(R.styleable.ItemSettingView_isv_desc));
		String hint = tArray.getString(R.styleable.ItemSettingView_isv_hint);
		if (hint != null) {
			// 有提示时说明可输入
			tvNewsItem.setHint(hint);
			// A key listener and touch focus turn the display TextView into an editable field;
			// getDescString then returns what the user typed.
			tvNewsItem.setKeyListener(TextKeyListener.getInstance());
			tvNewsItem.setFocusableInTouchMode(true);
		}
		// The TypedArray must be recycled after the last read.
		tArray.recycle();
	}

	public String getDescString() {
		return tvNewsItem.getText().toString();
	}
}
