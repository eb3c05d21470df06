/*
 * Lists the seats picked so far, each row showing a seat name and a delete control. Tapping delete
 * first calls the DeleteItemClicer with the row position, then removes that seat from the list
 * passed in and redraws. The listener therefore sees the list before removal, and the caller's
 * list shrinks with it. getView recycles rows through a tagged holder.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMovieSeatEntity;

import java.util.List;

public class TicketSeatTicketAdapter extends BaseAdapter {
    private Context context;
    private List<TicketMovieSeatEntity> datas;
    private LayoutInflater inflater;


    public TicketSeatTicketAdapter(Context context, List<TicketMovieSeatEntity> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder vh = null;
        if (convertView == null) {
            vh = new ViewHoder();
            convertView = inflater.inflate(R.layout.adapter_ticketmovie_seatticket_item,
                    null);
            vh.ticketseat_name_tv = (TextView) convertView
                    .findViewById(R.id.ticketseat_name_tv);
            vh.ticketseat_delete_tv = (TextView) convertView
                    .findViewById(R.id.ticketseat_delete_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHoder) convertView.getTag();
        }

        vh.ticketseat_name_tv.setText(datas.get(position).getName());
        // The listener is replaced on every getView call so a recycled row deletes the seat it
        // currently shows, not the one it was first built for. deleteItemClicer must be set before
        // any delete tap, since it is called without a check.
        vh.ticketseat_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the removal, so datas.get(position) still returns the
                // seat being deleted when the listener reads it.
                deleteItemClicer.deleletItem(position);
                // remove(Object) drops the first element equal to that seat, then
                // notifyDataSetChanged rebuilds the rows so later positions shift down by one.
                datas.remove(datas.get(position));
                notifyDataSetChanged();

            }
        });


        return convertView;
    }

    public DeleteItemClicer deleteItemClicer;

    public void setDeleteItemClicer(DeleteItemClicer deleteItemClicer) {
        this.deleteItemClicer = deleteItemClicer;
    }


    public interface DeleteItemClicer {
        void deleletItem(int postion);
    }

    public class ViewHoder {
        public TextView ticketseat_name_tv;
        public TextView ticketseat_delete_tv;
    }
}
