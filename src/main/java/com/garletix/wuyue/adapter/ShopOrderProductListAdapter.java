/*
 * Feeds a RecyclerView one row per ShopOrderPruductEntity in the given list, inflating the
 * product-row layout without attaching it to the parent. It caches the row's image view and four
 * text views in a ViewHolder so they are looked up once per created row.
 */
package com.garletix.wuyue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopOrderPruductEntity;

import java.util.List;

public class ShopOrderProductListAdapter extends RecyclerView.Adapter<ShopOrderProductListAdapter.ViewHolder> {

    private List<ShopOrderPruductEntity> datas;

    public ShopOrderProductListAdapter(List<ShopOrderPruductEntity> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shoporderproduct_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    /**
     * Static, so it keeps no reference to the adapter; all view lookups happen once in its
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView writeorder_productphoto_img;
        public TextView writeorder_productname_tv, writeorder_productstyle_tv, writeorder_productprice_tv, writeorder_productcount_tv;


        public ViewHolder(View itemView) {
            super(itemView);

            writeorder_productphoto_img = (ImageView) itemView.findViewById(R.id.writeorder_productphoto_img);
            writeorder_productname_tv = (TextView) itemView.findViewById(R.id.writeorder_productname_tv);
            writeorder_productstyle_tv = (TextView) itemView.findViewById(R.id.writeorder_productstyle_tv);
            writeorder_productprice_tv = (TextView) itemView.findViewById(R.id.writeorder_productprice_tv);
            writeorder_productcount_tv = (TextView) itemView.findViewById(R.id.writeorder_productcount_tv);
        }
    }
}
