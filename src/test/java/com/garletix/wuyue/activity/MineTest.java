/*
 * Tests the mine tab and the screens it opens, for logged-out and logged-in users, against the
 * test backend. Two parallel arrays map each mine-tab view to the activity its click should start,
 * and Robolectric's started-activity queue is read after every click. Other tests walk through a
 * version check with a refused download, a VIP upgrade paid from the balance with a pay password,
 * and the team list of users who registered with this phone as invite code. A last test binds and
 * then unbinds a bank card with an SMS code. The server from AgainstBackend supplies balances and
 * SMS codes.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static com.garletix.wuyue.Backend.open;
import static com.garletix.wuyue.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopOrderActivity;
import com.garletix.wuyue.activity.ticketviews.TicketOrderActivity;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.view.ItemEditView;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

/** 我的：入口、版本、升级会员、团队、银行卡 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AgainstBackend {
    private static final String PHONE = "13500135000";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The head image is enabled only when logged in, the user name only when logged out. */
    private static final int[] ENTRIES = {R.id.iv_head_img, R.id.tv_username_mine, R.id.iv_plus_ad, R.id.tv_plus_mine,
            R.id.tv_assets_mine, R.id.tv_ticketorder_mine, R.id.tv_mxtkorder_mine, R.id.tv_follow_mine, R.id.tv_team_mine,
            R.id.tv_service_mine, R.id.tv_bank_mine, R.id.tv_address_mine, R.id.tv_safe_mine, R.id.tv_version_mine};
    /**
     * SCREENS[i] is the activity expected from clicking ENTRIES[i], so both arrays hold 14 items
     * in the same order. iv_plus_ad and tv_plus_mine both lead to PlusActivity. Index 1 expects
     * LoginActivity, but the logged-in test skips it.
     */
    private static final Class<?>[] SCREENS = {PersonInfoActivity.class, LoginActivity.class, PlusActivity.class,
            PlusActivity.class, MyAssetsActivity.class, TicketOrderActivity.class, ShopOrderActivity.class,
            MyAttentionActivity.class, MyTeamActivity.class, ServiceActivity.class, BankCardActivity.class,
            AdressActivity.class, SettingActivity.class, VersionActivity.class};

    @Test
    public void loggedOutEveryEntryAsksForLogin() throws Exception {
        MainActivity main = Backend.main(4);
        assertEquals("我要登录系统查看更多会员权益升级", text(main, R.id.tv_content_mine));
        // Starts at 1 because the head image at index 0 is disabled when logged out; every other
        // entry, the user name included, must start LoginActivity.
        for (int i = 1; i < ENTRIES.length; i++) {
            click(main, ENTRIES[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        MainActivity main = Backend.main(4);
        assertEquals(PHONE, text(main, R.id.tv_username_mine));
        assertEquals("我要升级 >", text(main, R.id.tv_content_mine));
        ImageView level = (ImageView) main.findViewById(R.id.iv_level);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals(R.mipmap.hydj1, shadowOf(level.getDrawable()).getCreatedFromResId());
        // The default passed is true, so this holds only if false is stored under ISHAVEPAY for
        // the freshly logged-in user.
        assertTrue(!SharedpreUtils.getBoolean(main, Constant.ISHAVEPAY, true));
        for (int i = 0; i < ENTRIES.length; i++) {
            // Index 1, the user name, is disabled when logged in, so it is skipped.
            if (i == 1) {
                continue;
            }
            click(main, ENTRIES[i]);
            assertEquals(SCREENS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Clicked again so that next can build the started ServiceActivity and its title can be
        // read.
        click(main, R.id.tv_service_mine);
        assertEquals("客服", text(next(main, ServiceActivity.class), R.id.tv_title_base));
    }

    @Test
    public void checkForAnUpdateThenRefuseTheDownloadedPackage() throws Exception {
        // Storage is set to mounted so that the download can be written; erbao.apk is later read
        // from the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VersionActivity version = open(VersionActivity.class);
        assertEquals("版本号：V1.0", text(version, R.id.tv_version_name));
        click(version, R.id.tv_version_check);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(alert.getWindow().getDecorView()).contains("有更新啦！！！"));
        Backend.clickText(alert, "升级");
        Backend.settle();
        // The package arrives, as the non-empty file below shows, but its check fails with this
        // toast.
        assertEquals("安装包校验失败", toast());
        assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "erbao.apk").length() > 0);
    }

    /**
     * Opens the pay dialog with the given button, enters the password in its grid view, confirms
     * and settles. The resulting toast or screen change is left for the caller to check.
     */
    private void pay(UpgradeVipActivity upgrade, int button, String password) throws InterruptedException {
        click(upgrade, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridPasswordView) dialog.findViewById(R.id.gpv_password)).setText(password);
        dialog.findViewById(R.id.bt_confirm).performClick();
        Backend.settle();
    }

    @Test
    public void upgradeIsPaidFromTheBalance() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        // A pay password of 123456 is set first, and ISHAVEPAY then reads true on the main screen.
        SetPayPwdActivity setPay = open(SetPayPwdActivity.class);
        type(setPay, R.id.gpv_password, "123456");
        click(setPay, R.id.bt_confirm);
        MainActivity main = Backend.main(4);
        assertTrue(SharedpreUtils.getBoolean(main, Constant.ISHAVEPAY, false));
        click(main, R.id.tv_content_mine);
        UpgradeVipActivity upgrade = next(main, UpgradeVipActivity.class);
        assertEquals("199.0元", text(upgrade, R.id.tv_vip_price));
        assertEquals("999.0元", text(upgrade, R.id.tv_zs_price));

        // The checks run in this order: five digits give 密码位数不足, a wrong six-digit password gives
        // 支付密码错误, and the right one, before the balance is raised, gives 余额不足.
        pay(upgrade, R.id.bt_vip_pay, "12345");
        assertEquals("密码位数不足", toast());
        pay(upgrade, R.id.bt_vip_pay, "654321");
        assertEquals("支付密码错误", toast());
        pay(upgrade, R.id.bt_vip_pay, "123456");
        assertEquals("余额不足", toast());

        // With 500 the 199.0 VIP upgrade goes through. The 999.0 tier still fails, since 999
        // exceeds 500 even before the first charge.
        server.setBalance(PHONE, 500);
        pay(upgrade, R.id.bt_vip_pay, "123456");
        assertEquals("已支付", text(upgrade, R.id.tv_vip_text));
        assertEquals(View.GONE, upgrade.findViewById(R.id.bt_vip_pay).getVisibility());
        // A paid upgrade also sets UPGRAFE_CALLBACK_NUM as the result code, and a newly built main
        // screen then shows the hydj2 level icon in place of hydj1.
        assertEquals(UpgradeVipActivity.UPGRAFE_CALLBACK_NUM, shadowOf(upgrade).getResultCode());
        pay(upgrade, R.id.bt_zs_pay, "123456");
        assertEquals("余额不足", toast());

        ImageView level = (ImageView) Backend.main(4).findViewById(R.id.iv_level);
        assertEquals(R.mipmap.hydj2, shadowOf(level.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myTeamListsWhoRegisteredWithMyPhone() throws Exception {
        // Registers 13500135001 with PHONE as its invite code, then logs in as PHONE; the team
        // screen counts that one user and lists its number.
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, "13500135001");
        click(register, R.id.bt_time_register);
        type(register, R.id.et_yzm, server.smsCode("13500135001"));
        type(register, R.id.et_invite_code, PHONE);
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_confirm, "secret1");
        click(register, R.id.bt_contrim_register);
        Backend.logIn(server, PHONE, "secret1");

        MainActivity main = Backend.main(4);
        click(main, R.id.tv_team_mine);
        MyTeamActivity team = next(main, MyTeamActivity.class);
        assertEquals("1", text(team, R.id.tv_person_num));
        assertTrue(Backend.texts(team.getWindow().getDecorView()).contains("13500135001"));
    }

    /**
     * Only this test uses a 640dp-high screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bindABankCardWithItsSmsCodeThenUnbindIt() throws Exception {
        Backend.logIn(server, PHONE, "secret1");
        MainActivity main = Backend.main(4);
        click(main, R.id.tv_bank_mine);
        BankCardActivity cards = next(main, BankCardActivity.class);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_no_card).getVisibility());
        click(cards, R.id.bt_bind_card);
        // Peeked, not taken, so that the same intent can be handed back by hand through
        // receiveResult once the bind screen finishes.
        Intent started = shadowOf(cards).peekNextStartedActivity();
        BindBankCardActivity bind = next(cards, BindBankCardActivity.class);
        // Validation order: with nothing filled in, confirm fails on the code first; requesting a
        // code for a ten-digit phone then fails the format check.
        click(bind, R.id.bt_contrim_bind);
        assertEquals("验证码不正确", toast());
        ItemEditView phone = (ItemEditView) bind.findViewById(R.id.iev_phone);
        phone.setEtDescString("1350013500");
        click(bind, R.id.bt_get_code);
        assertEquals("手机号格式不正确", toast());

        ((ItemEditView) bind.findViewById(R.id.iev_bank_number)).setEtDescString("6222020200112233445");
        TextView bank = bind.findViewById(R.id.isv_bank_name).findViewById(R.id.tv_news_item);
        Backend.tap(bank);
        // After a tap, the bank-name row must take focus and act as a text editor, so its text can
        // then be set directly.
        assertTrue(bank.hasFocus() && bank.onCheckIsTextEditor());
        bank.setText("招商银行");
        Backend.tap(bind.findViewById(R.id.isv_bank_city).findViewById(R.id.tv_news_item));
        ((TextView) bind.findViewById(R.id.isv_bank_city).findViewById(R.id.tv_news_item)).setText("北京");
        phone.setEtDescString(PHONE);
        click(bind, R.id.bt_get_code);
        // Requesting the code leaves the field empty, and the code from server.smsCode for PHONE
        // is entered by hand.
        assertEquals("", text(bind, R.id.et_code));
        Backend.enter(bind.findViewById(R.id.et_code), server.smsCode(PHONE));
        click(bind, R.id.bt_contrim_bind);
        assertTrue(toast(), bind.isFinishing());
        // The bind screen's result code is fed back to the card list, which after settling shows
        // the bank name and the number.
        shadowOf(cards).receiveResult(started, shadowOf(bind).getResultCode(), null);
        Backend.settle();
        assertTrue(Backend.texts(cards.getWindow().getDecorView()).containsAll(Arrays.asList("招商银行", "6222020200112233445")));
        assertEquals(View.GONE, cards.findViewById(R.id.ll_no_card).getVisibility());

        click(cards, R.id.iv_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(dialog.getWindow().getDecorView()).contains("您确定要解除该银行卡吗?"));
        Backend.clickText(dialog, "确定");
        assertEquals("ok", toast());
        assertTrue(!Backend.texts(cards.getWindow().getDecorView()).contains("6222020200112233445"));
        // A new BankCardActivity also shows the no-card view, so the unbind reached the backend
        // and not only the open list.
        assertEquals(View.VISIBLE, open(BankCardActivity.class).findViewById(R.id.ll_no_card).getVisibility());
    }
}
