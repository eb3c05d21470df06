/*
 * Shows stock search results in the shared item_search_view row, putting each entry's name and
 * code into the name and code views.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.StockMumBean;

import java.util.List;

public class SaleSearchAdapter extends BaseQuickAdapter<StockMumBean.Data.Info, BaseViewHolder> {
    public SaleSearchAdapter(List<StockMumBean.Data.Info> mSearchList) {

        super(R.layout.item_search_view, mSearchList);

    }

    @Override
    protected void convert(BaseViewHolder helper, StockMumBean.Data.Info item) {
        helper.setText(R.id.tv_name,item.name);
        // This list fills the code view from code, while SearchAdapter fills it from starCode.
        helper.setText(R.id.tv_bianma,item.code);
    }
}
