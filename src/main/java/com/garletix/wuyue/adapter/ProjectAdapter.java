/*
 * Fills item_project_list rows with the project name, the target money after a yuan sign, the
 * remaining days and the introduction. It then loads the project's cover image from the crowd
 * server path.
 */
package com.garletix.wuyue.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ProjectInvestment;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

/**
 * 众筹项目加载
 */

public class ProjectAdapter extends BaseQuickAdapter<ProjectInvestment.Data.ProjectList, BaseViewHolder> {

    public ProjectAdapter(@Nullable List<ProjectInvestment.Data.ProjectList> mList) {
        super(R.layout.item_project_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectInvestment.Data.ProjectList item) {
        helper.setText(R.id.tv_project_title, item.projectName);
        helper.setText(R.id.tv_project_price, "¥" + item.targetMoney);
        // Adding an empty string makes remainDays text, so BaseViewHolder shows it as a number
        // rather than taking it as a string resource id.
        helper.setText(R.id.tv_project_days, "" + item.remainDays);
        helper.setText(R.id.tv_project_content, item.introduction);

        ImageView iv = helper.getView(R.id.iv_projectlist);
        // Covers come from the crowd server base, not the star server used by the other lists, and
        // load through PicUtils.showImg.
        String urlPhoto = "http://203.0.113.20:8088/crowd/" + item.projectCover;
        PicUtils.showImg(mContext, iv, urlPhoto);
    }
}
