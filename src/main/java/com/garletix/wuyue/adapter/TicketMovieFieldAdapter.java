/*
 * Feeds a RecyclerView with showing rows for one film, turning each Filed entry into one inflated
 * row. Each row's four text views show the start time, studio name, end time and starting price.
 * The adapter keeps the list reference it is given rather than a copy, so a caller that changes
 * the list must also notify the adapter. ViewHolder looks up the four views once per inflated row,
 * and onBindViewHolder only sets text on them.
 */
package com.garletix.wuyue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMoviceFieldEntity;

import java.util.List;

public class TicketMovieFieldAdapter extends RecyclerView.Adapter<TicketMovieFieldAdapter.ViewHolder> {

    /**
     * Public and read on every bind; a null list counts as empty in getItemCount.
     */
    public List<TicketMoviceFieldEntity.ContentData.MovieFiled.Filed> datas;

    public TicketMovieFieldAdapter(List<TicketMoviceFieldEntity.ContentData.MovieFiled.Filed> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketMovieFieldAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        return new TicketMovieFieldAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_ticketmoviefield_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketMovieFieldAdapter.ViewHolder holder, int position) {
        holder.moviefiled_starttime_tv.setText(datas.get(position).field_time);
        holder.moviefiled_type_tv.setText(datas.get(position).studio_name);
        // The end date gets a fixed suffix, and the price is wrapped in a currency sign and a
        // "from" suffix, so price 35 shows as "¥ 35元起".
        holder.moviefiled_end_tv.setText(datas.get(position).end_date + "散场");
        holder.moviefiled_money_tv.setText("¥ " + datas.get(position).price + "元起");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView moviefiled_starttime_tv;
        public TextView moviefiled_type_tv;
        public TextView moviefiled_end_tv;
        public TextView moviefiled_money_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            moviefiled_starttime_tv = (TextView) itemView.findViewById(R.id.moviefiled_starttime_tv);
            moviefiled_type_tv = (TextView) itemView.findViewById(R.id.moviefiled_type_tv);
            moviefiled_end_tv = (TextView) itemView.findViewById(R.id.moviefiled_end_tv);
            moviefiled_money_tv = (TextView) itemView.findViewById(R.id.moviefiled_money_tv);
        }
    }

}
