/*
 * Binds service request records into item_right_record rows. It reuses the time-sale view ids for
 * the photo, name and paid seconds, and adds the title, apply date and address. status picks the
 * state label and decides whether the confirm button is shown and sends clicks to the owner.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.RightRecordListBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class RightRecordAdapter extends BaseQuickAdapter<RightRecordListBean.Data.Bean, BaseViewHolder> {

    public RightRecordAdapter(List<RightRecordListBean.Data.Bean> mList) {
        super(R.layout.item_right_record, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightRecordListBean.Data.Bean item) {
        ImageView iv = helper.getView(R.id.iv_image_time_sale);
        String urlPhoto = "https://www.starapp.example/server/" + item.photo;
        PicUtils.showImageViewGone(mContext, iv, urlPhoto);

        helper.setText(R.id.tv_name_time_sale, item.name);
        helper.setText(R.id.tv_miao_time_sale, item.pay_seconds + "秒");
        helper.setText(R.id.tv_content_record, item.title);
        helper.setText(R.id.tv_time_record, item.apply_date);
        helper.setText(R.id.tv_adress_record, item.address);

        // Each status from 1 to 6 sets both its label and the confirm button's visibility, because
        // a reused row carries the previous record's state. A status outside that range changes
        // neither, so the old label and button state stay.
        if (item.status == 1) {
            helper.setText(R.id.tv_state_record, "待接单");
            helper.setVisible(R.id.tv_confirm_record, false);
        } else if (item.status == 2) {
            helper.setText(R.id.tv_state_record, "已接单");
            helper.setVisible(R.id.tv_confirm_record, false);
        } else if (item.status == 3) {
            helper.setText(R.id.tv_state_record, "已拒绝");
            helper.setVisible(R.id.tv_confirm_record, false);
        } else if (item.status == 4) {
            helper.setText(R.id.tv_state_record, "待确认");
            helper.setVisible(R.id.tv_confirm_record, true);
            // Only status 4 shows the confirm button and registers it for child clicks. In other
            // states the button stays invisible and cannot be tapped, so confirm taps come only
            // from rows awaiting confirmation.
            helper.addOnClickListener(R.id.tv_confirm_record);
        } else if (item.status == 5) {
            helper.setText(R.id.tv_state_record, "已完成");
            helper.setVisible(R.id.tv_confirm_record, false);
        } else if (item.status == 6) {
            helper.setText(R.id.tv_state_record, "已取消");
            helper.setVisible(R.id.tv_confirm_record, false);
        }

    }
}
