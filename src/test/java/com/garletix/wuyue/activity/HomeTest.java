/*
 * Checks the home tab and the screens reached from it against the test backend. Star rows, project
 * rows, news and shortcut entries each start the expected screen. The star search filters by name,
 * and the unread badge drops after a message is read. A project support flow runs from
 * insufficient balance to success. The star page's news and encyclopedia tabs show only that
 * star's entries.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopMainActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMainActivity;
import com.garletix.wuyue.adapter.SelfSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 首页、搜索明星、系统消息、众筹项目、明星资讯百科公告 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class HomeTest extends AgainstBackend {
    private static final String PHONE = "13200132000";

    private static List<String> shown(Activity activity) {
        return Backend.texts(activity.getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so consecutive calls check
     * consecutive clicks; the intent is returned for its extras or to build the screen from.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeOpensItsStarsProjectsNewsAndEntries() throws Exception {
        // Home is tab 0 of the main screen.
        MainActivity main = Backend.main(0);
        // Row 0 of the first star list and row 1 of the second lead to stocks 101 and 202, and row
        // 0 of the project list leads to project 1.
        TradingTest.row(main, R.id.recycler_1, 0);
        assertEquals("101", started(main, StarStockActivity.class).getBundleExtra("bundle").getString("stockId"));
        TradingTest.row(main, R.id.recycler_2, 1);
        assertEquals("202", started(main, StarStockActivity.class).getBundleExtra("bundle").getString("stockId"));
        TradingTest.row(main, R.id.recycler_3, 0);
        assertEquals("1", started(main, ProjectDetailActivity.class).getBundleExtra("bundle").getString("projectId"));

        ListView news = (ListView) main.findViewById(R.id.lv_information);
        // The news list is clicked through performItemClick on its third child, which opens the
        // article detail.
        news.performItemClick(news.getChildAt(2), 2, news.getItemIdAtPosition(2));
        InfomationDetailsActivity article = next(main, InfomationDetailsActivity.class);
        assertEquals("林墨新片定档暑期", text(article, R.id.tv_title_details));

        // Switching the ranking to rb_mouth shows the empty-ranking text.
        click(main, R.id.rb_mouth);
        assertTrue(shown(main).contains("暂无排行数据"));
        click(main, R.id.ed_search);
        started(main, FindActivity.class);
        click(main, R.id.img_msg);
        started(main, SystemMsgListActivity.class);
        click(main, R.id.ll_home_shop);
        started(main, ShopMainActivity.class);
        click(main, R.id.ll_home_project);
        // The project list is built from the started intent itself, so it receives the same extras
        // the home screen sent.
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class,
                started(main, ProjectListActivity.class)).setup().get();
        Backend.settle();
        assertTrue(shown(projects).contains("林墨公益电影计划") && shown(projects).contains("周航青少年训练营"));
        click(main, R.id.ll_home_ticket);
        started(main, TicketMainActivity.class);
        // The ysdj entry is checked only for its toast.
        click(main, R.id.ll_home_ysdj);
        assertEquals("敬请期待", toast());
        // No one is logged in here, and the unread badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_unread).getVisibility());
    }

    @Test
    public void searchAStarByNameAndOpenIt() throws Exception {
        FindActivity find = Backend.open(FindActivity.class);
        // A name with no match is answered with the 暂无数据 toast.
        Backend.enter(find.findViewById(R.id.et_search), "周杰");
        Backend.settle();
        assertEquals("暂无数据", toast());
        // A one-character prefix finds only the matching star, not the others.
        type(find, R.id.et_search, "林");
        Backend.settle();
        assertTrue(shown(find).contains("林墨") && !shown(find).contains("苏晚"));
        TradingTest.row(find, R.id.recyclerview, 0);
        StarStockActivity star = next(find, StarStockActivity.class);
        assertEquals("林墨 [WY1001]", text(star, R.id.tv_title_base));
        // Clearing the search empties the result list.
        type(find, R.id.et_search, "");
        Backend.settle();
        assertEquals(0, ((RecyclerView) find.findViewById(R.id.recyclerview)).getChildCount());
    }

    @Test
    public void readingAMessageDropsTheBadge() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        // The controller is kept so the home screen can be paused and resumed after the message is
        // read.
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Backend.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_unread).getVisibility());
        // Two messages are unread at login.
        assertEquals("2", text(main, R.id.tv_unread));
        click(main, R.id.img_msg);
        SystemMsgListActivity messages = next(main, SystemMsgListActivity.class);
        assertTrue(shown(messages).contains("欢迎来到吾约") && shown(messages).contains("明星时间交易规则更新"));
        TradingTest.row(messages, R.id.recyclerview, 0);
        // The first message opens in a web view whose url ends with messageId=1 and carries the
        // access token.
        String url = started(messages, WebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.endsWith("messageId=1") && url.contains("access_token="));
        // After a pause and resume, the badge reads 1, one less than before the message was read.
        home.pause().resume();
        Backend.settle();
        assertEquals("1", text(main, R.id.tv_unread));
    }

    /**
     * Taps the first star in the project, taps plus once in the dialog, ticks its check box and
     * pays.
     */
    private static void supportFirstStar(ProjectDetailActivity detail) throws InterruptedException {
        TradingTest.row(detail, R.id.rv_project, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.tap(dialog.findViewById(R.id.tv_jia_time));
        Backend.tap(dialog.findViewById(R.id.cb_check_dialog));
        Backend.tap(dialog.findViewById(R.id.tv_pay));
    }

    @Test
    public void supportAStarInAProject() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        MainActivity main = Backend.main(3);
        TradingTest.row(main, R.id.recyclerview, 0);
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        assertEquals("林墨公益电影计划", text(detail, R.id.tv_project_detail_title));
        assertTrue(shown(detail).toString(), shown(detail).contains("林墨") && shown(detail).contains("苏晚"));
        supportFirstStar(detail);
        // With no balance, the payment is refused and the dialog stays open with its balance line
        // shown.
        assertEquals("余额不足，请充值", toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_detail_yue).getVisibility());
        // Three minus taps drive the count to its floor of 0, whose toast is checked; paying with
        // 0 is then refused.
        for (int i = 0; i < 3; i++) {
            Backend.tap(dialog.findViewById(R.id.tv_jian_time));
        }
        assertEquals("最小为0", toast());
        Backend.tap(dialog.findViewById(R.id.tv_pay));
        assertEquals("购买份数不能为0", toast());

        // After the account is given a balance, the detail screen is rebuilt from the same intent
        // so it loads the new state.
        server.setBalance(PHONE, 1000);
        detail = Robolectric.buildActivity(ProjectDetailActivity.class, detail.getIntent()).setup().get();
        Backend.settle();
        supportFirstStar(detail);
        assertEquals("ok", toast());
        // All support so far went to the first star, so the split reads 100.0% for it and 0.0% for
        // the second.
        assertTrue(shown(detail).toString(), shown(detail).contains("支持100.0%") && shown(detail).contains("支持0.0%"));

        // The payment shows as a record under the assets screen's rb_jiang_money tab, named after
        // the project, as a deduction of 200.0.
        MyAssetsActivity assets = Backend.open(MyAssetsActivity.class);
        click(assets, R.id.rb_jiang_money);
        assertTrue(shown(assets).toString(), shown(assets).contains("林墨公益电影计划") && shown(assets).contains("- 200.0"));

        click(detail, R.id.tv_project_detail_all);
        ProjectMoreActivity more = next(detail, ProjectMoreActivity.class);
        assertTrue(shown(more).toString(), shown(more).contains("100.0%") && shown(more).contains("苏晚"));
        ((RecyclerView) more.findViewById(R.id.rv_detail)).getChildAt(1).findViewById(R.id.tv_project_support).performClick();
        Backend.settle();
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("苏晚"));
        // The pick screen lists only the project's stars: both of them are present and a third
        // star is absent.
        click(more, R.id.tv_project_more_gotopick);
        SelfSelectionActivity pick = next(more, SelfSelectionActivity.class);
        assertTrue(shown(pick).toString(), shown(pick).contains("林墨") && shown(pick).contains("苏晚") && !shown(pick).contains("周航"));
    }

    @Test
    public void starPageNewsAndEncyclopedia() throws Exception {
        // Only stockId is set, and the star page still loads its news and encyclopedia.
        Bundle bundle = new Bundle();
        bundle.putString("stockId", "101");
        StarStockActivity star = Robolectric.buildActivity(StarStockActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        Backend.settle();
        click(star, R.id.rb_consultation);
        assertTrue(shown(star).contains("林墨新片定档暑期") && shown(star).contains("林墨获最佳男主角提名"));
        // News about another star is filtered out.
        assertFalse(shown(star).contains("苏晚巡回演唱会开票"));
        click(star, R.id.rb_encyclopedias);
        assertTrue(shown(star).toString(), shown(star).contains("姓名:  林墨") && shown(star).contains("性别:  男"));
    }
}
