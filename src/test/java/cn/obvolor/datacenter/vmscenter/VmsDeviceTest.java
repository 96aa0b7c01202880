/*
 * Tests device, user-info and brand requests for a freshly registered stub account. add and list
 * wrap VmsAddDevice and VmsGetDeviceList. Each test calls login first, which points the VMS
 * addresses at the stub and creates the account whose token every request carries. The oem field
 * records a brand a test adds, so the @After hook can take it out of the shared stub state.
 */
package cn.obvolor.datacenter.vmscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.DeviceListInfo;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemDetailInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemListInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsUserInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsDeviceTest {
    private StubServer.Oem oem;

    @After
    public void removeTheBrand() {
        if (oem != null) {
            StubServer.state().oems.remove(oem); // later tests list the server's brands in order
        }
    }

    /**
     * Each call makes a new account. The phone is 137 followed by nanoTime modulo 100000000, with
     * no zero padding, so a nanoTime ending in 00001234 gives 1371234.
     */
    private MobileLoginInfo login() {
        ConstConfig.VMS_MASTER_URL = StubServer.start();
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
        return VmsAccountTest.registerAndLogin("137" + (System.nanoTime() % 100000000L), "Erin", "pw");
    }

    private Outcome<String> add(MobileLoginInfo me, String nube, String remarks) {
        final Outcome<String> out = new Outcome<>();
        new VmsAddDevice() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.addDevice(me.token, nube, remarks);
        return out.await();
    }

    private DeviceListInfo list(MobileLoginInfo me) {
        final Outcome<DeviceListInfo> out = new Outcome<>();
        new VmsGetDeviceList() {
            @Override protected void onSuccess(DeviceListInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.GetDeviceList(me.token);
        return out.await().value;
    }

    @Test
    public void addedDevicesAreListedUntilRemoved() {
        MobileLoginInfo me = login();
        assertTrue(add(me, "70000001", "Room A").ok);
        assertTrue(add(me, "70000002", "Room B").ok);
        // Adding a nube the account already has fails with -90002.
        assertEquals(-90002, add(me, "70000001", "again").code);

        final Outcome<String> rm = new Outcome<>();
        new VmsRemoveDevice() {
            @Override protected void onSuccess(String s) { rm.success(s); }
            @Override protected void onFail(int c, String t) { rm.fail(c, t); }
        }.RemoveDevice(me.token, "70000001");
        assertTrue(rm.await().ok);

        DeviceListInfo devices = list(me);
        // After one removal only Room B's device is left, so both the total and the first row
        // refer to it.
        assertEquals(1, devices.totalcount);
        assertEquals("70000002", devices.deviceItemlist.get(0).nube);
        assertEquals("Room B", devices.deviceItemlist.get(0).remarks);
    }

    @Test
    public void userInfoNeedsAValidToken() {
        MobileLoginInfo me = login();
        final Outcome<VmsUserInfo> out = new Outcome<>();
        new VmsGetUserInfo() {
            @Override protected void onSuccess(VmsUserInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.getuserinfo(me.token, me.userid, me.meetingnube);
        assertEquals("Erin", out.await().value.nickname);

        final Outcome<VmsUserInfo> bad = new Outcome<>();
        new VmsGetUserInfo() {
            @Override protected void onSuccess(VmsUserInfo s) { bad.success(s); }
            @Override protected void onFail(int c, String t) { bad.fail(c, t); }
        }.getuserinfo("stale", me.userid, me.meetingnube);
        // A token the stub never issued is refused with -80098.
        assertEquals(-80098, bad.await().code);
    }

    @Test
    public void oemListAndDetailsComeFromTheBrandsTheServerKnows() {
        MobileLoginInfo me = login();
        // Kept in the field so the @After hook removes the brand whatever the asserts do.
        oem = StubServer.state().addOem("oem7", "Blue Meet", "Blue Ltd");

        final Outcome<VmsOemListInfo> list = new Outcome<>();
        new VmsGetOemList() {
            @Override protected void onSuccess(VmsOemListInfo s) { list.success(s); }
            @Override protected void onFail(int c, String t) { list.fail(c, t); }
        }.getoemlist(me.token, "GalnefenMeeting-Mobile");
        VmsOemListInfo oems = list.await().value;
        // The new brand is expected as the last row because it was added last.
        assertEquals("Blue Meet", oems.rows.get(oems.rows.size() - 1).getName());

        final Outcome<VmsOemDetailInfo> details = new Outcome<>();
        // The detail request takes the brand id and no token.
        new VmsGetOemInfo() {
            @Override protected void onSuccess(VmsOemDetailInfo s) { details.success(s); }
            @Override protected void onFail(int c, String t) { details.fail(c, t); }
        }.getoeminfo("oem7", "");
        VmsOemDetailInfo d = details.await().value;
        assertEquals("Blue Meet", d.appname);
        // The UI package address ends with oem/mui/ plus the brand id and .zip.
        assertTrue(d.muiurl.endsWith("oem/mui/oem7.zip"));
    }
}
