/*
 * Uses PlusActivity as a concrete screen to check the shared base behaviour. The title bar is
 * shown with the screen's title, and its left button finishes the screen. The access token is read
 * from shared preferences under LoginActivity.OAUTHTOKEN. startActivity(Class, Bundle) passes the
 * bundle on whole under the extra "bundle".
 */
package com.garletix.wuyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.SharedpreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenOpensUnderTitleBarAndBackFinishesIt() {
        PlusActivity activity = Robolectric.buildActivity(PlusActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_title_base);
        assertEquals("Plus特权", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_title_base).getVisibility());

        activity.findViewById(R.id.ib_left_base).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startActivityHandsTheBundleOnAndTheTokenComesFromLogin() {
        PlusActivity activity = Robolectric.buildActivity(PlusActivity.class).setup().get();
        // With nothing stored, the token reads as an empty string rather than null.
        assertEquals("", activity.getAccessToken());
        SharedpreUtils.putString(activity, LoginActivity.OAUTHTOKEN, "token1");
        assertEquals("token1", activity.getAccessToken());

        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.example/app/api/help/register.html");
        // The bundle is not merged into the intent's extras; the started intent carries it whole
        // as the bundle extra named "bundle".
        activity.startActivity(RuleActivity.class, bundle);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/app/api/help/register.html", next.getBundleExtra("bundle").getString("url"));

        // Removing the stored preferences puts the token back to an empty string.
        SharedpreUtils.remove(activity);
        assertEquals("", activity.getAccessToken());
    }
}
