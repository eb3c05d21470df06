/*
 * Tests the mall against the test backend: browsing and searching products, following them and the
 * star's space, choosing options and ordering, paying from the balance, and handling shop orders.
 * Shared helpers come from TradingTest. tapRow, open, refresh and product let tests tap list rows
 * by text, build a screen from an intent, pull a list to refresh and open a product by id. Results
 * between screens are passed by hand: a peeked intent and the child's result go to receiveResult,
 * or a saved intent rebuilds a screen.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.activity.TradingTest.PHONE;
import static com.garletix.wuyue.activity.TradingTest.text;
import static com.garletix.wuyue.activity.TradingTest.texts;
import static com.garletix.wuyue.activity.TradingTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopMainActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderDetailActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderPaySuccesssActivity;
import com.garletix.wuyue.activity.shopviews.ShopPayOrderActivity;
import com.garletix.wuyue.activity.shopviews.ShopProductDetailActivity;
import com.garletix.wuyue.activity.shopviews.ShopProductListActivity;
import com.garletix.wuyue.activity.shopviews.ShopSearchActivity;
import com.garletix.wuyue.activity.shopviews.ShopWriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 商城：浏览、搜索、商品详情与关注、下单、支付、我的商品订单 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class ShopTest extends AgainstBackend {
    /** Taps the list or grid row that shows the text, at its centre. */
    static void tapRow(View root, String text) throws InterruptedException {
        // Matches a view that sits directly in a RecyclerView or AdapterView and holds the text,
        // so the whole row is tapped and not the text view inside it.
        View view = Backend.find(root, row -> (row.getParent() instanceof RecyclerView
                || row.getParent() instanceof android.widget.AdapterView) && Backend.withText(row, text) != null);
        if (view == null) {
            // On failure, lists every text under root so the missing row can be compared with what
            // is shown.
            throw new AssertionError(text + " not in " + Backend.texts(root));
        }
        Backend.tap(view);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // Unlike Backend.open, this passes an intent, which these screens read for ids, types and
        // order numbers; settle follows the setup.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** Pulls a list down to refresh it. */
    static void refresh(Activity activity) throws InterruptedException {
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) Backend.find(activity.getWindow().getDecorView(),
                view -> view instanceof com.scwang.smartrefresh.layout.api.RefreshLayout)).autoRefresh();
        Backend.settle();
    }

    private static ShopProductDetailActivity product(String id) throws InterruptedException {
        // productID is passed as a string extra; the follow list later checks the same key.
        return open(ShopProductDetailActivity.class, new Intent().putExtra("productID", id));
    }

    @Test
    public void theMallHomeListsAndSearch() throws Exception {
        // Backend.main(2) gives the screen that holds the mall entry.
        MainActivity main = Backend.main(2);
        click(main, R.id.tv_shops_mall);
        ShopMainActivity mall = next(main, ShopMainActivity.class);
        assertTrue(texts(mall).toString(), texts(mall).containsAll(java.util.Arrays.asList("林墨同款T恤", "苏晚巡演应援灯", "吾约定制保温杯")));
        tapRow(mall.findViewById(R.id.shopmain_wntj_recl), "吾约定制保温杯");
        Intent detail = shadowOf(mall).getNextStartedActivity();
        // A row from the recommended list opens the detail in YHHL mode. In that mode the follow
        // label shows once and the star-space label never shows with a blank star name.
        assertEquals("YHHL", detail.getStringExtra("DetailType"));
        ShopProductDetailActivity goods = open(ShopProductDetailActivity.class, detail);
        assertEquals("吾约定制保温杯", text(goods, R.id.productdetail_name_tv));
        assertEquals(texts(goods).toString(), 1, java.util.Collections.frequency(texts(goods), "关注"));
        assertFalse(texts(goods).toString(), texts(goods).contains("来自的专属空间"));

        // Each list entry filters differently: 明星同款 has the T-shirt but not the cup, while the
        // recommended list has the bottle but not the T-shirt.
        click(mall, R.id.shopmain_hotmx_tv);
        ShopProductListActivity list = next(mall, ShopProductListActivity.class);
        assertEquals("明星同款", text(list, R.id.tv_title_base));
        assertTrue(texts(list).contains("林墨同款T恤") && !texts(list).contains("吾约定制保温杯"));
        click(mall, R.id.shopmain_WNTJ_tv);
        list = next(mall, ShopProductListActivity.class);
        assertTrue(texts(list).contains("吾约运动水壶") && !texts(list).contains("林墨同款T恤"));

        click(mall, R.id.shopmain_search_tv);
        ShopSearchActivity search = next(mall, ShopSearchActivity.class);
        // Typing filters the suggestions on the search screen itself, and the search icon opens a
        // product list with the same filter.
        Backend.enter(search.findViewById(R.id.et_search), "苏晚");
        Backend.settle();
        assertTrue(texts(search).toString(), texts(search).contains("苏晚巡演应援灯") && !texts(search).contains("林墨同款T恤"));
        Backend.tap(search.findViewById(R.id.img_search));
        list = next(search, ShopProductListActivity.class);
        assertTrue(texts(list).toString(), texts(list).contains("苏晚巡演应援灯") && !texts(list).contains("林墨同款T恤"));
        // the field is cleared before the answer for what was typed comes: the list stays empty
        ((EditText) search.findViewById(R.id.et_search)).setText("林墨");
        click(search, R.id.serach_delelte_rel);
        assertFalse(texts(search).toString(), texts(search).contains("林墨同款T恤") || texts(search).contains("苏晚巡演应援灯"));
        ((EditText) search.findViewById(R.id.et_search)).setText("保温杯");
        Backend.settle();
        tapRow(search.getWindow().getDecorView(), "吾约定制保温杯");
        goods = next(search, ShopProductDetailActivity.class);
        assertEquals("吾约定制保温杯", text(goods, R.id.productdetail_name_tv));
        assertEquals("59.00", text(goods, R.id.productdetail_price_tv));
        ((EditText) search.findViewById(R.id.et_search)).setText("手机");
        Backend.settle();
        assertEquals("暂无数据", toast());
    }

    @Test
    public void followShareAndTheStarsSpace() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        ShopProductDetailActivity goods = product("1");
        assertEquals("林墨同款T恤", text(goods, R.id.productdetail_name_tv));
        // Product 1 has a star, so its space label names 林墨.
        assertEquals("来自林墨的专属空间", text(goods, R.id.productdetail_mxxingkjian_tv));
        click(goods, R.id.productdetail_guanzhu_ll);
        // Product 3 is followed too, opened in YHHL mode, so the follow list later holds both
        // products.
        click(open(ShopProductDetailActivity.class, new Intent().putExtra("productID", "3").putExtra("DetailType", "YHHL")), R.id.productdetail_guanzhu_ll);

        MainActivity main = Backend.main(4);
        click(main, R.id.tv_follow_mine);
        MyAttentionActivity follows = next(main, MyAttentionActivity.class);
        tapRow(follows.getWindow().getDecorView(), "吾约定制保温杯");
        ShopProductDetailActivity cup = next(follows, ShopProductDetailActivity.class);
        assertEquals("吾约定制保温杯", text(cup, R.id.productdetail_name_tv));
        assertEquals("59.00", text(cup, R.id.productdetail_price_tv));
        tapRow(follows.getWindow().getDecorView(), "林墨同款T恤");
        // The T-shirt row passes its id as productID 1.
        assertEquals("1", next(follows, ShopProductDetailActivity.class).getIntent().getStringExtra("productID"));
        // Unfollowing from the list removes the T-shirt both there and in a freshly opened list,
        // so the backend dropped it.
        click(follows, R.id.myattention_qxgz_tv);
        assertFalse(texts(follows).contains("林墨同款T恤"));
        assertFalse(texts(Backend.open(MyAttentionActivity.class)).contains("林墨同款T恤"));
        // the last one is unfollowed on its own page: pulling the list again empties it
        click(cup, R.id.productdetail_guanzhu_ll);
        refresh(follows);
        assertFalse(texts(follows).contains("吾约定制保温杯"));
        // a refresh the backend refuses (it lost the sign-in) ends, so the next one runs
        server.stop();
        server = Backend.start();
        refresh(follows);
        Backend.logIn(server, PHONE, "secret1");
        click(product("3"), R.id.productdetail_guanzhu_ll);
        refresh(follows);
        assertTrue(texts(follows).contains("吾约定制保温杯"));

        goods.findViewById(R.id.ib_right_base).performClick();
        Backend.settle();
        android.widget.ListView board = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the share list is tapped, and this setup answers with 分享失败.
        board.performItemClick(board.getChildAt(1), 1, 1);
        Backend.settle();
        assertEquals("分享失败", toast());

        // The star-space row opens StockSaleActivity titled 专属空间.
        click(goods, R.id.productdetail_tozskj_rel);
        StockSaleActivity space = next(goods, StockSaleActivity.class);
        assertEquals("专属空间", text(space, R.id.tv_title_base));
    }

    /** Chooses 白色 / L and two items, then buys now. */
    private static ShopWriteOrderActivity buyNow(ShopProductDetailActivity goods) throws InterruptedException {
        // Buying before an option is chosen is refused; white and L are then picked as rows of the
        // dialog.
        click(goods, R.id.productdetail_mustbuy_ll);
        Dialog choose = ShadowDialog.getLatestDialog();
        Backend.tap(choose.findViewById(R.id.porducttypedailog_tobuy_tv));
        assertEquals("请选择商品属性", toast());
        tapRow(choose.getWindow().getDecorView(), "白色");
        tapRow(choose.getWindow().getDecorView(), "L");
        Backend.tap(choose.findViewById(R.id.producttypedailog_add_tv));
        Backend.tap(choose.findViewById(R.id.porducttypedailog_tobuy_tv));
        return next(goods, ShopWriteOrderActivity.class);
    }

    @Test
    public void buyWithAnAddressThenPayFromTheBalance() throws Exception {
        // trader is called with 0 here and with 500 in the orders test; with 0, the balance
        // payment below asks for a refill.
        trader(server, PHONE, 0);
        ShopProductDetailActivity bottle = product("4");
        click(bottle, R.id.productdetail_mustbuy_ll);
        Dialog choose = ShadowDialog.getLatestDialog();
        tapRow(choose.getWindow().getDecorView(), "白色");
        Backend.tap(choose.findViewById(R.id.producttypedailog_add_tv));
        Backend.tap(choose.findViewById(R.id.producttypedailog_add_tv));
        Backend.tap(choose.findViewById(R.id.porducttypedailog_tobuy_tv));
        // The bottle needs only a colour. Two taps on add give three items, and 3 × 39.90 =
        // 119.70, shown as ¥ 119.7.
        assertEquals("three at 39.90", "¥ 119.7", text(next(bottle, ShopWriteOrderActivity.class), R.id.writeorder_allmoney_tv));

        ShopWriteOrderActivity write = buyNow(product("1"));
        // Two T-shirts at 99.00 make 198.0; non-digits are stripped so that only the amount is
        // compared.
        assertEquals("198.0", text(write, R.id.writeorder_allmoney_tv).replaceAll("[^0-9.]", ""));
        assertEquals("¥ 99.00", text(write, R.id.writeorder_productprice_tv));
        click(write, R.id.shopwritorder_upload_ll);
        assertEquals("请选择地址", toast());

        click(write, R.id.orderwrite_adpart_rel);
        // Peeked so that the same pick intent can rebuild the address list and be answered through
        // receiveResult with code 101 and that list's result intent.
        Intent pick = shadowOf(write).peekNextStartedActivity();
        AdressActivity addresses = next(write, AdressActivity.class);
        click(addresses, R.id.bt_add_adress);
        AddAdressActivity add = next(addresses, AddAdressActivity.class);
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_name)).setEtDescString("王小明");
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_phone)).setEtDescString(PHONE);
        click(add, R.id.tv_select_location);
        Backend.clickText(ShadowDialog.getLatestDialog(), "确定");
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_location)).setEtDescString("建国路1号");
        click(add, R.id.bt_confirm);
        // The list is rebuilt from the pick intent after the new address is saved, so tapping 王小明
        // sets a result for the order screen.
        addresses = open(AdressActivity.class, pick);
        tapRow(addresses.getWindow().getDecorView(), "王小明");
        shadowOf(write).receiveResult(pick, 101, shadowOf(addresses).getResultIntent());
        // The address reads the location confirmed in the dialog, followed by 建国路1号.
        assertEquals("北京市北京朝阳区建国路1号", text(write, R.id.writeorder_address_tv));
        click(write, R.id.shopwritorder_upload_ll);
        ShopPayOrderActivity pay = next(write, ShopPayOrderActivity.class);
        assertEquals("¥ 198.0", text(pay, R.id.shoppayorder_money_tv));

        // With the balance at 0, the balance row opens a refill dialog; Alipay then fails with
        // 支付失败, and WeChat starts nothing.
        click(pay, R.id.shoppayorder_yue_rel);
        Dialog refill = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(refill.getWindow().getDecorView()).contains("余额不足,请充值"));
        click(pay, R.id.shoppayorder_zfb_rel);
        Backend.settle();
        assertEquals("支付失败", toast());
        click(pay, R.id.shoppayorder_WX_rel);
        assertEquals("WeChat pay can't be had: no success screen", null, shadowOf(pay).getNextStartedActivity());

        server.setBalance(PHONE, 500);
        // Rebuilt from the same intent after the balance is raised, so the pay screen opens anew
        // for the same order.
        pay = open(ShopPayOrderActivity.class, pay.getIntent());
        click(pay, R.id.shoppayorder_yue_rel);
        Dialog pad = ShadowDialog.getLatestDialog();
        ((EditText) pad.findViewById(R.id.password)).setText("654321");
        pad.findViewById(R.id.tv_confirm).performClick();
        Backend.settle();
        // A wrong pay password keeps the pad open; 123456 then leads to the success screen, which
        // shows the balance as the method and ¥ 198.0.
        assertEquals("支付密码错误", toast());
        ((EditText) pad.findViewById(R.id.password)).setText("123456");
        pad.findViewById(R.id.tv_confirm).performClick();
        Backend.settle();
        ShopOrderPaySuccesssActivity done = next(pay, ShopOrderPaySuccesssActivity.class);
        assertTrue(texts(done).toString(), texts(done).contains("余额") && texts(done).contains("¥ 198.0"));
    }

    @Test
    public void myOrdersCancelPayAgainAndDetail() throws Exception {
        trader(server, PHONE, 500);
        AddAdressActivity add = Backend.open(AddAdressActivity.class);
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_name)).setEtDescString("王小明");
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_phone)).setEtDescString(PHONE);
        click(add, R.id.tv_select_location);
        Backend.clickText(ShadowDialog.getLatestDialog(), "确定");
        ((com.garletix.wuyue.view.ItemEditView) add.findViewById(R.id.edit_location)).setEtDescString("建国路1号");
        ((android.widget.CheckBox) add.findViewById(R.id.cb_check)).setChecked(true);
        click(add, R.id.bt_confirm);
        // Three orders for two T-shirts each are submitted and left unpaid.
        for (int i = 0; i < 3; i++) {
            ShopWriteOrderActivity write = buyNow(product("1"));
            assertEquals("王小明", text(write, R.id.writeorder_adname_tv));
            click(write, R.id.shopwritorder_upload_ll);
        }

        MainActivity main = Backend.main(4);
        click(main, R.id.tv_mxtkorder_mine);
        ShopOrderActivity orders = next(main, ShopOrderActivity.class);
        assertTrue(texts(orders).toString(), texts(orders).contains("SP100001") || texts(orders).contains("订单号：SP100001"));
        // Cancels an order from the list; the backend answers ok and that row then reads 已取消.
        click(orders, R.id.shoporder_cancle_tv);
        assertEquals("ok", toast());
        assertTrue(texts(orders).toString(), texts(orders).contains("已取消"));
        // 取消订单 and 去付款 show on an unpaid order's detail; a cancel the backend refuses leaves the screen open
        tapRow(orders.getWindow().getDecorView(), "订单号：SP100002");
        ShopOrderDetailActivity unpaid = next(orders, ShopOrderDetailActivity.class);
        Backend.tap(unpaid.findViewById(R.id.orderdetail_topaymoney_tv));
        assertEquals("SP100002", shadowOf(unpaid).getNextStartedActivity().getStringExtra("orderNum"));
        Backend.tap(unpaid.findViewById(R.id.orderdetail_cancle_tv));
        // The first cancel from the detail closes the screen. A detail rebuilt from the same
        // intent is then refused, since the order no longer awaits payment.
        assertTrue(unpaid.isFinishing());
        unpaid = open(ShopOrderDetailActivity.class, unpaid.getIntent());
        Backend.tap(unpaid.findViewById(R.id.orderdetail_cancle_tv));
        assertEquals("只能取消待付款的订单", toast());
        assertFalse(unpaid.isFinishing());
        orders = open(ShopOrderActivity.class, new Intent());
        // 再次购买 on the first row leads back to product 1.
        click(orders, R.id.shoporder_aginbuy_tv);
        assertEquals("1", shadowOf(orders).getNextStartedActivity().getStringExtra("productID"));
        click(orders, R.id.ordertabar_waitpay_tv);
        // Of the three orders, two are cancelled by now, so 待付款 holds one.
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.shoporder_recy)).getAdapter().getItemCount());
        click(orders, R.id.shoporder_topaymoney_tv);
        ShopPayOrderActivity pay = next(orders, ShopPayOrderActivity.class);
        click(pay, R.id.shoppayorder_yue_rel);
        // payPad is given 123456, and the success screen must follow.
        TradingTest.payPad("123456");
        next(pay, ShopOrderPaySuccesssActivity.class);

        refresh(orders);
        assertEquals("the paid order leaves 待付款", View.VISIBLE, orders.findViewById(R.id.shoporder_nodatas_ll).getVisibility());
        orders = open(ShopOrderActivity.class, new Intent());
        // A new list on 待发货 shows the paid order without a cancel button.
        click(orders, R.id.ordertabar_waitsend_tv);
        assertTrue(texts(orders).toString(), texts(orders).contains("待发货"));
        assertEquals(View.GONE, orders.findViewById(R.id.shoporder_cancle_tv).getVisibility());
        // The detail reads its order and status from the extras orderCode and orderStaus. Status 2
        // shows logistics and the balance as the payment method; status 4 shows 已取消 and no 实付金额.
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, new Intent()
                .putExtra("orderCode", "SP100001").putExtra("orderStaus", "2"));
        assertTrue(texts(detail).toString(), texts(detail).contains("林墨同款T恤") && texts(detail).contains("王小明"));
        assertTrue(texts(detail).toString(), texts(detail).contains("物流信息") && texts(detail).contains("余额"));
        detail = open(ShopOrderDetailActivity.class, new Intent().putExtra("orderCode", "SP100002").putExtra("orderStaus", "4"));
        assertTrue(texts(detail).toString(), texts(detail).contains("已取消") && !texts(detail).contains("实付金额"));
        assertEquals("订单跟踪", text(Backend.open(com.garletix.wuyue.activity.shopviews.ShopOrderFollowActivity.class), R.id.tv_title_base));
    }
}
