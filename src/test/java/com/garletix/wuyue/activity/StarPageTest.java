/*
 * Drives the quotation screens and a star's page against the test backend under Robolectric, and
 * checks the texts each screen shows. Helpers from TradingTest log a trader in, buy time and open
 * a star page. Backend.settle runs after each action so the backend's answers reach the views
 * before the next assertion reads them. One test covers the quote pages, the watch-list toggle and
 * search. One checks that the charts follow the fills and that sharing is refused, and one walks
 * the star's exclusive space.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.activity.TradingTest.PHONE;
import static com.garletix.wuyue.activity.TradingTest.buy;
import static com.garletix.wuyue.activity.TradingTest.starPage;
import static com.garletix.wuyue.activity.TradingTest.text;
import static com.garletix.wuyue.activity.TradingTest.texts;
import static com.garletix.wuyue.activity.TradingTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.klinechart.MyCombinedChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 行情列表、自选、搜索，明星页的图表、分享和专属空间 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class StarPageTest extends AgainstBackend {
    /**
     * Switches the quote pager without animation so the page is current at once, then settles so
     * that page's list can load.
     */
    private static void page(MainActivity main, int index) throws InterruptedException {
        ((ViewPager) main.findViewById(R.id.vp_pager_qutotation)).setCurrentItem(index, false);
        Backend.settle();
    }

    /**
     * Counts the entries of the first data set, or 0 while the chart has no data yet, so an empty
     * chart reads as zero instead of throwing.
     */
    private static int entries(Chart<?> chart) {
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void quotesListTheStarsByTypeAndMySelection() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        MainActivity main = Backend.main(1);
        // Quote page 0 is current at first and does not list this star, while pages 1 and 2 each
        // list their own stars and not each other's.
        assertFalse(texts(main).contains("林墨"));
        page(main, 1);
        assertTrue(texts(main).toString(), texts(main).contains("林墨") && texts(main).contains("苏晚") && !texts(main).contains("周航"));
        page(main, 2);
        assertTrue(texts(main).toString(), texts(main).contains("周航") && texts(main).contains("陈露"));

        // Star 101 starts off the watch list. The right text toggles it, and a freshly opened main
        // screen then lists the star with its +4.17% change, which shows the toggle reached the
        // backend.
        StarStockActivity star = starPage("101");
        assertEquals("添加自选", star.getRightTv().getText().toString());
        star.getRightTv().performClick();
        Backend.settle();
        assertEquals("取消自选", star.getRightTv().getText().toString());
        main = Backend.main(1);
        assertTrue(texts(main).toString(), texts(main).contains("林墨") && texts(main).contains("+4.17%"));
        // A second toggle takes the star off again, so the watch list ends as it started.
        star.getRightTv().performClick();
        Backend.settle();
        assertEquals("添加自选", star.getRightTv().getText().toString());

        click(main, R.id.tv_search_qutotation);
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("陈");
        Backend.settle();
        assertTrue(texts(search).toString(), texts(search).contains("陈露") && texts(search).contains("WY2002"));
        ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        assertEquals("陈露 [WY2002]", text(next(search, StarStockActivity.class), R.id.tv_title_base));
    }

    @Test
    public void chartsFollowTheFillsAndShareIsRefused() throws Exception {
        // Two buys of star 101 on a 5000 balance: 100 seconds at 12.5, then 50 at 13.
        trader(server, PHONE, 5000);
        buy("101", "12.5", "100");
        buy("101", "13", "50");
        StarStockActivity star = starPage("101");
        // The price shown is the last fill, 13.0, and the time and volume charts hold one entry
        // per fill, hence 2.
        assertEquals("13.0", text(star, R.id.tv_price));
        assertEquals(2, entries((Chart<?>) star.findViewById(R.id.m_chart_price)));
        assertEquals(2, entries((Chart<?>) star.findViewById(R.id.m_chart_volume)));
        click(star, R.id.rb_cbe);
        // Both fills fall on the same day, so the K-line and its volume bars each hold one entry.
        assertEquals("one day's candle", 1, entries((MyCombinedChart) star.findViewById(R.id.kline_chart_k)));
        click(star, R.id.rb_cbliang);
        assertEquals(1, entries((BarChart) star.findViewById(R.id.bar_chart_volume)));

        // The first target on the share board is picked, and the share does not go through, so the
        // screen reports failure.
        click(star, R.id.tv_share_stock);
        Backend.settle();
        android.widget.ListView board = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("WEIXIN", ((android.widget.TextView) board.getChildAt(0)).getText().toString());
        board.performItemClick(board.getChildAt(0), 0, 0);
        Backend.settle();
        assertEquals("分享失败", toast());
    }

    @Test
    public void theStarsExclusiveSpace() throws Exception {
        // No trades are made in this test; the space shows star 101's price per second and its
        // news, and its second tab shows the profile.
        StarStockActivity star = starPage("101");
        click(star, R.id.tv_space_stock);
        StockSaleActivity sale = next(star, StockSaleActivity.class);
        assertEquals("专属空间", text(sale, R.id.tv_title_base));
        assertEquals("12.5元/秒", text(sale, R.id.tv_time_space));
        assertTrue(texts(sale).toString(), texts(sale).contains("林墨新片定档暑期"));
        click(sale, R.id.rb_encyclopedias_space);
        assertTrue(texts(sale).toString(), texts(sale).contains("姓名:  林墨"));
        // The buy button switches the same screen to its buy view, so the title changes without a
        // new screen being started.
        click(sale, R.id.tv_buy_space);
        assertEquals("买入", text(sale, R.id.tv_title_base));
    }
}
