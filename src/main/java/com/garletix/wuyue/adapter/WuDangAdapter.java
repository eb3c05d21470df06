/*
 * Renders a list of price levels as rows labelled 卖1, 卖2… when the constructor flag is true and
 * 买1, 买2… otherwise, formatting price and quantity through CheckUtils. Each price is coloured
 * against the reference set by setClosingPrice: gray when equal, red when higher, green when
 * lower. The reference starts at 0.0, so any positive price shows red until it is set.
 */
package com.garletix.wuyue.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.WuDangbean;
import com.garletix.wuyue.utils.CheckUtils;

import java.util.List;

public class WuDangAdapter extends BaseQuickAdapter<WuDangbean.Data.Info, BaseViewHolder> {

    private Boolean isTrue = false;
    private CheckBox checkBox;
    private Double closePrice = 0.0;
    public WuDangAdapter(List<WuDangbean.Data.Info> mList, Boolean isTrue) {
        super(R.layout.item_wu_dang, mList);
        this.isTrue = isTrue;
    }

    @Override
    protected void convert(BaseViewHolder helper, WuDangbean.Data.Info item) {
        // The row number is the 1-based layout position, so the first row reads 卖1 or 买1.
        int i = helper.getLayoutPosition() + 1;
        if (isTrue) helper.setText(R.id.tv_name, "卖" + i);
        else      helper.setText(R.id.tv_name, "买" + i);

        // A price of exactly -1.0 marks an empty level, and both the price and the quantity then
        // show --.
        if (item.price == -1.0){
            helper.setText(R.id.tv_price, "--");
            helper.setText(R.id.tv_number, "--");
        }else {

            // For example, with closePrice 10.00 a price of 10.05 gives a positive difference and
            // is shown red, while 9.98 is shown green.
            if (item.price - closePrice == 0){
                helper.setText(R.id.tv_price, CheckUtils.intChange2Str(item.price, 2));
                setColor(helper, R.id.tv_price, R.color.gray_word);
            }else if (item.price - closePrice > 0){
                helper.setText(R.id.tv_price, CheckUtils.intChange2Str(item.price, 2));
                setColor(helper, R.id.tv_price, R.color.red);
            }else{
                helper.setText(R.id.tv_price, CheckUtils.intChange2Str(item.price, 2));
                setColor(helper, R.id.tv_price, R.color.green);
            }

            helper.setText(R.id.tv_number, CheckUtils.intChange2Str(item.total_num));
            // The quantity colour depends only on the side, not on the price: green when the flag
            // is true, red otherwise.
            if (isTrue) setColor(helper, R.id.tv_number, R.color.green);
            else setColor(helper, R.id.tv_number, R.color.red);
        }
    }

    /**
     * Only stores the reference price and does not refresh any rows. Rows that are already bound
     * keep their old colours until they are bound again.
     */
    public void setClosingPrice(Double closing_price){
        this.closePrice = closing_price;
    }

    public void setColor(BaseViewHolder helper, int textViewId, int color){
        // The color argument is a colour resource id, which is resolved through the adapter
        // context before it is applied.
        helper.setTextColor(textViewId, mContext.getResources().getColor(color));
    }
}
