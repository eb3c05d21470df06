/*
 * Covers trading seconds of a star's time against the test backend: buying, transferring,
 * cancelling orders, holdings, order and fill history, and booking a meeting that spends held
 * time. The static helpers here are shared with the other screen tests. trader logs in and sets
 * the pay password and the balance. starPage opens a star screen. buy and transfer go through the
 * star page's trade screen and confirmAndPay. shown, text, set and tap act on the visible view
 * with an id. The helpers settle after acting, so the backend's answers reach the views before the
 * caller asserts. When a test switches user it calls Backend.logIn or trader again, and the
 * screens it opens after that act as that user.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.Backend.open;
import static com.garletix.wuyue.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.WuyueServer;

/** 明星时间交易：买入、转让、撤单、持仓、委托与成交记录 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class TradingTest extends AgainstBackend {
    /**
     * Two accounts, so that an order of one can be filled by the other.
     */
    static final String PHONE = "13100131000";
    static final String OTHER = "13100131001";

    /** A logged-in user with the pay password 123456 and the given balance (set with the stand-in's own call). */
    static void trader(WuyueServer server, String phone, double balance) throws InterruptedException {
        // Logs in first, then sets the pay password through the real screen so later payments with
        // it go through. The balance is set on the server last.
        Backend.logIn(server, phone, "secret1");
        SetPayPwdActivity setPay = open(SetPayPwdActivity.class);
        type(setPay, R.id.gpv_password, "123456");
        click(setPay, R.id.bt_confirm);
        server.setBalance(phone, balance);
    }

    /** The view with this id that is on screen: the fragments of a screen reuse their ids. */
    static View shown(Activity activity, int id) {
        // Returns the first view in the window's tree that has this id and is on screen.
        // findViewById could return a hidden fragment's view with the same id.
        return Backend.find(activity.getWindow().getDecorView(), view -> view.getId() == id && view.isShown());
    }

    static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        Backend.tap(shown(activity, id));
    }

    /** Swipes the chart's 五档/明细 pager to a page (the tab's smooth scroll needs drawing to finish). */
    static void tab(Activity activity, int index) throws InterruptedException {
        ((android.support.v4.view.ViewPager) shown(activity, R.id.vp_pager_time)).setCurrentItem(index, false);
        Backend.settle();
    }

    static List<String> texts(Activity activity) {
        return Backend.texts(activity.getWindow().getDecorView());
    }

    static StarStockActivity starPage(String stockId) throws InterruptedException {
        // StarStockActivity reads the stock id from a Bundle stored under the extra "bundle".
        // setup takes the screen to resumed, and settling lets its backend data load.
        Bundle bundle = new Bundle();
        bundle.putString("stockId", stockId);
        StarStockActivity star = Robolectric.buildActivity(StarStockActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        Backend.settle();
        return star;
    }

    /** Confirms the order dialog (agreement ticked), taps the pad's confirm before typing, then pays with the password. */
    static Dialog confirmAndPay(String password) throws InterruptedException {
        // Ticks the agreement before paying. The pad's confirm is then tapped while empty and must
        // ask for the password, so each call also checks that guard.
        Dialog order = ShadowDialog.getLatestDialog();
        ((CheckBox) order.findViewById(R.id.cb_check_dialog)).setChecked(true);
        order.findViewById(R.id.bt_pay_dialog).performClick();
        Backend.settle();
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请输入支付密码", toast());
        return payPad(password);
    }

    /** Types the password on the pay pad that is showing and confirms it. */
    static Dialog payPad(String password) throws InterruptedException {
        // Returns the pad so callers can inspect its password field after a refused password.
        Dialog pad = ShadowDialog.getLatestDialog();
        Backend.enter(pad.findViewById(R.id.password), password);
        Backend.tap(pad.findViewById(R.id.tv_confirm));
        return pad;
    }

    /** Buys on the star page's 买入 screen. */
    static void buy(String stockId, String price, String seconds) throws InterruptedException {
        trade(R.id.tv_buy_stock, stockId, price, seconds);
    }

    /** Offers seconds on the star page's 转让 screen. */
    static void transfer(String stockId, String price, String seconds) throws InterruptedException {
        trade(R.id.tv_sale_stock, stockId, price, seconds);
    }

    /** Orders on the screen the star page's button opens and pays with the password. */
    private static void trade(int button, String stockId, String price, String seconds) throws InterruptedException {
        // Opens a fresh star page each time, so the trade screen starts from what the backend now
        // holds. Buy and transfer screens share the bt_buy button, and the price is typed before
        // the seconds.
        StarStockActivity star = starPage(stockId);
        click(star, button);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        set(sale, R.id.et_qian, price);
        set(sale, R.id.et_time, seconds);
        tap(sale, R.id.bt_buy);
        confirmAndPay("123456");
    }

    /** Opens the booking dialog of the star's exercise at the given row on its 约见 screen. */
    static Dialog openBooking(String stockId, int row) throws InterruptedException {
        StarStockActivity star = starPage(stockId);
        click(star, R.id.tv_use_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        // Taps the booking icon inside the row, not the row itself; getChildAt counts only the
        // rows laid out.
        Backend.tap(((android.support.v7.widget.RecyclerView) shown(sale, R.id.recyclerview)).getChildAt(row).findViewById(R.id.iv_yuyue_use));
        return ShadowDialog.getLatestDialog();
    }

    /** Fills in the booking dialog by tapping its controls and pays it with the password. */
    static void book(Dialog booking, String phone) throws InterruptedException {
        // Ticks the agreement, opens the time picker and accepts its default, fills in address,
        // name and phone, then pays with the pad.
        Backend.tap(booking.findViewById(R.id.cb_check_dialog));
        Backend.tap(booking.findViewById(R.id.iv_time_dialog));
        Backend.clickText(ShadowDialog.getLatestDialog(), "确定");
        Backend.enter(booking.findViewById(R.id.et_adress_dialog), "北京");
        Backend.enter(booking.findViewById(R.id.et_real_name_dialog), "王小明");
        Backend.enter(booking.findViewById(R.id.et_phone_dialog), phone);
        Backend.tap(booking.findViewById(R.id.bt_pay_use));
        payPad("123456");
    }

    /** 我的交易, as the 行情 tab's right text opens it. */
    static AuctionActivity myTrading() throws InterruptedException {
        MainActivity main = Backend.main(1);
        // The right text of main tab 1 is the way into 我的交易.
        main.getRightTv().performClick();
        return next(main, AuctionActivity.class);
    }

    @Test
    public void twoUsersTradeTheSameStarAgainAndAgain() throws Exception {
        // The first user buys 300 at 12.5 and offers 100 at 13. The second user's buy of 60 at
        // 13.2 fills 60 of that offer, leaving it partly filled.
        trader(server, PHONE, 20000);
        buy("101", "12.5", "300");
        transfer("101", "13", "100");
        trader(server, OTHER, 20000);
        buy("101", "13.2", "60");
        assertEquals("买入成功", toast());

        Backend.logIn(server, PHONE, "secret1");
        AuctionActivity hub = myTrading();
        // Cancelling the partly filled offer returns its 40 unsold seconds, so the first user
        // holds 300 − 60 = 240 at a cost of 12.5, in a single holding row.
        click(hub, R.id.rb_cancel_order);
        assertTrue(texts(hub).toString(), texts(hub).contains("部分成交"));
        row(hub, R.id.recyclerview, 0);
        Backend.clickText(ShadowDialog.getLatestDialog(), "撤单");
        assertEquals("ok", toast());
        click(hub, R.id.rb_hold_position);
        assertEquals(texts(hub).toString(), 1, java.util.Collections.frequency(texts(hub), "林墨"));
        assertTrue(texts(hub).toString(), texts(hub).containsAll(java.util.Arrays.asList("240", "12.5")));

        StarStockActivity star = starPage("101");
        click(star, R.id.tv_sale_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        set(sale, R.id.et_time, "500");
        assertEquals("你剩余可转让时间为240秒", toast());
        transfer("101", "13", "100");
        assertEquals("转让委托成功", toast());
        // Each booking of the first exercise spends 60 seconds: 240 − 100 offered − 2 × 60 = 20
        // left.
        book(openBooking("101", 0), PHONE);
        assertEquals("预约成功", toast());
        book(openBooking("101", 0), PHONE);
        assertEquals("预约成功", toast());
        hub = myTrading();
        click(hub, R.id.rb_hold_position);
        assertTrue(texts(hub).toString(), texts(hub).containsAll(java.util.Arrays.asList("20", "12.5")));

        Backend.logIn(server, OTHER, "secret1");
        // The second user's buy of 100 takes the first user's offer, bringing their holding to 60
        // + 100 = 160. The second exercise needs 600 held seconds, so it is refused and the dialog
        // stays open. The first exercise then leaves 160 − 60 = 100.
        buy("101", "13.2", "100");
        assertEquals("买入成功", toast());
        Dialog booking = openBooking("101", 1);
        book(booking, OTHER);
        assertEquals("持有时间不足600秒", toast());
        assertTrue(booking.isShowing());
        book(openBooking("101", 0), OTHER);
        assertEquals("预约成功", toast());
        hub = myTrading();
        click(hub, R.id.rb_hold_position);
        assertEquals(texts(hub).toString(), 1, java.util.Collections.frequency(texts(hub), "林墨"));
        assertTrue(texts(hub).toString(), texts(hub).contains("100"));
    }

    @Test
    public void buyStarTimeAtAPrice() throws Exception {
        trader(server, PHONE, 2000);
        // Ten seconds of star 102 give the trader a holding of another star, which the transfer
        // view below must leave out.
        buy("102", "8.2", "10");
        StarStockActivity star = starPage("101");
        // Transfer is refused while none of star 101 is held.
        click(star, R.id.tv_sale_stock);
        assertEquals("请购买该明星时间", toast());
        click(star, R.id.tv_buy_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        assertEquals("买入", text(sale, R.id.tv_title_base));
        assertEquals("林墨 [WY1001]", text(sale, R.id.tv_name_buy));
        // The buy view prefills the current price and shows the lower and upper limits, 10.80 and
        // 13.20.
        assertEquals("12.5", text(sale, R.id.et_qian));
        assertEquals("10.80", text(sale, R.id.tv_down));
        assertEquals("13.20", text(sale, R.id.tv_up_qian));

        set(sale, R.id.et_qian, "13.5");
        assertEquals("不能高于涨停价", toast());
        set(sale, R.id.et_qian, "10.5");
        assertEquals("不能低于跌停价", toast());
        set(sale, R.id.et_qian, "12.5");
        // Quantity checks: empty on tap, over 36000 on tap, and on typing 1000000 a toast with the
        // field reset to 0.
        tap(sale, R.id.bt_buy);
        assertEquals("请输入购买数量", toast());
        set(sale, R.id.et_time, "40000");
        tap(sale, R.id.bt_buy);
        assertEquals("购买数量不能大于36000", toast());
        set(sale, R.id.et_time, "1000000");
        assertEquals("最大购买量为1千万", toast());
        assertEquals("0", text(sale, R.id.et_time));

        set(sale, R.id.et_time, "100");
        // 100 seconds at 12.5 is 1250, plus the 3.75 fee the dialog states, which makes 1253.75.
        assertEquals("1253.75", text(sale, R.id.tv_qian_buy));
        tap(sale, R.id.bt_buy);
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("1253.75元", ((TextView) order.findViewById(R.id.tv_price_info)).getText().toString());
        assertEquals("(含交易手续费3.75元)", ((TextView) order.findViewById(R.id.tv_sxf_dialog)).getText().toString());
        // A wrong password clears the pad's field, so the right one can be typed on the same pad.
        Dialog pad = confirmAndPay("654321");
        assertEquals("支付密码错误", toast());
        assertEquals("", ((EditText) pad.findViewById(R.id.password)).getText().toString());
        ((EditText) pad.findViewById(R.id.password)).setText("123456");
        pad.findViewById(R.id.tv_confirm).performClick();
        Backend.settle();
        assertEquals("买入成功", toast());

        // The transfer view of the same screen lists only this star's holding of 100.
        tap(sale, R.id.tv_sale_stock);
        assertEquals("转让", text(sale, R.id.tv_title_base));
        assertTrue(texts(sale).toString(), texts(sale).contains("林墨") && texts(sale).contains("100") && !texts(sale).contains("苏晚"));

        // 2000 less about 82 for star 102 and 1253.75 leaves about 664, short of another 1253.75.
        // So the dialog flags the shortage, and paying offers a top-up whose confirm opens the
        // assets screen.
        tap(sale, R.id.tv_buy_stock);
        set(sale, R.id.et_time, "100");
        tap(sale, R.id.bt_buy);
        order = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_insufficient_dialog).getVisibility());
        ((CheckBox) order.findViewById(R.id.cb_check_dialog)).setChecked(true);
        order.findViewById(R.id.bt_pay_dialog).performClick();
        Backend.settle();
        Dialog refill = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(refill.getWindow().getDecorView()).contains("余额不足,请充值"));
        Backend.clickText(refill, "确定");
        next(sale, MyAssetsActivity.class);
    }

    @Test
    public void aTransferWaitsInTheOrderBookUntilABuyTakesIt() throws Exception {
        trader(server, PHONE, 2000);
        buy("101", "12.5", "100");
        StarStockActivity star = starPage("101");
        click(star, R.id.tv_sale_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        assertEquals("转让", text(sale, R.id.tv_title_base));
        set(sale, R.id.et_qian, "13");
        set(sale, R.id.et_time, "200");
        // Asking to transfer 200 is capped to the 100 held, with a toast.
        assertEquals("你剩余可转让时间为100秒", toast());
        assertEquals("100", text(sale, R.id.et_time));
        set(sale, R.id.et_time, "60");
        // 60 at 13 is 780, and less a 2.34 fee (the same rate as 3.75 on 1250) that gives 777.66
        // in proceeds.
        assertEquals("777.66", text(sale, R.id.tv_qian_buy));
        tap(sale, R.id.bt_buy);
        confirmAndPay("123456");
        assertEquals("转让委托成功", toast());

        star = starPage("101");
        // The offer rests in the order book as an ask of 60 at 13.00.
        assertTrue(texts(star).toString(), texts(star).containsAll(java.util.Arrays.asList("卖5", "13.00", "60", "买5")));

        trader(server, OTHER, 2000);
        // The second user buys 80 at 13.2. The detail tab lists fills of 20 at 13.20 and 60 at
        // 13.00, and the ask is gone. Turnover is 1250 + 780 + 264 = 2294, shown as 0.23万元.
        buy("101", "13.2", "80");
        assertEquals("买入成功", toast());
        star = starPage("101");
        assertEquals("13.2", text(star, R.id.tv_price));
        assertTrue(texts(star).toString(), texts(star).contains("0.23万元"));
        assertFalse(texts(star).contains("13.00"));
        tab(star, 1);
        assertTrue(texts(star).toString(), texts(star).containsAll(java.util.Arrays.asList("13.20", "20", "13.00", "60")));

        MainActivity home = Backend.main(0);
        // The seller's home shows the phone and the proceeds of 777.66.
        assertTrue(texts(home).toString(), texts(home).contains(PHONE) && texts(home).contains("收益 777.66"));
    }

    /** Taps the row at the position of the list with this id that is on screen. */
    static void row(Activity activity, int listId, int position) throws InterruptedException {
        // getChildAt counts the laid-out children, so the position is among the rows on screen.
        Backend.tap(((android.support.v7.widget.RecyclerView) shown(activity, listId)).getChildAt(position));
    }

    /** Turns the date picker that is showing to today and confirms it. */
    private static void pickToday() throws InterruptedException {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the fields pass
        // through unchanged.
        java.util.Calendar today = java.util.Calendar.getInstance();
        ((android.widget.DatePicker) Backend.find(picker.getWindow().getDecorView(), android.widget.DatePicker.class::isInstance))
                .updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        Backend.clickText(picker, "确定");
    }

    /** Picks a star in 我的交易's search box (买入 or 转让 tab). */
    private static void pick(Activity hub, String name) throws InterruptedException {
        set(hub, R.id.et_name_buy, name);
        // Typing runs the search; settling lets results arrive before the first row is tapped,
        // which fills the name and price.
        Backend.settle();
        row(hub, R.id.searsh_recyclerview, 0);
    }

    @Test
    public void myTradingBuysTransfersCancelsAndHolds() throws Exception {
        trader(server, PHONE, 2000);
        MainActivity main = Backend.main(1);
        main.getRightTv().performClick();
        AuctionActivity hub = next(main, AuctionActivity.class);
        pick(hub, "苏");
        // "苏" picks star 102, and its name, code and current price 8.2 are filled in.
        assertEquals("苏晚 [WY1002]", text(hub, R.id.et_name_buy));
        assertEquals("8.2", text(hub, R.id.et_qian));
        tap(hub, R.id.bt_buy);
        assertEquals("请输入购买数量", toast());
        set(hub, R.id.et_time, "100");
        tap(hub, R.id.bt_buy);
        confirmAndPay("123456");
        assertEquals("买入成功", toast());

        // The 40 offered at 8.5 find no buyer and stay open.
        click(hub, R.id.rb_transfer);
        pick(hub, "苏");
        set(hub, R.id.et_qian, "8.5");
        set(hub, R.id.et_time, "40");
        tap(hub, R.id.bt_buy);
        confirmAndPay("123456");
        assertEquals("转让委托成功", toast());

        click(hub, R.id.rb_cancel_order);
        // The newest order comes first: row 0 is the open offer and row 1 the filled buy.
        // Cancelling the filled one is refused.
        assertTrue(texts(hub).toString(), texts(hub).contains("委托中") && texts(hub).contains("已成交"));
        row(hub, R.id.recyclerview, 1);
        Backend.clickText(ShadowDialog.getLatestDialog(), "撤单");
        assertEquals("该委托已成交，不能撤单", toast());
        row(hub, R.id.recyclerview, 0);
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(cancel.getWindow().getDecorView()).contains("是否确认要撤销订单?"));
        Backend.clickText(cancel, "撤单");
        assertEquals("ok", toast());
        assertTrue(texts(hub).toString(), texts(hub).contains("已撤单"));

        click(hub, R.id.rb_hold_position);
        // Holdings still show 100, because the cancel returned the 40 offered.
        assertTrue(texts(hub).toString(), texts(hub).contains("苏晚") && texts(hub).contains("100"));
        click(hub, R.id.rb_detailed);
        click(hub, R.id.isv_today_entrust);
        EntrustActivity entrust = next(hub, EntrustActivity.class);
        assertEquals("今日委托", text(entrust, R.id.tv_title_base));
        assertTrue(texts(entrust).toString(), texts(entrust).contains("已撤单") && texts(entrust).contains("已成交"));
        click(hub, R.id.isv_yesterday_deal);
        DealActivity deals = next(hub, DealActivity.class);
        assertEquals("历史成交", text(deals, R.id.tv_title_base));
        // Both dates are set to today; the fills list the buy of 100 at 8.2 = 820.0.
        Backend.tap(deals.findViewById(R.id.tv_start));
        pickToday();
        Backend.tap(deals.findViewById(R.id.tv_end));
        pickToday();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(deals, R.id.tv_end_time));
        assertTrue(texts(deals).toString(), texts(deals).contains("苏晚") && texts(deals).contains("820.0"));
    }

    @Test
    public void aNewDateOnTheHistoryScreensLoadsEveryPageAgain() throws Exception {
        trader(server, PHONE, 2000);
        AuctionActivity hub = myTrading();
        pick(hub, "苏");
        set(hub, R.id.et_time, "1");
        // Sixteen buys of 1 second each leave sixteen orders and sixteen fills in the history.
        for (int i = 0; i < 16; i++) {
            tap(hub, R.id.bt_buy);
            confirmAndPay("123456");
        }
        click(hub, R.id.rb_detailed);
        click(hub, R.id.isv_yesterday_deal);
        Activity deals = next(hub, DealActivity.class);
        click(hub, R.id.isv_yesterday_entrust);
        for (Activity screen : new Activity[]{deals, next(hub, EntrustActivity.class)}) {
            assertEquals(16, scrollToTheEnd(screen));
            // After a new start date the list loads again, and 16 rows again show it was neither
            // appended to nor cut short.
            Backend.tap(screen.findViewById(R.id.tv_start));
            pickToday();
            assertEquals(16, scrollToTheEnd(screen));
        }
    }

    /** Scrolls a screen's list down until it loads no more, and counts its rows. */
    private static int scrollToTheEnd(Activity screen) throws InterruptedException {
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Starting at -1 forces a first pass. Each pass scrolls to the last row and settles so any
        // next page loads, and the loop ends when a pass adds no rows.
        int count = -1;
        while (count != list.getAdapter().getItemCount()) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            Backend.settle();
        }
        return count;
    }

    @Test
    public void tabbedScreensShowOneTabAfterTheyAreRecreated() throws Exception {
        Bundle star = new Bundle();
        star.putString("stockId", "101");
        // Each screen, once recreated, must show exactly one fragment in its tab holder.
        assertEquals(1, tabsShownAfterRecreating(AuctionActivity.class, new Intent(), R.id.fragment_my_deal));
        assertEquals(1, tabsShownAfterRecreating(MyDealActivity.class, new Intent(), R.id.fragment_my_deal));
        assertEquals(1, tabsShownAfterRecreating(MyAssetsActivity.class, new Intent(), R.id.fragment_my_assets));
        assertEquals(1, tabsShownAfterRecreating(StarStockActivity.class, new Intent().putExtra("bundle", star), R.id.fragment_stock));
        assertEquals(1, tabsShownAfterRecreating(StockSaleActivity.class, new Intent().putExtra("bundle", star), R.id.fragment_stock_sale));
    }

    /** Recreates a screen, as a turn of the phone does, and counts the fragments shown in its tab holder. */
    private static int tabsShownAfterRecreating(Class<? extends android.support.v4.app.FragmentActivity> screen, Intent intent, int holder)
            throws InterruptedException {
        // setup takes the screen to resumed, and recreate then runs as a rotation would. Settling
        // after each lets the fragments attach before they are counted.
        org.robolectric.android.controller.ActivityController<? extends android.support.v4.app.FragmentActivity> controller =
                Robolectric.buildActivity(screen, intent).setup();
        Backend.settle();
        controller.recreate();
        Backend.settle();
        int shown = 0;
        for (android.support.v4.app.Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            // Counts a fragment only if it is visible and its view sits directly in the holder.
            if (tab.isVisible() && ((View) tab.getView().getParent()).getId() == holder) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void aQuantityTypedBeforeThePriceIsKnownCountsAsNothing() throws Exception {
        trader(server, PHONE, 2000);
        AuctionActivity hub = myTrading();
        set(hub, R.id.et_time, "5");
        assertEquals("5", text(hub, R.id.et_time));
        click(hub, R.id.rb_transfer);
        set(hub, R.id.et_time, "5");
        tap(hub, R.id.ll_clear);
        assertEquals("0", text(hub, R.id.et_time));

        StarStockActivity star = starPage("101");
        click(star, R.id.tv_buy_stock);
        // The backend is stopped before the trade screen starts, so its price never loads and
        // stays empty; the typed 5 is still kept.
        server.stop();
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        assertEquals("", text(sale, R.id.et_qian));
        set(sale, R.id.et_time, "5");
        assertEquals("5", text(sale, R.id.et_time));
    }

    @Test
    public void bookAMeetingThenConfirmItOnceTheStarAnswers() throws Exception {
        trader(server, PHONE, 2000);
        buy("101", "12.5", "100");
        StarStockActivity star = starPage("101");
        click(star, R.id.tv_use_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        assertEquals("行权", text(sale, R.id.tv_title_base));
        // The exercise view lists a photo session costing 60 seconds.
        assertTrue(texts(sale).toString(), texts(sale).contains("合影留念") && texts(sale).contains("60秒"));
        ((android.support.v7.widget.RecyclerView) shown(sale, R.id.recyclerview)).getChildAt(0).findViewById(R.id.iv_yuyue_use).performClick();
        Backend.settle();
        Dialog booking = ShadowDialog.getLatestDialog();
        ((CheckBox) booking.findViewById(R.id.cb_check_dialog)).setChecked(true);
        // The checks run in this order: time, then address, then phone. A 10-digit phone is
        // refused.
        booking.findViewById(R.id.bt_pay_use).performClick();
        assertEquals("预约时间不能为空", toast());
        booking.findViewById(R.id.iv_time_dialog).performClick();
        Backend.settle();
        Backend.clickText(ShadowDialog.getLatestDialog(), "确定");
        booking.findViewById(R.id.bt_pay_use).performClick();
        assertEquals("预约地点不能为空", toast());
        ((EditText) booking.findViewById(R.id.et_adress_dialog)).setText("北京");
        ((EditText) booking.findViewById(R.id.et_real_name_dialog)).setText("王小明");
        ((EditText) booking.findViewById(R.id.et_phone_dialog)).setText("1310013100");
        booking.findViewById(R.id.bt_pay_use).performClick();
        assertEquals("联系电话格式不正确", toast());
        ((EditText) booking.findViewById(R.id.et_phone_dialog)).setText(PHONE);
        booking.findViewById(R.id.bt_pay_use).performClick();
        Backend.settle();
        payPad("123456");
        assertEquals("预约成功", toast());
        star = starPage("101");
        // The notices show 100 seconds in circulation, with one message for the 60 exercised and
        // one for the 100 sold.
        click(star, R.id.rb_notice);
        assertTrue(texts(star).toString(), texts(star).containsAll(java.util.Arrays.asList("流通", "100秒",
                "林墨的时间被行权60秒,当前流通时间100秒", "林墨的时间被卖出100秒,当前流通时间100秒")));

        MyAssetsActivity assets = open(MyAssetsActivity.class);
        click(assets, R.id.rb_use_time);
        // The booking waits for the star. server.starAnswers moves it to awaiting confirmation,
        // and confirming completes it. The buy tab still lists the star.
        assertTrue(texts(assets).toString(), texts(assets).contains("待接单") && texts(assets).contains("北京"));
        server.starAnswers(PHONE);
        assets = open(MyAssetsActivity.class);
        click(assets, R.id.rb_use_time);
        assertTrue(texts(assets).toString(), texts(assets).contains("待确认"));
        tap(assets, R.id.tv_confirm_record);
        assertTrue(texts(assets).toString(), texts(assets).contains("已完成"));
        click(assets, R.id.rb_buy_time);
        assertTrue(texts(assets).toString(), texts(assets).contains("林墨"));
    }
}
