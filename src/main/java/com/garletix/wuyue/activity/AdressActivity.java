/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them set or clear the
 * default address, edit an address, delete one or add a new one. Each of these actions is a POST
 * request that carries the access token. Every request that changes an address shows
 * loaddingDialog first, and both of its callbacks dismiss it. A successful change to the default
 * reloads the whole list through getAddressInfo, while a successful delete removes the row
 * locally. When the screen is opened with isFlag set to SELECT_ADRESS, tapping a row returns that
 * address to the caller and closes the screen.
 */
package com.garletix.wuyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.AddressAdapter;
import com.garletix.wuyue.bean.AddressBean;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 地址管理
 */
public class AdressActivity extends BaseActivity {

    @BindView(R.id.bt_add_adress)
    Button btAddAdress;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The adapter is built on this list once. After that the list is only cleared, refilled or
     * trimmed in place, each time followed by notifyDataSetChanged, and it is never reassigned.
     */
    private List<AddressBean.Data.Bean> mList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private LoaddingDialog loaddingDialog;
    /**
     * Read again from the adapter on every check-box click and compared with the clicked box to
     * choose which default request to send.
     */
    private CheckBox selectBox;
    /**
     * Empty unless the launching intent's "bundle" extra supplies a value. Only the value
     * SELECT_ADRESS turns row taps into pick-and-return.
     */
    private String isFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks up the bound views by id in it.
        BaseSetContentView(R.layout.activity_adress);
        ButterKnife.bind(this);
        // Created before initView and initData because initData shows it straight away and every
        // callback dismisses it.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // If the bundle has no isFlag key, getString yields null, which still compares unequal to
        // SELECT_ADRESS in the item click handler.
        if (bundle != null) {
            isFlag = bundle.getString("isFlag");
        }
        loaddingDialog.show();
        getAddressInfo();
    }

    /**
     * Fetches the full address list and, on success, replaces the current rows wholesale. This
     * makes it the resync point called on start, on swipe refresh, after a default change and
     * after the add/edit screen returns. A response with success false leaves the current rows
     * untouched.
     */
    private void getAddressInfo() {
        OkHttpUtils.post().url("https://www.appserver.example/app/api/findAddress")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // Stops the refresh spinner on both outcomes, including loads that came
                        // from initData rather than a swipe.
                        swipe.setRefreshing(false);
                        Gson gson = new Gson();
                        AddressBean addressBean = gson.fromJson(response, AddressBean.class);
                        List<AddressBean.Data.Bean> list = null;
                        if (addressBean.success) {
                            // Clearing and then calling addAll keeps the same list object the
                            // adapter was given, so the following notifyDataSetChanged shows the
                            // new rows.
                            mList.clear();
                            list = addressBean.data.list;
                            mList.addAll(list);
                            addressAdapter.chearDefaultFlag();
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        swipe.setRefreshing(false);
                    }
                });
    }

    private void initView() {
        setTitleName("地址管理");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        addressAdapter = new AddressAdapter(this, mList);
        recyclerview.setAdapter(addressAdapter);
        addressAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddressInfo();
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing unless the screen was opened in pick mode. The address extra
                // joins the province, city, area and street fields with no separator. The numeric
                // id and isDefaultFlag are sent as strings, and the caller receives result code
                // 101.
                if ("SELECT_ADRESS".equals(isFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra("username", mList.get(position).name);
                    intent.putExtra("userphone", mList.get(position).phone);
                    intent.putExtra("isMr", String.valueOf(mList.get(position).isDefaultFlag));
                    intent.putExtra("address", mList.get(position).provinceName
                            + mList.get(position).cityName
                            + mList.get(position).areaName
                            + mList.get(position).address);
                    intent.putExtra("adressID", String.valueOf(mList.get(position).id));
                    setResult(101, intent);
                    finish();
                }
            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.check_box:
                        CheckBox checkBox = (CheckBox) view;
                        selectBox = addressAdapter.getCheckBox();
                        // There are three cases. If the adapter reports a different box, the
                        // default moves through defaultAddress. If it reports none,
                        // setDefaultAddress is used. If the same box was tapped again, it is
                        // re-checked and the default is cleared with a full update.
                        if (selectBox != null && !selectBox.equals(checkBox)) {//勾选其他
                            editDefalut("https://www.appserver.example/app//api/defaultAddress", position);
                        }else if (selectBox == null) {
                            editDefalut("https://www.appserver.example/app//api/setDefaultAddress", position);

                        }else {
                            // Re-checks the box that the click just toggled off, so it stays
                            // checked until the server answers. The reload after a successful
                            // cancel then redraws the row.
                            checkBox.setChecked(true);
                            cannelDefault(position);
                        }
                        break;
                    case R.id.tv_edit:
                        Bundle bundle = new Bundle();
                        // The row id goes out as a string under adressId. When the edit screen
                        // returns, onActivityResult handles the result.
                        bundle.putString("adressId", "" + mList.get(position).id);
                        startActivityForResult(AddAdressActivity.class, bundle);
                        break;
                    case R.id.tv_delete:
                        // Deletion waits for confirmation. The negative button has no listener, so
                        // it only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdressActivity.this);
                        builder.setMessage("您确定要删除收货人信息吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(position);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 取消设置默认地址
     *
     * @param position
     */
    private void cannelDefault(int position) {
        // Every field is copied from the current row, so the update re-sends the address unchanged
        // except for isDefaultFlag.
        final int adressId = mList.get(position).id;
        final String nameDescText = mList.get(position).name;
        final String phoneDescText = mList.get(position).phone;
        final int provinceId = mList.get(position).provinceId;
        int cityId = mList.get(position).cityId;
        int areaId = mList.get(position).areaId;
        final String editLocationDescText = mList.get(position).address;
        loaddingDialog.show();
        // Sends isDefaultFlag as "2", together with the row's id, name, phone, region ids and
        // street address.
        OkHttpUtils.post().url("https://www.appserver.example/app//api/updateAddress")
                .addParams("access_token", getAccessToken())
                .addParams("id", "" + adressId)
                .addParams("name", nameDescText)
                .addParams("phone", phoneDescText)
                .addParams("provinceId", "" + provinceId)
                .addParams("cityId", "" + cityId)
                .addParams("areaId", "" + areaId)
                .addParams("address", editLocationDescText)
                .addParams("isDefaultFlag", "2")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                        // Only success triggers a reload. Unlike editDefalut, a failed response
                        // shows no toast.
                        if (baseBean.success) {
                           getAddressInfo();
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 设置为默认地址
     *
     * @param url
     * @param position
     */
    private void editDefalut(String url, final int position) {
        // Serves both default endpoints: the caller picks the URL and only the row id is sent.
        // Success reloads the list so every row's default state comes from the server, and failure
        // shows the server's msg as a toast.
        int id = mList.get(position).id;
        loaddingDialog.show();
        OkHttpUtils.post().url(url)
                .addParams("access_token", getAccessToken())
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                        if (baseBean.success) {
                          getAddressInfo();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Updates the list locally instead of reloading it. The server's msg toast shows whether or
     * not the delete succeeded. On success, the entry at the position passed in when the dialog
     * was confirmed is removed from mList.
     */
    private void delete(final int position) {
        loaddingDialog.show();
        int id = mList.get(position).id;
        OkHttpUtils.post().url("https://www.appserver.example/app/api/delAddress")
                .addParams("access_token", getAccessToken())
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                        if (baseBean.success) {
                            mList.remove(position);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick(R.id.bt_add_adress)
    public void onViewClicked() {
        // The add screen opens without a bundle; the edit path passes adressId instead.
        startActivityForResult(AddAdressActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so the add screen and the edit screen both trigger a
        // reload when they return CALLBACK. Any other result leaves the list as it is.
        if (resultCode == AddAdressActivity.CALLBACK) {
            loaddingDialog.show();
            getAddressInfo();
        }
    }

}
