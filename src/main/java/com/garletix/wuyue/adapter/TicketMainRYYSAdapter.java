/*
 * Fills one grid cell in the ticket home page's now-showing section from a MovieTicket. It sets
 * the title, the price with a "¥ " prefix (a price of 35 shows as "¥ 35") and a rounded poster
 * image, and SimpleListAdapter supplies the layout and mContext.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMovieEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 票务首页热映影视格子
 */
public class TicketMainRYYSAdapter extends SimpleListAdapter<TicketMovieEntity.ContentData.MovieTicket> {

    public TicketMainRYYSAdapter(Context context, List<TicketMovieEntity.ContentData.MovieTicket> datas) {
        super(context, datas, R.layout.adapter_grid_item);
    }

    @Override
    protected void convert(View view, TicketMovieEntity.ContentData.MovieTicket movie) {
        ((TextView) view.findViewById(R.id.grid_name_tv)).setText(movie.title);
        ((TextView) view.findViewById(R.id.grid_price_tv)).setText("¥ " + movie.price);
        // poster_pic is appended to a fixed base address, so it must be a relative path; the image
        // is loaded without disk caching.
        PicUtils.showImgRoundedNoDiskCache(mContext, (ImageView) view.findViewById(R.id.grid_photo_img), "https://app.example/files/" + movie.poster_pic);
    }
}
