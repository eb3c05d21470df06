/*
 * Backs an AdapterView with price options and tracks the chosen option in the entities' own
 * isSelect flags. setIsSelect toggles the tapped price, clears the rest, then redraws. getView
 * paints each option red with white text when selected and outlined with grey text otherwise, and
 * getSelcet reads back the chosen entity. Selection state therefore lives in the list itself, so
 * anyone holding the same list sees it.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketPriceEntity;

import java.util.List;

public class TicketPriceAdapter extends BaseAdapter {
    private Context context;
    private List<TicketPriceEntity.ContentData.TicketPrice> datas;
    private LayoutInflater inflater;

    public TicketPriceAdapter(Context context, List<TicketPriceEntity.ContentData.TicketPrice> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is not null-checked here, so the constructor needs a non-null list.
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

    /**
     * Entries whose price_id differs from the tapped one are cleared, and the tapped entry is
     * flipped once for each entry sharing its price_id, which with unique ids means exactly once.
     * Example: with options A, B, C and B selected, tapping A selects A and clears B; tapping A
     * again leaves nothing selected. notifyDataSetChanged then makes getView restyle every visible
     * option.
     */
    public void setIsSelect(int postion){
        for (TicketPriceEntity.ContentData.TicketPrice entity : datas){
            if (entity.price_id.equals(datas.get(postion).price_id)){
                if (datas.get(postion).isSelect){
                    datas.get(postion).setSelect(false);
                }else {
                    datas.get(postion).setSelect(true);
                }
            }else {
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first entry with isSelect set, or null when nothing is selected, for example
     * after the selected option is tapped a second time.
     */
    public TicketPriceEntity.ContentData.TicketPrice getSelcet(){
        for (TicketPriceEntity.ContentData.TicketPrice entity : datas){
            if (entity.isSelect){
                return entity;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder vh = null;
        // A null convertView means a fresh row, so the layout is inflated, the text view found
        // once and the holder stored as the tag; otherwise the holder is reused from the tag.
        if (convertView == null) {
            vh = new ViewHoder();
            convertView = inflater.inflate(R.layout.adapter_ticketprice_item, null);
            vh.ticketprice_money_tv = (TextView) convertView.findViewById(R.id.ticketprice_money_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHoder) convertView.getTag();
        }

        // Both branches set background and text colour, so a recycled row never keeps the styling
        // of the option it showed before.
        if (datas.get(position).isSelect){
            vh.ticketprice_money_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red_rounded_corners));
            vh.ticketprice_money_tv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            vh.ticketprice_money_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_black_line_corners));
            vh.ticketprice_money_tv.setTextColor(context.getResources().getColor(R.color.gray_word));
        }


        vh.ticketprice_money_tv.setText("¥ "+datas.get(position).price);

        return convertView;
    }

    class ViewHoder {
        public TextView ticketprice_money_tv;

    }
}
