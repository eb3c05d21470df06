/*
 * Binds one row of trade details: time, price and lot count. The price is coloured by comparing it
 * with the closing price and the count by buy or sell side, and a price of -1 turns all three
 * fields into "--" placeholders.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.MingXiBean;
import com.garletix.wuyue.utils.CheckUtils;

import java.util.List;

/**
 * 项目详情的明细适配器
 */

public class MingXiAdapter extends BaseQuickAdapter<MingXiBean.Data.Bean, BaseViewHolder> {
    public MingXiAdapter(List<MingXiBean.Data.Bean> mList){
        super(R.layout.item_ming_xi, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MingXiBean.Data.Bean item) {
        //价格为-1时只显示占位符
        if(item.price == -1){
            // Only text is set in this branch; the text colours are left as they were.
            helper.setText(R.id.tv_name,"--");
            helper.setText(R.id.tv_price,"--");
            helper.setText(R.id.tv_number,"--");
        }else{
            //时间
            helper.setText(R.id.tv_name,item.createDate);
            //成交价和价格涨幅
            helper.setText(R.id.tv_price,CheckUtils.intChange2Str(item.price,2));
            // Colour follows the sign of price minus closingPrice: a price of 1050 against a close
            // of 1000 is red, 980 is green, and an equal price is grey.
            if(item.price - item.closingPrice>0){
                //变动价格大于0 字体为红色
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.red));
            }else if(item.price - item.closingPrice<0){
                //小于0为绿色
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.green));
            }else{
                //其他为灰色
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.gray_word));
            }
            //手数 买入为红色 卖出为绿色
            helper.setText(R.id.tv_number, CheckUtils.intChange2Str(item.num));
            // The flag decides only the colour of the count; the count text itself is the same for
            // every flag value.
            if(item.isBuyFlag  == 1){
                //买入为红色
                helper.setTextColor(R.id.tv_number,mContext.getResources().getColor(R.color.red));
            }else if(item.isBuyFlag == 2){
                //卖出为绿色
                helper.setTextColor(R.id.tv_number,mContext.getResources().getColor(R.color.green));
            }else{
                //其他为灰色
                helper.setTextColor(R.id.tv_number,mContext.getResources().getColor(R.color.gray_word));
            }
        }
    }
}
