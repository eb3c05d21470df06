/*
 * Shows one shop order by reading the order code, id, status, product id and total from the
 * launching Intent, requesting that order from the server and filling the product, cost, order,
 * payment and address views from the reply. The status string decides which action buttons and
 * panels are visible, first in initView and again for the payment panel once data arrives. Clicks
 * either cancel the order through a second request, open the payment screen, or reopen the product
 * page. onCreate must run initDatas before initView, because initView reads the status that
 * initDatas stored.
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
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.ShopOrderDetailEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShopOrderDetailActivity extends BaseActivity implements View.OnClickListener{
    private LoaddingDialog loaddingDialog;

    /**
     * Each of these starts as an empty string, but initDatas overwrites it with getStringExtra,
     * which gives null when the Intent lacks that key. A null status matches none of the status
     * checks, so the layout's own visibility is left as it is.
     */
    private String orderCode = "";
    private String order_Id  = "";//订单Id
    private String orderStaus = "";//订单状态
    private String productId  = "";
    /**
     * The order total is passed on unchanged to the payment screen under the key "allprice";
     * nothing else in this class reads it.
     */
    private String allMoney   = "";

    //待付款
    private RelativeLayout  orderdetail_waitFH_rel;
    private TextView        orderdetail_waitFH_time_tv;
    private TextView        orderdetail_cancle_tv;//取消订单
    private TextView        orderdetail_topaymoney_tv;//去付款
    //待收货
    private LinearLayout    orderdetail_DS_FH_LL;
    private TextView        orderdetail_DS_FH_kdname_tv;//快递名称
    private TextView        orderdetail_wlzt_tv;//物流状态
    private TextView        orderdetail_wltime_tv;//物流时间
    private TextView        orderdetail_lookwl_tv;//查看物流

    private TextView        orderdetail_suregetgood_tv;//确认收货
    //已取消
    private TextView  orderdetail_YQX_tv;
    private TextView  orderdetail_deleteorder_tv;
    private TextView  orderdetail_cxbug_tv;
    //已完成
    private LinearLayout    orderdetail_YWC_LL;
    private TextView        orderdetail_sqsh_tv;
    private TextView        orderdetail_aginbuy_tv;
    //付款信息
    private LinearLayout    shoporderdetail_fkxx_ll;
    //地址信息
    private TextView        writeorder_adname_tv;
    private TextView        writeorder_adphone_tv;
    private TextView        writeorder_adismr_tv;
    private ImageView       orderwridte_icon;
    private TextView        writeorder_address_tv;

    //商品信息
    public ImageView        writeorder_productphoto_img;
    public TextView         writeorder_productname_tv;
    public TextView         writeorder_productstyle_tv;
    public TextView         writeorder_productprice_tv;
    public TextView         writeorder_productcount_tv;
    //费用信息
    private TextView        shoporderdetail_allmoney_tv;
    private TextView        shoporderdetail_yunfei_tv;
    //订单信息
    private TextView        shoporderdetail_ddbh_tv;
    private TextView        shoporderdetail_tjtime_tv;
    //付款信息
    private TextView        shoporderdetail_zffs_tv;
    private TextView        shoporderdetail_sfje_tv;
    private TextView        shoporderdetail_fktime_tv;

    private TextView        shoporderdetail_yfje_tv;

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shoporderdetail);
        // initDatas runs first because initView's choice of visible views depends on orderStaus,
        // which initDatas fills from the Intent.
        initDatas();
        initView();
        setLiserner();
    }
    /**
     * The detail request is sent here, before initView looks up any views, and setViewValues needs
     * those view fields to be assigned by the time the reply is handled.
     */
    public void initDatas(){
        loaddingDialog = new LoaddingDialog(ShopOrderDetailActivity.this,R.style.transparentDialog);
        orderCode   = getIntent().getStringExtra("orderCode");
        order_Id    = getIntent().getStringExtra("order_Id");
        orderStaus  = getIntent().getStringExtra("orderStaus");

        productId   = getIntent().getStringExtra("productId");
        allMoney    = getIntent().getStringExtra("allMoney");
        getOrderDetail(orderCode);
    }
    public void initView(){
        setTitleName("订单详情");
        //待付款
        orderdetail_waitFH_rel      = (RelativeLayout)findViewById(R.id.orderdetail_waitFH_rel);
        orderdetail_waitFH_time_tv  = (TextView)findViewById(R.id.orderdetail_waitFH_time_tv);
        orderdetail_cancle_tv       = (TextView)findViewById(R.id.orderdetail_cancle_tv);
        orderdetail_topaymoney_tv   = (TextView)findViewById(R.id.orderdetail_topaymoney_tv);
        //待收货
        orderdetail_DS_FH_LL        = (LinearLayout)findViewById(R.id.orderdetail_DS_FH_LL);
        orderdetail_DS_FH_kdname_tv = (TextView)findViewById(R.id.orderdetail_DS_FH_kdname_tv);
        orderdetail_wlzt_tv         = (TextView)findViewById(R.id.orderdetail_wlzt_tv);
        orderdetail_wltime_tv       = (TextView)findViewById(R.id.orderdetail_wltime_tv);
        orderdetail_lookwl_tv       = (TextView)findViewById(R.id.orderdetail_lookwl_tv);

        orderdetail_suregetgood_tv  = (TextView)findViewById(R.id.orderdetail_suregetgood_tv);
        //已取消
        orderdetail_YQX_tv          = (TextView)findViewById(R.id.orderdetail_YQX_tv);
        orderdetail_deleteorder_tv  = (TextView)findViewById(R.id.orderdetail_deleteorder_tv);
        orderdetail_cxbug_tv        = (TextView)findViewById(R.id.orderdetail_cxbug_tv);
        //已完成
        orderdetail_YWC_LL          = (LinearLayout)findViewById(R.id.orderdetail_YWC_LL);
        orderdetail_sqsh_tv         = (TextView)findViewById(R.id.orderdetail_sqsh_tv);
        orderdetail_aginbuy_tv      = (TextView)findViewById(R.id.orderdetail_aginbuy_tv);
        //费用信息
        shoporderdetail_allmoney_tv = (TextView)findViewById(R.id.shoporderdetail_allmoney_tv);
        shoporderdetail_yunfei_tv   = (TextView)findViewById(R.id.shoporderdetail_yunfei_tv);
        //订单信息
        shoporderdetail_ddbh_tv     = (TextView)findViewById(R.id.shoporderdetail_ddbh_tv);
        shoporderdetail_tjtime_tv   = (TextView)findViewById(R.id.shoporderdetail_tjtime_tv);
        //付款信息
        shoporderdetail_zffs_tv     = (TextView)findViewById(R.id.shoporderdetail_zffs_tv);
        shoporderdetail_sfje_tv     = (TextView)findViewById(R.id.shoporderdetail_sfje_tv);
        shoporderdetail_fktime_tv   = (TextView)findViewById(R.id.shoporderdetail_fktime_tv);
        shoporderdetail_fkxx_ll     = (LinearLayout)findViewById(R.id.shoporderdetail_fkxx_ll);

        shoporderdetail_yfje_tv     = (TextView)findViewById(R.id.shoporderdetail_yfje_tv);

        //地址信息
        writeorder_adname_tv        = (TextView)findViewById(R.id.writeorder_adname_tv);
        writeorder_adphone_tv       = (TextView)findViewById(R.id.writeorder_adphone_tv);
        writeorder_adismr_tv        = (TextView)findViewById(R.id.writeorder_adismr_tv);
        writeorder_adismr_tv.setVisibility(View.GONE);
        orderwridte_icon            = (ImageView)findViewById(R.id.orderwridte_icon);
        orderwridte_icon.setVisibility(View.GONE);
        writeorder_address_tv       = (TextView)findViewById(R.id.writeorder_address_tv);
        //商品信息
        writeorder_productphoto_img = (ImageView)findViewById(R.id.writeorder_productphoto_img);
        writeorder_productname_tv   = (TextView)findViewById(R.id.writeorder_productname_tv);
        writeorder_productstyle_tv  = (TextView)findViewById(R.id.writeorder_productstyle_tv);
        writeorder_productprice_tv  = (TextView)findViewById(R.id.writeorder_productprice_tv);
        writeorder_productcount_tv  = (TextView)findViewById(R.id.writeorder_productcount_tv);
        //根据OrderStaus隐藏相对应的布局
        if("1".equals(orderStaus)){
            setHideViewByOrderStatus(0);
        }else if("2".equals(orderStaus)||"3".equals(orderStaus)){
            setHideViewByOrderStatus(1);
        }else if("4".equals(orderStaus)){
            setHideViewByOrderStatus(2);
        }else if("5".equals(orderStaus)){
            setHideViewByOrderStatus(3);
        }
    }
    /**
     * All eight action views share this activity as their listener, so onClick tells them apart by
     * view id.
     */
    public void setLiserner(){
        orderdetail_cancle_tv.setOnClickListener(this);
        orderdetail_topaymoney_tv.setOnClickListener(this);
        orderdetail_lookwl_tv.setOnClickListener(this);
        orderdetail_suregetgood_tv.setOnClickListener(this);
        orderdetail_deleteorder_tv.setOnClickListener(this);
        orderdetail_cxbug_tv.setOnClickListener(this);
        orderdetail_sqsh_tv.setOnClickListener(this);
        orderdetail_aginbuy_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only cancel, pay, buy-again and rebuy have cases here. Taps on the logistics,
        // confirm-receipt, delete and after-sales views reach default and do nothing.
        switch (view.getId()){
            case R.id.orderdetail_cancle_tv://取消订单
                toCancelOrder(order_Id);
                break;
            case R.id.orderdetail_topaymoney_tv://去付款
                // The payment screen gets the order code as "orderNum" and the total as
                // "allprice", both exactly as they came from the launching Intent.
                startActivity(new Intent(ShopOrderDetailActivity.this,ShopPayOrderActivity.class)
                        .putExtra("orderNum",orderCode)
                        .putExtra("allprice",allMoney)
                );
                break;

            // Both buy-again here and rebuy below open the same product page with the same
            // productId under the key "productID".
            case R.id.orderdetail_aginbuy_tv://再次购买
                startActivity(new Intent(ShopOrderDetailActivity.this,ShopProductDetailActivity.class)
                        .putExtra("productID",productId)
                );
                break;
            case R.id.orderdetail_cxbug_tv://重新购买
                startActivity(new Intent(ShopOrderDetailActivity.this,ShopProductDetailActivity.class)
                        .putExtra("productID",productId)
                );
                break;

            default:
                break;
        }
    }

    /**根据订单状态来设置的显示的布局布局**/
    /**
     * @param currentCount
     *          0  待付款
     *          1  待收货
     *          2  已取消
     *          3  已完成
     * */
    public void setHideViewByOrderStatus(int currentCount){
        // Hiding everything first means each case only turns on its own group, so no view from an
        // earlier status can remain visible. For example, case 1 shows the awaiting-receipt block
        // and the payment panel, but the logistics and confirm-receipt buttons stay hidden because
        // only this reset touches them. Any value outside 0 to 3 leaves every listed view hidden.
        setViewHiden();//先隐藏下方所有布局
        switch (currentCount){
            case 0:
                orderdetail_waitFH_rel.setVisibility(View.VISIBLE);
                orderdetail_cancle_tv.setVisibility(View.VISIBLE);
                orderdetail_topaymoney_tv.setVisibility(View.VISIBLE);
                shoporderdetail_fkxx_ll.setVisibility(View.GONE);
                break;
            case 1:
                orderdetail_DS_FH_LL.setVisibility(View.VISIBLE);
                shoporderdetail_fkxx_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderdetail_YQX_tv.setVisibility(View.VISIBLE);
                orderdetail_cxbug_tv.setVisibility(View.VISIBLE);
                shoporderdetail_fkxx_ll.setVisibility(View.GONE);
                break;
            case 3:
                orderdetail_YWC_LL.setVisibility(View.VISIBLE);
                orderdetail_aginbuy_tv.setVisibility(View.VISIBLE);
                shoporderdetail_fkxx_ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Hides every status-dependent view, including the payment panel. The product, cost, order and
     * address views are not touched.
     */
    public void setViewHiden(){
        orderdetail_waitFH_rel.setVisibility(View.GONE);
        orderdetail_cancle_tv.setVisibility(View.GONE);
        orderdetail_topaymoney_tv.setVisibility(View.GONE);
        orderdetail_DS_FH_LL.setVisibility(View.GONE);
        orderdetail_lookwl_tv.setVisibility(View.GONE);
        orderdetail_suregetgood_tv.setVisibility(View.GONE);
        orderdetail_YQX_tv.setVisibility(View.GONE);
        orderdetail_deleteorder_tv.setVisibility(View.GONE);
        orderdetail_cxbug_tv.setVisibility(View.GONE);
        orderdetail_YWC_LL.setVisibility(View.GONE);
        orderdetail_sqsh_tv.setVisibility(View.GONE);
        orderdetail_aginbuy_tv.setVisibility(View.GONE);
        shoporderdetail_fkxx_ll.setVisibility(View.GONE);
    }
    /**
     * Shows the loading dialog, posts the access token and order code, and on a reply hands the
     * order object to setViewValues. The dialog is dismissed in both callbacks so that a failed
     * request does not leave it on screen; on error nothing else is shown.
     */
    public void getOrderDetail(String orderCode) {
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://shop.example/app/api/lineItem")
                .addParams("access_token",getAccessToken())
                .addParams("orderCode", orderCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                        // An empty or null body is ignored with no message; otherwise the body is
                        // parsed into ShopOrderDetailEntity.
                        if (!TextUtils.isEmpty(response)){

                            ShopOrderDetailEntity orderDetailEntity = JsonUtils.getObject(response,ShopOrderDetailEntity.class);
                            // Views are filled only when success is true and both data and
                            // data.order exist. A false success shows the server's msg as a toast,
                            // while a missing data or order shows nothing.
                            if (orderDetailEntity.success == true){
                                if (orderDetailEntity.data!=null){
                                    if (orderDetailEntity.data.order!=null){
                                        setViewValues(orderDetailEntity.data.order);
                                    }
                                }
                            }else {
                                ToastUtils.showToast(ShopOrderDetailActivity.this,orderDetailEntity.msg);
                            }
                        }
                    }
                });
    }
    //给View填充数据
    public void setViewValues(ShopOrderDetailEntity.ContentData.ShopOrderDetail shopOrderDetail){
        // The image address is the server's relative url appended to the fixed base address in
        // this string, so a url of "img/a.jpg" is loaded from that base followed by "img/a.jpg".
        PicUtils.showImg(this,writeorder_productphoto_img,"https://shop.example/app/" + shopOrderDetail.url);
        writeorder_productname_tv.setText(shopOrderDetail.name);
        // Colons in the attribute text become slashes, so "size:L" is shown as "size/L".
        writeorder_productstyle_tv.setText(shopOrderDetail.attribute_name.replace(":","/"));
        writeorder_productprice_tv.setText("¥ "+shopOrderDetail.prices);
        writeorder_productcount_tv.setText("数量："+shopOrderDetail.num);

        shoporderdetail_allmoney_tv.setText("¥ "+shopOrderDetail.t_price);
        // Freight is always shown as zero rather than taken from the reply. The paid amount below
        // shows the same t_price as the total.
        shoporderdetail_yunfei_tv.setText("¥ 0.0");

        shoporderdetail_ddbh_tv.setText(shopOrderDetail.order_code);
        shoporderdetail_tjtime_tv.setText(shopOrderDetail.create_date);
        // The pay_type codes "1" to "4" pick the payment method label; any other code leaves the
        // view's existing text unchanged.
        if ("1".equals(shopOrderDetail.pay_type)){ shoporderdetail_zffs_tv.setText("支付宝");
        }else if ("2".equals(shopOrderDetail.pay_type)){shoporderdetail_zffs_tv.setText("微信");
        }else if ("3".equals(shopOrderDetail.pay_type)){shoporderdetail_zffs_tv.setText("云闪付");
        }else if ("4".equals(shopOrderDetail.pay_type)){shoporderdetail_zffs_tv.setText("余额");}
        shoporderdetail_sfje_tv.setText("¥ "+shopOrderDetail.t_price);
        // The payment time reuses create_date, so it always matches the submit time shown above.
        shoporderdetail_fktime_tv.setText(shopOrderDetail.create_date);

        // Repeats the payment-panel visibility from setHideViewByOrderStatus for the same status
        // values. After filling, the panel stays shown for "2", "3" and "5" and hidden for "1" and
        // "4"; any other status leaves it as it was.
        if ("1".equals(orderStaus)){
            shoporderdetail_fkxx_ll.setVisibility(View.GONE);
        }else if("2".equals(orderStaus)||"3".equals(orderStaus)){
            shoporderdetail_fkxx_ll.setVisibility(View.VISIBLE);
        }else if("4".equals(orderStaus)){
            shoporderdetail_fkxx_ll.setVisibility(View.GONE);
        }else if("5".equals(orderStaus)){
            shoporderdetail_fkxx_ll.setVisibility(View.VISIBLE);
        }

        writeorder_adname_tv.setText(shopOrderDetail.usersName);
        writeorder_adphone_tv.setText(shopOrderDetail.phone);
        // Province, city, area and street are joined with no separator between them, so the
        // address reads as one continuous string.
        writeorder_address_tv.setText(shopOrderDetail.provinceName+shopOrderDetail.cityName+shopOrderDetail.areraName+shopOrderDetail.address);

    }
    //取消订单的接口
    public void toCancelOrder(String orderid){

        // Posts the access token and the order id, not the order code, to the cancel endpoint.
        // Unlike the detail request, it shows no loading dialog and does nothing on error.
        OkHttpUtils
                .post()
                .url("https://shop.example/app/api/cancelOrder")
                .addParams("access_token",getAccessToken())
                .addParams("id", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server's msg is toasted whether or not the cancel succeeded. Only a
                        // true success closes this screen with finish().
                        BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                        ToastUtils.showToast(ShopOrderDetailActivity.this, baseBean.msg);
                        if (baseBean.success) {
                            finish();
                        }
                    }
                });
    }

}
