/*
 * Binds each self-selection entry to a self_selection_item row: it loads the entry's photo from a
 * fixed server path, shows the star name, and registers the support text view so its taps reach
 * the adapter's child-click listener.
 */
package com.garletix.wuyue.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.SelfSelectionBean;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class SelfSelectionAdapter extends BaseQuickAdapter<SelfSelectionBean.Data.ListSelf,BaseViewHolder>{
    public SelfSelectionAdapter(@Nullable List<SelfSelectionBean.Data.ListSelf> data) {
        super(R.layout.self_selection_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfSelectionBean.Data.ListSelf item) {
        ImageView view = helper.getView(R.id.iv_self);
        // The photo field is appended to a fixed base URL, so it must be a relative path; a null
        // photo becomes the text "null" in the URL.
        PicUtils.showImg(mContext, view, "http://203.0.113.10:8088/crowd/" + item.photo);
        helper.setText(R.id.tv_self_name, item.starName);
        helper.addOnClickListener(R.id.tv_self_support);
    }
}
