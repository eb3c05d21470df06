/*
 * A comment row inflated from comment_view into this LinearLayout. ButterKnife binds the nickname
 * and content views right after inflating. setContent fills only the content text.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.R;

/**
 * 帖子下的一条评论
 */
public class CommentView extends LinearLayout {
	@BindView(R.id.tv_nickname_comment)
	TextView tvNicknameComment;
	@BindView(R.id.tv_content_comment)
	TextView tvContentComment;

	public CommentView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.comment_view, this);
		ButterKnife.bind(this, view);
	}

	public void setContent(CharSequence content) {
		tvContentComment.setText(content);
	}
}
