/*
 * Shows a list of forum talks for one star, posts a comment on a talk or a reply to a comment, and
 * deletes the user's own talks. initView reads starId and stockId from the arguments, builds the
 * adapter with a footer that opens other screens, and wires the input bar; initData loads the list
 * through getForumCommentList. The input bar switches between a collapsed state and an editing
 * state in setButtonVisible. A tap on a talk's comment view, or a call to showEdit, opens the bar
 * and sets isPingLun together with the target ids; onViewClicked then sends the text to
 * commentForumPingLun or commentForumReply. progressDialog is set only inside getForumCommentList,
 * so that method must run before deleteForumTalk or either comment method calls
 * progressDialog.show().
 */
package com.garletix.wuyue.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.CommentActivity;
import com.garletix.wuyue.activity.ForumActivity;
import com.garletix.wuyue.activity.StarStockActivity;
import com.garletix.wuyue.adapter.ForumAdapter;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.CommentReplyBean;
import com.garletix.wuyue.bean.ForumBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.KeyboardListenRelativeLayout;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.bt_save_keyword)
    Button btSaveKeyword;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.mainlayout)
    KeyboardListenRelativeLayout mainlayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.line_two)
    LinearLayout lineTwo;
    /**
     * Sent with each list request, and passed to both activities that the footer opens.
     */
    private String starId = "";
    /**
     * mPage and mSize are sent with each list request; a reply holding fewer than mSize talks
     * tells the adapter there is nothing more to load.
     */
    private int mPage = 1;
    private int mSize = 5;
    /**
     * The adapter holds this same list object, so changing it and then calling a notify method is
     * how the rows are updated.
     */
    private List<ForumBean.Data.Bean> mForumList = new ArrayList<>();
    private ForumAdapter forumAdapter;
    private InputMethodManager imm;
    /**
     * Set by showEdit; -1 means the reply targets the comment itself, and the replyId parameter is
     * then left out of the request.
     */
    private int mReplyId;
    /**
     * Sent as toUserId in both reply requests.
     */
    private int mCommentUserId;
    /**
     * 子评论位置
     */
    private int mReplyPosition;
    /**
     * Sent as commentId in both reply requests.
     */
    private int mPingLunId;
    /**
     * true sends submitted text to commentForumPingLun and false sends it to commentForumReply;
     * the tv_pl_forum click sets it to true and showEdit sets it to false.
     */
    private Boolean isPingLun = true;
    /**
     * Borrowed from the hosting StarStockActivity in getForumCommentList, and null until that
     * method has run.
     */
    private LoaddingDialog progressDialog;
    /**
     * 是否删除的标记，如果是删除的刷新
     */
    private boolean deleteFlag = false;
    /**
     * forumId is sent as talkId when commenting on a talk, and forumPosition is the adapter row
     * refreshed after success; both come from the tv_pl_forum click.
     */
    private int forumId;
    private int forumPosition;
    /**
     * Passed on only to ForumActivity through the footer's add-more button.
     */
    private String stockId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum;
    }

    /**
     * All wiring sits inside the arguments null check, so without arguments the adapter, imm and
     * the listeners stay unset, and later calls that use them would fail.
     */
    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            starId = arguments.getString("starId");
            stockId = arguments.getString("stockId");
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(manager);
            recyclerview.setNestedScrollingEnabled(false);
            // The adapter gets mForumList itself rather than a copy, together with the access
            // token and this fragment.
            forumAdapter = new ForumAdapter(mForumList, getAccessToken(), this);

            // The footer has two actions: ll_tantan opens CommentActivity with starId, and
            // bt_add_more opens ForumActivity with starId and stockId. Both are started for a
            // result, so onActivityResult can reload the list when they return.
            View footerView = View.inflate(getContext(), R.layout.footer_view_forum, null);
            footerView.findViewById(R.id.ll_tantan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("starId", starId);
                    startActivityForResult(CommentActivity.class, bundle);
                }
            });
            footerView.findViewById(R.id.bt_add_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("starId", starId);
                    bundle.putString("stockId", stockId);
                    startActivityForResult(ForumActivity.class, bundle);
                }
            });

            forumAdapter.addFooterView(footerView);
            recyclerview.setAdapter(forumAdapter);
            forumAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

            // Only the talk's author gets the delete prompt: the stored users_id (default -1 when
            // absent) must equal the talk's users_id. Returning false leaves the long click
            // unconsumed.
            forumAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    int users_id = SharedpreUtils.getInt(getActivity(), "users_id", -1);
                    if (users_id == mForumList.get(position).users_id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("是否删除？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is read again when the user confirms, so the talk
                                // deleted is whichever one sits at that index at that moment.
                                deleteForumTalk(mForumList.get(position).id);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                    return false;
                }
            });

            // Only tv_pl_forum is handled; it opens the input bar in talk-comment mode and records
            // which talk and row the comment belongs to.
            forumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.tv_pl_forum:
                            setButtonVisible(true);
                            // toggleSoftInput shows the keyboard when it is hidden, because
                            // setButtonVisible(true) does not show it.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            line.requestFocus();
                            line.setVisibility(View.VISIBLE);
                            forumPosition = position;
                            forumId = mForumList.get(position).id;
                            isPingLun = true;
                            edit.setHint("说点什么");
                            break;
                    }
                }
            });

            // imm has to be assigned before the setButtonVisible(false) call below, because the
            // collapsed branch calls imm.hideSoftInputFromWindow.
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            setButtonVisible(false);

            // When the keyboard hides, the bar collapses, so the edit row and save button never
            // stay on screen without a keyboard.
            mainlayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
                @Override
                public void onKeyboardStateChanged(int state) {
                    switch (state) {
                        // 键盘隐藏
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                            setButtonVisible(false);
                            break;
                    }
                }
            });

            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The label follows the trimmed text: empty reads "取消" (cancel), anything else
                    // reads "确定". This matches onViewClicked, which treats empty text as a cancel.
                    if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                        btSaveKeyword.setText("取消");
                    } else {
                        btSaveKeyword.setText("确定");
                    }

                    // Caps the input at 50 characters. For example, pasting until the text reaches
                    // 53 characters with the cursor at 53 cuts it to 50 and moves the cursor back
                    // to 50. The setText call runs this watcher again, but the length is then 50,
                    // so it does not loop.
                    int maxLen = 50;
                    if (editable.length() > maxLen) {
                        ToastUtils.showToast(getActivity(), "评论最多50个字");
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String newStr = editable.toString().substring(0, maxLen);
                        edit.setText(newStr);
                        editable = edit.getText();
                        // 新字符串的长度
                        int newLen = editable.length();
                        // 旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        // 设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);

                    }
                }
            });
        }
    }

    /**
     * Posts the talk id and access token. On code 200 it sets deleteFlag and reloads, so the next
     * list reply replaces the rows instead of adding to them.
     */
    private void deleteForumTalk(int id) {
        progressDialog.show();
        String accessToken = getAccessToken();
        OkHttpUtils.post()
                .url("https://www.forum-app.example/app/api/deleteForumTalk")
                .addParams("talkId", "" + id)
                .addParams("access_token", accessToken)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        Log.e("SSS", e.toString());
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        Log.e("SSS", response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // The reply must carry an int code and a string msg; a missing key
                            // throws JSONException, which is only printed. msg is toasted whatever
                            // the code is.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToast(getActivity(), msg);
                            if (code == 200) {
                                deleteFlag = true;
                                getForumCommentList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Collapsed hides the keyboard, the edit row and the save button, and shows lineTwo. Editing
     * does the reverse but leaves the keyboard alone, so callers show it themselves.
     */
    private void setButtonVisible(Boolean isVisible) {
        if (!isVisible) {
            imm.hideSoftInputFromWindow(line.getWindowToken(), 0);
            line.setVisibility(View.GONE);
            lineTwo.setVisibility(View.VISIBLE);
            btSaveKeyword.setVisibility(View.GONE);
        } else {
            lineTwo.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            btSaveKeyword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First load of the list when the fragment's data is set up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getForumCommentList();
    }


    private void getForumCommentList() {
        // The cast needs StarStockActivity as the host; any other host throws ClassCastException
        // here.
        StarStockActivity starStockActivity = (StarStockActivity) getActivity();
        progressDialog = starStockActivity.getmProgressDialog();

        OkHttpUtils.post()
                .url("https://www.forum-app.example/app/api/getForumTalkList")
                .addParams("starId", starId)
                .addParams("page", "" + mPage)
                .addParams("size", "" + mSize)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // On failure it closes the refresh state through the base class and clears
                // deleteFlag, so a failed reload after a delete does not clear the list later.
                setRefreshClose(null, forumAdapter);
                deleteFlag = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (getView() == null) {//页面已离开
                    return;
                }
                // Ends the adapter's loading state before the reply is parsed, even when the reply
                // turns out to be unsuccessful.
                forumAdapter.loadMoreComplete();
                ForumBean forumBean = new Gson().fromJson(response, ForumBean.class);
                if (forumBean.success) {
                    // After a delete the list is cleared first. Otherwise the reloaded page would
                    // be added to the old rows, for example 5 old talks plus 4 reloaded ones
                    // showing as 9 rows with duplicates.
                    if (deleteFlag) {
                        mForumList.clear();
                        deleteFlag = false;
                    }
                    ForumBean.Data data = forumBean.data;
                    if (data != null) {
                        List<ForumBean.Data.Bean> list = data.list;
                        mForumList.addAll(list);
                        forumAdapter.notifyDataSetChanged();
                        // With mSize 5, a reply of 3 talks counts as the last page; passing true
                        // to loadMoreEnd hides the end-of-list view.
                        if (list.size() < mSize) {
                            forumAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the root view again so that unbinder holds a binding that onDestroyView can release.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so either footer activity can
        // trigger the reload. commentrefresh is reset so that onResume does not reload a second
        // time.
        if (resultCode == CommentActivity.COMMENT_CALLBACE_NUMBER) {
            SharedpreUtils.putBoolean(getActivity(), "commentrefresh", false);
            mForumList.clear();
            forumAdapter.notifyDataSetChanged();
            getForumCommentList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set commentrefresh in shared preferences to ask for a reload. The
        // flag is reset before reloading, so each time it is set causes exactly one reload.
        boolean commentrefresh = SharedpreUtils.getBoolean(getActivity(), "commentrefresh", false);
        if (commentrefresh) {
            SharedpreUtils.putBoolean(getActivity(), "commentrefresh", false);
            mForumList.clear();
            forumAdapter.notifyDataSetChanged();
            getForumCommentList();
        }
    }

    /**
     * Returns false for every view and event.
     */
    public boolean isHideInput(View v, MotionEvent ev) {
        return false;
    }


    /**
     * Trimmed empty text acts as a cancel: the keyboard is hidden and the edit row is removed. Any
     * other text is sent to the mode chosen by isPingLun.
     */
    @OnClick(R.id.bt_save_keyword)
    public void onViewClicked() {
        String message = edit.getText().toString().trim();

        if (message.length() < 1) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);         //输入法隐藏
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The field is cleared before the request goes out, so the text now exists only in
        // message.
        edit.setText("");
        if (message.length() < 1) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            line.setVisibility(View.GONE);
        } else {
            if (isPingLun) {
                commentForumPingLun(message);
            } else {
                commentForumReply(message);
            }
        }

    }

    /**
     * Sends the access token, forumId as talkId, and the content. On success it collapses the bar
     * and rebinds the row at forumPosition, while mForumList itself stays the same. The empty
     * check repeats the one in onViewClicked, so it only fires for other callers.
     */
    private void commentForumPingLun(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), "评论内容不能为空");
        } else {
            progressDialog.show();
            OkHttpUtils.post()
                    .url("https://www.forum-app.example/app/api/saveForumCommentInfo")
                    .addParams("access_token", getAccessToken())
                    .addParams("talkId", "" + forumId)
                    .addParams("content", content)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyonError(Call call, Exception e, int id) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onMyResponse(String response, int id) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (getView() == null) {//页面已离开
                                return;
                            }
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.success) {
                                setButtonVisible(false);
                                imm.hideSoftInputFromWindow(line.getWindowToken(), 0);
                                forumAdapter.notifyItemChanged(forumPosition);
                            } else {
                                ToastUtils.showToast(getActivity(), baseBean.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a reply to comment mPingLunId addressed to mCommentUserId. When mReplyId is -1 the
     * request leaves out replyId; otherwise it includes replyId to name the reply being answered.
     * On success either branch collapses the bar and rebinds the row at mReplyPosition.
     */
    private void commentForumReply(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), "评论内容不能为空");
        } else {
            progressDialog.show();
            if (mReplyId == -1) {
                OkHttpUtils.post()
                        .url("https://www.forum-app.example/app/api/commentForumReply")
                        .addParams("access_token", getAccessToken())
                        .addParams("commentId", "" + mPingLunId)
                        .addParams("content", content)
                        .addParams("toUserId", "" + mCommentUserId)
                        .build()
                        .execute(new MyStringCallback() {
                            @Override
                            public void onMyonError(Call call, Exception e, int id) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onMyResponse(String response, int id) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (getView() == null) {//页面已离开
                                    return;
                                }
                                CommentReplyBean commentReplyBean = new Gson().fromJson(response, CommentReplyBean.class);
                                if (commentReplyBean.success) {
                                    setButtonVisible(false);
                                    forumAdapter.notifyItemChanged(mReplyPosition);
                                } else {
                                    ToastUtils.showToast(getActivity(), commentReplyBean.msg);
                                }
                            }
                        });
            } else {
                OkHttpUtils.post()
                        .url("https://www.forum-app.example/app/api/commentForumReply")
                        .addParams("access_token", getAccessToken())
                        .addParams("commentId", "" + mPingLunId)
                        .addParams("replyId", "" + mReplyId)
                        .addParams("content", content)
                        .addParams("toUserId", "" + mCommentUserId)
                        .build()
                        .execute(new MyStringCallback() {
                            @Override
                            public void onMyonError(Call call, Exception e, int id) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onMyResponse(String response, int id) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (getView() == null) {//页面已离开
                                    return;
                                }
                                CommentReplyBean commentReplyBean = new Gson().fromJson(response, CommentReplyBean.class);
                                if (commentReplyBean.success) {
                                    setButtonVisible(false);
                                    forumAdapter.notifyItemChanged(mReplyPosition);
                                } else {
                                    ToastUtils.showToast(getActivity(), commentReplyBean.msg);
                                }
                            }
                        });
            }
        }
    }


    /**
     * Lets code outside this fragment change the input hint, for example to name the user being
     * replied to.
     */
    public void setEditHint(String hint) {
        edit.setHint(hint);

    }

    /**
     * Public entry into reply mode. It stores the comment id, the reply id (-1 for the comment
     * itself), the row to refresh and the addressee, sets isPingLun to false, then opens the bar
     * and keyboard the same way the tv_pl_forum click does.
     */
    public void showEdit(int pinglunId, int replyId, int replyPosition, int commentUserId) {
        mPingLunId = pinglunId;
        mReplyId = replyId;
        mReplyPosition = replyPosition;
        isPingLun = false;
        mCommentUserId = commentUserId;
        setButtonVisible(true);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        line.requestFocus();
        line.setVisibility(View.VISIBLE);
    }

}
