/*
 * Adapts a list of MyAttentionBean to item_my_attention rows through BaseQuickAdapter. convert
 * binds no fields, so each row shows the layout as inflated.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.MyAttentionBean;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionBean,BaseViewHolder> {
    public MyAttentionAdapter(List<MyAttentionBean> mList) {
        super(R.layout.item_my_attention,mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean item) {

    }
}
