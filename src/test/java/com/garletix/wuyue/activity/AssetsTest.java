/*
 * Drives the assets screen against the test backend. One test seeds a trader, buys 100 units at
 * 12.5, and reads the balance, the holding and the record tabs. The other walks the recharge
 * dialog to an unpaid answer and then opens the withdraw dialog. Each test sets up its trader
 * before assets() opens the screen.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.activity.TradingTest.PHONE;
import static com.garletix.wuyue.activity.TradingTest.buy;
import static com.garletix.wuyue.activity.TradingTest.text;
import static com.garletix.wuyue.activity.TradingTest.texts;
import static com.garletix.wuyue.activity.TradingTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 我的资产：余额与持仓、记录、充值（计费服务不可用，答复未支付）、提现 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class AssetsTest extends AgainstBackend {
    /**
     * Starts the main screen on tab 4, taps its assets entry, and returns the assets screen that
     * tap started.
     */
    private MyAssetsActivity assets() throws InterruptedException {
        MainActivity main = Backend.main(4);
        click(main, R.id.tv_assets_mine);
        return next(main, MyAssetsActivity.class);
    }

    @Test
    public void balanceHoldingsAndRecords() throws Exception {
        trader(server, PHONE, 2000);
        buy("101", "12.5", "100");
        MyAssetsActivity assets = assets();
        assertEquals("746.25", text(assets, R.id.tv_account_balance));
        // The holding of 1250.0 is the 100 units bought at 12.5 above: 100 × 12.5 = 1250.
        assertEquals("1250.0", text(assets, R.id.tv_chicang));
        // The holdings list names the star and shows the held time, 100秒, matching the 100 units
        // bought.
        assertTrue(texts(assets).toString(), texts(assets).contains("林墨") && texts(assets).contains("100秒"));
        // Switching to the recharge-record tab replaces the holdings list, so the star's name must
        // no longer be shown.
        click(assets, R.id.rb_chong_money);
        assertTrue(!texts(assets).contains("林墨"));
    }

    @Test
    public void rechargeIsUnpaidAndWithdrawIsNotOpen() throws Exception {
        trader(server, PHONE, 0);
        MyAssetsActivity assets = assets();
        click(assets, R.id.tv_chongzhi);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // Weixin is tapped before Zhifubao to show that the two choices exclude each other: only
        // the last one tapped stays checked.
        Backend.tap(recharge.findViewById(R.id.ll_weixin));
        Backend.tap(recharge.findViewById(R.id.ll_zhifubao));
        assertTrue(((CheckBox) recharge.findViewById(R.id.iv_zhifubao)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.iv_weixin)).isChecked());
        // Paying with the amount field empty is refused with a toast.
        Backend.tap(recharge.findViewById(R.id.bt_chongzhi));
        assertEquals("请输入充值金额", toast());
        Backend.enter(recharge.findViewById(R.id.et_jine), "100");
        Backend.tap(recharge.findViewById(R.id.bt_chongzhi));
        // settle lets the backend's answer arrive; the unpaid answer leaves the balance at 0.0.
        Backend.settle();
        assertEquals("支付失败", toast());
        assertEquals("0.0", text(assets, R.id.tv_account_balance));

        click(assets, R.id.tv_tixian);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(withdraw.getWindow().getDecorView()).contains("提现功能敬请期待"));
    }
}
