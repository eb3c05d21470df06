/*
 * Supplies the rows of an order's product list, inflating adapter_shoporderproduct_item and
 * keeping its image and four text views in a holder set as the row's tag.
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

public class ShopOrderProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    public ShopOrderProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed at two, so the list shows two rows no matter what data exists.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated and its views
        // looked up once; a recycled row gets the holder back from its tag instead of searching
        // again.
        if (convertView == null) {
            ViewHoder vh = new ViewHoder();
            // With a null parent, the layout_* attributes on the item's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.adapter_shoporderproduct_item, null);
            vh.writeorder_productphoto_img = (ImageView) convertView.findViewById(R.id.writeorder_productphoto_img);
            vh.writeorder_productname_tv = (TextView) convertView.findViewById(R.id.writeorder_productname_tv);
            vh.writeorder_productstyle_tv = (TextView) convertView.findViewById(R.id.writeorder_productstyle_tv);
            vh.writeorder_productprice_tv = (TextView) convertView.findViewById(R.id.writeorder_productprice_tv);
            vh.writeorder_productcount_tv = (TextView) convertView.findViewById(R.id.writeorder_productcount_tv);

            convertView.setTag(vh);
        } else {
            ViewHoder vh = (ViewHoder) convertView.getTag();

        }
        return convertView;
    }

    /**
     * Stored as the row's tag so the findViewById lookups run only when a row is first created.
     */
    class ViewHoder {
        public ImageView writeorder_productphoto_img;
        public TextView writeorder_productname_tv, writeorder_productstyle_tv, writeorder_productprice_tv, writeorder_productcount_tv;
    }
}
