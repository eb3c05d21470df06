/*
 * Shows one star's forum talks, fetched page by page from a remote API into a shared list that
 * backs the adapter. The user can comment on a talk, reply to a comment, delete their own talk, or
 * open another screen to post a new one. onCreate reads the star and stock ids from the launching
 * bundle, then initView wires the input bar, keyboard listener and list callbacks before initData
 * starts the header and first-page requests. isPingLun, forumId, forumPosition and the reply
 * fields decide where the next typed text goes, and they must be set before the confirm button
 * sends it. A successful delete or a returned new comment reloads the list from page 1.
 */
package com.garletix.wuyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.Forum2Adapter;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.CommentReplyBean;
import com.garletix.wuyue.bean.ForumBean;
import com.garletix.wuyue.bean.StarStockInfoBean;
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

public class ForumActivity extends BaseActivity
{
    private String starId;//明星id
    private String stockId;//股票id
    /**
     * Shared with the adapter as its data list: pages are appended here and it is cleared before a
     * reload, so the adapter shows changes once it is notified.
     */
    private List<ForumBean.Data.Bean> mForumList=new ArrayList<>();
    private Forum2Adapter forumAdapter;
    /**
     * Next page to request: load-more increments it, while a successful delete or a returned
     * comment resets it to 1 before reloading.
     */
    private int mPage=1;//初始页
    private int mSize=8;//默认每页8条数据
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.lv_key_word)
    RecyclerView  recyclerview;

    @BindView(R.id.edit)
    EditText edit;

    private InputMethodManager imm;

    @BindView(R.id.bt_save_keyword)
    Button btSaveKeyword;

    @BindView(R.id.line)
    LinearLayout line;

    @BindView(R.id.mainlayout)
    KeyboardListenRelativeLayout mainlayout;

    @BindView(R.id.line_two)
    LinearLayout lineTwo;

    private int forumId;//论坛id
    private int forumPosition;//论坛位置
    /**
     * True sends the typed text as a comment on forumId; false sends it as a reply using the
     * fields that showEdit sets.
     */
    private Boolean isPingLun=true;//判断是评论论坛还是回复论坛

    private int mPingLunId;//评论id
    /**
     * A value of -1 selects the reply request that omits the replyId parameter.
     */
    private int mReplyId;//回复id
    private int mReplyPosition;//回复位置
    private int mCommentUserId;//评论人的userid

    private LoaddingDialog loaddingDialog;
    /**
     * Set after a successful delete, so the next successful list response clears the old rows
     * before adding page 1; a failed list request resets it.
     */
    private boolean deleteFlag=false;//判断是否删除

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_forum);
        ButterKnife.bind(this);

        // Everything below needs the bundle: without it no listeners are wired and no request is
        // made.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle!=null)
        {
            starId = bundle.getString("starId");
            stockId = bundle.getString("stockId");
            initView();
            initData();
            SharedpreUtils.putBoolean(this,"commentrefresh",true);
        }
    }

    /**
     * Creates the loading dialog used by the requests, starts with the input bar hidden, and
     * installs the keyboard listener and a text watcher that caps input at 50 characters.
     */
    private void initView()
    {
        loaddingDialog = new LoaddingDialog(this,R.style.transparentDialog);
        setButtonVisible(false);//初始时隐藏输入栏
        initRecycleView();

        // 初始化InputMethodManager
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Only the hide state is handled: when the keyboard closes, the input row is hidden and
        // the lower bar comes back; opening is driven by the code that toggles the keyboard.
        mainlayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:// 键盘隐藏，显示底部栏
                        setButtonVisible(false);
                        break;
                    default:
                        break;
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            // The confirm button's label follows the trimmed text, and the same button acts as
            // cancel when the text is empty, because onViewClicked closes the keyboard before
            // checking length.
            @Override
            public void afterTextChanged(Editable editable)
            {
                String content = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(content))
                {
                    btSaveKeyword.setText("确定");
                }
                else
                {
                    btSaveKeyword.setText("取消");
                }

                int num = 50;
                // Over-long input is cut to the first 50 characters: e.g. 55 characters with the
                // cursor at 55 become 50 with the cursor at 50, while a cursor at 10 stays at 10.
                // The setText call re-enters this watcher, but at 50 characters the check no
                // longer fires.
                if (editable.length() > num)
                {
                    ToastUtils.showToast(getApplicationContext(),"评论最多50个字");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, num);
                    edit.setText(newStr);
                    // The text is read from the field again after setText, so the cursor is placed
                    // on the text the field now holds.
                    editable = edit.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }
        });


    }

    /**
     * Wires the list to mForumList and adds three callbacks: load-more fetches the next page, a
     * click on a row's comment button targets that talk, and a long press offers to delete the
     * user's own talk.
     */
    private void initRecycleView()
    {
        LinearLayoutManager manager=new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The adapter is handed the access token and this activity along with the shared list.
        forumAdapter = new Forum2Adapter(mForumList, getAccessToken(),this);

        //关闭条目刷新动画
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerview.setAdapter(forumAdapter);
        forumAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        forumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // The page is advanced before the request, because getForumCommentList reads mPage
                // when it builds the parameters.
                mPage+=1;
                getForumCommentList();
            }
        },recyclerview);

        forumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position)
            {
                switch (view.getId())
                {

                    case R.id.tv_pl_forum://评论论坛
                        setButtonVisible(true);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        line.requestFocus();
                        line.setVisibility(View.VISIBLE);

                        // Sets the target for the next confirm: a comment on this talk, with its
                        // row position kept so that row can be rebound after success.
                        forumPosition = position;
                        forumId = mForumList.get(position).id;
                        isPingLun = true;
                        edit.setHint("说点什么");
                        break;
                    default:
                        break;
                }
            }
        });

        //长按删除
        forumAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position)
            {
                //先判断用户是否为自己，才可删除
                int users_id = SharedpreUtils.getInt(ForumActivity.this, "users_id", -1);
                if (users_id==mForumList.get(position).users_id)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForumActivity.this);
                    builder.setMessage("是否删除？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read from the list when the user confirms, using the
                            // position captured at the long press.
                            deleteForumTalk(mForumList.get(position).id);
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });



    }

    /**
     * 删除论坛
     * @param talkId 论坛id
     */
    private void deleteForumTalk(int talkId)
    {
        loaddingDialog.show();
        String access_token = getAccessToken();
        OkHttpUtils.post()
                .url("https://www.forum-api.example/app/api/deleteForumTalk")
                .addParams("talkId",talkId+"")
                .addParams("access_token",access_token)
                .build()
                .execute(new MyStringCallback()
                {
                    @Override
                    public void onMyonError(Call call, Exception e, int id)
                    {
                        Log.e("SSS", e.toString());
                        if (loaddingDialog!=null)
                        {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id)
                    {
                        Log.e("SSS", response);
                        if (loaddingDialog!=null)
                        {
                            loaddingDialog.dismiss();
                        }

                        try
                        {
                            // A body that isn't JSON or lacks code or msg throws JSONException,
                            // which is only printed; the dialog has already been dismissed above.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToast(ForumActivity.this,msg);
                            if (code==200)
                            {
                                // On code 200 the list reloads from page 1 with deleteFlag set, so
                                // the old rows are dropped only when fresh data arrives; the
                                // server message is toasted whatever the code.
                                deleteFlag=true;
                                mPage=1;
                                getForumCommentList();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The dialog shown here is dismissed by the list request's callbacks; the header request never
     * touches it.
     */
    private void initData()
    {
        loaddingDialog.show();
        getStarInfo();//获取明星信息头部
        getForumCommentList();
    }

    /**
     * 获取明星信息头部
     */
    private void getStarInfo()
    {
        OkHttpUtils.post()
                .url("https://www.forum-api.example/app/api/getStarByIdByStock")
                .addParams("stockId",stockId)
                .build()
                .execute(new MyStringCallback()
                {
                    @Override
                    public void onMyonError(Call call, Exception e, int id)
                    {

                    }

                    @Override
                    public void onMyResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        StarStockInfoBean starStockInfoBean = gson.fromJson(response, StarStockInfoBean.class);
                        // On success the title becomes name plus code in brackets, e.g. name X
                        // with code 123 gives "X [123]", and the prompt hint names the star; a
                        // failed response or request changes nothing.
                        if(starStockInfoBean.success)
                        {
                            StarStockInfoBean.Data data = starStockInfoBean.data;
                            setTitleName(data.name+" ["+data.code+"]");//设置明星名字
                            tvContent.setHint("聊聊你对"+data.name+"的看法");//设置提示
                        }
                    }
                });
    }

    /** 获得评论列表
     *
     */
    private void getForumCommentList()
    {
        // Requests page mPage of size mSize for starId and appends the rows to mForumList, so
        // callers must reset mPage, and clear the list or set deleteFlag, before asking for a
        // fresh page 1.
        OkHttpUtils.post()
                .url("https://www.forum-api.example/app/api/getForumTalkList")
                .addParams("starId",starId)
                .addParams("page",mPage+"")
                .addParams("size",mSize+"")
                .build()
                .execute(new MyStringCallback()
                {
                    @Override
                    public void onMyonError(Call call, Exception e, int id)
                    {
                        if (loaddingDialog!=null)
                        {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(null,forumAdapter);

                        // A failed reload after a delete clears the flag, so the old rows stay
                        // shown.
                        deleteFlag=false;

                    }

                    @Override
                    public void onMyResponse(String response, int id)
                    {
                        if (loaddingDialog!=null)
                        {
                            loaddingDialog.dismiss();
                        }
                        // The load-more footer is released before parsing, so it is cleared even
                        // when success is false.
                        forumAdapter.loadMoreComplete();

                        Gson gson = new Gson();
                        ForumBean forumBean = gson.fromJson(response, ForumBean.class);
                        boolean success = forumBean.success;
                        if (success)
                        {
                            // After a delete, the old rows are dropped only here, once a
                            // successful page-1 response has arrived.
                            if (deleteFlag)
                            {
                                mForumList.clear();
                                forumAdapter.setNewData(mForumList);
                                deleteFlag=false;
                            }

                            ForumBean.Data data = forumBean.data;
                            if (data!=null)
                            {
                                List<ForumBean.Data.Bean> list = data.list;
                                // Rows are appended: e.g. after pages 1 and 2 of 8 rows each, the
                                // list holds 16.
                                mForumList.addAll(list);
                                forumAdapter.notifyDataSetChanged();

                                boolean lastPage = data.isLastPage;
                                // loadMoreEnd(true) stops further load-more calls, so mPage is not
                                // advanced past the last page.
                                if (lastPage)
                                {
                                    forumAdapter.loadMoreEnd(true);
                                }
                            }

                        }
                    }
                });
    }

    @Override
     public boolean isHideInput(View v, MotionEvent ev)
    {
        //始终返回false，不因触摸事件隐藏输入法
        return false;
    }

    /**
     * The prompt row opens CommentActivity to post a new talk, whose result arrives in
     * onActivityResult; the confirm button sends the typed text to the target that isPingLun
     * selects.
     */
    @OnClick({R.id.tv_content, R.id.bt_save_keyword})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_content://评论
                Bundle bundle=new Bundle();
                bundle.putString("starId",starId);
                startActivityForResult(CommentActivity.class,bundle);
                break;
            case R.id.bt_save_keyword://确定
                String message = edit.getText().toString().trim();
                // 切换Android 输入法窗口
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                edit.setText("");
                if(message.length()<1)return;
                if (isPingLun)
                {
                    commentForumPingLun(message);
                }
                else
                {
                    commentForumReply(message);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 评论论坛
     * @param content 评论内容
     */
    private void commentForumPingLun(String content)
    {
        if (TextUtils.isEmpty(content))
        {
            ToastUtils.showToast(getApplicationContext(),"评论内容不能为空");
        }
        else
        {
            loaddingDialog.show();
            OkHttpUtils.post()
                    .url("https://www.forum-api.example/app/api/saveForumCommentInfo")
                    .addParams("access_token",getAccessToken())
                    .addParams("talkId",forumId+"")//论坛id
                    .addParams("content",content)
                    .build()
                    .execute(new MyStringCallback()
                    {
                        @Override
                        public void onMyonError(Call call, Exception e, int id)
                        {
                            if (loaddingDialog!=null)
                            {
                                loaddingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onMyResponse(String response, int id)
                        {
                            if (loaddingDialog!=null)
                            {
                                loaddingDialog.dismiss();
                            }

                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                            // On success only the row at forumPosition is rebound; the list is not
                            // reloaded.
                            if (baseBean.success)
                            {
                                //刷新该条目
                                forumAdapter.notifyItemChanged(forumPosition);
                            }
                            else
                            {
                                ToastUtils.showToast(getApplicationContext(),baseBean.msg);
                            }

                        }
                    });
        }
    }

    /**
     * 回复评论
     * @param content 回复内容
     * 当replyId为-1的时候接口里不传replyid；
     * 当replyId不为-1时，接口里传replyid
     */
    private void commentForumReply(String content)
    {
        if (TextUtils.isEmpty(content))
        {
            ToastUtils.showToast(getApplicationContext(),"评论内容不能为空");
        }
        else
        {
            loaddingDialog.show();
            // Both requests carry the comment id and the addressee's user id; a non -1 mReplyId is
            // also sent as replyId, so the reply is aimed at that reply rather than at the
            // comment.
            if (mReplyId==-1)
            {
                OkHttpUtils.post()
                        .url("https://www.forum-api.example/app/api/commentForumReply")
                        .addParams("access_token",getAccessToken())
                        .addParams("commentId",mPingLunId+"")
                        .addParams("content",content)
                        .addParams("toUserId",mCommentUserId+"")
                        .build()
                        .execute(new MyStringCallback()
                        {
                            @Override
                            public void onMyonError(Call call, Exception e, int id)
                            {
                                if (loaddingDialog!=null)
                                {
                                    loaddingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onMyResponse(String response, int id)
                            {
                                if (loaddingDialog!=null)
                                {
                                    loaddingDialog.dismiss();
                                }
                                Gson gson = new Gson();
                                CommentReplyBean replyBean = gson.fromJson(response, CommentReplyBean.class);
                                if (replyBean.success)
                                {
                                    // Success hides the input bar and rebinds the row at
                                    // mReplyPosition.
                                    setButtonVisible(false);
                                    //刷新该条目
                                    forumAdapter.notifyItemChanged(mReplyPosition);
                                }
                                else
                                {
                                    ToastUtils.showToast(getApplicationContext(),replyBean.msg);
                                }

                            }
                        });
            }
            else
            {
                OkHttpUtils.post()
                        .url("https://www.forum-api.example/app/api/commentForumReply")
                        .addParams("access_token",getAccessToken())
                        .addParams("commentId",mPingLunId+"")
                        .addParams("replyId",mReplyId+"")
                        .addParams("content",content)
                        .addParams("toUserId",mCommentUserId+"")
                        .build()
                        .execute(new MyStringCallback()
                        {
                            @Override
                            public void onMyonError(Call call, Exception e, int id)
                            {
                                if (loaddingDialog!=null)
                                {
                                    loaddingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onMyResponse(String response, int id)
                            {
                                if (loaddingDialog!=null)
                                {
                                    loaddingDialog.dismiss();
                                }
                                Gson gson = new Gson();
                                CommentReplyBean replyBean = gson.fromJson(response, CommentReplyBean.class);
                                if (replyBean.success)
                                {
                                    setButtonVisible(false);
                                    //刷新该条目
                                    forumAdapter.notifyItemChanged(mReplyPosition);
                                }
                                else
                                {
                                    ToastUtils.showToast(getApplicationContext(),replyBean.msg);
                                }

                            }
                        });
            }

        }

    }

    /**
     *
     * @param isVisible true为显示 false为不显示
     */
    private void setButtonVisible(Boolean isVisible)
    {
        // The two bars swap: false shows lineTwo and hides line and the confirm button, true does
        // the reverse. The parameter is a Boolean, so a null argument throws NullPointerException
        // when unboxed.
        if (!isVisible)
        {
            line.setVisibility(View.GONE);
            lineTwo.setVisibility(View.VISIBLE);
            btSaveKeyword.setVisibility(View.GONE);
        }
        else
        {
            lineTwo.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            btSaveKeyword.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CommentActivity's result code triggers this. The code is passed on with setResult
        // so this screen's caller also learns of the new comment, and the list is cleared at once
        // and reloaded from page 1.
        if(resultCode==CommentActivity.COMMENT_CALLBACE_NUMBER){//评论后回调刷新列表
            setResult(CommentActivity.COMMENT_CALLBACE_NUMBER);
            mPage=1;
            mForumList.clear();
            forumAdapter.setNewData(mForumList);
            getForumCommentList();
        }
    }

    /**
     * 改变Edit提示
     * @param hint 编辑框提示
     */
    public void setEditHint(String hint)
    {
        edit.setHint(hint);
    }

    /**
     * 回复
     * @param pinglunId 评论id
     * @param replyId 回复id，-1表示回复评论人，否则是回复某条回复
     * @param replyPosition 回复position
     * @param commentUserId 被回复人的userid
     */
    public void showEdit(int pinglunId, int replyId, int replyPosition,int commentUserId)
    {
        mPingLunId=pinglunId;
        mReplyId=replyId;
        mReplyPosition=replyPosition;
        mCommentUserId = commentUserId;

        isPingLun=false;

        setButtonVisible(true);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        line.requestFocus();
        line.setVisibility(View.VISIBLE);
    }
}
