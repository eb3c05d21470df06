package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.HomeInformation;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 首页明星资讯列表
 */
public class InformationAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeInformation.DataBean.ListBean> mList;

    public InformationAdapter(Context context, List<HomeInformation.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_infomation_fragment, parent, false);
        }
        HomeInformation.DataBean.ListBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name_space)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time_space)).setText(item.getCreateDate());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_img_space);
        PicUtils.showImageView(mContext, R.mipmap.moren, "https://www.api-host.example/app/" + item.getUrl(), imageView);
        return convertView;
    }
}
