/*
 * Binds each saved card's bank name, card number and type label into item_bank_card_list rows
 * through BaseQuickAdapter.
 */
package com.garletix.wuyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BankCardListBean;

import java.util.List;

/**
 * 展示已添加的银行卡列表
 */

public class MyBankCardListAdapter extends BaseQuickAdapter<BankCardListBean.Data.UsersInfoList, BaseViewHolder> {

    //展示我的银行卡列表
    public MyBankCardListAdapter(List<BankCardListBean.Data.UsersInfoList> mList) {
        super(R.layout.item_bank_card_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListBean.Data.UsersInfoList item) {

        helper.setText(R.id.tv_bank_name, item.bank);

        helper.setText(R.id.tv_card_number, item.bankCard);

        // Only cardType "1" and "2" set a label. Any other value, null included, leaves a reused
        // row's previous text.
        if ("1".equals(item.cardType)) {
            helper.setText(R.id.tv_card_name, "储蓄卡");
        } else if ("2".equals(item.cardType)) {
            helper.setText(R.id.tv_card_name, "信用卡");
        }

        // Taps on the delete icon go to the owner's item-child-click listener along with the row
        // position.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
