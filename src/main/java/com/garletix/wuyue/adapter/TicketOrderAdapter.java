/*
 * Lists ticket orders in a RecyclerView, one row per TicketOrder with order code, pay status,
 * title, start date, total price, quantity and poster. Each row is inflated once in
 * onCreateViewHolder and its seven views are cached by ViewHolder. On every bind, onBindViewHolder
 * fills them from the order at that position. The poster goes through PicUtils with the stored
 * Context and a fixed files base URL plus poster_pic.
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
import com.garletix.wuyue.bean.TicketOrderEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class TicketOrderAdapter extends RecyclerView.Adapter<TicketOrderAdapter.ViewHolder>{

    /**
     * Private and set only in the constructor, so the list instance the caller passed stays the
     * one shown, and changes made to it need a notify call; null means zero rows.
     */
    private List<TicketOrderEntity.ContentData.TicketOrder> datas;

    private Context context;

    public TicketOrderAdapter(Context context, List<TicketOrderEntity.ContentData.TicketOrder> datas){
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketOrderAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_ticketorder_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketOrderAdapter.ViewHolder holder, int position) {
        // Each text field gets a fixed label in front; for example, num 2 shows as the quantity
        // label followed by 2.
        holder.ticketorder_code_tv.setText("订单编号："+datas.get(position).order_code);
        //支付状态(status 1：已支付 2:未支付)
        if ("1".equals(datas.get(position).pay_status)){
            holder.ticketorder_status_tv.setText("已支付");
        }else if ("2".equals(datas.get(position).pay_status)){
            holder.ticketorder_status_tv.setText("未支付");
        }
        holder.ticketorder_name_tv.setText(datas.get(position).title);
        holder.ticketorder_date_tv.setText("日期："+datas.get(position).start_date);
        holder.ticketorder_money_tv.setText("¥ "+datas.get(position).total_price);
        holder.ticketorder_count_tv.setText("数量："+datas.get(position).num);
        // The poster URL is the fixed base plus poster_pic, loaded with rounded corners into the
        // cached ImageView.
        PicUtils.showImgRoundedNoDiskCache(context,holder.ticketorder_photo_img, "https://app.example/files/" +datas.get(position).poster_pic);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ticketorder_code_tv;
        public TextView ticketorder_status_tv;
        public TextView ticketorder_name_tv;
        public TextView ticketorder_date_tv;
        public TextView ticketorder_money_tv;
        public TextView ticketorder_count_tv;
        public ImageView ticketorder_photo_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ticketorder_code_tv = (TextView) itemView.findViewById(R.id.ticketorder_code_tv);
            ticketorder_status_tv = (TextView) itemView.findViewById(R.id.ticketorder_status_tv);
            ticketorder_name_tv = (TextView) itemView.findViewById(R.id.ticketorder_name_tv);
            ticketorder_date_tv = (TextView) itemView.findViewById(R.id.ticketorder_date_tv);
            ticketorder_money_tv = (TextView) itemView.findViewById(R.id.ticketorder_money_tv);
            ticketorder_count_tv = (TextView) itemView.findViewById(R.id.ticketorder_count_tv);
            ticketorder_photo_img = (ImageView) itemView.findViewById(R.id.ticketorder_photo_img);

        }
    }
}
