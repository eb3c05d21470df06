/*
 * Fills each row of the home page information list from a HomeInformation list item, showing its
 * title, creation date and an image.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.HomeInformation;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 首页明星资讯列表
 */
public class InformationAdapter extends SimpleListAdapter<HomeInformation.DataBean.ListBean> {

    public InformationAdapter(Context context, List<HomeInformation.DataBean.ListBean> list) {
        super(context, list, R.layout.item_infomation_fragment);
    }

    @Override
    protected void convert(View view, HomeInformation.DataBean.ListBean item) {
        ((TextView) view.findViewById(R.id.tv_name_space)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_time_space)).setText(item.getCreateDate());
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img_space);
        // The image URL is a fixed API base plus the item's relative url. The moren mipmap is
        // passed to showImageView along with it.
        PicUtils.showImageView(mContext, R.mipmap.moren, "https://www.api-host.example/app/" + item.getUrl(), imageView);
    }
}
