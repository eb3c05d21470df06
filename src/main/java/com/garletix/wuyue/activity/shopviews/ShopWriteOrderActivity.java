/*
 * Confirms an order for one product before payment. Product id, attributes, count, image, name and
 * price come in as intent extras. The total is price times count. On open, the screen fetches the
 * user's default address; the address row can replace it through AdressActivity, with the choice
 * returned in onActivityResult. Submitting needs an address id from one of these two paths. A
 * successful order opens ShopPayOrderActivity with the server's order code and price, then closes
 * this screen.
 */
package com.garletix.wuyue.activity.shopviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.AdressActivity;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.bean.MrAddressBean;
import com.garletix.wuyue.bean.ShopUploadOrderEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;

public class ShopWriteOrderActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout orderwrite_adpart_rel;
    private TextView writeorder_adismr_tv;
    private TextView writeorder_adname_tv;
    private TextView writeorder_adphone_tv;
    private TextView writeorder_address_tv;

    public ImageView writeorder_productphoto_img;
    public TextView writeorder_productname_tv;
    public TextView writeorder_productstyle_tv;
    public TextView writeorder_productprice_tv;
    public TextView writeorder_productcount_tv;

    private TextView writeorder_allmoney_tv;
    private TextView writeorder_yunfei_tv;
    private TextView writeorder_yfmoney_tv;
    private LinearLayout shopwritorder_upload_ll;
    /**
     * Shared loading dialog for the default-address and order requests; it must exist before
     * getMrAdress runs.
     */
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shopwriteorder);
        // initDatas runs first because it creates the dialog and computes allMoney, which
        // setValues in initView displays.
        initDatas();
        initView();
        setLiserner();
    }

    /**
     * Id of the delivery address for the order, set by the default-address reply or by the address
     * picker; empty blocks submission.
     */
    private String addresId = "";
    private String productId = "";
    private String productAttr = "";
    private String productCount = "";
    private String productImg = "";
    private String productName = "";
    private String productPrice = "";

    public void initDatas() {

        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        getMrAdress();
        productId = getIntent().getStringExtra("productId");
        productAttr = getIntent().getStringExtra("productAttr");
        productCount = getIntent().getStringExtra("productCount");
        productImg = getIntent().getStringExtra("productImg");
        productName = getIntent().getStringExtra("productName");
        productPrice = getIntent().getStringExtra("productPrice");
        // Both extras must be decimal text, or BigDecimal throws; e.g. price "12.50" and count "3"
        // give a total of 37.5.
        allMoney = NumberUtils.keepTwoDecimalDigits(new BigDecimal(productPrice).multiply(new BigDecimal(productCount)));
    }

    public void initView() {
        setTitleName("填写订单");
        writeorder_adname_tv = (TextView) findViewById(R.id.writeorder_adname_tv);
        writeorder_adphone_tv = (TextView) findViewById(R.id.writeorder_adphone_tv);
        writeorder_adismr_tv = (TextView) findViewById(R.id.writeorder_adismr_tv);
        writeorder_address_tv = (TextView) findViewById(R.id.writeorder_address_tv);
        orderwrite_adpart_rel = (RelativeLayout) findViewById(R.id.orderwrite_adpart_rel);
        writeorder_productphoto_img = (ImageView) findViewById(R.id.writeorder_productphoto_img);
        writeorder_productname_tv = (TextView) findViewById(R.id.writeorder_productname_tv);
        writeorder_productstyle_tv = (TextView) findViewById(R.id.writeorder_productstyle_tv);
        writeorder_productprice_tv = (TextView) findViewById(R.id.writeorder_productprice_tv);
        writeorder_productcount_tv = (TextView) findViewById(R.id.writeorder_productcount_tv);
        writeorder_allmoney_tv = (TextView) findViewById(R.id.writeorder_allmoney_tv);
        writeorder_yunfei_tv = (TextView) findViewById(R.id.writeorder_yunfei_tv);
        writeorder_yfmoney_tv = (TextView) findViewById(R.id.writeorder_yfmoney_tv);
        shopwritorder_upload_ll = (LinearLayout) findViewById(R.id.shopwritorder_upload_ll);
        setValues();

    }

    public void setValues() {

        // productImg is a relative path joined onto the shop's base path.
        PicUtils.showImg(this, writeorder_productphoto_img, "https://www.shop-api.example/mall/" + productImg);
        writeorder_productname_tv.setText(productName);
        // Attribute text such as "color:red" is shown as "color/red".
        writeorder_productstyle_tv.setText(productAttr.replace(":", "/"));
        writeorder_productprice_tv.setText("¥ " + productPrice);
        writeorder_productcount_tv.setText("数量：" + productCount);
        writeorder_allmoney_tv.setText("¥ " + allMoney);
        // The payable amount shows the same total, with nothing added for shipping.
        writeorder_yfmoney_tv.setText("¥ " + allMoney);

    }

    public void setLiserner() {
        shopwritorder_upload_ll.setOnClickListener(this);
        orderwrite_adpart_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderwrite_adpart_rel:
                Bundle bundle = new Bundle();
                // Opens the address list in selection mode; the pick comes back in
                // onActivityResult.
                bundle.putString("isFlag", "SELECT_ADRESS");
                startActivityForResult(AdressActivity.class, bundle);
                break;
            case R.id.shopwritorder_upload_ll:
                if (TextUtils.isEmpty(addresId)) {
                    ToastUtils.showToast(this, "请选择地址");
                } else {
                    // Sends the raw extras as received; the server computes the final price that
                    // the pay screen shows.
                    uplaodOrder(productId, productAttr, productCount, productPrice, addresId);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 101 with data is handled; requestCode is not checked.
        if (data != null) {
            switch (resultCode) {
                case 101:
                    writeorder_adname_tv.setText(data.getStringExtra("username"));
                    writeorder_adphone_tv.setText(data.getStringExtra("userphone"));
                    if ("1".equals(data.getStringExtra("isMr"))) {
                        writeorder_adismr_tv.setVisibility(View.VISIBLE);
                    } else {
                        writeorder_adismr_tv.setVisibility(View.GONE);
                    }
                    writeorder_address_tv.setText(data.getStringExtra("address"));
                    // Makes the picked address the one used for submission.
                    addresId = data.getStringExtra("adressID");
                    //返回参数
                    break;
            }
        }
    }

    /**
     * The addresId parameter shadows the field of the same name; the caller passes the field's
     * value.
     */
    public void uplaodOrder(String commodityId, String attributeName, String num, String price, String addresId) {
        loaddingDialog.show();
        OkHttpUtils.post().url("https://www.shop-api.example/mall/api/order")
                .addParams("access_token", getAccessToken())
                .addParams("commodityId", commodityId)
                .addParams("attributeName", attributeName)
                .addParams("num", num)
                .addParams("price", price)
                .addParams("addressId", addresId)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(response)) {
                            ShopUploadOrderEntity entity = JsonUtils.getObject(response, ShopUploadOrderEntity.class);
                            // Needs both a success flag and an order payload before moving on.
                            if (entity.success && entity.data.json != null) {
                                startActivity(new Intent(ShopWriteOrderActivity.this, ShopPayOrderActivity.class)
                                        .putExtra("orderNum", entity.data.json.orderCode)
                                        .putExtra("allprice", entity.data.json.price));
                                // Finishing here keeps Back on the pay screen from returning to
                                // this form.
                                finish();
                            } else {
                                // Otherwise the server's message is shown and the form stays open
                                // for another try.
                                ToastUtils.showToast(ShopWriteOrderActivity.this, entity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Order total from initDatas, shown in both price lines.
     */
    private double allMoney;

    private void getMrAdress() {
        // The dialog is dismissed on both error and response, so it is not left showing.
        loaddingDialog.show();

        OkHttpUtils.post().url("https://www.shop-api.example/mall/api/selectDefaultAddress")
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                loaddingDialog.dismiss();

                ToastUtils.showToast(ShopWriteOrderActivity.this, "失败");
            }

            @Override
            public void onMyResponse(String response, int id) {
                loaddingDialog.dismiss();

                if (!TextUtils.isEmpty(response)) {
                    MrAddressBean entity = JsonUtils.getObject(response, MrAddressBean.class);
                    // With no default address the fields stay empty and submission asks the user
                    // to pick one.
                    if (entity.success && entity.data != null && entity.data.list != null) {
                        setViewValues(entity.data.list);
                    }
                }

            }
        });
    }

    public void setViewValues(MrAddressBean.ContentData.MrAdress entity) {
        writeorder_adname_tv.setText(entity.name);
        writeorder_adphone_tv.setText(entity.phone);
        // The default badge is always shown here, since this data is the default address.
        writeorder_adismr_tv.setVisibility(View.VISIBLE);
        // Province, city, area and street are joined with no separators.
        writeorder_address_tv.setText(entity.provinceName + entity.cityName + entity.areaName + entity.address);
        addresId = entity.id;
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {


        }
    };


}
