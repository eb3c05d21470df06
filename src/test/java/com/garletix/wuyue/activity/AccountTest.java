package com.garletix.wuyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.SharedpreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.WuyueServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private WuyueServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenLogInThenMineShowsTheUser() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, PHONE);
        register.findViewById(R.id.bt_time_register).performClick();
        Backend.settle();
        type(register, R.id.et_yzm, server.smsCode(PHONE));
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_confirm, "secret1");
        register.findViewById(R.id.bt_contrim_register).performClick();
        Backend.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), register.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_login, PHONE);
        type(login, R.id.et_password_login, "wrong12");
        login.findViewById(R.id.bt_contrim_login).performClick();
        Backend.settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password_login, "secret1");
        login.findViewById(R.id.bt_contrim_login).performClick();
        Backend.settle();
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.LOGIN_CALLBACK_NUM, shadowOf(login).getResultCode());
        assertFalse(SharedpreUtils.getString(login, LoginActivity.OAUTHTOKEN, "").isEmpty());

        Bundle bundle = new Bundle();
        bundle.putInt("index", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        Backend.settle();
        assertTrue(Backend.texts(main.getWindow().getDecorView()).contains(PHONE));
        assertTrue(Backend.texts(main.getWindow().getDecorView()).contains("我要升级 >"));
    }
}
