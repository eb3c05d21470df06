/*
 * Shows event tickets as rows with a title, a venue, a starting price and a poster. The poster is
 * loaded rounded and without disk caching. The list passed to the constructor is kept by
 * reference, not copied.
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
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class TicketMatchListAdapter extends RecyclerView.Adapter<TicketMatchListAdapter.ViewHolder> {

  private List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas;
  private Context context;

  public TicketMatchListAdapter(Context context, List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas) {
    this.context = context;
    this.datas = datas;
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows.
    return datas == null ? 0 : datas.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.adapter_ticketmatchlist_item, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder,final int position) {
    holder.matchlist_name_tv.setText(datas.get(position).title);
    holder.matchlist_adress_tv.setText(datas.get(position).venue);
    // The starting price gets a "¥ " prefix, so 80 displays as "¥ 80".
    holder.matchlist_price_tv.setText("¥ "+datas.get(position).start_sell_price);
    // poster_pic is appended to the fixed files base URL, and the image helper loads it with
    // rounded corners and without disk caching.
    PicUtils.showImgRoundedNoDiskCache(context, holder.matchlist_photo_img, "https://www.image-host.example/files/"+datas.get(position).poster_pic);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView matchlist_photo_img;
    public TextView matchlist_name_tv;
    public TextView matchlist_adress_tv;
    public TextView matchlist_price_tv;


    /**
     * Looks up the photo and three text views once per inflated row.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      matchlist_photo_img= (ImageView) itemView.findViewById(R.id.matchlist_photo_img);
      matchlist_name_tv= (TextView) itemView.findViewById(R.id.matchlist_name_tv);
      matchlist_adress_tv= (TextView) itemView.findViewById(R.id.matchlist_adress_tv);
      matchlist_price_tv= (TextView) itemView.findViewById(R.id.matchlist_price_tv);
    }
  }
}
