/*
 * Binds each forum post to a list row, then fills in the row's like count, comment count, liker
 * names, comments and replies through separate asynchronous POST requests started on every bind.
 * Each bind stamps the row view with a fresh tag object. Every fetch captures that tag before its
 * request and discards its response if the tag has changed since. The comment fetch rebuilds the
 * row's comment container and starts one reply fetch per comment, which slots its replies right
 * after that comment's view. Taps on comments and replies open the activity's input box, long
 * presses can offer deletion, and a successful like or delete re-fetches data for the row.
 */
package com.garletix.wuyue.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.ForumActivity;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.CommentBean;
import com.garletix.wuyue.bean.DZNameBean;
import com.garletix.wuyue.bean.DZNumber;
import com.garletix.wuyue.bean.ForumBean;
import com.garletix.wuyue.bean.ForumReplyListBean;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CommentView;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 论坛 adapter
 */

public class Forum2Adapter extends BaseQuickAdapter<ForumBean.Data.Bean, BaseViewHolder> {
    /**
     * Sent with like, delete and logged-in count requests. The field is final, so the login branch
     * in convert keeps the choice made at construction.
     */
    private final String mToken;
    /**
     * Receives the hint text, ids and row position when a comment or reply is tapped, so it can
     * open its reply input.
     */
    private final ForumActivity forumActivity;
    /**
     * Overwritten by every successful comment fetch from any row, so it holds whichever post's
     * comments arrived last, not those of a particular row.
     */
    private List<CommentBean.Data.CommentList> commentList;

    public Forum2Adapter(List<ForumBean.Data.Bean> mList, String token, ForumActivity forumActivity) {
        super(R.layout.item_forum_view, mList);
        this.mToken = token;
        this.forumActivity = forumActivity;
    }

