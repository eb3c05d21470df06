/*
 * Fills each row of item_deal_list from one deal record: name, code, time, price, total price and
 * count, each written as text.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.DealBean;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean.Data.Deal, BaseViewHolder> {
    public DealAdapter(List<DealBean.Data.Deal> mList) {
        super(R.layout.item_deal_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealBean.Data.Deal item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, item.price.toString());
        helper.setText(R.id.tv_e, item.total_price.toString());
        helper.setText(R.id.tv_code, item.code);
        // The count is made into a string so it is not read as a resource id.
        helper.setText(R.id.tv_num, ""+item.total_num);
        helper.setText(R.id.tv_time, item.createDate);
    }
}
