/*
 * Adds nothing to ShopHotMxAdapter, so these cells render the same name, price and photo.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;

import com.garletix.wuyue.bean.ShopMXTKProductEntity;

import java.util.List;

/**
 * 商城首页有好货的商品格子
 */
public class ShopWNTJAdapter extends ShopHotMxAdapter {

    public ShopWNTJAdapter(Context context, List<ShopMXTKProductEntity.ContentData.MXproduct> datas) {
        super(context, datas);
    }
}
