/*
 * Supplies a list that is always empty. getCount returns 0, so the hosting list has no rows to ask
 * getItem or getView for.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 商城首页热门道具：还没有数据
 */
public class ShopHotDJAdapter extends BaseAdapter {

    public ShopHotDJAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
