/*
 * Parses a contacts download reply with DownlaodContactsParser and maps its body through
 * DownloadContactsData.parseContentBody, checking the fields each resulting contact carries.
 */
package cn.obvolor.datacenter.cantacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.obvolor.datacenter.cantacts.data.ContanctsInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadContactsDataTest {

    /**
     * An empty anonymous subclass exists only to reach parseContentBody. The parser must accept
     * the reply first, or the helper fails before any mapping.
     */
    private static List<ContanctsInfo> read(String reply) throws Exception {
        DownlaodContactsParser parser = new DownlaodContactsParser();
        parser.parse(reply);
        assertTrue(parser.isOk());
        return new DownloadContactsData() {}.parseContentBody(parser.getBody());
    }

    @Test
    public void aContactKeepsItsUserIdWhenItHasNoPhoneOrWorkEmail() throws Exception {
        // Contact c1 has only nubeInfos. Contact c2 also has a phones group whose single entry is
        // itself an escaped JSON string, and an emails group whose list is empty, which must yield
        // an empty email.
        List<ContanctsInfo> got = read("{\"status\":1,\"message\":\"ok\",\"contacts\":["
                + "{\"contactId\":\"c1\",\"clientLineNumber\":\"1\",\"timestamp\":1,"
                + "\"nubeInfos\":[{\"nubeNumber\":\"60001\",\"contactUserId\":\"u1\"}]},"
                + "{\"contactId\":\"c2\",\"clientLineNumber\":\"2\",\"timestamp\":2,"
                + "\"nubeInfos\":[{\"nubeNumber\":\"60002\",\"contactUserId\":\"u2\"}],"
                + "\"phones\":[{\"移动电话\":[\"{\\\"number\\\":\\\"13800138000\\\",\\\"contactUserId\\\":\\\"u2\\\"}\"]}],"
                + "\"emails\":[{\"家庭\":[]}]}]}");

        assertEquals("u1", got.get(0).contactUserId);
        assertEquals("60001", got.get(0).nubeNumber);
        assertEquals("u2", got.get(1).contactUserId);
        assertEquals("13800138000", got.get(1).number);
        assertEquals("", got.get(1).email);
    }
}
