/*
 * Fills each row of item_buy_time_list from one holding record, writing eight fields as text and
 * adding a "%" suffix to the last.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BuyTimeBean;

import java.util.List;

public class BuyTimeAdapter extends BaseQuickAdapter<BuyTimeBean.Data.Bean, BaseViewHolder> {

    public BuyTimeAdapter(List<BuyTimeBean.Data.Bean> mList) {
        super(R.layout.item_buy_time_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyTimeBean.Data.Bean item) {
        helper.setText(R.id.tv_name_buy, item.name);
        // Prefixing with an empty string makes the value text, so the call does not take the
        // overload that reads an int as a resource id.
        helper.setText(R.id.tv_have_time, "" + item.chiyou);
        // Calling toString throws if this field is null, so each such field must be present for
        // the row to bind.
        helper.setText(R.id.tv_now_price, item.new_price.toString());
        helper.setText(R.id.tv_ying_kui, item.yingkunshu.toString());
        helper.setText(R.id.tv_shi_zhi, item.shizhi.toString());
        helper.setText(R.id.tv_have_use, "" + item.kezhuan);
        helper.setText(R.id.tv_old_price, item.chengben.toString());
        helper.setText(R.id.tv_yingkui_baifen, item.yingkunbaifenbi.toString()+"%");

    }
}
