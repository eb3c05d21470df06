/*
 * Opens each screen that loads data and lets all its HTTP calls finish on OkHttp's threads. It
 * then destroys the screen, and only after that lets the answers reach the main thread. The test
 * asserts nothing; it passes when no answer arriving at a destroyed screen throws. Tabs are tapped
 * on opening so that each tab's own requests are in flight as well.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.activity.TradingTest.PHONE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.Dispatcher;

/** 离开页面：页面在回答到来之前关掉，回答到来时不再写它的视图 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class LeavingTest extends AgainstBackend {

    /** Opens a screen and taps each of its tabs, as a user does, without letting any answer in. */
    private static <T extends FragmentActivity> ActivityController<T> open(Class<T> screen, Intent intent, int... tabs) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Each tab click is followed by executePendingTransactions, so the fragment the click
        // swaps in is created at once rather than on a later looper pass.
        for (int tab : tabs) {
            controller.get().findViewById(tab).performClick();
            controller.get().getSupportFragmentManager().executePendingTransactions();
        }
        return controller;
    }

    /** Lets every call in flight be answered, leaves the screen, and only then hands the answers on. */
    private static void leaveBeforeTheAnswers(ActivityController<? extends Activity> screen) throws InterruptedException {
        // Polls the dispatcher shared by OkHttpUtils until it has no running or queued calls,
        // meaning every request has its response while the callbacks are still waiting on the main
        // looper.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            Thread.sleep(20);
        }
        // The screen is torn down first; settle then delivers the waiting answers to the destroyed
        // screen.
        screen.pause().stop().destroy();
        Backend.settle();
    }

    /**
     * Bundle for MainActivity that chooses the starting tab by "index".
     */
    private static Intent main(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", tab);
        return new Intent().putExtra("bundle", bundle);
    }

    private static Intent star(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("stockId", "101");
        bundle.putString("starId", "1");
        bundle.putInt("type", type);
        return new Intent().putExtra("bundle", bundle);
    }

    @Test
    public void screensLeftBeforeTheirAnswersComeStayClosed() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        Backend.settle();
        leaveBeforeTheAnswers(open(MainActivity.class, main(0)));
        leaveBeforeTheAnswers(open(MainActivity.class, main(4)));
        ActivityController<MainActivity> quotes = open(MainActivity.class, main(1));
        // Idles the main looper so the quotes tab is in place before its pager jumps straight to
        // page index 2 without animation.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) quotes.get().findViewById(R.id.vp_pager_qutotation)).setCurrentItem(2, false);
        leaveBeforeTheAnswers(quotes);
        // The auction and assets screens are opened with their record tabs tapped, so those tabs'
        // requests are caught too.
        leaveBeforeTheAnswers(open(AuctionActivity.class, new Intent(), R.id.rb_cancel_order, R.id.rb_hold_position));
        leaveBeforeTheAnswers(open(MyAssetsActivity.class, new Intent(), R.id.rb_use_time));
        // The star page is opened with two of its tabs, and the sale screen is opened with types 2
        // and 3.
        leaveBeforeTheAnswers(open(StarStockActivity.class, star(0), R.id.rb_cbe, R.id.rb_cbliang));
        leaveBeforeTheAnswers(open(StockSaleActivity.class, star(2)));
        leaveBeforeTheAnswers(open(StockSaleActivity.class, star(3)));
    }
}
