/*
 * Shows the signed-in user's avatar, nickname, phone, real name and ID number from the info API,
 * and opens an editor when a row is tapped. onCreate finds the views, attaches the four row
 * handlers and makes the first fetch. The response fills usersInfo, which the phone row needs
 * before it can open PhoneNumActivity. When an edit screen returns EDIT_CALLBACK_NUM, this screen
 * reports PERSONCHANG_CALLBACK_NUM to its own caller and fetches again, so the labels show the
 * change.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.UserInfoBean;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.RingView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 个人信息：头像、昵称、手机号、姓名、身份证号，点选修改
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /** 个人信息有修改时的返回码 */
    public static int PERSONCHANG_CALLBACK_NUM = 103;
    /**
     * Result code from the edit screen that triggers a refresh; onActivityResult compares against
     * it.
     */
    public static final int EDIT_CALLBACK_NUM = 102;

    private RingView ivHead;
    private TextView tvNickname;
    private TextView tvPhone;
    private TextView tvName;
    private TextView tvIdcard;
    /**
     * Holds the first entry of the last successful response. It stays null until a fetch succeeds,
     * and until then the phone row does nothing.
     */
    private UserInfoBean.Data.UsersInfoList usersInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_person_info);
        setTitleName("个人信息");
        ivHead = (RingView) findViewById(R.id.iv_head_person);
        tvNickname = (TextView) findViewById(R.id.tv_nickname_person);
        tvPhone = (TextView) findViewById(R.id.tv_phone_person);
        tvName = (TextView) findViewById(R.id.tv_name_person);
        tvIdcard = (TextView) findViewById(R.id.tv_idcard_person);
        findViewById(R.id.ll_nickname_person).setOnClickListener(this);
        findViewById(R.id.ll_phone_person).setOnClickListener(this);
        findViewById(R.id.ll_name_person).setOnClickListener(this);
        findViewById(R.id.ll_idcard_person).setOnClickListener(this);
        getUserInfo();
    }

    /**
     * Sends a GET to the info endpoint with the access token. The error callback is empty, so
     * after a failure the labels keep their previous text.
     */
    private void getUserInfo() {
        OkHttpUtils.get().url("https://www.shop-app.example/app/api/info")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        UserInfoBean bean = JsonUtils.getObject(response, UserInfoBean.class);
                        // Only the first user in the list is shown; an empty list leaves the
                        // screen unchanged.
                        if (bean.success && bean.data.UsersInfoList.size() > 0) {
                            usersInfo = bean.data.UsersInfoList.get(0);
                            tvNickname.setText(usersInfo.nickname);
                            tvPhone.setText(usersInfo.phone);
                            tvName.setText(usersInfo.realName);
                            tvIdcard.setText(usersInfo.idcard);
                            String imgUrl = usersInfo.photo;
                            // A photo path that does not contain "http" is treated as relative and
                            // gets the app base URL prepended. For example, "upload/a.jpg" becomes
                            // the base URL followed by "upload/a.jpg". A null photo is passed on
                            // as null.
                            if (imgUrl != null && !imgUrl.contains("http")) {
                                imgUrl = "https://www.shop-app.example/app/" + imgUrl;
                            }
                            PicUtils.showImageViewToCircle(PersonInfoActivity.this, R.mipmap.moren, imgUrl, ivHead);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_nickname_person:
                editInfo("昵称");
                break;
            case R.id.ll_name_person:
                editInfo("姓名");
                break;
            case R.id.ll_idcard_person:
                editInfo("身份证号");
                break;
            case R.id.ll_phone_person:
                // Phone editing has its own screen, which receives the bind state and current
                // number; it is skipped until usersInfo has loaded.
                if (usersInfo != null) {
                    startActivity(new Intent(this, PhoneNumActivity.class)
                            .putExtra("isBindIng", usersInfo.isBindIng).putExtra("phone", usersInfo.phone));
                }
                break;
        }
    }

    /**
     * Passes the row's field label under the key "name" to EditPersonInfoActivity and waits for
     * its result.
     */
    private void editInfo(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        startActivityForResult(EditPersonInfoActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored and only the result code decides whether to refresh, so any
        // started screen that returns EDIT_CALLBACK_NUM causes a reload.
        if (resultCode == EDIT_CALLBACK_NUM) {
            setResult(PERSONCHANG_CALLBACK_NUM);
            getUserInfo();
        }
    }
}
