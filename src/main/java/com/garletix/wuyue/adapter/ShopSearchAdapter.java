/*
 * Lists search results by product name and reports a tapped row's position to an
 * OnItemClickListener. The list is held by reference, so the caller must call a notify method
 * after changing it.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;

import java.util.List;

public class ShopSearchAdapter extends RecyclerView.Adapter<ShopSearchAdapter.ViewHolder> {

  public OnItemClickListener onItemClickListener;
  public List<ShopMXTKProductEntity.ContentData.MXproduct> datas;
  public Context context;

  public ShopSearchAdapter(List<ShopMXTKProductEntity.ContentData.MXproduct> datas, Context context) {
    this.datas = datas;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows.
    return datas == null ? 0 : datas.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketsearch_view, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.tv_tikcetname.setText(datas.get(position).name);
    // Only the name text view is clickable, not the whole row; the listener must be set before any
    // tap, because it is called without a null check.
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

  public interface OnItemClickListener {
    /**
     * Receives the position the row was bound at, which indexes the list held by the adapter.
     */
    void OnItemClickListener(int position);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

}
