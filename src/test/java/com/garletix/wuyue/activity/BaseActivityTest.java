package com.garletix.wuyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;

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
}
