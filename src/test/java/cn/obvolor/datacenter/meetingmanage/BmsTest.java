/*
 * Exercises the meeting-management requests against the stub server. An account is registered and
 * logged in, and a meeting with password 4321 is created. Password checks and invitation changes
 * are then sent, and their effect is read back from the stub's meeting record.
 */
package cn.obvolor.datacenter.meetingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.CheckMeetingPwdInfo;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.datacenter.vmscenter.VmsAccountTest;
import cn.obvolor.datacenter.vmscenter.VmsCreateMeeting;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BmsTest {

    /**
     * Sends one password check and blocks until it answers. The token, meeting id and password are
     * all passed through unchanged.
     */
    private static Outcome<CheckMeetingPwdInfo> check(String token, int id, String pwd) {
        final Outcome<CheckMeetingPwdInfo> out = new Outcome<>();
        new CheckMeetingPwd() {
            @Override protected void onSuccess(CheckMeetingPwdInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.checkMeetingPwd(token, id, pwd);
        return out.await();
    }

    /**
     * Points the VMS master, VMS slave and BMS domains at the stub before logging in. The phone
     * number appends up to eight digits from nanoTime, without zero padding, so repeated runs
     * register new numbers.
     */
    private static MobileLoginInfo login(String name) {
        String base = StubServer.start();
        ConstConfig.VMS_MASTER_URL = base;
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
        ConstConfig.setMasterBmsWebDomain(base);
        return VmsAccountTest.registerAndLogin("136" + (System.nanoTime() % 100000000L), name, "pw");
    }

    private static int create(MobileLoginInfo me) {
        final Outcome<String> created = new Outcome<>();
        new VmsCreateMeeting() {
            @Override protected void onSuccess(String s) { created.success(s); }
            @Override protected void onFail(int c, String t) { created.fail(c, t); }
        }.create(me.token, "Room", me.meetingnube, "4321", "", 0, false, false, 1, null);
        return Integer.parseInt(created.await().value);
    }

    @Test
    public void meetingPasswordCheckAndInvitationsGoThroughTheMeetingService() {
        MobileLoginInfo me = login("Fay");
        int id = create(me);

        assertTrue(check(me.token, id, "4321").ok);
        // A wrong password gives -928 and an unknown token gives -903, both passed on to onFail as
        // the code.
        assertEquals(-928, check(me.token, id, "1111").code);
        assertEquals(-903, check("stale", id, "4321").code);

        // The invitation carries one account list and one phone list, which the stub stores
        // separately as invitedUsers and invitedPhones.
        final Outcome<ResponseEmpty> invite = new Outcome<>();
        new ModifyMeetingInviters() {
            @Override protected void onSuccess(ResponseEmpty s) { invite.success(s); }
            @Override protected void onFail(int c, String t) { invite.fail(c, t); }
        }.modifymeetingInviter(me.token, id, Arrays.asList("60001234"), Arrays.asList("13911112222"));
        assertTrue(invite.await().ok);
        StubServer.Meeting m = StubServer.state().meeting(String.valueOf(id));
        assertEquals(Arrays.asList("60001234"), m.invitedUsers);
        assertEquals(Arrays.asList("13911112222"), m.invitedPhones);
    }

    @Test
    public void theSameRequestInvitesAgainAfterItsFirstReply() {
        MobileLoginInfo me = login("Gil");
        int id = create(me);
        // Each callback completes the last Outcome in the list, so the reply to each call on the
        // same object lands in its own Outcome.
        final ArrayList<Outcome<ResponseEmpty>> outs = new ArrayList<>();
        ModifyMeetingInviters invite = new ModifyMeetingInviters() {
            @Override protected void onSuccess(ResponseEmpty s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        outs.add(new Outcome<ResponseEmpty>());
        invite.modifymeetingInviter(me.token, id, Arrays.asList("60001234"), Arrays.<String>asList());
        assertTrue(outs.get(0).await().ok);

        outs.add(new Outcome<ResponseEmpty>());
        // The second call on the same object must be sent rather than return -1. Its account is
        // appended to the invitation list, which ends with both accounts in order.
        assertTrue(invite.modifymeetingInviter(me.token, id, Arrays.asList("60005678"), Arrays.<String>asList()) != -1);
        assertTrue(outs.get(1).await().ok);
        assertEquals(Arrays.asList("60001234", "60005678"), StubServer.state().meeting(String.valueOf(id)).invitedUsers);
    }

    @Test
    public void aReplyWithoutAResultObjectIsReadNotThrown() {
        // This reply has a "response" object but no "result". MeetingManageParser must still
        // expose the body, and CheckMeetingPwdParser must parse it without throwing.
        String reply = "{\"response\":{\"hasMeetingPwd\":1}}";
        MeetingManageParser bms = new MeetingManageParser();
        bms.parse(reply);
        assertEquals(1, bms.getBody().optInt("hasMeetingPwd"));
        new CheckMeetingPwdParser().parse(reply);
    }
}
