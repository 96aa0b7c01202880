/*
 * Checks the shared Parser contract across the data-center parser families. Against the local stub
 * server, it also checks how a verification request reports a missing path and a refusal through
 * onFail.
 */
package cn.obvolor.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.meetingmanage.data.CheckROMVersionParser;
import cn.obvolor.datacenter.passcenter.PassParser;
import cn.obvolor.datacenter.vmscenter.VmsParser;
import cn.obvolor.datacenter.vmscenter.VmsVerifyCode;
import cn.obvolor.datacenter.vmscenter.pagingParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserRulesTest {

    @Test
    public void everyParserRejectsTextThatIsNotJson() {
        // Two MeetingManageParser classes are listed: the one in this package and the one in the
        // meetingmanage package, written with its full name to avoid the clash.
        Parser[] parsers = {new VmsParser(), new pagingParser(), new MeetingManageParser(),
                new EnterpriseCenterParser(), new UserCenterParse(), new PassParser(), new MedicalParser(),
                new cn.obvolor.datacenter.meetingmanage.MeetingManageParser()};
        for (Parser p : parsers) {
            p.parse("<html>busy</html>");
            // The parser's simple class name is the assertion message, so a failure names the
            // parser that broke.
            assertFalse(p.getClass().getSimpleName(), p.isOk());
            assertEquals(p.getClass().getSimpleName(), -1, p.getHeaderValue());
        }
    }

    @Test
    public void eachFamilyReadsItsOwnHeader() {
        // Each family reads its header in a different place. VMS and paging read it under "state",
        // BMS needs a "response" object, and the enterprise center reads top-level fields.
        VmsParser vms = new VmsParser();
        vms.parse("{\"state\":{\"rc\":-90001,\"msg\":\"gone\"},\"result\":{\"a\":1}}");
        assertFalse(vms.isOk());
        assertEquals("gone", vms.getHeaderText());

        pagingParser paging = new pagingParser();
        paging.parse("{\"state\":{\"rc\":0},\"pagingrows\":{\"totalcount\":3}}");
        assertTrue(paging.isOk());
        assertEquals(3, paging.getBody().optInt("totalcount"));

        MeetingManageParser bms = new MeetingManageParser();
        bms.parse("{\"result\":{\"rc\":0,\"rd\":\"ok\"}}");
        assertFalse("a BMS reply without a response object is refused", bms.isOk());

        EnterpriseCenterParser nps = new EnterpriseCenterParser();
        nps.parse("{\"status\":0,\"message\":\"ok\",\"paramList\":{}}");
        assertTrue(nps.getBody().has("paramList"));
    }

    @Test
    public void aRomVersionReplyWithoutStatusGivesHeaderMinusOneAndNoBody() {
        // A ROM version reply with no status field must give a header value of -1 and a null body,
        // not throw.
        CheckROMVersionParser rom = new CheckROMVersionParser();
        rom.parse("{\"message\":\"busy\"}");
        assertEquals(-1, rom.getHeaderValue());
        assertNull(rom.getBody());
    }

    /**
     * Blocks until the verification request answers. Its inputs are fixed because only the failure
     * paths are checked.
     */
    private static Outcome<String> verify() {
        final Outcome<String> out = new Outcome<>();
        new VmsVerifyCode() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.verifycode("13700000000", "", "registeruser", "000000");
        return out.await();
    }

    @Test
    public void transportFailuresAndRefusalsReachOnFail() throws Exception {
        String base = StubServer.start();

        // unknown path: the HTTP status is passed on (after the slave, here the same server)
        ConstConfig.VMS_MASTER_URL = base + "nowhere/x/";
        // Because the slave is the same server, the request that goes on to the slave hits the
        // same unknown path, and it is the 404 that reaches onFail.
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
        assertEquals(404, verify().code);

        // master unreachable: the same request goes to the slave, whose refusal is passed on
        int closed;
        // Binding port 0 gets a free port, and closing the socket at once leaves a port nothing
        // listens on, so connecting to the master fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ConstConfig.VMS_MASTER_URL = "http://127.0.0.1:" + closed + "/";
        ConstConfig.VMS_SLAVE_URL = base;
        Outcome<String> viaSlave = verify();
        // The code and text are the stub's refusal of the fixed verification code, which can only
        // be reached through the slave.
        assertEquals(-90000, viaSlave.code);
        assertEquals("verification code incorrect", viaSlave.text);
    }
}
