/*
 * Robolectric tests for the address screens, run against the server that AppTestCase provides
 * after a phone number is logged in before each test. Helpers fill and submit AddAddressActivity's
 * form and read rows from AddressListActivity's adapter. waitUntil is used wherever a reply has to
 * arrive, such as a screen finishing or a list filling. The tests cover the field checks made
 * before sending, editing from the list, select mode returning an id, and keeping a single default
 * mark.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Addresses: AddressListActivity and AddAddressActivity. */
public class AddressTest extends AppTestCase {

    @Before
    public void logIn() {
        // Runs before each test, so every test starts with this number logged in.
        login("13800001234");
    }

    /** Fills the form of an open AddAddressActivity and taps Save. */
    private static void save(AddAddressActivity a, String name, String phone, String address, boolean isDefault) {
        ((EditText) a.findViewById(R.id.username)).setText(name);
        ((EditText) a.findViewById(R.id.telnum)).setText(phone);
        ((EditText) a.findViewById(R.id.address_detail)).setText(address);
        ((CheckBox) a.findViewById(R.id.address_default)).setChecked(isDefault);
        // Tapping the title bar's right-hand text is what submits the form.
        a.findViewById(R.id.tv_rigth).performClick();
    }

    /** Adds an address through the add screen and waits until it closes. */
    private static void add(String name, String address, boolean isDefault) {
        AddAddressActivity a = Robolectric.setupActivity(AddAddressActivity.class);
        save(a, name, "13912345678", address, isDefault);
        // Waiting for the screen to finish means the server has accepted the address before the
        // next step reads the list.
        waitUntil(a::isFinishing);
    }

    /** The list of a resumed AddressListActivity, once the stand-in's addresses are in. */
    private static ListView listOf(AddressListActivity a) {
        ListView list = a.findViewById(R.id.lv_address);
        // Waits for at least one row, so this helper cannot be used to check an empty list.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no recycled view, so assertions read what the
        // adapter binds without laying out the ListView.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void addChecksFieldsBeforeSending() {
        AddAddressActivity a = Robolectric.setupActivity(AddAddressActivity.class);
        // An empty phone field triggers the completeness toast before any format check runs.
        save(a, "张三", "", "北京市海淀区1号", false);
        assertEquals("请填写完整内容", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        save(a, "张三", "1391234567", "北京市海淀区1号", false);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither rejected save reached the server: no logged request mentions create-address.
        assertTrue(server.requestLog().stream().noneMatch(r -> r.contains("create-address")));

        save(a, "张三", "13912345678", "北京市海淀区1号", false);
        waitUntil(a::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listRowOpensEditFormAndListShowsTheChange() {
        add("张三", "北京市海淀区1号", false);
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        ListView list = listOf(c.get());
        assertEquals("张三", text(row(list, 0), R.id.name));

        // performItemClick with a null view calls the list's item listener directly for position
        // 0.
        list.performItemClick(null, 0, 0);
        // The list only records the edit intent, so the test builds the form from that same intent
        // itself.
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("编辑收货地址", ((TextView) form.findViewById(R.id.tv_middle)).getText().toString());
        assertEquals("北京市海淀区1号", ((EditText) form.findViewById(R.id.address_detail)).getText().toString());
        // the only address is the default one, so the form opens checked
        assertTrue(((CheckBox) form.findViewById(R.id.address_default)).isChecked());
        save(form, "张三", "13912345678", "上海市浦东新区2号", true);
        waitUntil(form::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming is how the test brings the list up to date; a single row afterwards
        // shows that the edit replaced the address instead of adding one.
        c.pause().resume();
        ListView refreshed = listOf(c.get());
        assertEquals(1, refreshed.getAdapter().getCount());
        assertEquals("上海市浦东新区2号", text(row(refreshed, 0), R.id.address));
    }

    @Test
    public void selectModeReturnsTheTappedAddressId() {
        add("张三", "北京市海淀区1号", false);
        // The boolean "selection" extra puts the list into picking mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("selection", true);
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, intent).setup();
        ListView list = listOf(c.get());
        assertEquals("请选择收货地址", ((TextView) c.get().findViewById(R.id.tv_middle)).getText().toString());
        list.performItemClick(null, 0, 0);
        // In select mode a tap closes the list at once, without opening the edit form.
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        String id = shadowOf(c.get()).getResultIntent().getStringExtra("addressID");
        assertNotNull(id);
        // The returned id must match the first address the activity holds, which ties the result
        // to the tapped row.
        assertEquals(c.get().addressList.get(0).getAddressID(), id);
    }

    /** The first address becomes the default even unchecked; a new default takes the mark from the old one. */
    @Test
    public void onlyOneAddressIsMarkedDefault() {
        add("张三", "北京市海淀区1号", false);
        ListView first = listOf(Robolectric.setupActivity(AddressListActivity.class));
        // select_address is the row's default marker.
        assertEquals(View.VISIBLE, row(first, 0).findViewById(R.id.select_address).getVisibility());

        add("李四", "上海市浦东新区2号", true);
        add("王五", "广州市天河区3号", false);
        ListView list = listOf(Robolectric.setupActivity(AddressListActivity.class));
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View r = row(list, i);
            // Rows are identified by name, not position, so the test does not depend on list
            // order.
            boolean isDefault = text(r, R.id.name).equals("李四");
            assertEquals(isDefault ? View.VISIBLE : View.GONE, r.findViewById(R.id.select_address).getVisibility());
            // A default row hides next_page and every other row shows it, the reverse of
            // select_address.
            assertEquals(isDefault ? View.GONE : View.VISIBLE, r.findViewById(R.id.next_page).getVisibility());
        }
    }
}
