/*
 * Fills each row of item_address_list with one address record: name, phone, and the province,
 * city, area and street joined with no separators. The default address gets a checked box and a
 * visible tag. Taps on delete, edit and the check box are registered as child clicks for the
 * adapter's listener. The default row's check box is kept for getCheckBox until chearDefaultFlag
 * clears it.
 */
package com.garletix.wuyue.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.Data.Bean, BaseViewHolder> {

    private final Activity mActivity;
    /**
     * Set by convert only when it binds a row whose flag is 1, so it holds the last such row
     * bound, or null.
     */
    private CheckBox checkBox;

    public AddressAdapter(Activity activity, List<AddressBean.Data.Bean> mList) {
        super(R.layout.item_address_list, mList);
        this.mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AddressBean.Data.Bean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_phone, item.phone);
        helper.setText(R.id.tv_adress, item.provinceName + item.cityName + item.areaName + item.address);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.check_box);
        // Both branches set the box and the tag, because recycled rows may still show a previous
        // item's state.
        if (1 == item.isDefaultFlag) {
            helper.setChecked(R.id.check_box, true);
            checkBox = helper.getView(R.id.check_box);
            helper.setVisible(R.id.tv_moren,true);
        } else {
            helper.setChecked(R.id.check_box, false);
            helper.setVisible(R.id.tv_moren,false);
        }
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void chearDefaultFlag() {
        checkBox = null;
    }
}
