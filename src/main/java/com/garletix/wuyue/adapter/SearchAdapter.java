/*
 * Fills item_search_view rows with each search result's name and starCode. It uses the same layout
 * and view ids as the stock search list.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.Data.Info, BaseViewHolder> {
    public SearchAdapter(List<SearchBean.Data.Info> mList) {

        super(R.layout.item_search_view, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.Data.Info item) {

        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_bianma,item.starCode);
    }
}
