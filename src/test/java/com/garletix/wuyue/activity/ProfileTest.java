/*
 * Tests the personal-info screen reached from the mine tab's head image, with PHONE logged in
 * before each test. The edit helper opens the edit screen for one row, saves through its right
 * title view, and hands the edit screen's result code back to the info screen, which then shows
 * the new value. Other tests cover the edit checks, changing the phone with a code sent to the old
 * number, and binding a phone with a code sent to the new one.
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
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 个人信息：查看、修改昵称姓名身份证号、绑定和更换手机号 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AgainstBackend {
    private static final String PHONE = "13600136000";

    private static final String NEW_PHONE = "13600136001";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test starts logged in as PHONE.
        Backend.logIn(server, PHONE, "secret1");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PersonInfoActivity personInfo() throws InterruptedException {
        MainActivity main = Backend.main(4);
        click(main, R.id.iv_head_img);
        return next(main, PersonInfoActivity.class);
    }

    private static void edit(PersonInfoActivity info, int row, String value) throws InterruptedException {
        click(info, row);
        // Peeked so that the same intent can go to receiveResult after the edit screen finishes.
        Intent started = shadowOf(info).peekNextStartedActivity();
        EditPersonInfoActivity edit = next(info, EditPersonInfoActivity.class);
        type(edit, R.id.et_info, value);
        edit.getRightTv().performClick();
        Backend.settle();
        // The toast text is used as the failure message, so a rejected value shows why the screen
        // stayed open.
        assertTrue(toast(), edit.isFinishing());
        shadowOf(info).receiveResult(started, shadowOf(edit).getResultCode(), null);
        Backend.settle();
    }

    @Test
    public void seeAndEditTheProfile() throws Exception {
        PersonInfoActivity info = personInfo();
        // Before any edit, the nickname shows the phone number.
        assertEquals(PHONE, text(info, R.id.tv_nickname_person));
        assertEquals(PHONE, text(info, R.id.tv_phone_person));
        edit(info, R.id.ll_nickname_person, "小明");
        edit(info, R.id.ll_name_person, "王小明");
        edit(info, R.id.ll_idcard_person, "11010519491231002X");
        assertEquals("小明", text(info, R.id.tv_nickname_person));
        assertEquals("王小明", text(info, R.id.tv_name_person));
        assertEquals("11010519491231002X", text(info, R.id.tv_idcard_person));
        // After the edits, the info screen carries PERSONCHANG_CALLBACK_NUM as its own result
        // code, and a new main screen shows the new nickname.
        assertEquals(PersonInfoActivity.PERSONCHANG_CALLBACK_NUM, shadowOf(info).getResultCode());
        assertTrue(Backend.texts(Backend.main(4).getWindow().getDecorView()).contains("小明"));
    }

    @Test
    public void editChecksTheField() throws Exception {
        PersonInfoActivity info = personInfo();
        // Each row holds the field's label, the value typed and the toast expected; the label only
        // picks the row, 昵称 or else the ID card. The twelve-character nickname is one over the
        // limit of 11, and the ID number differs from the one accepted in seeAndEditTheProfile
        // only in its last character.
        String[][] steps = {
                {"昵称", "", "昵称不能为空"},
                {"昵称", "一二三四五六七八九十一二", "昵称不能超过11位"},
                {"身份证号", "110105194912310021", "身份证号格式不正确"},
        };
        for (String[] step : steps) {
            click(info, "昵称".equals(step[0]) ? R.id.ll_nickname_person : R.id.ll_idcard_person);
            EditPersonInfoActivity edit = next(info, EditPersonInfoActivity.class);
            type(edit, R.id.et_info, step[1]);
            edit.getRightTv().performClick();
            Backend.settle();
            assertEquals(step[2], toast());
            // A rejected value must leave the edit screen open.
            assertFalse(edit.isFinishing());
        }
    }

    @Test
    public void changeThePhoneWithACodeSentToTheOldOne() throws Exception {
        PersonInfoActivity info = personInfo();
        click(info, R.id.ll_phone_person);
        PhoneNumActivity phoneNum = next(info, PhoneNumActivity.class);
        assertEquals(PHONE, text(phoneNum, R.id.tv_phone_mobile));
        click(phoneNum, R.id.tv_change_mobile);
        BindMobileActivity bind = next(phoneNum, BindMobileActivity.class);
        assertEquals("更改手机号码", text(bind, R.id.tv_title_base));
        // The checks run in this order: empty, a ten-digit number, the current number, and the
        // agreement box left unchecked. Only after all four pass does the code screen open.
        click(bind, R.id.tv_bind_next);
        assertEquals("请输入手机号", toast());
        type(bind, R.id.et_change_mobile, "1360013600");
        click(bind, R.id.tv_bind_next);
        assertEquals("手机号格式不正确", toast());
        type(bind, R.id.et_change_mobile, PHONE);
        click(bind, R.id.tv_bind_next);
        assertEquals("该手机号已被绑定", toast());
        type(bind, R.id.et_change_mobile, NEW_PHONE);
        ((CheckBox) bind.findViewById(R.id.checkbox)).setChecked(false);
        click(bind, R.id.tv_bind_next);
        assertEquals("请详细阅读并同意使用协议", toast());
        ((CheckBox) bind.findViewById(R.id.checkbox)).setChecked(true);
        click(bind, R.id.tv_bind_next);

        MsgCodeActivity msgCode = next(bind, MsgCodeActivity.class);
        // When the phone is being changed, the code goes to the old number PHONE, not to
        // NEW_PHONE.
        assertEquals("我们已经给您的手机号" + PHONE + "发送了一条验证短信", text(msgCode, R.id.tv_content));
        click(msgCode, R.id.tv_msg_ok);
        assertEquals("验证码不能为空", toast());
        type(msgCode, R.id.et_msg_code, Backend.wrong(server.smsCode(PHONE)));
        click(msgCode, R.id.tv_msg_ok);
        assertEquals("验证码错误", toast());
        click(msgCode, R.id.bt_time_login);
        type(msgCode, R.id.et_msg_code, server.smsCode(PHONE));
        click(msgCode, R.id.tv_msg_ok);
        PersonInfoActivity after = next(msgCode, PersonInfoActivity.class);
        assertEquals(NEW_PHONE, text(after, R.id.tv_phone_person));
    }

    @Test
    public void bindAPhoneWithACodeSentToIt() throws Exception {
        // A type extra of 1 switches the screen to binding, with a different title, the
        // et_bind_mobile field, and the code sent to the number typed.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("绑定手机号码", text(bind, R.id.tv_title_base));
        type(bind, R.id.et_bind_mobile, NEW_PHONE);
        click(bind, R.id.tv_bind_next);
        MsgCodeActivity msgCode = next(bind, MsgCodeActivity.class);
        assertEquals("我们已经给您的手机号" + NEW_PHONE + "发送了一条验证短信", text(msgCode, R.id.tv_content));
        type(msgCode, R.id.et_msg_code, server.smsCode(NEW_PHONE));
        click(msgCode, R.id.tv_msg_ok);
        PersonInfoActivity after = next(msgCode, PersonInfoActivity.class);
        assertEquals(NEW_PHONE, text(after, R.id.tv_phone_person));
    }
}
