/*
 * A confirm dialog built from dialog_base_view. Callers set the message and each button's text and
 * listener, then show it. Touches outside the dialog do not close it.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;

/**
 * 提示框：一段消息，确定和取消两个按钮
 */
public class BaseDialogView extends android.app.Dialog {
	private TextView tvMessage;
	private TextView tvYes;
	private TextView tvNo;

	public BaseDialogView(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_base_view);
		tvMessage = (TextView) findViewById(R.id.tv_message_dialog);
		tvYes = (TextView) findViewById(R.id.tv_yes_dialog);
		tvNo = (TextView) findViewById(R.id.tv_no_dialog);
		setCanceledOnTouchOutside(false);
	}

	public void setMessage(String message) {
		tvMessage.setText(message);
	}

	/**
	 * A yes click only calls the listener and never dismisses, so the listener must close the
	 * dialog itself.
	 */
	public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
		tvYes.setText(text);
		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onYesClick();
				}
			}
		});
	}

	/** listener 为空时只关闭 */
	public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
		tvNo.setText(text);
		tvNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A given listener replaces the dismiss, so it must close the dialog itself if
				// needed.
				if (listener != null) {
					listener.onNoClick();
				} else {
					dismiss();
				}
			}
		});
	}

	/**
	 * Takes a color resource id, not a color value.
	 */
	public void setTvYesTextColor(int colorRes) {
		tvYes.setTextColor(getContext().getResources().getColor(colorRes));
	}

	/**
	 * Expects View.VISIBLE, INVISIBLE or GONE.
	 */
	public void setTvCloseVisible(int visibility) {
		tvNo.setVisibility(visibility);
	}

	public interface onYesOnclickListener {
		void onYesClick();
	}

	public interface onNoOnclickListener {
		void onNoClick();
	}
}
