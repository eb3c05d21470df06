/*
 * Shows a product's attribute options as one flat list in which header rows (entries flagged
 * isBig) introduce the selectable option rows that follow them. Header rows show the attribute
 * name, and option rows show a value whose selection lives on the entry itself. Clicking an option
 * toggles its isSelect flag and, for groups with isSingle equal to 0, first clears every entry
 * that shares its parentId. getSelectSX later reads those flags back from the same list to build a
 * summary of the chosen values.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ShopProductSXEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopProductTypeAdapter extends RecyclerView.Adapter<ShopProductTypeAdapter.MyViewHolder> {
  public static final int TYPE_NORMAL = 0, TYPE_HEADER = 1;

  /**
   * Holds the caller's list reference, not a copy, so selection changes made here are visible to
   * the caller, and the caller's later edits are visible here without a notify.
   */
  private List<ShopProductSXEntity.CommonData.ProcuctSX> skills = new ArrayList<>();
  private LayoutInflater inflater;
  private Context mContext;
  private OnItemClickListener onItemClickListener;

  public ShopProductTypeAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  public void setSkills(List<ShopProductSXEntity.CommonData.ProcuctSX> skills) {
    this.skills = skills;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    int type = TYPE_NORMAL;
    // Any entry with isBig set is treated as a header row, regardless of which subclass it is.
    if (skills.get(position).isBig)
      type = TYPE_HEADER;
    return type;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.adapter_shopproducttype_item, parent, false);
    // The option layout is always inflated first and is replaced for header rows, so every
    // non-header view type falls back to the option layout.
    if (viewType == TYPE_HEADER)
      itemView = inflater.inflate(R.layout.adapter_shopproducttype_header, parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final  int position) {
    if (getItemViewType(position) == TYPE_HEADER) {
      String headerName = skills.get(position).attr_name;
      holder.prodecttype_header_tv.setText(headerName);
    } else {
      // Every non-header entry must be an SXchild, or this cast throws a ClassCastException.
      final ShopProductSXEntity.CommonData.ProcuctSX.SXchild skill = (ShopProductSXEntity.CommonData.ProcuctSX.SXchild) skills.get(position);
      holder.prodecttype_name_tv.setText(skill.attribute_value_name);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // This clears the whole group before toggling, so clicking an already selected option in
          // such a group clears it and then flips it back to selected, leaving it as the only
          // selection.
          if (skill.isSingle==0){
            unSelect(skill.parentId);
          }
          skill.isSelect = !skill.isSelect;
          if (skill.isSelect){
            holder.prodecttype_name_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.xuankuang_on));
            holder.prodecttype_name_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
          } else {
            holder.prodecttype_name_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.xuankuang_off));
            holder.prodecttype_name_tv.setTextColor(mContext.getResources().getColor(R.color.gray_66));
          }
        }
      });

      // Colours are set on every bind because recycled holders keep the previous row's styling.
      if (skill.isSelect){
        holder.prodecttype_name_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.xuankuang_on));
        holder.prodecttype_name_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
      } else {
        holder.prodecttype_name_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.xuankuang_off));
        holder.prodecttype_name_tv.setTextColor(mContext.getResources().getColor(R.color.gray_66));
      }
    }
  }

  @Override
  public int getItemCount() {
    return skills.size();
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {
    TextView prodecttype_header_tv;
    TextView prodecttype_name_tv;

    public MyViewHolder(View view) {
      super(view);
      prodecttype_header_tv = (TextView) view.findViewById(R.id.prodecttype_header_tv);
      prodecttype_name_tv = (TextView) view.findViewById(R.id.prodecttype_name_tv);
    }
  }

  public interface OnItemClickListener {
    void OnItemClick(View view, int position);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * This matches on parentId across the whole list, header rows included. notifyDataSetChanged
   * then rebinds the visible rows so that siblings cleared here lose their highlight.
   */
  private void unSelect(int parentId){
    for (ShopProductSXEntity.CommonData.ProcuctSX skill : skills) {
      if (parentId==skill.parentId){
        skill.isSelect = false;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * With selected options Color:Red and Size:L, this returns "Color:Red,Size:L". With nothing
   * selected, it returns an empty string.
   */
  public String getSelectSX() {
    String selectId = "";
    for (int i = 0; i < skills.size(); i++) {
      if (!skills.get(i).isBig) {
        ShopProductSXEntity.CommonData.ProcuctSX.SXchild skill = (ShopProductSXEntity.CommonData.ProcuctSX.SXchild) skills.get(i);
        if (skill.isSelect) {
          // An empty result marks the first match, so commas go only between entries.
          if ("".equals(selectId)) {
            selectId = skill.attr_name+":"+skill.attribute_value_name;
          } else {
            selectId += "," + skill.attr_name+":"+skill.attribute_value_name;
          }
        }
      }
    }

    return selectId;
  }

}
