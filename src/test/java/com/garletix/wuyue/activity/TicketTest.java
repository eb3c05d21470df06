/*
 * Exercises the ticket area against the test backend: the home screen and its movie, show and
 * match lists, search, choosing a showing and seats, then ordering and paying show and match
 * tickets, and the user's ticket orders. Screens are either opened directly with their id extras
 * through ShopTest.open or reached by clicks, and each started screen is taken with Backend.next.
 * The order helper drives the shared price-and-count dialog. payFromWallet pays from the balance
 * with the pay password that TradingTest.trader sets up, so each test that pays calls trader
 * first. Backend.settle lets backend answers reach the views before assertions read them.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.activity.ShopTest.open;
import static com.garletix.wuyue.activity.ShopTest.tapRow;
import static com.garletix.wuyue.activity.TradingTest.PHONE;
import static com.garletix.wuyue.activity.TradingTest.text;
import static com.garletix.wuyue.activity.TradingTest.texts;
import static com.garletix.wuyue.activity.TradingTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopOrderPaySuccesssActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMainActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMatchDetailActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMatchListActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMatchPayActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMovieDetailActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMovieFieldActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMovieSeatActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMoviesListActivity;
import com.garletix.wuyue.activity.ticketviews.TicketOrderActivity;
import com.garletix.wuyue.activity.ticketviews.TicketOrderDetailActivity;
import com.garletix.wuyue.activity.ticketviews.TicketSearchActivity;
import com.garletix.wuyue.activity.ticketviews.TicketShowDetailActivity;
import com.garletix.wuyue.activity.ticketviews.TicketShowListActivity;
import com.garletix.wuyue.activity.ticketviews.TicketShowPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 票务专区：影视、演出、赛事，选场选座，下单、支付与我的票务订单 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class TicketTest extends AgainstBackend {
    /**
     * Joins a screen's texts into one string that serves as the message of a failed assertion.
     */
    private static String decor(Activity activity) {
        return texts(activity).toString();
    }

    @Test
    public void ticketHomeListsAndSearch() throws Exception {
        MainActivity main = Backend.main(0);
        click(main, R.id.ll_home_ticket);
        TicketMainActivity home = next(main, TicketMainActivity.class);
        // Home must list two movies, a concert and a match; the failure message names the missing
        // title and what was shown.
        for (String title : new String[]{"长夜将明", "冲刺", "苏晚巡回演唱会·北京站", "全国田径锦标赛·男子百米决赛"}) {
            assertTrue(title + " in " + decor(home), texts(home).contains(title));
        }
        // Each category button is clicked on the same home screen, and next takes the screen that
        // click started, so all three lists come from one home.
        click(home, R.id.tiketmain_dianying_ll);
        TicketMoviesListActivity movies = next(home, TicketMoviesListActivity.class);
        assertTrue(decor(movies), texts(movies).contains("长夜将明") && texts(movies).contains("冲刺"));
        click(home, R.id.tiketmain_yanchu_ll);
        TicketShowListActivity shows = next(home, TicketShowListActivity.class);
        // Shows and matches are kept apart: the show list must not carry the match, and the match
        // list must not carry the show.
        assertTrue(decor(shows), texts(shows).contains("林墨话剧《归途》") && !texts(shows).contains("网球公开赛·女单半决赛"));
        click(home, R.id.tiketmain_saishi_ll);
        TicketMatchListActivity matches = next(home, TicketMatchListActivity.class);
        assertTrue(decor(matches), texts(matches).contains("网球公开赛·女单半决赛") && !texts(matches).contains("林墨话剧《归途》"));

        click(home, R.id.ticketmain_search_tv);
        TicketSearchActivity search = next(home, TicketSearchActivity.class);
        // The concert search finds the concert row. Tapping it starts the detail screen with the
        // showId extra, which is read here from the started intent instead of opening that screen.
        Backend.enter(search.findViewById(R.id.et_search), "演唱会");
        Backend.settle();
        ShopTest.tapRow(search.getWindow().getDecorView(), "苏晚巡回演唱会·北京站");
        assertEquals("1", org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("showId"));
        // The delete button empties the field. A term with no matches then brings the no-data
        // toast.
        Backend.tap(search.findViewById(R.id.serach_delelte_rel));
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        ((EditText) search.findViewById(R.id.et_search)).setText("篮球");
        Backend.settle();
        assertEquals("暂无数据", toast());
    }

    @Test
    public void chooseAShowingAndSeats() throws Exception {
        // The movie detail is opened directly with movieId 1, and its name and length come from
        // the backend.
        TicketMovieDetailActivity movie = open(TicketMovieDetailActivity.class, new Intent().putExtra("movieId", "1"));
        assertEquals("长夜将明", text(movie, R.id.moviedetail_name_tv));
        assertEquals("片长：120分钟", text(movie, R.id.moviedetail_length_tv));
        click(movie, R.id.moviedetail_buyticket_tv);
        TicketMovieFieldActivity field = next(movie, TicketMovieFieldActivity.class);
        assertEquals("长夜将明", text(field, R.id.tv_title_base));
        assertTrue(decor(field), texts(field).contains("2018-07-06") && texts(field).contains("19:30") && texts(field).contains("1号厅"));
        // Tapping the row with the showing's time opens the seat screen for that showing, titled
        // with its date and time.
        tapRow(field.getWindow().getDecorView(), "19:30");
        TicketMovieSeatActivity seats = next(field, TicketMovieSeatActivity.class);
        assertEquals("2018-07-06 19:30", text(seats, R.id.movieseat_time_tv));
        RecyclerView grid = (RecyclerView) seats.findViewById(R.id.movieseat_recy);
        // The labels show grid positions 12 and 13 as row 2 seats 1 and 2, and position 0 as row 1
        // seat 1. Settling after each tap lets the list of chosen seats update.
        for (int seat : new int[]{12, 13, 0, 1}) {
            grid.getChildAt(seat).performClick();
            Backend.settle();
        }
        assertTrue(decor(seats), texts(seats).contains("2排1号") && texts(seats).contains("2排2号") && texts(seats).contains("1排1号"));
        // A fifth seat goes past the cap of four tickets and is refused with a toast, even though
        // only three are listed.
        grid.getChildAt(2).performClick();
        assertEquals("最多可买4张票", toast());
        // Buying from the seat screen is not open yet, so the movie flow ends with that toast.
        click(seats, R.id.movieseat_buyticket_tv);
        assertEquals("暂未开放", toast());
    }

    /** Taps the first price and a count of three in the ticket dialog, then orders. */
    private static void order(Activity detail, int buyButton) throws InterruptedException {
        // Paying before a price is picked is refused first. The minus tap then takes the count
        // down to 0, which is refused too, so the three plus taps leave the count at 3 for the
        // real order.
        click(detail, buyButton);
        Dialog choose = ShadowDialog.getLatestDialog();
        Backend.tap(choose.findViewById(R.id.ticketmatch_pay_ll));
        assertEquals("请选择金额", toast());
        Backend.tap(((android.widget.GridView) choose.findViewById(R.id.ticketmatch_price_grid)).getChildAt(0));
        Backend.tap(choose.findViewById(R.id.ticketmatch_jian_tv));
        Backend.tap(choose.findViewById(R.id.ticketmatch_pay_ll));
        assertEquals("票数量不可为0", toast());
        for (int i = 0; i < 3; i++) {
            Backend.tap(choose.findViewById(R.id.ticketmatch_jia_tv));
        }
        Backend.tap(choose.findViewById(R.id.ticketmatch_pay_ll));
    }

    private static void payFromWallet(Activity pay, String password) throws InterruptedException {
        // Picks the balance row, pays and types the password on the pad; callers then assert the
        // toast or the next screen.
        click(pay, R.id.payorder_yue_rel);
        click(pay, R.id.showormatch_pay_tv);
        TradingTest.payPad(password);
    }

    @Test
    public void orderShowTicketsAndPayFromTheBalance() throws Exception {
        TicketShowDetailActivity show = open(TicketShowDetailActivity.class, new Intent().putExtra("showId", "1"));
        click(show, R.id.showdetail_buyticket_tv);
        // With no one logged in, paying from the dialog asks for a login before any price is
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ticketmatch_pay_ll).performClick();
        assertEquals("请先登录!", toast());

        // The trader has a zero balance, so the balance payment below has to fail.
        trader(server, PHONE, 0);
        show = open(TicketShowDetailActivity.class, new Intent().putExtra("showId", "1"));
        assertEquals("苏晚巡回演唱会·北京站", text(show, R.id.showdetail_name_tv));
        order(show, R.id.showdetail_buyticket_tv);
        TicketShowPayActivity pay = next(show, TicketShowPayActivity.class);
        // Three tickets at the first listed price come to 840.0.
        assertTrue(decor(pay), texts(pay).contains("¥ 840.0"));
        click(pay, R.id.payorder_yue_rel);
        click(pay, R.id.showormatch_pay_tv);
        // The zero balance cannot cover 840, so a dialog asks for a top-up. The other payment row
        // then fails in the test and toasts.
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足,请充值"));
        click(pay, R.id.payorder_zfb_rel);
        click(pay, R.id.showormatch_pay_tv);
        Backend.settle();
        assertEquals("支付失败", toast());

        // With 1000 in the balance, the same order is paid. The pay screen is reopened from its
        // intent, a wrong password is refused, and the right one leads to the success screen,
        // which names the balance as the way it was paid.
        server.setBalance(PHONE, 1000);
        pay = open(TicketShowPayActivity.class, pay.getIntent());
        payFromWallet(pay, "654321");
        assertEquals("支付密码错误", toast());
        payFromWallet(pay, "123456");
        ShopOrderPaySuccesssActivity done = next(pay, ShopOrderPaySuccesssActivity.class);
        assertTrue(decor(done), texts(done).contains("余额"));

        TicketMatchDetailActivity match = open(TicketMatchDetailActivity.class, new Intent().putExtra("matchId", "3"));
        click(match, R.id.matchdetail_buyticket_tv);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Eleven plus taps pass the limit of ten tickets per account, and the toast says so.
        for (int i = 0; i < 11; i++) {
            choose.findViewById(R.id.ticketmatch_jia_tv).performClick();
        }
        assertEquals("同一账号只可购买10张票!", toast());
        // The dialog is dismissed and the detail reopened, so the order below starts from a fresh
        // dialog with count and price unset.
        choose.dismiss();
        match = open(TicketMatchDetailActivity.class, match.getIntent());
        // Every file-access setting of the match page's WebView must be off.
        android.webkit.WebSettings page = ((android.webkit.WebView) match.findViewById(R.id.matchdetail_webview)).getSettings();
        assertFalse("the match's page reaches no files", page.getAllowFileAccess() || page.getAllowFileAccessFromFileURLs()
                || page.getAllowUniversalAccessFromFileURLs());
        order(match, R.id.matchdetail_buyticket_tv);
        TicketMatchPayActivity matchPay = next(match, TicketMatchPayActivity.class);
        // The order reaches the match pay screen, which names the match.
        assertTrue(decor(matchPay), texts(matchPay).contains("全国田径锦标赛·男子百米决赛"));
    }

    @Test
    public void myTicketOrdersAndPayingAnUnpaidOne() throws Exception {
        trader(server, PHONE, 1000);
        TicketShowDetailActivity show = open(TicketShowDetailActivity.class, new Intent().putExtra("showId", "2"));
        // Leaves an unpaid order for show 2, because its pay screen is never used.
        order(show, R.id.showdetail_buyticket_tv);
        next(show, TicketShowPayActivity.class);

        // Main tab 4 holds the entry to the ticket orders.
        MainActivity main = Backend.main(4);
        click(main, R.id.tv_ticketorder_mine);
        TicketOrderActivity orders = next(main, TicketOrderActivity.class);
        assertTrue(decor(orders), texts(orders).contains("林墨话剧《归途》") && texts(orders).contains("未支付"));
        tapRow(orders.getWindow().getDecorView(), "林墨话剧《归途》");
        TicketOrderDetailActivity detail = next(orders, TicketOrderDetailActivity.class);
        assertEquals("未支付", text(detail, R.id.ticketorderdetail_status_tv));
        // An unpaid order shows neither how it was paid nor when.
        assertFalse(decor(detail), texts(detail).contains("余额") || texts(detail).contains("付款时间"));
        click(detail, R.id.ticketorderdetail_topay_tv);
        TicketShowPayActivity pay = next(detail, TicketShowPayActivity.class);
        // Paying from the detail goes through the same pay screen. The reopened detail then shows
        // the order as paid, by balance, with a payment time.
        payFromWallet(pay, "123456");
        next(pay, ShopOrderPaySuccesssActivity.class);
        detail = open(TicketOrderDetailActivity.class, detail.getIntent());
        assertEquals("已支付", text(detail, R.id.ticketorderdetail_status_tv));
        assertTrue(decor(detail), texts(detail).contains("余额") && texts(detail).contains("付款时间"));

        // a refresh the backend refuses (it lost the sign-in) ends, so the next one runs
        server.stop();
        // The new backend holds no orders, so after logging in and ordering show 1 the list has
        // only that order and not the one from before.
        server = Backend.start();
        ShopTest.refresh(orders);
        Backend.logIn(server, PHONE, "secret1");
        order(open(TicketShowDetailActivity.class, new Intent().putExtra("showId", "1")), R.id.showdetail_buyticket_tv);
        ShopTest.refresh(orders);
        assertTrue(decor(orders), texts(orders).contains("苏晚巡回演唱会·北京站") && !texts(orders).contains("林墨话剧《归途》"));
    }
}
