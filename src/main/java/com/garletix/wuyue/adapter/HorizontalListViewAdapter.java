/*
 * Binds HomeDK.DataBean.ListBean items to horizontal_list_item rows. Name and title are shown as
 * they are. Price and remainder are placed into format string resources. The photo path is joined
 * to a fixed host and loaded through PicUtils.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.HomeDK;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class HorizontalListViewAdapter extends BaseQuickAdapter<HomeDK.DataBean.ListBean, BaseViewHolder> {


    public HorizontalListViewAdapter(List<HomeDK.DataBean.ListBean> mList) {
        super(R.layout.horizontal_list_item, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDK.DataBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_title,item.getTitle());
        // new_price is turned into a string so it fills the placeholder in R.string.price. For
        // example, 12.5 becomes "12.5" before formatting.
        String new_price = item.getNew_price() + "";
        helper.setText(R.id.tv_new_price,mContext.getString(R.string.price,new_price));
        // remainder goes through the same string conversion before it fills R.string.remainder.
        helper.setText(R.id.tv_remainder,mContext.getString(R.string.remainder,item.getRemainder()+""));

        ImageView view = helper.getView(R.id.img_mingxing);
        // getPhoto must return a path relative to the fixed host prefix.
        PicUtils.showImg(mContext,view,"https://www.api-host.example/app/" +item.getPhoto());
    }
}
