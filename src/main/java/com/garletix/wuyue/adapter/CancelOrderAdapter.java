/*
 * Fills each row of item_cancel_order_list from one order record. It shows the name, price, code,
 * time and two counts, and puts the two flag fields straight into the two state views.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.CancelOrderBean;

import java.util.List;

/**
 * 撤单列表
 */
public class CancelOrderAdapter extends BaseQuickAdapter<CancelOrderBean.Data.Order,BaseViewHolder>{

    public CancelOrderAdapter(List<CancelOrderBean.Data.Order> mList) {
        super(R.layout.item_cancel_order_list, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CancelOrderBean.Data.Order item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, item.price.toString());
        // Counts are turned into strings first, so setText shows the number instead of treating it
        // as a resource id.
        helper.setText(R.id.tv_weituo, ""+item.total_num);
        helper.setText(R.id.tv_code, item.code);
        helper.setText(R.id.tv_time, item.createDate);
        helper.setText(R.id.tv_chengjiao, ""+item.num);
        // The flags are passed as they are, so whatever text they hold is what the row shows.
        helper.setText(R.id.tv_state1, item.isBuyFlag);
        helper.setText(R.id.tv_state2, item.statusFlag);
    }
}
