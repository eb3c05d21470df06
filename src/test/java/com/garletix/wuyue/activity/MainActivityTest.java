/*
 * Drives the main screen in Robolectric against the test backend. setUp builds, starts and settles
 * MainActivity. Each test then reads every text under the window's decor view, either as it stands
 * after start-up or after clicking a bottom tab through clickTab. The checks cover the seeded home
 * content, the update dialog raised on start, and the title and content each tab brings.
 */
package com.garletix.wuyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Both tests run on the tall 360dp by 1280dp xhdpi screen set below, and the texts they check are
 * read from that layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class MainActivityTest extends AgainstBackend {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, and settle follows before
        // any test reads the screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
    }

    private List<String> shown() {
        return Backend.texts(activity.getWindow().getDecorView());
    }

    /**
     * Clicks by view id, settles, then returns every text under the decor view, so callers check
     * the whole window and not one fragment.
     */
    private List<String> clickTab(int tabId) throws InterruptedException {
        activity.findViewById(tabId).performClick();
        Backend.settle();
        return shown();
    }

    @Test
    public void homeShowsTheSeedsStarsProjectsAndNews() {
        List<String> texts = shown();
        for (String text : new String[]{"林墨的明星时间开放申购", "林墨", "苏晚", "周航", "陈露", "林墨公益电影计划",
                "暂无排行数据", "林墨新片定档暑期", "苏晚巡回演唱会开票"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Besides the home texts, start-up also opens a dialog, and the latest dialog must contain
        // the update notice.
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有更新啦！！！"));
    }

    @Test
    public void eachBottomTabOpensItsScreen() throws Exception {
        // Fetched once, because the same title view is expected to change on each tab click.
        TextView title = (TextView) activity.findViewById(R.id.tv_title_base);

        List<String> texts = clickTab(R.id.tab_menu_quotation);
        assertEquals("行情", title.getText().toString());
        assertTrue(texts.toString(), texts.contains("我的交易") && texts.contains("影视") && texts.contains("体育"));

        texts = clickTab(R.id.tab_menu_shops);
        assertEquals("商城", title.getText().toString());
        assertTrue(texts.toString(), texts.contains("明星同款") && texts.contains("票务专区"));

        texts = clickTab(R.id.tab_menu_auction);
        assertEquals("项目", title.getText().toString());
        assertTrue(texts.toString(), texts.contains("林墨公益电影计划") && texts.contains("周航青少年训练营"));

        texts = clickTab(R.id.tab_menu_mine);
        assertEquals("我的", title.getText().toString());
        assertTrue(texts.toString(), texts.contains("我要登录系统查看更多会员权益升级"));

        texts = clickTab(R.id.tab_menu_home);
        // No title is checked for home; instead 我的交易 from the quotation tab must be gone, which
        // shows the earlier tab's content has left the screen.
        assertTrue(texts.toString(), texts.contains("明星大咖") && !texts.contains("我的交易"));
    }
}
