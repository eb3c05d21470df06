/*
 * Shows an order-tracking screen. onCreate sets the layout, then calls initData, initView and
 * setLisnters in that order. initView looks up the image and text views declared in the layout and
 * attaches a progress adapter to the list view. None of the methods shown writes any text or image
 * into those views.
 */
package com.garletix.wuyue.activity.shopviews;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.ShopOrderProgressAdapter;
import com.garletix.wuyue.view.ListViewUtilsfirst;

public class ShopOrderFollowActivity extends BaseActivity {

    private ImageView       shoporderfollow_photo_img;
    private ImageView       shoporderfollow_process_img;//快递进度
    private TextView        shoporderfollow_count_tv;//总数量
    private TextView        shoporderfollow_kdgs_tv;//快递公司
    private TextView        shoporderfollow_kdnumber_tv;//快递单号
    private TextView        shoporderfollow_phone_tv;//电话
    private TextView        shoporderfollow_start_tv;//始发地
    private TextView        shoporderfollow_end_tv;//终点站

    private ListViewUtilsfirst shoporderfollow_lv;
    private ShopOrderProgressAdapter progressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView runs, because findViewById only finds views
        // inside the content set here; if the order were swapped, every lookup would return null.
        BaseSetContentView(R.layout.activity_shoporderfollow);
        initData();
        initView();
        setLisnters();
    }
    public void initData(){

    }
    public void initView(){
        // Sets the title text through the base activity's title bar rather than the layout's own
        // views.
        setTitleName("订单跟踪");
        shoporderfollow_photo_img       = (ImageView)findViewById(R.id.shoporderfollow_photo_img);
        shoporderfollow_process_img     = (ImageView)findViewById(R.id.shoporderfollow_process_img);
        shoporderfollow_count_tv        = (TextView)findViewById(R.id.shoporderfollow_count_tv);
        shoporderfollow_kdgs_tv         = (TextView)findViewById(R.id.shoporderfollow_kdgs_tv);
        shoporderfollow_kdnumber_tv     = (TextView)findViewById(R.id.shoporderfollow_kdnumber_tv);
        shoporderfollow_phone_tv        = (TextView)findViewById(R.id.shoporderfollow_phone_tv);
        shoporderfollow_start_tv        = (TextView)findViewById(R.id.shoporderfollow_start_tv);
        shoporderfollow_end_tv          = (TextView)findViewById(R.id.shoporderfollow_end_tv);

        // ListViewUtilsfirst is used as a regular list here: it takes an adapter through
        // setAdapter.
        shoporderfollow_lv              = (ListViewUtilsfirst)findViewById(R.id.shoporderfollow_lv);
        // The adapter is given this activity as its context, and it is built only after the list
        // view it feeds has been looked up.
        progressAdapter                 = new ShopOrderProgressAdapter(this);
        shoporderfollow_lv.setAdapter(progressAdapter);
    }
    public void setLisnters(){

    }
}
