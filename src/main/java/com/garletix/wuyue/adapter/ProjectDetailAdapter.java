/*
 * Binds a project's supporting stars into project_detail_scroll_h items. Each item gets a support
 * percentage label, the star's name and a photo loaded through PicUtils.setGlideImage from the
 * crowd server path.
 */
package com.garletix.wuyue.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ProjectDetailBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class ProjectDetailAdapter extends BaseQuickAdapter<ProjectDetailBean.Data.Stars, BaseViewHolder> {

    public ProjectDetailAdapter(@Nullable List<ProjectDetailBean.Data.Stars> data) {
        super(R.layout.project_detail_scroll_h, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailBean.Data.Stars item) {
        // percent is appended unchanged, with a percent sign after it, so a percent of 40 ends the
        // label in "40%".
        helper.setText(R.id.tv_detail_percent_h, "支持" + item.percent + "%");
        helper.setText(R.id.tv_detail_name_h, item.starName);
        ImageView imageView = helper.getView(R.id.iv_detail_h);
        PicUtils.setGlideImage(mContext, "http://203.0.113.20:8088/crowd/" + item.photo, imageView);
    }
}
