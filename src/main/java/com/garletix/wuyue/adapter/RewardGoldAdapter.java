/*
 * Shows time trade records in item_time_sale rows. Each row has a photo from the server path, the
 * name, the date, a seconds count and a signed price whose color depends on is_buy_flag.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TimeSaleListBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class RewardGoldAdapter extends BaseQuickAdapter<TimeSaleListBean.Data.Bean, BaseViewHolder> {

    public RewardGoldAdapter(List<TimeSaleListBean.Data.Bean> mList) {
        super(R.layout.item_time_sale, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeSaleListBean.Data.Bean item) {
        ImageView iv = helper.getView(R.id.iv_image_time_sale);
        String urlPhoto = "https://www.starapp.example/server/" + item.photo;

        PicUtils.showImageViewGone(mContext, iv, urlPhoto);

        helper.setText(R.id.tv_name_time_sale, item.name);

        helper.setText(R.id.tv_time_time_sale, item.create_date);

        // This hides the seconds view on every bind. The branches below still fill in its text,
        // which stays hidden unless something else shows the view.
        helper.setVisible(R.id.tv_miao_time_sale, false);

        // is_buy_flag 1 shows a minus price in red and flag 2 a plus price in green, so a price of
        // 100 appears as "- 100" or "+ 100". Any other flag leaves the reused row's previous
        // price, color and seconds.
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
