/*
 * Renders each BuyTimeBean.Data.Bean as one item_hold_position_list row. BaseQuickAdapter inflates
 * the layout and calls convert for each position with that position's bean. Numeric fields become
 * text, and the sign of yingkunshu picks the color of the two profit-and-loss fields.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BuyTimeBean;

import java.util.List;

public class HoldPositionTimeAdapter extends BaseQuickAdapter<BuyTimeBean.Data.Bean, BaseViewHolder> {
    public HoldPositionTimeAdapter(List<BuyTimeBean.Data.Bean> mList) {
        super(R.layout.item_hold_position_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyTimeBean.Data.Bean item) {
        helper.setText(R.id.tv_name_buy,item.name);
        // Appending "" makes the value a string, so BaseViewHolder uses its text overload of
        // setText and not the one that treats an int as a string resource id.
        helper.setText(R.id.tv_have_time,item.chiyou+"");
        // toString is called directly on these fields, so a null field throws a
        // NullPointerException while the row is bound.
        helper.setText(R.id.tv_now_price,item.new_price.toString());
        helper.setText(R.id.tv_shi_zhi,item.shizhi.toString());
        helper.setText(R.id.tv_have_use,item.kezhuan+"");
        helper.setText(R.id.tv_old_price,item.chengben.toString());
        helper.setText(R.id.tv_ying_kui,item.yingkunshu.toString());
        helper.setText(R.id.tv_yingkui_baifen,item.yingkunbaifenbi.toString()+"%");
        // A value of exactly 0 matches neither branch, so convert sets no color for a zero result.
        if(item.yingkunshu>0){
            //盈是红色的
            helper.setTextColor(R.id.tv_ying_kui,mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.tv_yingkui_baifen,mContext.getResources().getColor(R.color.red));
        }else if(item.yingkunshu<0){
            //亏是绿色的
            helper.setTextColor(R.id.tv_ying_kui,mContext.getResources().getColor(R.color.green));
            helper.setTextColor(R.id.tv_yingkui_baifen,mContext.getResources().getColor(R.color.green));
        }
    }
}
