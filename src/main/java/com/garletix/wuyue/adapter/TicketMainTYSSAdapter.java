/*
 * Shows sports-event tickets in the same grid cells as TicketMainRMYCAdapter, reusing its binding
 * unchanged and only forwarding the list.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;

import com.garletix.wuyue.bean.TicketMatchShowEntity;

import java.util.List;

/**
 * 票务首页体育赛事格子
 */
public class TicketMainTYSSAdapter extends TicketMainRMYCAdapter {

    public TicketMainTYSSAdapter(Context context, List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas) {
        super(context, datas);
    }
}
