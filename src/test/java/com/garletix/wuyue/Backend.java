package com.garletix.wuyue;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.activity.MainActivity;
import com.garletix.wuyue.activity.RegisterActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import org.robolectric.Robolectric;
import server.WuyueServer;

/** Runs the app against the backend stand-in: starts it on a free port and lets the app's calls finish. */
public final class Backend {
    private Backend() {
    }

    public static WuyueServer start() throws Exception {
        // Port 0 lets the system choose a free port. The server's URL is published as the
        // wuyue.server system property.
        WuyueServer server = WuyueServer.start(0);
        System.setProperty("wuyue.server", server.url());
        return server;
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    public static void settle() throws InterruptedException {
        // The shared client of OkHttpUtils, whose running and queued calls tell when the app is
        // idle.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        // Ends after five quiet rounds in a row, or after 400 rounds, about 8 seconds of sleeps.
        for (int i = 0; i < 400 && quiet < 5; i++) {
            // Runs what responses posted to the main thread, which may start further calls.
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                // Any call still in flight restarts the quiet count.
                quiet = 0;
            }
            // Gives OkHttp's threads time to answer before the next round.
            Thread.sleep(20);
        }
    }

    /** A code that differs from the one sent. */
    public static String wrong(String code) {
        // Adds one and wraps to six digits, so 123456 gives 123457 and 999999 gives 000000. A code
        // that is not a number throws.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a field, as a user does before typing, and types the text into it. */
    public static void enter(View field, String text) throws InterruptedException {
        tap(field);
        // Fails when the tap did not focus the field, for example when another view covers it.
        assertTrue(field.hasFocus());
        ((EditText) field).setText(text);
    }

    /** Clicks a view and lets the calls it makes finish. */
    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the view at the centre of its part on screen, as a finger would: through its window's root, so a view 0 high, hidden or covered misses it. */
    public static void tap(View view) throws InterruptedException {
        // A dialog window placed below the screen is moved back first, or its views would have no
        // visible part to tap.
        inScreen(view.getRootView());
        Rect shown = new Rect();
        // A view that is hidden or has no part on screen fails the test instead of being skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on screen: " + view);
        }
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same time and point, sent from the root so the hierarchy routes them
        // as it would a finger.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // a list performs the click once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration()));
        settle();
    }

    /**
     * Keeps a window inside the screen, as a phone's window manager does with the app's bottom dialogs, which ask for
     * y = the screen's height; Robolectric instead leaves their content no width.
     */
    public static void inScreen(View root) throws InterruptedException {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        // Only windows at or below the screen's bottom edge are moved. Any other window is left as
        // it is.
        if (params.y >= root.getResources().getDisplayMetrics().heightPixels) {
            params.y = 0;
            root.getContext().getSystemService(WindowManager.class).updateViewLayout(root, params);
            settle();
        }
    }

    /** Opens the screen that the given one started last, with the intent it started it with. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Takes the intent off Robolectric's list, so each started screen can be opened from it
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's first calls go out here.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity;
    }

    /** Starts the app on a tab (0 home .. 4 mine), as the bottom bar would show it. */
    public static MainActivity main(int tab) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putInt("index", tab);
        // The tab goes as an "index" int inside a "bundle" extra, the same way Start and the tests
        // pass it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        settle();
        return main;
    }

    /** Registers through RegisterActivity with the code the stand-in sent, then logs in through LoginActivity. */
    public static void logIn(WuyueServer server, String phone, String password) throws InterruptedException {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        // Requests the SMS code that the next line reads back from the server.
        click(register, R.id.bt_time_register);
        type(register, R.id.et_yzm, server.smsCode(phone));
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_confirm, password);
        click(register, R.id.bt_contrim_register);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_login, phone);
        type(login, R.id.et_password_login, password);
        click(login, R.id.bt_contrim_login);
    }

    /** Taps the view showing the given text in a dialog's window, then lets the calls finish. */
    public static void clickText(Dialog dialog, String text) throws InterruptedException {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) throws InterruptedException {
        // The search includes off-screen views. tap then fails if the match is not visible.
        View view = withText(root, text);
        if (view == null) {
            // Lists the visible texts to show what was on screen instead.
            throw new AssertionError(text + " not in " + texts(root));
        }
        tap(view);
    }

    /** The first view at or below root, on screen or not, that matches. */
    public static View find(View root, Predicate<View> match) {
        // Depth-first with the parent before its children, so the outermost match wins.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView at or below root that holds the text. */
    public static View withText(View root, String text) {
        // Whole-text match: a view whose text has extra characters or spaces is not found.
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The texts of the TextViews visible on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks ancestors, so a hidden group skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with some part on screen count. Their text is trimmed and blank ones are
        // left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
