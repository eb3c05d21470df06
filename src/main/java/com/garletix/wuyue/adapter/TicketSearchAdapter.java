/*
 * Shows search results as a RecyclerView of titles and reports taps back by position. Each
 * TicketSearch row shows only its title. Tapping that title calls the listener set through
 * setOnItemClickListener with the row's position, and the caller looks the item up in datas
 * itself.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketSearchEntity;

import java.util.List;

public class TicketSearchAdapter extends RecyclerView.Adapter<TicketSearchAdapter.ViewHolder> {

    public List<TicketSearchEntity.ContentData.TicketSearch> datas;

    public Context context;

    public TicketSearchAdapter(List<TicketSearchEntity.ContentData.TicketSearch> datas,  Context context){
        this.datas = datas;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketSearchAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_ticketsearch_view,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketSearchAdapter.ViewHolder holder, final int position) {
        holder.tv_tikcetname.setText(datas.get(position).title);
        // A new listener is set on every bind so a recycled row reports its current position. Only
        // the title view is clickable, not the whole row. The listener field is used without a
        // check, so setOnItemClickListener has to be called before a title can be tapped.
        holder.tv_tikcetname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tikcetname;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_tikcetname = (TextView) itemView.findViewById(R.id.tv_tikcetname);
        }
    }

    /**
     * Callback for title taps; the int is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void OnItemClickListener(int postion);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



}
