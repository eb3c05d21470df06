/*
 * Lets the user create a new delivery address or edit a saved one, then posts it to the server.
 * The presence of a "bundle" extra picks the mode: edit mode stores the address id and fetches the
 * saved record to prefill the form. At the same time the province/city/area tree is downloaded and
 * flattened into three parallel nested lists that feed a three-level picker. Choosing from the
 * picker, or prefilling, writes the shared region ids and label, which the confirm button reads.
 * Confirm validates the fields in a fixed order, posts to the save or update endpoint, and on
 * success sets a result code and closes.
 */
package com.garletix.wuyue.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.AdressBean;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.BaseCityBean;
import com.garletix.wuyue.bean.PicViewBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.ItemEditView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddAdressActivity extends BaseActivity {


    @BindView(R.id.edit_name)
    ItemEditView editName;
    @BindView(R.id.edit_phone)
    ItemEditView editPhone;
    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R.id.edit_location)
    ItemEditView editLocation;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    private LoaddingDialog loaddingDialog;
    /**
     * Result code passed to setResult after a successful save or update; being 102, it differs
     * from the cancel code a back press leaves.
     */
    public static int CALLBACK = 102;
    /**
     * Starts true and is set false only by initView when a bundle is present; onViewClicked uses
     * it to choose between addAdress and changeAdress.
     */
    Boolean isAddAdress = true;
    /**
     * Set only in edit mode; in add mode it stays null and is never sent.
     */
    String adressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseSetContentView(R.layout.activity_add_adress);
        ButterKnife.bind(this);
        // Created before any click can happen, because both submit methods call show on it without
        // a null check.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        // initView may start the address fetch, and initData starts the tree fetch, so both
        // requests run together and may answer in either order. They don't clash, because prefill
        // writes the ids and label directly and never touches the picker lists.
        initView();
        initData();
    }

    private void initData() {
        getProvincecityareatree();
    }

    private void initView() {
        // A non-null bundle means edit mode; its "adressId" string becomes the id sent to the
        // lookup and update endpoints.
        Bundle data = getIntent().getBundleExtra("bundle");

        if (data != null) {
            setTitleName("修改收货人");
            adressId = data.getString("adressId");
            isAddAdress = false;
            getAdressInfo();
        } else {
            setTitleName("新增收货人");
        }
        editPhone.getDescEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Limits input to 11 characters; CheckUtils.checkPhone still runs the format check at
        // submit time.
        editPhone.getDescEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

    }

    private void getAdressInfo() {
        OkHttpUtils.post().url("https://www.shopapp.example/mall//api/selectAddressById")
                .addParams("access_token", getAccessToken())
                .addParams("id", adressId)
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onMyResponse(String response, int id) {
                        AdressBean adressBean = new Gson().fromJson(response, AdressBean.class);
                        // Fields are overwritten only on success with data present; otherwise the
                        // form stays blank while the screen remains in edit mode.
                        if (adressBean.success && adressBean.data != null) {
                            AdressBean.Data.Info info = adressBean.data.info;
                            editName.setEtDescString(info.name);
                            editPhone.setEtDescString(info.phone);
                            // Copying the ids lets an edit be submitted without reopening the
                            // picker, and a non-zero provinceId passes the region check.
                            provinceId = info.provinceId;
                            cityId = info.cityId;
                            areaId = info.areaId;
                            // Names are joined with no separator, the same format the picker
                            // writes.
                            tvSelectLocation.setText(info.provinceName + info.cityName + info.areaName);
                            tvSelectLocation.setTextColor(getResources().getColor(R.color.shen_gray));
                            editLocation.setEtDescString(info.address);
                            // 1 means default, matching the 1/2 mapping used when submitting; any
                            // other value leaves the box unchecked.
                            if (info.isDefaultFlag == 1) {
                                cbCheck.setChecked(true);
                            }
                        }

                    }

                    // Failures are ignored, leaving an empty form with no message.
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }
                });

    }


    @OnClick({R.id.tv_select_location, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_location:
                // isLoaded turns true only after a successful tree parse. Until then the tap shows
                // a loading toast and requests the tree again, and the user must tap once more
                // after it arrives.
                if (isLoaded){
                    showPickerView();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "数据加载中...");
                    getProvincecityareatree();
                }

                break;
            case R.id.bt_confirm:
                if (isAddAdress) {
                    addAdress();
                } else {
                    changeAdress();
                }

                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // A new picker is built on every tap, so it always shows the current contents of the three
        // lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).name
                        + options2Items.get(options1).get(options2).name
                        + options3Items.get(options1).get(options2).get(options3).name;
                // The ids come from the same indices as the label, so the stored ids always match
                // the displayed text.
                provinceId = options1Items.get(options1).id;
                cityId = options2Items.get(options1).get(options2).id;
                areaId = options3Items.get(options1).get(options2).get(options3).id;
                tvSelectLocation.setText(tx);
                tvSelectLocation.setTextColor(getResources().getColor(R.color.shen_gray));
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The lists must stay parallel: options2Items.get(i) holds the cities of province i, and
        // options3Items.get(i).get(j) holds the areas of city j in that province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Rules run top to bottom; the first failing one shows its toast and nothing is sent.
     */
    private void changeAdress() {
        String nameDescText = editName.getDescText();
        String phoneDescText = editPhone.getDescText();
        String locationDescText = editLocation.getDescText();
        boolean isCheck = cbCheck.isChecked();

        if (TextUtils.isEmpty(nameDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人姓名不能为空");
        } else if (nameDescText.length() >= 15) {
            ToastUtils.showToast(getApplicationContext(), "收货人姓名应小于15位");
        } else if (TextUtils.isEmpty(phoneDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人手机号不能为空");
        } else if (!CheckUtils.checkPhone(phoneDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人手机号格式不正确");
        } else if (provinceId == 0) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货人所在区域");
        } else if (TextUtils.isEmpty(locationDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人详细地址不能为空");
        } else if (locationDescText.length() >= 50) {
            ToastUtils.showToast(getApplicationContext(), "收货人详细地址应小于50位");
        } else {
            // Shown before the request and dismissed in both callbacks, so the dialog closes
            // whether the request succeeds or fails.
            loaddingDialog.show();
            OkHttpUtils.post().
                    url("https://www.shopapp.example/mall//api/updateAddress")
                    .addParams("access_token", getAccessToken())
                    .addParams("id", adressId + "")
                    .addParams("name", nameDescText)
                    .addParams("phone", phoneDescText)
                    .addParams("provinceId", provinceId + "")
                    .addParams("cityId", cityId + "")
                    .addParams("areaId", areaId + "")
                    .addParams("address", locationDescText)
                    .addParams("isDefaultFlag", isCheck ? "1" : "2")
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyResponse(String response, int id) {
                            // Dismissing before parsing closes the dialog even if the response
                            // cannot be parsed.
                            if (loaddingDialog != null) {
                                loaddingDialog.dismiss();
                            }
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            // The server message is shown whether or not the update succeeded.
                            ToastUtils.showToast(getApplicationContext(), bean.msg);
                            if (bean.success) {
                                // The result is set before finish so the caller receives CALLBACK;
                                // on failure the screen stays open for another try.
                                setResult(CALLBACK);
                                finish();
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
    }

    /**
     * Shared by the prefill, the picker and both submit methods; 0 means not yet chosen.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;

    /**
     * Runs the same validation chain as changeAdress; the request differs only in the endpoint and
     * in omitting the id.
     */
    private void addAdress() {
        String nameDescText = editName.getDescText();
        String phoneDescText = editPhone.getDescText();
        String locationDescText = editLocation.getDescText();
        boolean isCheck = cbCheck.isChecked();

        if (TextUtils.isEmpty(nameDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人姓名不能为空");
        } else if (nameDescText.length() >= 15) {
            ToastUtils.showToast(getApplicationContext(), "收货人姓名应小于15位");
        } else if (TextUtils.isEmpty(phoneDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人手机号不能为空");
        } else if (!CheckUtils.checkPhone(phoneDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人手机号格式不正确");
        } else if (provinceId == 0) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货人所在区域");
        } else if (TextUtils.isEmpty(locationDescText)) {
            ToastUtils.showToast(getApplicationContext(), "收货人详细地址不能为空");
        } else if (locationDescText.length() >= 50) {
            ToastUtils.showToast(getApplicationContext(), "收货人详细地址应小于50位");

        } else {
            loaddingDialog.show();
            OkHttpUtils.post()
                    .url("https://www.shopapp.example/mall//api/saveAddress")
                    .addParams("access_token", getAccessToken())
                    .addParams("name", nameDescText)
                    .addParams("phone", phoneDescText)
                    .addParams("provinceId", provinceId + "")
                    .addParams("cityId", cityId + "")
                    .addParams("areaId", areaId + "")
                    .addParams("address", locationDescText)
                    .addParams("isDefaultFlag", isCheck ? "1" : "2")
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyResponse(String response, int id) {
                            if (loaddingDialog != null) {
                                loaddingDialog.dismiss();
                            }
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            ToastUtils.showToast(getApplicationContext(), bean.msg);
                            if (bean.success) {
                                setResult(CALLBACK);
                                finish();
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
    }

    /**
     * Replaced as a whole when the tree loads; empty until then, which is why isLoaded guards the
     * picker.
     */
    private ArrayList<BaseCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<BaseCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<BaseCityBean>>> options3Items = new ArrayList<>();
    private boolean isLoaded = false;

    /**
     * GET with no access token; the response replaces the three picker lists.
     */
    public void getProvincecityareatree() {
        OkHttpUtils.get().url("https://www.shopapp.example/mall//api/provincecityareatree")
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onMyResponse(String response, int id) {
                        PicViewBean picViewBean = new Gson().fromJson(response, PicViewBean.class);
                        // On failure nothing changes and isLoaded stays false, so the next
                        // location tap retries.
                        if (picViewBean.success) {
                            List<PicViewBean.Data.Sheng> children = picViewBean.data.children;
                            isLoaded = true;
                            // Built in locals and swapped in at the end, so the fields never hold
                            // a half-built tree.
                            ArrayList<BaseCityBean> pr = new ArrayList<>();
                            ArrayList<ArrayList<BaseCityBean>> ci = new ArrayList<>();
                            ArrayList<ArrayList<ArrayList<BaseCityBean>>> co = new ArrayList<>();
                            for (int i = 0; i < children.size(); i++) {//遍历省份
                                BaseCityBean cityBean = new BaseCityBean();
                                PicViewBean.Data.Sheng sheng = children.get(i);
                                cityBean.name=sheng.module.name;
                                cityBean.id=sheng.module.id;
                                cityBean.code=sheng.module.code;
                                pr.add(cityBean);//省份名字
                                // Gets one area list per city of this province, in city order.
                                ArrayList<ArrayList<BaseCityBean>> provinceAreaList = new ArrayList<>();
                                ArrayList<BaseCityBean> cityList = new ArrayList<>();
                                for (int j = 0; j < children.get(i).children.size(); j++) {//遍历市区
                                    BaseCityBean cityBean2 = new BaseCityBean();
                                    PicViewBean.Data.Sheng.Shi cityName = children.get(i).children.get(j);
                                    cityBean2.name=cityName.module.name;
                                    cityBean2.id=cityName.module.id;
                                    cityBean2.code=cityName.module.code;
                                    cityList.add(cityBean2);//市区名字
                                    ArrayList<BaseCityBean> cityAreaList = new ArrayList<>();
                                    // 没有下级地区时放一个空项占位
                                    if (children.get(i).children.get(j).children.size() == 0) {
                                        // A city with no areas gets a one-item list, e.g. 0 areas
                                        // becomes [""]. This keeps a third-column entry at every
                                        // index, and the empty name adds nothing to the label.
                                        BaseCityBean cityBean3 = new BaseCityBean();
                                        cityBean3.name = "";
                                        cityBean3.code = "";
                                        cityAreaList.add(cityBean3);
                                    } else {

                                        for (int k = 0; k < children.get(i).children.get(j).children.size(); k++) {//地区
                                            BaseCityBean cityBean4 = new BaseCityBean();

                                            PicViewBean.Data.Sheng.Shi.Xian xian = children.get(i).children.get(j).children.get(k);
                                            cityBean4.name=xian.module.name;
                                            cityBean4.id = xian.module.id;
                                            cityBean4.code=xian.module.code;
                                            cityAreaList.add(cityBean4);//地区名字
                                        }
                                    }

                                    // Appended in the same order as cityList, so index j points to
                                    // the same city in both lists.
                                    provinceAreaList.add(cityAreaList);
                                }
                                // ci and co are appended at the same index i as pr, keeping all
                                // three levels aligned by province.
                                ci.add(cityList);
                                co.add(provinceAreaList);
                            }

                            options1Items = pr;
                            options2Items = ci;
                            options3Items = co;
                        }

                    }

                    // Errors leave isLoaded false; the location click handler requests the tree
                    // again.
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {


                    }
                });


    }

}
