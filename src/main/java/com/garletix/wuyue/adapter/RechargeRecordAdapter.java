/*
 * Lists money records in item_recharge_view rows. Type 5 reads as a top-up with a green plus
 * amount, type 6 as a withdrawal with a red minus amount, and create_date is shown for every
 * record.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.RecordListBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RecordListBean.Data.Bean, BaseViewHolder> {

    public RechargeRecordAdapter(List<RecordListBean.Data.Bean> mList) {
        super(R.layout.item_recharge_view, mList);
    }

    @Override

    protected void convert(BaseViewHolder helper, RecordListBean.Data.Bean item) {
        // Types other than 5 and 6 leave the title, amount and color untouched, so a reused row
        // keeps its earlier values. Only the time is set on every bind.
        if (5 == item.type) {
            helper.setText(R.id.tv_title, "充值" + item.money + "元");
            helper.setText(R.id.tv_price, "+ " + item.money);
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.green));
        } else if (6 == item.type) {
            helper.setText(R.id.tv_title, "提现" + item.money + "元");
            helper.setText(R.id.tv_price, "- " + item.money);
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));
        }
        helper.setText(R.id.tv_time, item.create_date);
    }
}
