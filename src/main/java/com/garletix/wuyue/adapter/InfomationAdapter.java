/*
 * Binds the news list (InfomationListBean.Data.Infomation) to item_infomation_fragment rows. Title
 * and create_date go straight into text views. The image is loaded by PicUtils from item.url
 * joined to a fixed host.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.InfomationListBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 资讯列表的适配器
 */

public class InfomationAdapter extends BaseQuickAdapter<InfomationListBean.Data.Infomation, BaseViewHolder>{

    public InfomationAdapter(List<InfomationListBean.Data.Infomation> mList){
        super(R.layout.item_infomation_fragment, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfomationListBean.Data.Infomation item) {
        //标题
        helper.setText(R.id.tv_name_space ,item.title);
        //时间
        helper.setText(R.id.tv_time_space ,item.create_date);
        //图片
        ImageView imageView = helper.getView(R.id.iv_img_space);
        // This call also passes the drawable R.mipmap.moren to PicUtils.showImageView, and the
        // image view comes last in the argument list.
        PicUtils.showImageView(mContext,R.mipmap.moren,"https://www.api-host.example/app/" + item.url , imageView);
    }
}
