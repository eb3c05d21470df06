/*
 * Renders product grid cells from MXproduct items: the name, the price with a yen sign in front,
 * and a photo loaded from a fixed image base URL plus the product's url. Subclasses reuse this
 * rendering unchanged.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 商城首页商品格子：图片、名称、价格
 */
public class ShopHotMxAdapter extends SimpleListAdapter<ShopMXTKProductEntity.ContentData.MXproduct> {

    public ShopHotMxAdapter(Context context, List<ShopMXTKProductEntity.ContentData.MXproduct> datas) {
        // Every cell uses adapter_grid_item, the layout whose ids convert looks up.
        super(context, datas, R.layout.adapter_grid_item);
    }

    @Override
    protected void convert(View view, ShopMXTKProductEntity.ContentData.MXproduct product) {
        ((TextView) view.findViewById(R.id.grid_name_tv)).setText(product.name);
        ((TextView) view.findViewById(R.id.grid_price_tv)).setText("¥ " + product.prices);
        PicUtils.showImg(mContext, (ImageView) view.findViewById(R.id.grid_photo_img), "https://www.image-host.example/files/" + product.url);
    }
}
