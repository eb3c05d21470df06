/*
 * Fills each row of item_my_team with a team member's name and a head image. The image is loaded
 * into a RingView by PicUtils, using a URL built from the record's photo field.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.MyTeamBean;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.view.RingView;

import java.util.List;

public class DeamListAdapter extends BaseQuickAdapter<MyTeamBean.Data.UsersTeams, BaseViewHolder> {
    public DeamListAdapter(List<MyTeamBean.Data.UsersTeams> mList) {
        super(R.layout.item_my_team, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.Data.UsersTeams item) {
        RingView view = helper.getView(R.id.iv_head_img);
        // mContext comes from BaseQuickAdapter. The photo field is appended to a fixed base
        // address to form the image URL.
        PicUtils.showImageViewToCircle(mContext, -1,"https://www.service-host.example/app/"+item.photo, view);
        helper.setText(R.id.tv_name, item.usersName);
    }
}
