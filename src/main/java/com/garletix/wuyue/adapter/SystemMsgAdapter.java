/*
 * Binds system messages into rows that show a title and an unread marker. Each row's background is
 * chosen by its place in the list, so that together the rows look like one rounded card.
 */
package com.garletix.wuyue.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.SystemMsg;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsg.DataBean.ListBean,BaseViewHolder>{
    public SystemMsgAdapter(List<SystemMsg.DataBean.ListBean> mList) {
        super(R.layout.item_systemmsg, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsg.DataBean.ListBean item) {
        helper.setText(R.id.tv_system_msg,item.getTitle());
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        int position = helper.getLayoutPosition();
        // A flag of 2 shows the unread marker and any other value hides it; setting both cases
        // explicitly keeps a recycled row from keeping the previous message's marker.
        if (item.getIsLookFlag() == 2){helper.setVisible(R.id.tv_unread,true);}else {helper.setVisible(R.id.tv_unread,false);}
        // The first row is fully rounded when it is also the only row; otherwise it gets the
        // top-rounded shape. It returns early so the last-row check below cannot override that
        // choice.
        if (position == 0) {
            if (position == getCount() - 1) {
                llBg.setBackgroundResource(R.drawable.shape_white_rounded_corners);
            }else {
                llBg.setBackgroundResource(R.drawable.xml_list_corner_popwindow_top_nomal);
            }
            return;
        }
        // The remaining rows get the bottom shape if last and the middle shape otherwise; with
        // three messages, the rows are top, middle and bottom.
        if (position == getCount() - 1) {
            llBg.setBackgroundResource(R.drawable.xml_list_corner_popwindow_buttom_nomal);
        }else {
            llBg.setBackgroundResource(R.drawable.xml_list_corner_popwindow_middle_nomal);
        }
    }

    /**
     * 返回数据条数，数据为空时返回0，供其他类及{@link #convert(BaseViewHolder, Object)}中判断首尾项使用
     */
    public int getCount(){
        return mData != null ? mData.size() : 0;
    }
}
