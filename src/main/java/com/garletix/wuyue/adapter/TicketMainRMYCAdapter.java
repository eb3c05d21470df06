/*
 * Renders hot show ticket grid cells through SimpleListAdapter: the title, the starting price
 * after a yen sign, and a poster loaded via showImgRoundedNoDiskCache from a fixed base URL plus
 * the poster path.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 票务首页热门演出格子
 */
public class TicketMainRMYCAdapter extends SimpleListAdapter<TicketMatchShowEntity.ContentData.MatchShowTicket> {

    public TicketMainRMYCAdapter(Context context, List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas) {
        // Uses the same adapter_grid_item layout as the shop grids, so the same three ids are
        // filled.
        super(context, datas, R.layout.adapter_grid_item);
    }

    @Override
    protected void convert(View view, TicketMatchShowEntity.ContentData.MatchShowTicket ticket) {
        ((TextView) view.findViewById(R.id.grid_name_tv)).setText(ticket.title);
        ((TextView) view.findViewById(R.id.grid_price_tv)).setText("¥ " + ticket.start_sell_price);
        PicUtils.showImgRoundedNoDiskCache(mContext, (ImageView) view.findViewById(R.id.grid_photo_img), "https://app.example/files/" + ticket.poster_pic);
    }
}
