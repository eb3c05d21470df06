/*
 * Tests setting and changing the login and pay passwords from the settings screen. Each test
 * starts from a quick login by SMS code, so the user has no login password yet. Reset entries
 * refuse until the matching password is set, and set entries refuse once it is. Table-driven loops
 * check each field's toast in the order the screens validate. A last test runs without logging in
 * and expects the call to be refused.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.Backend.open;
import static com.garletix.wuyue.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 账号安全：登录密码与支付密码的设置和修改 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends AgainstBackend {
    private static final String PHONE = "13700137000";

    /** A quick-login user has no login password yet. */
    private void quickLogIn() throws InterruptedException {
        QuickLoginActivity quick = open(QuickLoginActivity.class);
        type(quick, R.id.et_phone_login, PHONE);
        click(quick, R.id.bt_time_login);
        type(quick, R.id.et_password_login, server.smsCode(PHONE));
        click(quick, R.id.bt_contrim_login);
    }

    private SettingActivity settings() throws InterruptedException {
        MainActivity main = Backend.main(4);
        click(main, R.id.tv_safe_mine);
        return next(main, SettingActivity.class);
    }

    @Test
    public void setThenChangeTheLoginPassword() throws Exception {
        quickLogIn();
        SettingActivity settings = settings();
        // The reset row refuses while no login password exists.
        click(settings, R.id.isv_isv_setting_resetpsw);
        assertEquals("请先设置登录密码", toast());

        click(settings, R.id.isv_setting_psw);
        SetPswActivity set = next(settings, SetPswActivity.class);
        type(set, R.id.et_set_password, "secret1");
        type(set, R.id.et_set_password_confirm, "secret1");
        click(set, R.id.bt_set_confirm);
        assertTrue(set.isFinishing());
        click(settings, R.id.isv_setting_psw);
        assertEquals("已经设置过登录密码", toast());

        click(settings, R.id.isv_isv_setting_resetpsw);
        ResetPswActivity reset = next(settings, ResetPswActivity.class);
        assertEquals("请输入" + PHONE + "收到的短信验证码完成验证",
                ((android.widget.TextView) reset.findViewById(R.id.tv_reset_psw_phone)).getText().toString());
        type(reset, R.id.et_yzm, server.smsCode(PHONE));
        type(reset, R.id.et_reset_old_password, "secret9");
        type(reset, R.id.et_reset_new_password, "secret2");
        // secret9 is not the password set above, so the reset fails with 旧密码错误.
        click(reset, R.id.bt_reset_ok);
        assertEquals("旧密码错误", toast());
        click(reset, R.id.bt_time_register);
        type(reset, R.id.et_yzm, server.smsCode(PHONE));
        // Only the code and the old password are retyped. The new-password field still holds
        // secret2 from the failed attempt, and the login below uses it.
        type(reset, R.id.et_reset_old_password, "secret1");
        click(reset, R.id.bt_reset_ok);
        assertTrue(reset.isFinishing());

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_login, PHONE);
        type(login, R.id.et_password_login, "secret2");
        click(login, R.id.bt_contrim_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void setThenChangeThePayPassword() throws Exception {
        quickLogIn();
        SettingActivity settings = settings();
        click(settings, R.id.isv_setting_resetpaypsw);
        assertEquals("请先设置支付密码", toast());

        click(settings, R.id.isv_setting_paypsw);
        // Peeked so that the same intent can go to receiveResult after the set screen finishes.
        Intent started = shadowOf(settings).peekNextStartedActivity();
        SetPayPwdActivity set = next(settings, SetPayPwdActivity.class);
        click(set, R.id.bt_confirm);
        assertEquals("密码位数不足", toast());
        type(set, R.id.gpv_password, "123456");
        click(set, R.id.bt_confirm);
        assertTrue(set.isFinishing());
        // The result is fed back using SetPayPwdActivity.CALLBACK_NUM itself rather than the set
        // screen's recorded code, and the settings row then reports the pay password as set.
        shadowOf(settings).receiveResult(started, SetPayPwdActivity.CALLBACK_NUM, null);
        Backend.settle();
        click(settings, R.id.isv_setting_paypsw);
        assertEquals("已经设置过支付密码", toast());

        click(settings, R.id.isv_setting_resetpaypsw);
        ModifyPayPwdActivity modify = next(settings, ModifyPayPwdActivity.class);
        // The columns are original, new, confirm, SMS code and the toast expected. Each row clears
        // the previous failure, so the rows trace the screen's order of checks, ending with a
        // valid code and a wrong original 111111.
        String[][] steps = {
                {"", "", "", "", "请输入原支付密码"},
                {"12345", "", "", "", "原密码位数不足6位"},
                {"123456", "", "", "", "请输入新支付密码"},
                {"123456", "65432", "", "", "新密码位数不足6位"},
                {"123456", "654321", "", "", "请输入确认支付密码"},
                {"123456", "654321", "65432", "", "确认密码位数不足6位"},
                {"123456", "654321", "654320", "", "两次密码不一致"},
                {"123456", "654321", "654321", "", "验证码不能为空"},
                {"111111", "654321", "654321", server.smsCode(PHONE), "原支付密码错误"},
        };
        for (String[] step : steps) {
            type(modify, R.id.edit_yuan, step[0]);
            type(modify, R.id.edit_xin, step[1]);
            type(modify, R.id.edit_confirm, step[2]);
            type(modify, R.id.et_yzm, step[3]);
            click(modify, R.id.bt_confirm);
            assertEquals(step[4], toast());
        }
        // The new and confirm fields keep 654321 from the last row; only the original and the code
        // change below.
        click(modify, R.id.bt_time_register);
        type(modify, R.id.edit_yuan, "123456");
        type(modify, R.id.et_yzm, Backend.wrong(server.smsCode(PHONE)));
        click(modify, R.id.bt_confirm);
        assertEquals("验证码错误", toast());
        type(modify, R.id.et_yzm, server.smsCode(PHONE));
        click(modify, R.id.bt_confirm);
        assertTrue(modify.isFinishing());
    }

    @Test
    public void setPasswordChecksBothFields() throws Exception {
        quickLogIn();
        SetPswActivity set = open(SetPswActivity.class);
        // A short confirmation gets the same 密码不能小于6位 toast as a short password.
        String[][] steps = {
                {"", "", "密码不能为空"},
                {"12345", "", "密码不能小于6位"},
                {"secret1", "", "请输入确认密码"},
                {"secret1", "12345", "密码不能小于6位"},
                {"secret1", "secret2", "两次密码不一致"},
        };
        for (String[] step : steps) {
            type(set, R.id.et_set_password, step[0]);
            type(set, R.id.et_set_password_confirm, step[1]);
            click(set, R.id.bt_set_confirm);
            assertEquals(step[2], toast());
        }
    }

    @Test
    public void aCallWithoutAValidTokenIsRefused() throws Exception {
        // There is no login here, so the call is refused with 请先登录 and the screen stays open.
        SetPswActivity set = open(SetPswActivity.class);
        type(set, R.id.et_set_password, "secret1");
        type(set, R.id.et_set_password_confirm, "secret1");
        click(set, R.id.bt_set_confirm);
        assertEquals("请先登录", toast());
        assertTrue(!set.isFinishing());
    }
}
