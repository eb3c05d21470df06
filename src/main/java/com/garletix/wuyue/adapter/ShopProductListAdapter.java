/*
 * Shows products as rows with a name, a price and a photo. Unlike the other adapters here, it owns
 * its list, which starts empty and is refilled only through setAdapterDatas.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopProductListAdapter extends RecyclerView.Adapter<ShopProductListAdapter.ViewHolder> {

  public Context context;
  public List<ShopMXTKProductEntity.ContentData.MXproduct> datas = new ArrayList<>();

  public ShopProductListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // The list starts non-null, but the field is public, so the null guard covers a caller
    // assigning null.
    return datas == null ? 0 : datas.size();
  }

  public void setAdapterDatas(List<ShopMXTKProductEntity.ContentData.MXproduct> entitys) {
    // Clearing and then adding copies the given elements into the adapter's own list, so later
    // changes to the caller's list do not appear until this is called again. The size check only
    // skips clearing a list that is already empty, and passing null makes addAll throw.
    if (datas.size() > 0)
      datas.clear();
    datas.addAll(entitys);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.adpter_shopproductlist_item, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder,final int position) {
    holder.productlist_name_tv.setText(datas.get(position).name);
    // The price string is shown as-is, with no currency prefix.
    holder.productlist_price_tv.setText(datas.get(position).prices);
    // The product's url is appended to the fixed files base URL.
    PicUtils.showImg(context, holder.productlist_photo_img, "https://www.image-host.example/files/"+datas.get(position).url);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView productlist_photo_img;
    public TextView productlist_name_tv;
    public TextView productlist_price_tv;

    public ViewHolder(View itemView) {
      super(itemView);
      productlist_photo_img= (ImageView) itemView.findViewById(R.id.productlist_photo_img);
      productlist_name_tv= (TextView) itemView.findViewById(R.id.productlist_name_tv);
      productlist_price_tv= (TextView) itemView.findViewById(R.id.productlist_price_tv);
    }
  }
}
