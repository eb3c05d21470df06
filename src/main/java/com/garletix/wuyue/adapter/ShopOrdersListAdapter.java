/*
 * Binds shop orders into RecyclerView rows showing the order code, amount, product photo,
 * attributes, price, quantity and status. The status flag decides which action buttons a row
 * shows. Each button click passes the row's bound position to the ShopOrderClicers callback;
 * cancelling also removes the order from the list. The list is kept by reference, so the adapter
 * and its creator share one list, and the callback must be set through setShopOrderClicers before
 * any button is tapped.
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
import com.garletix.wuyue.bean.ShopOrderEntity;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class ShopOrdersListAdapter extends RecyclerView.Adapter<ShopOrdersListAdapter.ViewHolder> {

  private List<ShopOrderEntity.ContentData.ShopOrder> datas;
  private Context context;
  public ShopOrderClicers shopOrderClicers;

  public ShopOrdersListAdapter(Context context, List<ShopOrderEntity.ContentData.ShopOrder> datas) {
    this.context = context;
    this.datas = datas;
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows instead of failing.
    return datas == null ? 0 : datas.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.adapter_shoporder_item, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder,final int position) {
    // The order code gets the Chinese "order number" label, and the amount gets a "¥ " prefix.
    holder.shoporder_ordernum_tv.setText("订单号："+datas.get(position).order_code);
    holder.shoporder_yfmoney_tv.setText("¥ "+datas.get(position).price);
    holder.writeorder_productname_tv.setText(datas.get(position).name);
    // The entity's url is appended to a fixed files base URL to form the photo address.
    PicUtils.showImg(context,holder.writeorder_productphoto_img, "https://www.image-host.example/files/"+datas.get(position).url);
    // Colons in attribute_name become slashes, so "color:red" shows as "color/red"; attribute_name
    // must be non-null or the replace call throws.
    holder.writeorder_productstyle_tv.setText(datas.get(position).attribute_name.replace(":","/"));
    holder.writeorder_productprice_tv.setText("¥ "+datas.get(position).prices);
    holder.writeorder_productcount_tv.setText("数量："+datas.get(position).num);

    // All five action buttons are hidden first because a recycled holder may still show buttons
    // from the order it displayed before; each status branch below then re-shows only its own
    // buttons.
    holder.shoporder_cancle_tv.setVisibility(View.GONE);
    holder.shoporder_topaymoney_tv.setVisibility(View.GONE);
    holder.shoporder_lookwl_tv.setVisibility(View.GONE);
    holder.shoporder_suregetgood_tv.setVisibility(View.GONE);
    holder.shoporder_aginbuy_tv.setVisibility(View.GONE);

    // The flag is compared as a string with the literal first, so a null flag matches nothing. "1"
    // (awaiting payment) shows cancel and pay, "2" (awaiting shipment) shows no buttons, "3"
    // (awaiting receipt) shows logistics and confirm-receipt, and "4" (cancelled) and "5"
    // (completed) both show buy-again. Any other value sets no status text and leaves every button
    // hidden.
    if (("1").equals(datas.get(position).statusFlag)){
      holder.shoporder_status_tv.setText("待付款");
      holder.shoporder_cancle_tv.setVisibility(View.VISIBLE);
      holder.shoporder_topaymoney_tv.setVisibility(View.VISIBLE);
    } else if (("2").equals(datas.get(position).statusFlag)){
      holder.shoporder_status_tv.setText("待发货");
    }else if (("3").equals(datas.get(position).statusFlag)){
      holder.shoporder_status_tv.setText("待收货");
      holder.shoporder_lookwl_tv.setVisibility(View.VISIBLE);
      holder.shoporder_suregetgood_tv.setVisibility(View.VISIBLE);
    }else if (("4").equals(datas.get(position).statusFlag)){
      holder.shoporder_status_tv.setText("已取消");
      holder.shoporder_aginbuy_tv.setVisibility(View.VISIBLE);
    }else if (("5").equals(datas.get(position).statusFlag)){
      holder.shoporder_status_tv.setText("交易完成");
      holder.shoporder_aginbuy_tv.setVisibility(View.VISIBLE);
    }

    // Listeners are replaced on every bind and capture the position this row was bound at.
    holder.shoporder_cancle_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback runs before the removal, so it can still read the order at this index.
        // Because the list is shared by reference, the removal also shrinks the list the caller
        // passed in. The full refresh then rebinds every row, so the remaining rows capture their
        // new positions.
        shopOrderClicers.cancleOrder(position);
        datas.remove(datas.get(position));
        notifyDataSetChanged();
      }
    });

    holder.shoporder_topaymoney_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shopOrderClicers.toPayMonety(position);
      }
    });

    holder.shoporder_lookwl_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shopOrderClicers.lookWL(position);
      }
    });

    holder.shoporder_suregetgood_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shopOrderClicers.sureGetGoods(position);
      }
    });

    holder.shoporder_aginbuy_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shopOrderClicers.aginBuy(position);
      }
    });

  }

  /**
   * Looks up the thirteen child views once per inflated row so binding does not repeat
   * findViewById.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public TextView shoporder_cancle_tv;
    public TextView shoporder_topaymoney_tv;
    public TextView shoporder_lookwl_tv;
    public TextView shoporder_suregetgood_tv;
    public TextView shoporder_aginbuy_tv;
    public ImageView writeorder_productphoto_img;
    public TextView writeorder_productname_tv;
    public TextView writeorder_productstyle_tv;
    public TextView writeorder_productprice_tv;
    public TextView writeorder_productcount_tv;
    public TextView shoporder_ordernum_tv;
    public TextView shoporder_status_tv;
    public TextView shoporder_yfmoney_tv;

    public ViewHolder(View itemView) {
      super(itemView);
      shoporder_cancle_tv = (TextView) itemView.findViewById(R.id.shoporder_cancle_tv);
      shoporder_topaymoney_tv = (TextView) itemView.findViewById(R.id.shoporder_topaymoney_tv);
      shoporder_lookwl_tv = (TextView) itemView.findViewById(R.id.shoporder_lookwl_tv);
      shoporder_suregetgood_tv = (TextView) itemView.findViewById(R.id.shoporder_suregetgood_tv);
      shoporder_aginbuy_tv = (TextView) itemView.findViewById(R.id.shoporder_aginbuy_tv);
      writeorder_productphoto_img = (ImageView) itemView.findViewById(R.id.writeorder_productphoto_img);
      writeorder_productname_tv = (TextView) itemView.findViewById(R.id.writeorder_productname_tv);
      writeorder_productstyle_tv = (TextView) itemView.findViewById(R.id.writeorder_productstyle_tv);
      writeorder_productprice_tv = (TextView) itemView.findViewById(R.id.writeorder_productprice_tv);
      writeorder_productcount_tv = (TextView) itemView.findViewById(R.id.writeorder_productcount_tv);
      shoporder_ordernum_tv = (TextView) itemView.findViewById(R.id.shoporder_ordernum_tv);
      shoporder_status_tv = (TextView) itemView.findViewById(R.id.shoporder_status_tv);
      shoporder_yfmoney_tv = (TextView) itemView.findViewById(R.id.shoporder_yfmoney_tv);
    }
  }

  /**
   * Must be called before any action button is tapped, since the click handlers call the field
   * without a null check.
   */
  public void setShopOrderClicers(ShopOrderClicers shopOrderClicers) {
    this.shopOrderClicers = shopOrderClicers;
  }

  /**
   * Each method receives the position captured at bind time; only the cancel path also changes the
   * list.
   */
  public interface ShopOrderClicers {
    void cancleOrder(int position);

    void toPayMonety(int position);

    void lookWL(int position);

    void sureGetGoods(int position);

    void aginBuy(int position);
  }
}
