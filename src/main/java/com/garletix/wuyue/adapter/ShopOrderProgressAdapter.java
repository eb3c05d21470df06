/*
 * Supplies a list view with a fixed four rows of the order-progress layout. Each row is inflated
 * once, and its image and three text views are cached in a holder stored as the view's tag, so a
 * recycled row skips the view lookups.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;

public class ShopOrderProgressAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Context context;

  public ShopOrderProgressAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount() {
    // The row count is fixed at four and does not depend on any data, because the adapter holds no
    // list.
    return 4;
  }

  @Override
  public Object getItem(int position) {
    // There are no backing items, so every position yields a null item, and getItemId gives 0 for
    // each position.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHoder vh;
    // A null convertView means the list has no recycled row to offer, so a new row is inflated and
    // its child views are cached in a fresh holder; otherwise the holder is read back from the
    // recycled row's tag.
    if (convertView == null) {
      vh = new ViewHoder();
      // Inflating with a null root means the layout_* attributes on the item layout's root element
      // are not applied against the list.
      convertView = inflater.inflate(R.layout.adapter_order_process_item, null);
      vh.shoporderprocess_biaoshi_img = (ImageView) convertView.findViewById(R.id.shoporderprocess_biaoshi_img);
      vh.shoporderprocess_line_tv = (TextView) convertView.findViewById(R.id.shoporderprocess_line_tv);
      vh.shoporderprocess_step_tv = (TextView) convertView.findViewById(R.id.shoporderprocess_step_tv);
      vh.shoporderprocess_time_tv = (TextView) convertView.findViewById(R.id.shoporderprocess_time_tv);
      convertView.setTag(vh);
    } else {
      vh = (ViewHoder) convertView.getTag();
    }

    return convertView;
  }


  class ViewHoder {
    public ImageView shoporderprocess_biaoshi_img;
    public TextView shoporderprocess_line_tv;
    public TextView shoporderprocess_step_tv;
    public TextView shoporderprocess_time_tv;
  }
}
