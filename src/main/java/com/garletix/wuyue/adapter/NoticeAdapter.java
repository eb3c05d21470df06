/*
 * Turns each notice into an item_notice_view row with its time, a type label and a sentence built
 * from name, total_num and totalSecs.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.Data.Bean, BaseViewHolder> {

    public NoticeAdapter(List<NoticeBean.Data.Bean> mList) {
        super(R.layout.item_notice_view, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.Data.Bean item) {

        // flag 1 and flag 2 pick the label and the verb in the sentence; the rest of the wording
        // is the same. Any other flag sets nothing, so a reused row keeps its old time, label and
        // text.
        int flag = item.flag;
        if (flag == 1) {
            helper.setText(R.id.tv_time_notice, item.createDate);
            helper.setText(R.id.tv_state_notice, "行权");
            helper.setText(R.id.tv_content_notice, item.name + "的时间被行权" + item.total_num + "秒,当前流通时间" + item.totalSecs + "秒");
        } else if (flag == 2) {
            helper.setText(R.id.tv_time_notice, item.createDate);
            helper.setText(R.id.tv_state_notice, "卖出");
            helper.setText(R.id.tv_content_notice, item.name + "的时间被卖出" + item.total_num + "秒,当前流通时间" + item.totalSecs + "秒");
        }
    }
}
