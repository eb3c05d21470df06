package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 商城首页商品格子：图片、名称、价格
 */
public class ShopHotMxAdapter extends BaseAdapter {
    private Context context;
    private List<ShopMXTKProductEntity.ContentData.MXproduct> datas;

    public ShopHotMxAdapter(Context context, List<ShopMXTKProductEntity.ContentData.MXproduct> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_item, parent, false);
        }
        ShopMXTKProductEntity.ContentData.MXproduct product = datas.get(position);
        ((TextView) convertView.findViewById(R.id.grid_name_tv)).setText(product.name);
        ((TextView) convertView.findViewById(R.id.grid_price_tv)).setText("¥ " + product.prices);
        PicUtils.showImg(context, (ImageView) convertView.findViewById(R.id.grid_photo_img), "https://www.image-host.example/files/" + product.url);
        return convertView;
    }
}
