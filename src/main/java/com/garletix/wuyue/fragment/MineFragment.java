/*
 * Shows the user's profile page: name, avatar, level badge and entries to other screens, each
 * entry opening one activity. Three independent requests use the access token. getUserInfo fills
 * the header and caches phone and uid in shared preferences, getPayState caches whether a pay
 * password exists, and getLoginPswState stores a flag when a login password is set. initData and
 * every onResume run all three, and onActivityResult re-runs getUserInfo and getPayState depending
 * on the result code from the opened screen. setInfoVisibility switches the header between its
 * logged-in and logged-out styles, and onViewClicked ignores every tap unless userLogin() returns
 * true.
 */
package com.garletix.wuyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.AdressActivity;
import com.garletix.wuyue.activity.BankCardActivity;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.activity.MyAssetsActivity;
import com.garletix.wuyue.activity.MyAttentionActivity;
import com.garletix.wuyue.activity.MyTeamActivity;
import com.garletix.wuyue.activity.PersonInfoActivity;
import com.garletix.wuyue.activity.PlusActivity;
import com.garletix.wuyue.activity.ServiceActivity;
import com.garletix.wuyue.activity.SetPayPwdActivity;
import com.garletix.wuyue.activity.SettingActivity;
import com.garletix.wuyue.activity.UpgradeVipActivity;
import com.garletix.wuyue.activity.VersionActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderActivity;
import com.garletix.wuyue.activity.ticketviews.TicketOrderActivity;
import com.garletix.wuyue.bean.HavePayPwdBean;
import com.garletix.wuyue.bean.UserInfoBean;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.RingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    private LoaddingDialog loaddingDialog;
    @BindView(R.id.iv_head_img)
    RingView ivHeadImg;
    @BindView(R.id.tv_username_mine)
    TextView tvUsernameMine;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_plus_ad)
    ImageView ivPlusAd;
    @BindView(R.id.tv_assets_mine)
    TextView tvAssetsMine;
    @BindView(R.id.tv_follow_mine)
    TextView tvFollowMine;
    @BindView(R.id.tv_team_mine)
    TextView tvTeamMine;
    @BindView(R.id.iv_plus_pic)
    ImageView ivPlusPic;
    @BindView(R.id.tv_service_mine)
    TextView tvServiceMine;
    @BindView(R.id.tv_bank_mine)
    TextView tvBankMine;
    @BindView(R.id.tv_address_mine)
    TextView tvAddressMine;
    @BindView(R.id.tv_safe_mine)
    TextView tvSafeMine;
    @BindView(R.id.tv_version_mine)
    TextView tvVersionMine;
    @BindView(R.id.tv_content_mine)
    TextView tvContentMine;
    @BindView(R.id.tv_plus_mine)
    TextView tvPlusMine;
    @BindView(R.id.tv_ticketorder_mine)
    TextView tvTicketOrder;
    @BindView(R.id.tv_mxtkorder_mine)
    TextView tvMXTKOrder;
    Unbinder unbinder;
    /**
     * Holds the last value reported by the pay-password check and is also written to preferences.
     * It stays false until a successful response arrives.
     */
    private Boolean mIsHavePayPwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        //设置头像不可点击
        ivHeadImg.setEnabled(false);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the two getUserInfo callbacks dismiss this dialog; the other two requests never
        // touch it.
        loaddingDialog.show();
        getUserInfo();
        getPayState();
        getLoginPswState();
    }

    /**
     * 当从其他页面回来时，这里要重新刷新当前页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // On resume the three requests are sent again without showing the loading dialog.
        getUserInfo();
        getPayState();
        getLoginPswState();
    }

    private void getLoginPswState() {
        OkHttpUtils.post().url("https://www.shop-app.example/app//api/seeIfThePasswordIsSet")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        // Returns before writing preferences if the view has been destroyed, since
                        // getContext may no longer be usable.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // Only a true success stores true. A false or unparsable response
                            // leaves the stored flag as it was, and the JSONException is
                            // swallowed.
                            if (success) {
                                SharedpreUtils.putBoolean(getContext(), Constant.ISHAVELOGINPSW, true);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the stored flag keeps its previous
                        // value.
                        Log.e("sss", e.toString());
                    }
                });
    }

    private void getPayState() {
        OkHttpUtils.get().url("https://www.shop-app.example/app//api/judgePayPassword")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        HavePayPwdBean havePayPwdBean = new Gson().fromJson(response, HavePayPwdBean.class);
                        if (havePayPwdBean.success) {
                            // data.is_set_flag is copied into both the field and preferences. When
                            // success is false, both keep their old values.
                            mIsHavePayPwd = havePayPwdBean.data.is_set_flag;
                            SharedpreUtils.putBoolean(getContext(), Constant.ISHAVEPAY, mIsHavePayPwd);
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }
                });
    }

    private void getUserInfo() {
        OkHttpUtils.get().url("https://www.shop-app.example/app/api/info")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        // The dialog is dismissed on both the error and the success path, so a
                        // failed request does not leave it showing.
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        // A response with success false is treated as logged out, and the header
                        // switches to the login prompt.
                        if (!userInfoBean.success) {
                            setInfoVisibility(false);
                        } else {
                            List<UserInfoBean.Data.UsersInfoList> usersInfoList = userInfoBean.data.UsersInfoList;
                            // An empty user list returns early: the header keeps its current style
                            // and setInfoVisibility is not called.
                            if (usersInfoList.size() == 0) {
                                return;
                            }
                            UserInfoBean.Data.UsersInfoList usersInfo = usersInfoList.get(0);
                            tvUsernameMine.setText(usersInfo.nickname);
                            tvUsernameMine.setTextColor(getResources().getColor(R.color.shen_gray));
                            String imgUrl = usersInfo.photo;
                            String phone = usersInfo.phone;
                            // The phone is cached under the key "phone" for other screens that
                            // read preferences.
                            SharedpreUtils.putString(getContext(), "phone", phone);
                            // A photo value without "http" is treated as a relative path and given
                            // the server's base prefix. Values that contain it are used as they
                            // are.
                            if (!usersInfo.photo.contains("http")) {
                                imgUrl = "https://www.shop-app.example/app/" + usersInfo.photo;
                            }
                            // R.mipmap.moren is passed to the circle-image helper along with the
                            // URL, and the result goes into ivHeadImg.
                            PicUtils.showImageViewToCircle(getContext(), R.mipmap.moren, imgUrl, ivHeadImg);
                            String level = userInfoBean.data.level;
                            // The level arrives as a string and is parsed as an integer. If it is
                            // empty or null, the badge is left unchanged.
                            if (!TextUtils.isEmpty(level)) {
                                setUserLevelImg(Integer.parseInt(level));
                            }
                            setInfoVisibility(true);
                            // The uid is cached as a string by concatenating the id with an empty
                            // string.
                            SharedpreUtils.putString(getContext(), "uid", usersInfo.id + "");
                        }
                    }
                });
    }

    /**
     * 根据会员等级设置等级图标
     *
     * @param level 会员等级
     */
    private void setUserLevelImg(int level) {
        // Levels 1 to 4 each pick a badge. Any other value leaves the previous image in place.
        switch (level) {
            case 1:
                ivLevel.setImageResource(R.mipmap.hydj1);
                break;
            case 2:
                ivLevel.setImageResource(R.mipmap.hydj2);
                break;
            case 3:
                ivLevel.setImageResource(R.mipmap.hydj3);
                // At level 3 the upgrade prompt is made invisible as well as the badge being set.
                tvContentMine.setVisibility(View.INVISIBLE);
                break;
            case 4:
                ivLevel.setImageResource(R.mipmap.hydj4);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder from this bind so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head_img, R.id.tv_username_mine, R.id.iv_plus_ad, R.id.tv_assets_mine,
            R.id.tv_plus_mine, R.id.tv_follow_mine, R.id.tv_team_mine, R.id.tv_service_mine,
            R.id.tv_bank_mine, R.id.tv_address_mine, R.id.tv_safe_mine, R.id.tv_version_mine,
            R.id.tv_ticketorder_mine, R.id.tv_mxtkorder_mine,})
    public void onViewClicked(View view) {
        // Every tap is dropped while userLogin() returns false, including the taps on the name and
        // the avatar.
        if (!userLogin()) {
            //        如果用户还没有登录,就不处理点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head_img:
                // The avatar and name entries open their screens for a result, so onActivityResult
                // can refresh the header when they return.
                startActivityForResult(PersonInfoActivity.class);
                break;
            case R.id.tv_username_mine:
                startActivityForResult(LoginActivity.class);
                break;
            case R.id.iv_plus_ad:
                startActivity(PlusActivity.class);
                break;
            case R.id.tv_assets_mine:
                startActivity(MyAssetsActivity.class);
                break;
            case R.id.tv_ticketorder_mine:
                startActivity(TicketOrderActivity.class);
                break;
            case R.id.tv_mxtkorder_mine:
                startActivity(ShopOrderActivity.class);
                break;
            case R.id.tv_plus_mine:
                startActivity(PlusActivity.class);
                break;
            case R.id.tv_follow_mine:
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.tv_team_mine:
                startActivity(MyTeamActivity.class);
                break;
            case R.id.tv_service_mine:
                startActivity(ServiceActivity.class);
                break;
            case R.id.tv_bank_mine:
                startActivity(BankCardActivity.class);
                break;
            case R.id.tv_address_mine:
                startActivity(AdressActivity.class);
                break;
            case R.id.tv_safe_mine:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_version_mine:
                startActivity(VersionActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是从登录跳转回来，那么刷新页面
        if (resultCode == LoginActivity.LOGIN_CALLBACK_NUM) {
            getUserInfo();
            getPayState();
        }
        //如果是从设置支付密码跳转回来，那么刷新页面
        if (resultCode == SetPayPwdActivity.CALLBACK_NUM) {
            getPayState();
            getPayState();
        }
        //如果是从升级会员跳转回来，那么刷新页面
        if (resultCode == UpgradeVipActivity.UPGRAFE_CALLBACK_NUM) {
            getUserInfo();
            getPayState();
        }
        //如果资料发生变化，那么刷新页面
        if (resultCode == PersonInfoActivity.PERSONCHANG_CALLBACK_NUM) {
            getUserInfo();
            getPayState();
        }
    }

    /**
     * 根据登录状态设置页面的样式
     *
     * @param isLogin 是否登录
     */
    private void setInfoVisibility(Boolean isLogin) {
        // When logged in, the avatar becomes tappable, the badge shows, the name is disabled, and
        // the prompt becomes an upgrade link opened for a result.
        if (isLogin) {
            ivHeadImg.setEnabled(true);
            ivLevel.setVisibility(View.VISIBLE);
            tvUsernameMine.setEnabled(false);
            tvContentMine.setText("我要升级 >");
            tvContentMine.setTextColor(getResources().getColor(R.color.qian_blue));
            tvContentMine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(UpgradeVipActivity.class);
                }
            });
        } else {
            // When logged out, the avatar is disabled, the badge is hidden, and the prompt's
            // listener is removed, so a tap no longer opens the upgrade screen.
            ivHeadImg.setEnabled(false);
            tvUsernameMine.setEnabled(true);
            ivLevel.setVisibility(View.GONE);
            tvContentMine.setText("我要登录系统查看更多会员权益升级");
            tvContentMine.setOnClickListener(null);
            tvContentMine.setTextColor(getResources().getColor(R.color.shen_gray));
        }
    }
}
