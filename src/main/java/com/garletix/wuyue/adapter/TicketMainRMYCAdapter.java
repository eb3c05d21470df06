package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 票务首页热门演出格子
 */
public class TicketMainRMYCAdapter extends BaseAdapter {
    private Context context;
    private List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas;

    public TicketMainRMYCAdapter(Context context, List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas) {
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
        TicketMatchShowEntity.ContentData.MatchShowTicket ticket = datas.get(position);
        ((TextView) convertView.findViewById(R.id.grid_name_tv)).setText(ticket.title);
        ((TextView) convertView.findViewById(R.id.grid_price_tv)).setText("¥ " + ticket.start_sell_price);
        PicUtils.showImgRoundedNoDiskCache(context, (ImageView) convertView.findViewById(R.id.grid_photo_img), "https://app.example/files/" + ticket.poster_pic);
        return convertView;
    }
}
