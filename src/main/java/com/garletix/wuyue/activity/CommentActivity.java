/*
 * Lets the user write a comment of at most 50 characters for the item whose "starId" arrives in a
 * Bundle extra named "bundle". The comment is posted to the saveForumTalkInfo endpoint with the
 * access token. A TextWatcher cuts overlong input and keeps a remaining-character counter current,
 * and the confirm button sends the text behind a loading dialog. On a successful reply the
 * activity sets result code 1006 and finishes, so the caller can tell a comment was saved.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_word_number)
    TextView tvWordNumber;
    @BindView(R.id.bt_contrim_comment)
    Button btContrimComment;

    /**
     * Returned as the result code on success, so the calling activity compares resultCode with
     * this value rather than RESULT_OK.
     */
    public static int COMMENT_CALLBACE_NUMBER = 1006;

    private LoaddingDialog loaddingDialog;
    private String starId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

        initView();
    }

    private void initView() {
        setTitleName("评论");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle, starId stays null and no length limit or counter is installed.
        if (bundle != null) {
            starId = bundle.getString("starId");

            etInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // 限制字数为50
                    final int mMaxNumber = 50;
                    // Worked case: pasting up to 53 characters with the cursor at 53 cuts the text
                    // to its first 50 and clamps the cursor to 50. setText re-enters this method
                    // with 50 characters; that pass takes the else branch and shows 0 remaining.
                    if (editable.length() > mMaxNumber) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, mMaxNumber);
                        etInfo.setText(newStr);
                        editable = etInfo.getText();
                        //新字符串的长度
                        int newLen = editable.length();
                        if (selEndIndex > newLen)
                            selEndIndex = editable.length();

                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    } else {
                        // With 12 characters typed, the counter reads 38 followed by the suffix.
                        tvWordNumber.setText((mMaxNumber - editable.length()) + "字");
                    }
                }
            });
        }
    }

    @OnClick(R.id.bt_contrim_comment)
    public void onViewClicked() {
        String s = etInfo.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast(getApplicationContext(), "评论内容不能为空");
        } else {
            // The dialog is dismissed in both callbacks. An error shows no message and leaves the
            // screen open for another try.
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.mobile-portal.example/portal/api/saveForumTalkInfo").addParams("access_token", getAccessToken())
                    .addParams("starId", starId).addParams("content", s).
                    build().execute(new MyStringCallback() {
                @Override
                public void onMyonError(Call call, Exception e, int id) {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                }

                @Override
                public void onMyResponse(String response, int id) {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    // The server's msg is shown whether or not the save succeeded.
                    ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                    if (baseBean.success) {
                        setResult(COMMENT_CALLBACE_NUMBER);
                        finish();
                    }
                }
            });
        }
    }


}
