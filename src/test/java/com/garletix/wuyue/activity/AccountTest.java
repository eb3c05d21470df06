/*
 * Runs the account screens against a local test server. It covers registering, logging in by
 * password and by SMS code, the field checks of both forms, the third-party sign-in buttons, the
 * agreement page, and resetting a forgotten password. Each test types into fields by id and
 * clicks, which waits for network calls to finish. It then checks the latest toast, whether the
 * screen finished, its result code, and the saved token. SMS codes are read back from the server,
 * and Backend.wrong turns one into a code that cannot match.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.Backend.open;
import static com.garletix.wuyue.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.SharedpreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * AgainstBackend starts a server before each test and stops it after, so each test runs against
 * its own instance.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AgainstBackend {
    /**
     * An eleven-digit number that passes the phone format check. The field-check test uses a
     * ten-digit variant to trigger the format error.
     */
    private static final String PHONE = "13800138000";

    /**
     * An empty string means no token was saved, so the tests assert it is non-empty after a
     * successful login.
     */
    private static String token(android.content.Context context) {
        return SharedpreUtils.getString(context, LoginActivity.OAUTHTOKEN, "");
    }

    @Test
    public void registerThenLogInThenMineShowsTheUser() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, PHONE);
        // click waits until the code request finishes, so server.smsCode can return the code on
        // the next line.
        click(register, R.id.bt_time_register);
        type(register, R.id.et_yzm, server.smsCode(PHONE));
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_confirm, "secret1");
        click(register, R.id.bt_contrim_register);
        // The latest toast is the failure message, so a failed assertion shows what the form or
        // the server answered.
        assertTrue(toast(), register.isFinishing());

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_login, PHONE);
        // Seven characters pass the local length check, so the request reaches the server and is
        // rejected there.
        type(login, R.id.et_password_login, "wrong12");
        click(login, R.id.bt_contrim_login);
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password_login, "secret1");
        click(login, R.id.bt_contrim_login);
        assertTrue(login.isFinishing());
        // The result code tells the screen that opened login that login succeeded.
        assertEquals(LoginActivity.LOGIN_CALLBACK_NUM, shadowOf(login).getResultCode());
        assertFalse(token(login).isEmpty());

        // Index 4 opens the mine tab. With the token saved, it shows the phone number and the
        // upgrade link.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 4);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        Backend.settle();
        assertTrue(Backend.texts(main.getWindow().getDecorView()).contains(PHONE));
        assertTrue(Backend.texts(main.getWindow().getDecorView()).contains("我要升级 >"));
    }

    @Test
    public void registerChecksEachFieldAndTheSmsCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        // Each row holds the phone, code, password and confirmation, then the toast expected. Each
        // row clears the previous row's error so the next check in order is hit. For example, the
        // ten-digit phone passes the empty check and fails the format check.
        String[][] steps = {
                {"", "", "", "", "请输入手机号"},
                {"1380013800", "", "", "", "手机号格式不正确"},
                {PHONE, "", "", "", "验证码不能为空"},
                {PHONE, "123456", "", "", "密码不能为空"},
                {PHONE, "123456", "12345", "", "密码不能小于6位"},
                {PHONE, "123456", "secret1", "", "确认密码不能为空"},
                {PHONE, "123456", "secret1", "secret2", "两次密码不一致"},
        };
        for (String[] step : steps) {
            type(register, R.id.et_phone, step[0]);
            type(register, R.id.et_yzm, step[1]);
            type(register, R.id.et_password, step[2]);
            type(register, R.id.et_password_confirm, step[3]);
            click(register, R.id.bt_contrim_register);
            assertEquals(step[4], toast());
        }
        // The fields keep the last row's values. Setting the confirmation to secret1 leaves only
        // the SMS code for the server to reject.
        click(register, R.id.bt_time_register);
        type(register, R.id.et_yzm, Backend.wrong(server.smsCode(PHONE)));
        type(register, R.id.et_password_confirm, "secret1");
        click(register, R.id.bt_contrim_register);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginChecksItsFields() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The checks run in order: empty account, empty password, then a five-character password
        // below the six-character minimum.
        click(login, R.id.bt_contrim_login);
        assertEquals("请输入账号", toast());
        type(login, R.id.et_phone_login, PHONE);
        click(login, R.id.bt_contrim_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password_login, "12345");
        click(login, R.id.bt_contrim_login);
        assertEquals("登录密码不能少于6位", toast());
    }

    @Test
    public void quickLoginWithTheSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.bt_quick_login);
        QuickLoginActivity quick = next(login, QuickLoginActivity.class);
        type(quick, R.id.et_phone_login, PHONE);
        click(quick, R.id.bt_time_login);
        // On this screen the password field takes the SMS code.
        type(quick, R.id.et_password_login, Backend.wrong(server.smsCode(PHONE)));
        click(quick, R.id.bt_contrim_login);
        assertEquals("验证码错误", toast());

        // A new code is requested and read back from the server before the correct attempt.
        click(quick, R.id.bt_time_login);
        type(quick, R.id.et_password_login, server.smsCode(PHONE));
        click(quick, R.id.bt_contrim_login);
        assertTrue(quick.isFinishing());
        assertEquals(LoginActivity.LOGIN_CALLBACK_NUM, shadowOf(quick).getResultCode());
        assertFalse(token(quick).isEmpty());
    }

    @Test
    public void qqAndWeChatSignInCannotBeHad() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Both buttons end with the same failure toast. Resetting between them makes the second
        // assertion see a new toast, not the first.
        click(login, R.id.iv_wx);
        assertEquals("失败", toast());
        ShadowToast.reset();
        click(login, R.id.iv_qq);
        assertEquals("失败", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementOpensItsPage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_regiter);
        RuleActivity rule = next(login, RuleActivity.class);
        WebView webView = (WebView) rule.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL passed to it, which shows the page the
        // screen requested.
        assertEquals("https://app.example/app/api/help/register.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // logIn registers the account first, so a known password exists before it is reset.
        Backend.logIn(server, PHONE, "secret1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_forget_psw);
        ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        // A second number that was never registered, which gets the not-registered toast even with
        // a valid code.
        type(forget, R.id.et_phone, "13900139000");
        click(forget, R.id.bt_time_register);
        type(forget, R.id.et_yzm, server.smsCode("13900139000"));
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.bt_contrim_register);
        assertEquals("该手机号未注册", toast());

        // The new password field still holds newpass1, so only the phone and a fresh code change.
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.bt_time_register);
        type(forget, R.id.et_yzm, server.smsCode(PHONE));
        click(forget, R.id.bt_contrim_register);
        assertTrue(forget.isFinishing());

        // The login screen opened earlier is still in use. It now rejects the old password and
        // accepts the new one.
        type(login, R.id.et_phone_login, PHONE);
        type(login, R.id.et_password_login, "secret1");
        click(login, R.id.bt_contrim_login);
        assertEquals("用户名或密码错误", toast());
        type(login, R.id.et_password_login, "newpass1");
        click(login, R.id.bt_contrim_login);
        assertTrue(login.isFinishing());
    }
}