    /**
     * Runs on each bind, including the re-bind caused by notifyItemChanged. Text and avatar are
     * set at once, while counts, names, comments and replies arrive later through callbacks.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ForumBean.Data.Bean item) {

        // Must run before the fetches below, because each one reads this tag as its binding token
        // and compares it by reference; a new Object per bind is what makes earlier requests
        // stale.
        helper.itemView.setTag(new Object());//本次绑定：之前的回调不再写这一行
        helper.setText(R.id.tv_time_nickname, item.nickname);
        helper.setText(R.id.tv_time_forum, item.create_date);
        ImageView view = helper.getView(R.id.iv_head_forum);
        PicUtils.showImageView(mContext, R.mipmap.moren, "https://www.service-host.example/app/" + item.photo, view);
        helper.setText(R.id.tv_content_forum, item.content);

        // The post id keys every request for this row and is captured by the like tap handler.
        final int commentId = item.id;
        // A null or empty token selects the count endpoint that sends no access token.
        if (TextUtils.isEmpty(mToken)) {
            //没有登录
            getZanAndPLNoLogin(commentId, helper);
        } else {
            //已经登录
            getZanAndPL(commentId, helper);
        }

        //获取赞的名字
        getDZName(commentId, helper);

        //获取评论
        getPLList(commentId, helper);


        helper.setOnClickListener(R.id.tv_zan_forum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDianZan(commentId, helper);
                    }
                }
        );
        // Only registers the comment-count view as a child-click target; BaseQuickAdapter forwards
        // the tap to the item-child click listener set outside this class.
        helper.addOnClickListener(R.id.tv_pl_forum);

    }

    /**
     * Fetches the post's comments and rebuilds the row's comment container with one CommentView
     * per comment, each tagged with its comment id so reply fetches can find it. A failed request
     * is ignored and the container stays as it was.
     */
    private void getPLList(final int talkId, final BaseViewHolder helper) {
        final Object bind = helper.itemView.getTag();
        String url = "https://www.service-host.example/app/api/getForumCommentByCommentId";
        OkHttpUtils.post().url(url).
                addParams("talkId", talkId + "").
                build().
                execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // Drops the response when the row was bound again after this request
                        // started, so stale comments are not drawn into a reused view.
                        if (helper.itemView.getTag() != bind) {
                            return;
                        }
                        CommentBean commentBean = new Gson().fromJson(response, CommentBean.class);
                        LinearLayout linearLayout = helper.getView(R.id.ll_content);
                        // Cleared before success is checked, so an unsuccessful response also
                        // leaves the container empty. This also removes replies left from an
                        // earlier binding.
                        linearLayout.removeAllViews();
                        if (commentBean.success) {
                            final CommentBean.Data data = commentBean.data;
                            if (data != null) {
                                commentList = data.commentList;
                                for (int i = 0; i < commentList.size(); i++) {
                                    final CommentBean.Data.CommentList commClass = commentList.get(i);
                                    CommentView commentView = new CommentView(mContext);
                                    // Name and text are HTML-escaped before being wrapped in the
                                    // colour tag, so a nickname such as <b> is shown literally
                                    // instead of changing the markup.
                                    String content = "<font color='#76B5FC'>" + htmlText(commClass.nickname) + "</font> :" + htmlText(commClass.comment);
                                    commentView.setContent(Html.fromHtml(content));
                                    // The tag is the boxed comment id. findViewWithTag in
                                    // getForumReplyList matches tags with equals, so reply
                                    // placement depends on this line.
                                    commentView.setTag(commClass.id);
                                    linearLayout.addView(commentView);
                                    commentView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forumActivity.setEditHint("回复 :" + commClass.nickname);
                                            // Passes -1 in the reply-id slot, where a reply tap
                                            // passes the reply's own id; the row position is read
                                            // at tap time.
                                            forumActivity.showEdit(commClass.id, -1, helper.getLayoutPosition(), commClass.comment_userId);
                                        }
                                    });
                                    Log.e("ssss", commClass.id + "     " + commClass.commentId + "     " + commClass.comment);
                                    commentView.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {

                                            // Falls back to -1 when no user id is stored. Deletion
                                            // is offered only when the stored id equals the
                                            // comment's comment_userId.
                                            int users_id = SharedpreUtils.getInt(mContext, "users_id", -1);
                                            if (users_id == commClass.comment_userId) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                builder.setMessage("是否删除？");
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The layout position is read when the dialog is
                                                        // confirmed, not when the view was built.
                                                        deleteComment(commClass.id, helper.getLayoutPosition());
                                                    }
                                                });
                                                builder.setNegativeButton("取消", null);
                                                builder.show();
                                            }
                                            // Returning false leaves the long press unconsumed, so
                                            // the view's click listener can still fire when the
                                            // finger lifts.
                                            return false;
                                        }
                                    });
                                    // Started only after this comment view is in the container, so
                                    // the reply callback can find it by tag. Replies of different
                                    // comments may arrive in any order.
                                    getForumReplyList(talkId, commClass.id, helper, commClass.comment_userId);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Deletes one comment with the current token and always toasts the server's msg. On code 200
     * it re-binds the row at pos, so convert fetches everything for that row again.
     */
    private void deleteComment(int commentId, final int pos) {
        //删除评论
        String url = "https://www.service-host.example/app/api/deleteComment";
        OkHttpUtils.post().url(url)
                .addParams("commentId", "" + commentId)
                .addParams("access_token", mToken)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // A failed request is only logged; the comment stays on screen.
                Log.d("删除评论", e.toString());
            }

            @Override
            public void onMyResponse(String response, int id) {
                Log.d("删除评论", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showToast(mContext, msg);
                    if (code == 200) {
                        notifyItemChanged(pos);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing code or msg key ends here, with no toast and no
                    // refresh.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as deleteComment, but for one reply id: toast the msg, then re-bind the row only
     * on code 200.
     */
    private void deleteReply(int id, final int layoutPosition) {
        //删除回复
        String url = "https://www.service-host.example/app/api/deleteReplyById";
        OkHttpUtils.post().url(url)
                .addParams("replyId", "" + id)
                .addParams("access_token", mToken)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        Log.e("ss", e.toString());
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToast(mContext, msg);
                            if (code == 200) {
                                notifyItemChanged(layoutPosition);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fetches the replies of one comment and inserts them directly below that comment's view,
     * keeping the server's order.
     */
    private void getForumReplyList(int talkId, final int commentId, final BaseViewHolder helper, final int commentUserId) {
        final Object bind = helper.itemView.getTag();
        //获取评论的回复
        String url = "https://www.service-host.example/app/api/getForumReplyList";
        OkHttpUtils.post().url(url)
                .addParams("commentId", "" + commentId)
                .addParams("talkId", "" + talkId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                // Same staleness check as the comment fetch; a reply list for an earlier binding
                // is dropped.
                if (helper.itemView.getTag() != bind) {
                    return;
                }
                Log.d("说说评论回复列表", response);
                ForumReplyListBean forumReplyListBean = new Gson().fromJson(response, ForumReplyListBean.class);
                if (forumReplyListBean.success) {
                    ForumReplyListBean.Data data = forumReplyListBean.data;
                    if (data != null) {
                        List<ForumReplyListBean.Data.ReplyList> replyList = data.replyList;
                        // Unlike getPLList, this callback does not clear the container; it only
                        // inserts.
                        LinearLayout linearLayout = helper.getView(R.id.ll_content);
                        for (int i = 0; i < replyList.size(); i++) {
                            final ForumReplyListBean.Data.ReplyList replyList1 = replyList.get(i);
                            CommentView commentView = new CommentView(mContext);
                            String content = "<font color='#76B5FC'> " + htmlText(replyList1.replyName) + " </font>" + "回复" + "<font color='#76B5FC'> " + htmlText(replyList1.toreplyName) + " </font>:" + htmlText(replyList1.comment);
                            commentView.setContent(Html.fromHtml(content));
                            // The index is the comment view's index plus one plus i. With the
                            // comment at index 2, replies go to 3, 4 and 5 and stay in order after
                            // it. If no child carries the tag, findViewWithTag returns null,
                            // indexOfChild gives -1, and the replies start at index 0.
                            linearLayout.addView(commentView, linearLayout.indexOfChild(linearLayout.findViewWithTag(commentId)) + 1 + i);
                            commentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    forumActivity.setEditHint("回复 :" + replyList1.replyName);
                                    // Keeps the parent comment id and passes this reply's replyId
                                    // and toUserId, where a comment tap passes -1 and the comment
                                    // author.
                                    forumActivity.showEdit(commentId, replyList1.replyId, helper.getLayoutPosition(), replyList1.toUserId);
                                }
                            });
                            commentView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {

                                    int users_id = SharedpreUtils.getInt(mContext, "users_id", -1);
                                    // Deletion is offered when the stored user id equals the
                                    // reply's toUserId field.
                                    if (users_id == replyList1.toUserId) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setMessage("是否删除？");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteReply(replyList1.replyId, helper.getLayoutPosition());
                                            }
                                        });
                                        builder.setNegativeButton("取消", null);
                                        builder.show();
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the shared field. It reflects the last successful comment fetch with data from any
     * row, and is null before one has arrived.
     */
    public List<CommentBean.Data.CommentList> getCommentList() {
        return commentList;
    }

    /**
     * String.valueOf turns null into the text null. htmlEncode then escapes characters such as < >
     * & and quotes, so server text cannot act as markup in Html.fromHtml.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    //赞的名字
    private void getDZName(final int commentId, final BaseViewHolder helper) {
        // Liker-name fetch for one post, guarded by the binding token taken here. Failed requests
        // are ignored.
        final Object bind = helper.itemView.getTag();
        String url = "https://www.service-host.example/app/api/getForumLikesUserName";
        OkHttpUtils.post().url(url)
                .addParams("commentId", "" + commentId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                if (helper.itemView.getTag() != bind) {
                    return;
                }
                DZNameBean dzNameBean = new Gson().fromJson(response, DZNameBean.class);
                // Hidden first and shown only for a successful response with data, so a failure
                // leaves no stale names from a reused view.
                helper.setVisible(R.id.tv_plname_forum, false);
                if (dzNameBean.success) {
                    DZNameBean.Data data = dzNameBean.data;
                    if (data != null) {
                        helper.setVisible(R.id.tv_plname_forum, true);
                        List<DZNameBean.Data.UserName> userNameList = data.userName;
                        String s = "";

                        // More than six likers shows the first seven names: with ten likers the
                        // text is seven names, each followed by 、, and then 等. From one to six,
                        // every name is listed with 、 after each, including the last. Zero hides
                        // the view.
                        if (userNameList.size() > 6) {
                            for (int i = 0; i < 7; i++) {
                                s += userNameList.get(i).nickname + "、";
                            }
                            s += "等";
                            helper.setText(R.id.tv_plname_forum, s);
                        } else if (userNameList.size() > 0 && userNameList.size() <= 6) {

                            for (int i = 0; i < userNameList.size(); i++) {
                                s += userNameList.get(i).nickname + "、";
                            }
                            helper.setText(R.id.tv_plname_forum, s);

                        } else {
                            helper.setVisible(R.id.tv_plname_forum, false);
                        }
                    }
                }
            }
        });
    }

    //点赞
    private void setDianZan(final int commentId, final BaseViewHolder helper) {
        // Sends the like request with the token and post id; failures are ignored. No binding
        // token is taken here. On success it re-runs the logged-in count fetch and the name fetch,
        // which take the row's tag as it stands when this response arrives.
        String url = "https://www.service-host.example/app/api/getForumLikesInfo";
        OkHttpUtils.post().url(url)
                .addParams("access_token", mToken)
                .addParams("commentId", "" + commentId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
            }

            @Override
            public void onMyResponse(String response, int id) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.success) {
                    getZanAndPL(commentId, helper);
                    getDZName(commentId,helper);
                }
            }
        });
    }

    /**
     * Fetches the like and comment counts with the token, plus whether the current user likes the
     * post. Used on bind when a token exists and after a successful like.
     */
    private void getZanAndPL(final int commentId, final BaseViewHolder helper) {
        final Object bind = helper.itemView.getTag();
        String url = "https://www.service-host.example/app/api/getForumLikesSum";
        OkHttpUtils.post().url(url)
                .addParams("access_token", mToken)
                .addParams("commentId", "" + commentId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (helper.itemView.getTag() != bind) {
                    return;
                }
                DZNumber dzNumber = new Gson().fromJson(response, DZNumber.class);
                if (dzNumber.success) {
                    // Appending "" makes the counts text, so setText does not treat the number as
                    // a string resource id.
                    helper.setText(R.id.tv_zan_forum, dzNumber.data.LikeNum + "");
                    helper.setText(R.id.tv_pl_forum, dzNumber.data.CommentNum + "");
                    TextView view = helper.getView(R.id.tv_zan_forum);
                    // Selected state is set both ways, so a reused like view takes this post's
                    // state once the response lands.
                    if (dzNumber.data.flagLike) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * Same as getZanAndPL but calls the endpoint that takes no token; convert uses it when the
     * adapter has none.
     */
    private void getZanAndPLNoLogin(final int commentId, final BaseViewHolder helper) {
        final Object bind = helper.itemView.getTag();
        //没登录
        String url = "https://www.service-host.example/app/api/getForumLikesSumNotOAuth";
        OkHttpUtils.post().url(url)
                .addParams("commentId", "" + commentId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                if (helper.itemView.getTag() != bind) {
                    return;
                }
                DZNumber dzNumber = new Gson().fromJson(response, DZNumber.class);

                if (dzNumber.success) {
                    helper.setText(R.id.tv_zan_forum, dzNumber.data.LikeNum + "");
                    helper.setText(R.id.tv_pl_forum, dzNumber.data.CommentNum + "");
                    TextView view = helper.getView(R.id.tv_zan_forum);

                    if (dzNumber.data.flagLike) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }

            }
        });
    }
}
