/*
 * Binds each UseListBean.Data.Info entry to one item_use_time row, showing its title and its
 * seconds followed by 秒. It also registers iv_yuyue_use so that taps on that view reach the
 * adapter's child-click listener.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.UseListBean;

import java.util.List;

public class UseTimeAdapter extends BaseQuickAdapter<UseListBean.Data.Info, BaseViewHolder> {

    public UseTimeAdapter(List<UseListBean.Data.Info> mList) {
        super(R.layout.item_use_time, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseListBean.Data.Info item) {
        helper.setText(R.id.tv_title_use, item.title);
        helper.setText(R.id.tv_time_use, item.seconds + "秒");
        helper.addOnClickListener(R.id.iv_yuyue_use);
    }
}
