/*
 * Runs the delivery address screens against a local test server, each test after logging in. It
 * covers adding, editing, making default and deleting addresses in the list, asking again for the
 * region tree after it failed to load, field checks on the add form, and picking an address for an
 * order. Helpers fill ItemEditView fields, choose an area in the picker dialog, and hand the add
 * screen's result back to the list so the new rows show. Rows are read as RecyclerView children by
 * position, and list contents are checked through the visible texts of the window.
 */
package com.garletix.wuyue.activity;

import static com.garletix.wuyue.Backend.click;
import static com.garletix.wuyue.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garletix.wuyue.AgainstBackend;
import com.garletix.wuyue.Backend;
import com.garletix.wuyue.R;
import com.garletix.wuyue.view.ItemEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 收货地址：新增、修改、删除、设为默认、下单时选择 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AgainstBackend {
    private static final String PHONE = "13400134000";

    @Before
    public void setUp() throws Exception {
        // Each test starts with an account registered and logged in on its own server.
        Backend.logIn(server, PHONE, "secret1");
    }

    /**
     * Sets an ItemEditView's text directly, without tapping the field.
     */
    private static void fill(AddAdressActivity add, int id, String text) {
        ((ItemEditView) add.findViewById(id)).setEtDescString(text);
    }

    /** Picks the first province and city in the picker, and the area at the given position. */
    private static void pickArea(AddAdressActivity add, int area) throws InterruptedException {
        // Opening the picker shows a dialog whose content row holds the NumberPickers. The third
        // picker chooses the area, and the first two stay at their first values.
        click(add, R.id.tv_select_location);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) row.getChildAt(0)).getChildAt(2)).setValue(area);
        // Confirming with a real tap goes through the dialog's button as a finger would.
        Backend.clickText(picker, "确定");
    }

    /** Adds an address through AddAdressActivity, then hands its result back to the list as the system would. */
    private static void addNew(AdressActivity list, String name, int area, boolean isDefault) throws InterruptedException {
        click(list, R.id.bt_add_adress);
        // peek leaves the intent in place for next, and the intent is kept to deliver the result
        // to the list later.
        Intent started = shadowOf(list).peekNextStartedActivity();
        AddAdressActivity add = next(list, AddAdressActivity.class);
        assertEquals("新增收货人", ((TextView) add.findViewById(R.id.tv_title_base)).getText().toString());
        fill(add, R.id.edit_name, name);
        fill(add, R.id.edit_phone, PHONE);
        pickArea(add, area);
        fill(add, R.id.edit_location, "建国路1号");
        ((CheckBox) add.findViewById(R.id.cb_check)).setChecked(isDefault);
        click(add, R.id.bt_confirm);
        // The latest toast is the failure message if the form rejected its input.
        assertTrue(toast(), add.isFinishing());
        reload(list, started);
    }

    /**
     * getChildAt returns laid-out rows only, so positions count rows from the top of the list as
     * shown.
     */
    private static View row(AdressActivity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    private static List<String> shown(AdressActivity list) {
        return Backend.texts(list.getWindow().getDecorView());
    }

    private static void reload(AdressActivity list, Intent started) throws InterruptedException {
        // Result code 102 for the started intent is delivered to the list, and settling lets
        // whatever calls it makes finish before the assertions.
        shadowOf(list).receiveResult(started, 102, null);
        Backend.settle();
    }

    @Test
    public void addEditMakeDefaultAndDeleteAddresses() throws Exception {
        MainActivity main = Backend.main(4);
        click(main, R.id.tv_address_mine);
        AdressActivity list = next(main, AdressActivity.class);

        addNew(list, "王小明", 0, true);
        addNew(list, "李小红", 1, false);
        // Areas 0 and 1 give two district texts for the same street. On failure the visible texts
        // are printed.
        assertTrue(shown(list).toString(), shown(list).contains("北京市北京朝阳区建国路1号") && shown(list).contains("北京市北京海淀区建国路1号"));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.check_box)).isChecked());

        // Editing opens the same add screen with a different title, prefilled with the row's area
        // and name.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent started = shadowOf(list).peekNextStartedActivity();
        AddAdressActivity edit = next(list, AddAdressActivity.class);
        assertEquals("修改收货人", ((TextView) edit.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("北京市北京朝阳区", ((TextView) edit.findViewById(R.id.tv_select_location)).getText().toString());
        assertEquals("王小明", ((ItemEditView) edit.findViewById(R.id.edit_name)).getDescText());
        fill(edit, R.id.edit_name, "王大明");
        click(edit, R.id.bt_confirm);
        assertTrue(edit.isFinishing());
        reload(list, started);
        assertTrue(shown(list).contains("王大明"));

        // Checking the second row's box makes it the default and unchecks the first, so one row at
        // a time is the default.
        row(list, 1).findViewById(R.id.check_box).performClick();
        Backend.settle();
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.check_box)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.check_box)).isChecked());

        // Deleting asks first in a dialog, and the row goes only after confirming.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        Backend.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(confirm.getWindow().getDecorView()).contains("您确定要删除收货人信息吗?"));
        Backend.clickText(confirm, "确定");
        assertFalse(shown(list).contains("王大明"));
        assertTrue(shown(list).contains("李小红"));
    }

    @Test
    public void theRegionTreeIsAskedForAgainAfterItFailedToLoad() throws Exception {
        // Stopping the server before the screen opens makes its region load fail. A new server
        // then lets the next request succeed. The first tap shows the loading toast, and the tap
        // in pickArea opens the picker.
        server.stop();
        AddAdressActivity add = Backend.open(AddAdressActivity.class);
        server = Backend.start();
        click(add, R.id.tv_select_location);
        assertEquals("数据加载中...", toast());
        pickArea(add, 0);
        assertTrue(((TextView) add.findViewById(R.id.tv_select_location)).getText().toString().startsWith("北京市北京"));
    }

    @Test
    public void addChecksEachField() throws Exception {
        AddAdressActivity add = Backend.open(AddAdressActivity.class);
        // Each row holds the name, phone and street plus the toast expected, each row getting past
        // the previous error. The fifteen-character name fails the length rule.
        String[][] steps = {
                {"", "", "", "收货人姓名不能为空"},
                {"一二三四五六七八九十一二三四五", "", "", "收货人姓名应小于15位"},
                {"王小明", "", "", "收货人手机号不能为空"},
                {"王小明", "1340013400", "", "收货人手机号格式不正确"},
                {"王小明", PHONE, "", "请选择收货人所在区域"},
        };
        for (String[] step : steps) {
            fill(add, R.id.edit_name, step[0]);
            fill(add, R.id.edit_phone, step[1]);
            fill(add, R.id.edit_location, step[2]);
            click(add, R.id.bt_confirm);
            assertEquals(step[3], toast());
        }
        // With an area picked, an empty street is the next error.
        pickArea(add, 0);
        click(add, R.id.bt_confirm);
        assertEquals("收货人详细地址不能为空", toast());
        // new char[50] holds fifty NUL characters, and replacing them gives a fifty-character
        // street that fails the length rule.
        fill(add, R.id.edit_location, new String(new char[50]).replace('\0', '路'));
        click(add, R.id.bt_confirm);
        assertEquals("收货人详细地址应小于50位", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void pickAnAddressForAnOrder() throws Exception {
        AdressActivity manage = Backend.open(AdressActivity.class);
        addNew(manage, "王小明", 1, true);
        Bundle bundle = new Bundle();
        // isFlag set to SELECT_ADRESS opens the list in pick mode, where tapping a row returns
        // that address.
        bundle.putString("isFlag", "SELECT_ADRESS");
        AdressActivity pick = Robolectric.buildActivity(AdressActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        Backend.settle();
        row(pick, 0).performClick();
        assertTrue(pick.isFinishing());
        // The result carries code 101 with the name, the full address, and isMr "1", since the
        // address was added as default.
        assertEquals(101, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("王小明", result.getStringExtra("username"));
        assertEquals("北京市北京海淀区建国路1号", result.getStringExtra("address"));
        assertEquals("1", result.getStringExtra("isMr"));
    }
}
