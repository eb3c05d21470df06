/*
 * Shows a list of films in a RecyclerView, one row per MovieTicket with title, price, poster, type
 * text and release date. The Context passed in is kept only for PicUtils, which loads the poster
 * with rounded corners from a fixed files base URL joined to poster_pic. onCreateViewHolder
 * inflates one row layout and ViewHolder caches its five views, after which onBindViewHolder just
 * copies fields into them.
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
import com.garletix.wuyue.bean.TicketMovieEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class TicketMoviesListAdapter extends RecyclerView.Adapter<TicketMoviesListAdapter.ViewHolder>{

    /**
     * Public list read on each bind; null gives zero rows, and a replaced list only shows after
     * the caller issues a notify call.
     */
    public List<TicketMovieEntity.ContentData.MovieTicket> datas;

    private Context context;

    public TicketMoviesListAdapter(Context context,List<TicketMovieEntity.ContentData.MovieTicket> datas){
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketMoviesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketMoviesListAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_ticketmoviewslist_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketMoviesListAdapter.ViewHolder holder, int position) {
        holder.movielist_name_tv.setText(datas.get(position).title);
        holder.movielist_price_tv.setText("¥ "+datas.get(position).price);
        // poster_pic is appended as-is to the base URL, so it must be a path relative to that
        // folder; with poster_pic "a.jpg" the request ends in "files/a.jpg".
        PicUtils.showImgRoundedNoDiskCache(context,holder.movielist_photo_img, "https://app.example/files/" + datas.get(position).poster_pic);
        // Type and release date each get a fixed label and two spaces before the value.
        holder.movielist_type_tv.setText("类型  "+datas.get(position).movie_selected_content);
        holder.movielist_time_tv.setText("上映日期  "+datas.get(position).release_date);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView movielist_photo_img;
        public TextView movielist_name_tv;
        public TextView movielist_price_tv;
        public TextView movielist_type_tv;
        public TextView movielist_time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            movielist_photo_img = (ImageView) itemView.findViewById(R.id.movielist_photo_img);
            movielist_name_tv = (TextView) itemView.findViewById(R.id.movielist_name_tv);
            movielist_type_tv = (TextView) itemView.findViewById(R.id.movielist_type_tv);
            movielist_time_tv = (TextView) itemView.findViewById(R.id.movielist_time_tv);
            movielist_price_tv = (TextView) itemView.findViewById(R.id.movielist_price_tv);

        }
    }

}
