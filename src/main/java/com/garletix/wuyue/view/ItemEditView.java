/*
 * A labelled text-entry row built from the edit_setting_item layout, configured from XML
 * attributes for background, title, title color, hint and input text color. The constructor first
 * inflates and binds the layout, then applies each attribute onto the bound views. The public
 * setters and getters then let callers change the title, limit or replace the input, and read the
 * trimmed text.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.R;

public class ItemEditView extends LinearLayout {

	@BindView(R.id.ll_titlebar)
	LinearLayout llTitlebar;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.et_desc)
	EditText etDesc;

	public ItemEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init() must run before the attributes are read, because it inflates the layout and binds
		// tvName and etDesc, which the code below writes to.
		init();

		TypedArray tArray = context
				.obtainStyledAttributes(attrs, R.styleable.ItemEditView);

		if (tArray != null) {
			// 设置背景
			try {
				// When no background attribute is given, -1 is passed to setBackgroundResource,
				// and anything thrown there is caught so the rest of the styling still runs.
				int background = tArray.getResourceId(
						R.styleable.ItemEditView_iev_background,
						-1);
				this.setBackgroundResource(background);
			} catch (Exception e) {

			}

			// 设置标题
			String title = tArray
					.getString(R.styleable.ItemEditView_iev_title);
			// An empty or missing title keeps whatever text the layout already holds.
			if (!TextUtils.isEmpty(title)) {
				tvName.setText(title);
			}
			// 设置标题颜色
			int titleColor = tArray.getColor(R.styleable.ItemEditView_iev_title_color,
					Color.parseColor("#8c8c8c"));
			tvName.setTextColor(titleColor);

			// 设置提示文字
			String desc = tArray
					.getString(R.styleable.ItemEditView_iev_desc_hint);
			if (!TextUtils.isEmpty(desc)) {
				etDesc.setHint(desc);
			}

			// 设置文本内容的颜色
			int descColor = tArray.getColor(
					R.styleable.ItemEditView_iev_desc_textcolor,
					Color.parseColor("#8c8c8c"));
			etDesc.setTextColor(descColor);

			// 资源回收释放
			tArray.recycle();
		}
	}

	private void init() {
		View view = View.inflate(this.getContext(), R.layout.edit_setting_item,
				this);
		ButterKnife.bind(this, view);
	}

	public void setTitleName(String name) {
		tvName.setText(name);
	}

	public String getDescText() {
		return etDesc.getText().toString().trim();

	}

	/**
	 * Replaces every existing filter on the field with this single length filter; for example, 20
	 * caps input at 20 characters.
	 */
	public void setEtDescLength(int length) {
		InputFilter[] filters = { new InputFilter.LengthFilter(length) };  
		etDesc.setFilters(filters);
	}
	
	public void setEtDescString(String name) {
		etDesc.setText(name);
	}
	
	public void setEtDescType(int type) {
		etDesc.setInputType(type);
	}

	public EditText getDescEditText() {
		return etDesc;

	}

}
