/*
 * Renders time-limited sale records through BaseQuickAdapter, which inflates the item layout and
 * calls convert once per bound item with its holder. convert loads the photo, sets the name and
 * creation date, and styles the amount according to is_buy_flag.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TimeSaleListBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class TimeSaleAdapter extends BaseQuickAdapter<TimeSaleListBean.Data.Bean, BaseViewHolder> {


    public TimeSaleAdapter(List<TimeSaleListBean.Data.Bean> mList) {
        super(R.layout.item_time_sale, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeSaleListBean.Data.Bean item) {
        ImageView view = helper.getView(R.id.iv_image_time_sale);
        // The image comes from a fixed files base URL plus photo, loaded through PicUtils with the
        // adapter's mContext.
        PicUtils.showImageViewGone(mContext, view, "https://app.example/files/"+item.photo);

        helper.setText(R.id.tv_name_time_sale, item.name);
        helper.setText(R.id.tv_time_time_sale, item.create_date);

        // Flag 1 shows the price with a minus sign in red, and flag 2 with a plus sign in green;
        // both show num with a seconds suffix. Any other flag sets neither these texts nor the
        // colour, so the row keeps what it last displayed.
        if (1 == item.is_buy_flag) {
            helper.setText(R.id.tv_miao_time_sale, item.num + "秒");
            helper.setText(R.id.tv_price_time_sale, "- " + item.price);
            helper.setTextColor(R.id.tv_price_time_sale, mContext.getResources().getColor(R.color.red));
        } else if (2 == item.is_buy_flag) {
            helper.setText(R.id.tv_miao_time_sale, item.num + "秒");
            helper.setText(R.id.tv_price_time_sale, "+ " + item.price);
            helper.setTextColor(R.id.tv_price_time_sale, mContext.getResources().getColor(R.color.green));
        }
    }
}
