/*
 * Binds each ProjectInvestment.Data.ProjectList to an item_home_project row. The row shows the
 * project name, the target money prefixed with a yuan sign, and a cover image that PicUtils
 * fetches from a fixed server.
 */
package com.garletix.wuyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ProjectInvestment;
import com.garletix.wuyue.utils.MyUtils;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

//投资项目
public class HomeProjectAdapter extends BaseQuickAdapter<ProjectInvestment.Data.ProjectList, BaseViewHolder> {

    public HomeProjectAdapter(List<ProjectInvestment.Data.ProjectList> mList) {
        super(R.layout.item_home_project, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectInvestment.Data.ProjectList item) {
        helper.setText(R.id.tv_new_price,item.projectName);
        // targetMoney is formatted by MyUtils.getVolUnitByInt before the sign is prepended.
        helper.setText(R.id.tv_remainder,"¥"+ MyUtils.getVolUnitByInt(item.targetMoney));
        ImageView view = helper.getView(R.id.img_mingxing);
        // projectCover is appended to a fixed base path, so it must be a path relative to that
        // base and not a full URL.
        PicUtils.showImg(mContext,view, "http://203.0.113.10:8088/crowd/"+item.projectCover);
    }
}
