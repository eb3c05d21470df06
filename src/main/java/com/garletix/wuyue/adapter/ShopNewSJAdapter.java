/*
 * Behaves exactly as ShopHotMxAdapter, adding nothing, so its cells show the same name, price and
 * photo.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;

import com.garletix.wuyue.bean.ShopMXTKProductEntity;

import java.util.List;

/**
 * 商城首页最新上架的商品格子
 */
public class ShopNewSJAdapter extends ShopHotMxAdapter {

    public ShopNewSJAdapter(Context context, List<ShopMXTKProductEntity.ContentData.MXproduct> datas) {
        super(context, datas);
    }
}
