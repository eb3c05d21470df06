/*
 * Renders each star of a project detail into a project_detail_item row. The row holds the
 * percentage as text and on a progress bar, plus the name and the photo. The support button is
 * exposed as a child click.
 */
package com.garletix.wuyue.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ProjectDetailMoreBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class ProjectDetailMoreAdapter extends BaseQuickAdapter<ProjectDetailMoreBean.Data.Stars, BaseViewHolder> {


    public ProjectDetailMoreAdapter(@Nullable List<ProjectDetailMoreBean.Data.Stars> data) {
        super(R.layout.project_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailMoreBean.Data.Stars item) {
        helper.setText(R.id.tv_detail_percent, item.percent + "%");
        helper.setText(R.id.tv_detail_name, item.starName);
        ProgressBar progressBar = helper.getView(R.id.pb_detail_progress);
        // The progress bar takes an int, so percent is floored before the cast. A percent of 62.8
        // sets the bar to 62 while the text keeps the full value.
        double floor = Math.floor(item.percent);
        progressBar.setProgress((int) floor);
        ImageView imageView = helper.getView(R.id.iv_project_item);

        PicUtils.showImg(mContext, imageView, "http://203.0.113.20:8088/crowd/" + item.photo);

        // Support taps go to the owner's item-child-click listener with this row's position.
        helper.addOnClickListener(R.id.tv_project_support);
    }
}
