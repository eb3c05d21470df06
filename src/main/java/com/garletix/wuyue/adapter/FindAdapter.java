/*
 * Fills each row of item_search_view from one search result, showing its name and its id.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.Find;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<Find.DataBean.ListBean, BaseViewHolder> {



    public FindAdapter(List<Find.DataBean.ListBean> mList) {
        super(R.layout.item_search_view, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, Find.DataBean.ListBean item) {

        helper.setText(R.id.tv_name,item.getName());
        // The id is joined to an empty string, so it is shown as text rather than looked up as a
        // resource.
        helper.setText(R.id.tv_bianma,item.getId()+"");
    }
}
