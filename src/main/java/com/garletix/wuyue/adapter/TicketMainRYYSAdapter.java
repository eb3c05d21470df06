package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMovieEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 票务首页热映影视格子
 */
public class TicketMainRYYSAdapter extends BaseAdapter {
    private Context context;
    private List<TicketMovieEntity.ContentData.MovieTicket> datas;

    public TicketMainRYYSAdapter(Context context, List<TicketMovieEntity.ContentData.MovieTicket> datas) {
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
        TicketMovieEntity.ContentData.MovieTicket movie = datas.get(position);
        ((TextView) convertView.findViewById(R.id.grid_name_tv)).setText(movie.title);
        ((TextView) convertView.findViewById(R.id.grid_price_tv)).setText("¥ " + movie.price);
        PicUtils.showImgRoundedNoDiskCache(context, (ImageView) convertView.findViewById(R.id.grid_photo_img), "https://app.example/files/" + movie.poster_pic);
        return convertView;
    }
}
