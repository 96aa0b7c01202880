/*
 * Drives the meeting requests against the stub server, with one host account per test. It covers
 * creating a meeting, listing it, reading and editing its details, checking its password, getting
 * its share link and changing its attendees. setUp registers the host, and the helpers create,
 * details and validate each wrap one request and wait for its Outcome. Two tests reuse a single
 * request object whose callbacks complete the newest Outcome in a list, to check that a second
 * call on it still goes out.
 */
package cn.obvolor.datacenter.vmscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingListInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsMeetingTest {
    /**
     * The logged-in account made in setUp; its token and meeting number go with every request.
     */
    private MobileLoginInfo host;

    @Before
    public void setUp() {
        ConstConfig.VMS_MASTER_URL = StubServer.start();
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
        // A new phone number per test, 139 followed by nanoTime modulo 100000000, so each test has
        // its own host and meeting list.
        String phone = "139" + (System.nanoTime() % 100000000L);
        host = VmsAccountTest.registerAndLogin(phone, "Host", "pw");
    }

    /**
     * Creates a meeting under the host's meeting number with one guest attendee. It asserts the
     * reply is ok and returns the new meeting id; callers below pass an empty start and zero
     * length for meetings with no schedule.
     */
    private String create(String name, String pwd, String start, int length) {
        final Outcome<String> out = new Outcome<>();
        new VmsCreateMeeting() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.create(host.token, name, host.meetingnube, pwd, start, length, false, false, 1,
                Collections.singletonList(new VmsAttendeesInfo("1", "Guest", "60009999")));
        assertTrue(out.await().ok);
        return out.value;
    }

    private Outcome<VmsMeetingInfo> details(String id) {
        final Outcome<VmsMeetingInfo> out = new Outcome<>();
        new VmsGetMeetingInfo() {
            @Override protected void onSuccess(VmsMeetingInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.getMeetingInfo(host.token, id);
        return out.await();
    }

    private Outcome<String> validate(String id, String pwd) {
        final Outcome<String> out = new Outcome<>();
        new VmsPasswordValidate() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.Validate(host.token, id, pwd);
        return out.await();
    }

    @Test
    public void scheduledMeetingShowsInTheListWithItsAttendees() {
        String id = create("Weekly", "", "2030-01-02 09:30", 45);

        final Outcome<VmsMeetingListInfo> out = new Outcome<>();
        // The list is filtered to type 2, which is the type the created meeting reports below.
        new VmsGetMeetingInfoList() {
            @Override protected void onSuccess(VmsMeetingListInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.GetList(host.token, host.meetingnube, "2", null, null, null, "100", "asc");
        VmsMeetingListInfo list = out.await().value;

        // The host is new, so its only meeting is the one just created.
        assertEquals(1, list.totalcount);
        VmsMeetingInfo m = list.rows.get(0);
        assertEquals(id, m.meetingid);
        assertEquals("Weekly", m.meetingname);
        // The end time is start plus length: 09:30 plus 45 minutes gives 10:15.
        assertEquals("2030-01-02 10:15", m.endtime);
        assertEquals(2, m.meetingtype);
        assertEquals("1", m.attendeesList.get(0).type);
        assertEquals("Guest", m.attendeesList.get(0).name);
    }

    @Test
    public void theSameListRequestCanBeRefreshed() {
        create("Daily", "", "2030-01-03 08:00", 30);
        final ArrayList<Outcome<VmsMeetingListInfo>> outs = new ArrayList<>();
        VmsGetMeetingInfoList list = new VmsGetMeetingInfoList() {
            @Override protected void onSuccess(VmsMeetingListInfo s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        outs.add(new Outcome<VmsMeetingListInfo>());
        // Uses the two-argument GetList. The second call on the same object must not return -1,
        // and it must still see the one meeting.
        list.GetList(host.token, host.meetingnube);
        assertTrue(outs.get(0).await().ok);

        outs.add(new Outcome<VmsMeetingListInfo>());
        assertTrue(list.GetList(host.token, host.meetingnube) != -1);
        assertEquals(1, outs.get(1).await().value.totalcount);
    }

    @Test
    public void thePasswordCanBeTriedAgainOnTheSameRequest() {
        String id = create("Retry", "1234", "", 0);
        final ArrayList<Outcome<String>> outs = new ArrayList<>();
        VmsPasswordValidate check = new VmsPasswordValidate() {
            @Override protected void onSuccess(String s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        outs.add(new Outcome<String>());
        check.Validate(host.token, id, "0000");
        // A wrong password fails with -90000, and the same request object is then used for the
        // retry.
        assertEquals(-90000, outs.get(0).await().code);

        outs.add(new Outcome<String>());
        assertTrue(check.Validate(host.token, id, "1234") != -1);
        assertTrue(outs.get(1).await().ok);
    }

    @Test
    public void passwordIsCheckedAndEditedByTheHost() {
        String id = create("Locked", "1234", "", 0);
        assertTrue(details(id).value.usepassword);
        assertEquals(-90000, validate(id, "0000").code);
        assertTrue(validate(id, "1234").ok);

        final Outcome<String> edit = new Outcome<>();
        // Renames the meeting to Open and passes an empty password, after which the meeting no
        // longer uses a password.
        new VmsMeetingInfoEdit() {
            @Override protected void onSuccess(String s) { edit.success(s); }
            @Override protected void onFail(int c, String t) { edit.fail(c, t); }
        }.Edit(host.token, id, "Open", null, null, "");
        assertTrue(edit.await().ok);

        VmsMeetingInfo m = details(id).value;
        assertEquals("Open", m.meetingname);
        assertFalse(m.usepassword);
        // An id the stub does not know gives -90001.
        assertEquals(-90001, details("1").code);
    }

    @Test
    public void shareLinkAndAttendeeChangesComeFromTheMeeting() {
        String id = create("Shared", "", "", 0);

        final Outcome<String> share = new Outcome<>();
        new VmsGetShareUrl() {
            @Override protected void onSuccess(String s) { share.success(s); }
            @Override protected void onFail(int c, String t) { share.fail(c, t); }
        }.getshareurl(host.token, id);
        // The share link ends with the join path and the meeting id.
        assertTrue(share.await().value.endsWith("meeting/join?meetingid=" + id));

        ArrayList<VmsAttendeesInfo> add = new ArrayList<>();
        add.add(new VmsAttendeesInfo("1", "Dave", "60008888"));
        ArrayList<VmsAttendeesInfo> remove = new ArrayList<>();
        remove.add(new VmsAttendeesInfo("1", "Guest", "60009999"));
        final Outcome<String> set = new Outcome<>();
        // Dave is added and the guest from create is removed in one request, which leaves only
        // Dave's nube.
        new VmsSetAttendees() {
            @Override protected void onSuccess(String s) { set.success(s); }
            @Override protected void onFail(int c, String t) { set.fail(c, t); }
        }.SetAttendees(host.token, id, add, remove, true);
        assertTrue(set.await().ok);

        VmsMeetingInfo m = details(id).value;
        assertEquals(1, m.attendeesList.size());
        assertEquals("60008888", m.attendeesList.get(0).nube);
    }
}
