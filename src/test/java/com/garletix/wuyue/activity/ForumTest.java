/*
 * Exercises the star forum against the test backend through three screens: the star page's forum
 * tab, the comment screen that posts a talk, and the full forum list. Talks are posted through
 * CommentActivity, and the page is told about them through a result handed back by hand. over and
 * comeBack replay the real lifecycle order so that the page's reload on return is what gets
 * tested. Comments and replies go through the shared edit box and bt_save_keyword, and deletes go
 * through a long click and the confirmation dialog. Each test logs in first; one test logs in a
 * second account to check that only the author is offered the delete.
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
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.view.CommentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** 论坛：发说说、点赞、评论、回复、删除自己的内容、翻页 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class ForumTest extends AgainstBackend {
    private static final String PHONE = "13300133000";

    /**
     * A second account, used to view a talk it did not write.
     */
    private static final String OTHER = "13300133001";
    /**
     * Extras for star 1 and stock 101, which callers wrap under the intent extra "bundle" the way
     * the star row passes them.
     */
    private static Bundle star() {
        Bundle bundle = new Bundle();
        bundle.putString("starId", "1");
        bundle.putString("stockId", "101");
        return bundle;
    }

    /** The star page as the home tab's star row opens it; its forum tab shows first. */
    private static StarStockActivity starPage() throws InterruptedException {
        StarStockActivity page = Robolectric.buildActivity(StarStockActivity.class,
                new Intent().putExtra("bundle", star())).setup().get();
        // settle lets the forum tab's first load arrive before the caller reads it.
        Backend.settle();
        return page;
    }

    private static List<String> shown(Activity activity) {
        return Backend.texts(activity.getWindow().getDecorView());
    }

    /** The first talk of the star page's forum tab. */
    private static View firstRow(Activity activity) {
        // Only the first child of the forum tab's list is returned, which is the newest talk once
        // the list has loaded.
        return ((RecyclerView) activity.findViewById(R.id.fragment_info).findViewById(R.id.recyclerview)).getChildAt(0);
    }

    private static View commentView(View root, String text) {
        // Finds a comment or reply by its whole rendered line, such as name + " :同感", so the
        // caller can click or long-click exactly that line.
        return Backend.find(root, view -> view instanceof CommentView && Backend.texts(view).contains(text));
    }

    private static void send(Activity activity, String text) throws InterruptedException {
        // The shared box replies to the comment clicked last, or comments on the talk after
        // tv_pl_forum was tapped.
        type(activity, R.id.edit, text);
        click(activity, R.id.bt_save_keyword);
    }

    private static void confirmDelete() throws InterruptedException {
        // Settles first so the confirmation dialog is the latest one, checks that it asks 是否删除？,
        // and then confirms.
        Backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(dialog.getWindow().getDecorView()).contains("是否删除？"));
        Backend.clickText(dialog, "确定");
    }

    @Test
    public void postLikeCommentReplyAndDeleteOnTheStarPage() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        StarStockActivity page = starPage();
        click(page, R.id.ll_tantan);
        // peek, unlike get, leaves the intent in the started queue; the copy kept here is what the
        // result is later handed back against.
        Intent started = shadowOf(page).peekNextStartedActivity();
        CommentActivity comment = next(page, CommentActivity.class);
        type(comment, R.id.et_info, "期待林墨的新片");
        // 43字 is what the counter shows after the seven typed characters.
        assertEquals("43字", ((TextView) comment.findViewById(R.id.tv_word_number)).getText().toString());
        click(comment, R.id.bt_contrim_comment);
        assertTrue(comment.isFinishing());
        // The finished comment screen's result is delivered by hand with COMMENT_CALLBACE_NUMBER,
        // after which the page must show the new talk.
        shadowOf(page).receiveResult(started, CommentActivity.COMMENT_CALLBACE_NUMBER, null);
        Backend.settle();
        assertTrue(shown(page).toString(), shown(page).contains("期待林墨的新片"));

        // Liking the talk turns its count to 1, selects the like view, and adds the current user
        // to the liker names.
        click(page, R.id.tv_zan_forum);
        assertEquals("1", ((TextView) firstRow(page).findViewById(R.id.tv_zan_forum)).getText().toString());
        assertTrue(firstRow(page).findViewById(R.id.tv_zan_forum).isSelected());
        assertTrue(shown(page).toString(), ((TextView) firstRow(page).findViewById(R.id.tv_plname_forum)).getText().toString().contains(PHONE));

        // tv_pl_forum opens the input line for a top-level comment on the talk.
        click(page, R.id.tv_pl_forum);
        assertEquals(View.VISIBLE, page.findViewById(R.id.line).getVisibility());
        send(page, "同感");
        assertTrue(shown(page).toString(), shown(page).contains(PHONE + " :同感"));
        assertEquals("1", ((TextView) firstRow(page).findViewById(R.id.tv_pl_forum)).getText().toString());

        // Clicking a comment switches the box to reply mode, shown by the hint "回复 :" plus the
        // commenter's name.
        commentView(page.getWindow().getDecorView(), PHONE + " :同感").performClick();
        assertEquals("回复 :" + PHONE, ((TextView) page.findViewById(R.id.edit)).getHint().toString());
        send(page, "谢谢");
        // Replies render as "<replier> 回复 <target> :<text>"; here both are the logged-in user.
        String reply = PHONE + " 回复 " + PHONE + " :谢谢";
        assertTrue(shown(page).toString(), shown(page).contains(reply));
        // Replying to a reply adds another line under the same top-level comment.
        commentView(page.getWindow().getDecorView(), reply).performClick();
        send(page, "不客气");
        assertTrue(shown(page).toString(), shown(page).contains(PHONE + " 回复 " + PHONE + " :不客气"));
        click(page, R.id.tv_pl_forum);
        send(page, "加油");
        // All four lines sit in the talk's ll_content: both replies under 同感, then the later
        // top-level comment 加油.
        assertEquals("each comment's replies stand under it", java.util.Arrays.asList(PHONE + " :同感", reply,
                PHONE + " 回复 " + PHONE + " :不客气", PHONE + " :加油"), Backend.texts(firstRow(page).findViewById(R.id.ll_content)));

        // Deletes go innermost first: the reply, then its parent comment, then the talk itself,
        // each through the confirmation dialog.
        commentView(page.getWindow().getDecorView(), reply).performLongClick();
        confirmDelete();
        assertFalse(shown(page).contains(reply));
        commentView(page.getWindow().getDecorView(), PHONE + " :同感").performLongClick();
        confirmDelete();
        assertFalse(shown(page).contains(PHONE + " :同感"));
        firstRow(page).performLongClick();
        confirmDelete();
        assertFalse(shown(page).contains("期待林墨的新片"));
    }

    /** A full-screen screen over the star page finishes: onRestart, onStart, onActivityResult, onResume. */
    private static void comeBack(ActivityController<StarStockActivity> page, Intent started, int result) throws InterruptedException {
        // Splitting restart from resume lets the result land between onStart and onResume, so both
        // callbacks run on one return, as they do on a device.
        page.restart();
        shadowOf(page.get()).receiveResult(started, result, null);
        page.resume();
        Backend.settle();
    }

    private static <T extends Activity> T over(ActivityController<StarStockActivity> page, Class<T> screen) throws InterruptedException {
        // Pauses the star page, takes the screen it started, and only then stops the page, which
        // is the order in which a full-screen activity covers another.
        page.pause();
        T activity = next(page.get(), screen);
        page.stop();
        return activity;
    }

    @Test
    public void theStarPageListsEachTalkOnceAfterComingBack() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        // The controller is kept, not just the activity, so the page can be paused, stopped,
        // restarted and resumed around each screen it opens.
        ActivityController<StarStockActivity> controller = Robolectric.buildActivity(StarStockActivity.class,
                new Intent().putExtra("bundle", star())).setup();
        Backend.settle();
        StarStockActivity page = controller.get();
        // Two talks are posted from the star page, each with a full cover-and-return cycle.
        for (String talk : new String[]{"第一条", "第二条"}) {
            Backend.tap(page.findViewById(R.id.ll_tantan));
            Intent started = shadowOf(page).peekNextStartedActivity();
            CommentActivity comment = over(controller, CommentActivity.class);
            Backend.enter(comment.findViewById(R.id.et_info), talk);
            Backend.tap(comment.findViewById(R.id.bt_contrim_comment));
            comeBack(controller, started, CommentActivity.COMMENT_CALLBACE_NUMBER);
        }
        Backend.tap(page.findViewById(R.id.bt_add_more));
        Intent started = shadowOf(page).peekNextStartedActivity();
        // The forum list is opened over the star page, and the third talk and its comments are
        // posted from there.
        ForumActivity forum = over(controller, ForumActivity.class);
        Backend.tap(forum.findViewById(R.id.tv_content));
        Intent toComment = shadowOf(forum).peekNextStartedActivity();
        CommentActivity comment = next(forum, CommentActivity.class);
        Backend.enter(comment.findViewById(R.id.et_info), "第三条");
        Backend.tap(comment.findViewById(R.id.bt_contrim_comment));
        // The comment screen's own result code is handed back to the forum list, not a fixed code.
        shadowOf(forum).receiveResult(toComment, shadowOf(comment).getResultCode(), null);
        Backend.settle();
        // Tapping the first row's comment button opens the input for the newest talk, 第三条.
        Backend.tap(((RecyclerView) forum.findViewById(R.id.lv_key_word)).getChildAt(0).findViewById(R.id.tv_pl_forum));
        Backend.enter(forum.findViewById(R.id.edit), "同感");
        Backend.tap(forum.findViewById(R.id.bt_save_keyword));
        commentView(forum.getWindow().getDecorView(), PHONE + " :同感").performClick();
        Backend.enter(forum.findViewById(R.id.edit), "谢谢");
        Backend.tap(forum.findViewById(R.id.bt_save_keyword));
        Backend.tap(((RecyclerView) forum.findViewById(R.id.lv_key_word)).getChildAt(0).findViewById(R.id.tv_pl_forum));
        Backend.enter(forum.findViewById(R.id.edit), "加油");
        Backend.tap(forum.findViewById(R.id.bt_save_keyword));
        assertEquals("each comment's replies stand under it", java.util.Arrays.asList(PHONE + " :同感",
                PHONE + " 回复 " + PHONE + " :谢谢", PHONE + " :加油"),
                Backend.texts(((RecyclerView) forum.findViewById(R.id.lv_key_word)).getChildAt(0).findViewById(R.id.ll_content)));
        forum.finish();
        // Whatever result code the forum list set before finishing is passed to the star page as
        // the page comes back.
        comeBack(controller, started, shadowOf(forum).getResultCode());

        List<String> shown = shown(page);
        for (String talk : new String[]{"第一条", "第二条", "第三条"}) {
            // Collections.frequency counts each talk across all visible text; after the three
            // returns, each count must be exactly 1.
            assertEquals(shown.toString(), 1, Collections.frequency(shown, talk));
        }
        // The newest talk, posted from the forum list, heads the star page together with its
        // comment.
        assertEquals("第三条", ((TextView) firstRow(page).findViewById(R.id.tv_content_forum)).getText().toString());
        assertTrue(shown.toString(), Backend.texts(firstRow(page)).contains(PHONE + " :同感"));
    }

    @Test
    public void onlyTheAuthorIsOfferedTheDelete() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        // The comment screen is built straight from the star extras, without the star page in
        // front of it.
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("bundle", star())).setup().get();
        click(comment, R.id.bt_contrim_comment);
        // An empty talk is refused with a toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(comment, R.id.et_info, "林墨加油");
        click(comment, R.id.bt_contrim_comment);

        // Logging in as the second account means the talk below was written by someone else.
        Backend.logIn(server, OTHER, "secret1");
        StarStockActivity page = starPage();
        assertTrue(shown(page).contains("林墨加油"));
        // Keeps the latest dialog so the test can show the long click opens none: the reference
        // must stay the same.
        Dialog before = ShadowDialog.getLatestDialog();
        firstRow(page).performLongClick();
        Backend.settle();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        click(page, R.id.tv_pl_forum);
        // Sending with nothing typed closes the input line and leaves the comment count at 0.
        click(page, R.id.bt_save_keyword);
        assertEquals(View.GONE, page.findViewById(R.id.line).getVisibility());
        assertEquals("0", ((TextView) firstRow(page).findViewById(R.id.tv_pl_forum)).getText().toString());
    }

    @Test
    public void allTalksPageToTheLast() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        // Nine talks are posted; the star page shows five of them, and the forum list pages them
        // eight at a time.
        for (int i = 1; i <= 9; i++) {
            CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                    new Intent().putExtra("bundle", star())).setup().get();
            type(comment, R.id.et_info, "第" + i + "条");
            click(comment, R.id.bt_contrim_comment);
        }
        StarStockActivity page = starPage();
        assertEquals("第9条", ((TextView) firstRow(page).findViewById(R.id.tv_content_forum)).getText().toString());
        // The five newest talks plus one footer row make 6 items.
        assertEquals("the five newest talks and the footer", 5 + 1,
                ((RecyclerView) page.findViewById(R.id.fragment_info).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(page, R.id.bt_add_more);
        ForumActivity forum = next(page, ForumActivity.class);
        assertEquals("林墨 [WY1001]", ((TextView) forum.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("聊聊你对林墨的看法", ((TextView) forum.findViewById(R.id.tv_content)).getHint().toString());
        RecyclerView list = (RecyclerView) forum.findViewById(R.id.lv_key_word);
        // The first page holds 8 of the 9 talks, plus the load-more row, for 9 items.
        assertEquals("8 talks and the load-more row", 8 + 1, list.getAdapter().getItemCount());
        // Scrolled to the end and settled twice, the list fetches the rest; once 第1条 is loaded,
        // the load-more row is dropped, leaving 8 + 1 = 9 talks.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle();
        assertTrue(shown(forum).contains("第1条"));
        assertEquals("the last page hides the load-more row", 9, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Backend.settle();
        // The long click deletes the newest talk, 第9条; the list reloads from the first page, so 8
        // talks remain with 第8条 on top.
        list.getChildAt(0).performLongClick();
        confirmDelete();
        assertEquals("the eight talks left, from the first page on", 8, list.getAdapter().getItemCount());
        assertEquals("第8条", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content_forum)).getText().toString());
    }
}
