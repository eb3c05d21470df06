/*
 * Fills each row of item_entrust_list from one order record: name, code, time, price, total price
 * and count, each written as text.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TodayEntrusBean;

import java.util.List;

public class EntrustAdapter extends BaseQuickAdapter<TodayEntrusBean.Data.Entrust, BaseViewHolder> {
    public EntrustAdapter(List<TodayEntrusBean.Data.Entrust> mList) {
        super(R.layout.item_entrust_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayEntrusBean.Data.Entrust item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, item.price.toString());
        helper.setText(R.id.tv_e, item.totalPrice.toString());
        helper.setText(R.id.tv_code, item.code);
        // The count is joined to an empty string so it is shown as a number and not used as a
        // resource id.
        helper.setText(R.id.tv_num, ""+item.num);
        helper.setText(R.id.tv_time, item.createDate);
    }
}
