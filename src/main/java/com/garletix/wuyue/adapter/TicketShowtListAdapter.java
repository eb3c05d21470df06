/*
 * Shows match and show listings in a RecyclerView, one row per MatchShowTicket with poster, title,
 * venue, date range and starting sell price. onCreateViewHolder inflates the row and ViewHolder
 * caches its five views. onBindViewHolder copies the item at each position into them and hands the
 * poster to PicUtils with the stored Context.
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
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class TicketShowtListAdapter extends RecyclerView.Adapter<TicketShowtListAdapter.ViewHolder>{

    /**
     * Public and read on every bind; null counts as zero rows.
     */
    public List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas;

    private Context context;

    public TicketShowtListAdapter(Context context,List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas){
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketShowtListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketShowtListAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_ticketshowlist_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketShowtListAdapter.ViewHolder holder, int position) {
        holder.ticketshow_name_tv.setText(datas.get(position).title);
        holder.ticketshow_adres_tv.setText(datas.get(position).venue);
        // Start and end dates are joined with a tilde, so start A and end B show as "A~B"; a null
        // date prints as the text null through string concatenation.
        holder.ticketshow_time_tv.setText(datas.get(position).start_date+"~"+datas.get(position).end_date);
        // The price gets a currency sign and a space in front; for example, 80 shows as "¥ 80".
        holder.ticketshow_price_tv.setText("¥ "+ datas.get(position).start_sell_price);
        // The poster URL is a fixed files base plus poster_pic, loaded with rounded corners.
        PicUtils.showImgRoundedNoDiskCache(context,holder.ticketshow_photo_img, "https://app.example/files/" + datas.get(position).poster_pic);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ticketshow_photo_img;
        public TextView ticketshow_name_tv;
        public TextView ticketshow_adres_tv;
        public TextView ticketshow_time_tv;
        public TextView ticketshow_price_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ticketshow_photo_img = (ImageView) itemView.findViewById(R.id.ticketshow_photo_img);
            ticketshow_name_tv = (TextView) itemView.findViewById(R.id.ticketshow_name_tv);
            ticketshow_adres_tv = (TextView) itemView.findViewById(R.id.ticketshow_adres_tv);
            ticketshow_time_tv = (TextView) itemView.findViewById(R.id.ticketshow_time_tv);
            ticketshow_price_tv = (TextView) itemView.findViewById(R.id.ticketshow_price_tv);
        }
    }

}
