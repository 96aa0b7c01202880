/*
 * Checks how GetNowMeetings turns a server reply into one ordered list. It feeds the parser a
 * hand-built JSON object and reads back the meeting ids in order, so no network is involved.
 */
package cn.obvolor.datacenter.meetingmanage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetMeetingInfoTest {

    /**
     * Builds one meeting entry. createTime is put as a decimal string, so the parser has to read
     * the time from text.
     */
    private static JSONObject meeting(int id, int type, long createTime) throws Exception {
        return new JSONObject().put("meetingId", id).put("phoneId", "p" + id)
                .put("meetingType", type).put("createTime", String.valueOf(createTime));
    }

    @Test
    public void nowMeetingsSortNewestFirstThenAppointmentsOldestFirstKeepingTies() throws Exception {
        JSONObject reply = new JSONObject()
                .put("data", new JSONArray().put(meeting(1, 1, 100)).put(meeting(2, 1, 100))
                        .put(meeting(3, 2, 300)).put(meeting(4, 2, 200)))
                .put("data2", new JSONArray().put(meeting(5, 1, 200)));

        List<GetMeetingInfo> list = new GetNowMeetings() {}.parseContentBody(reply);

        StringBuilder ids = new StringBuilder();
        for (GetMeetingInfo m : list) {
            ids.append(m.meetingId);
        }
        // Type-1 entries from data and data2 come first, newest first: 5 (200), then 1 and 2 (both
        // 100, kept in input order). Type-2 entries follow oldest first: 4 (200), then 3 (300).
        assertEquals("51243", ids.toString());
    }
}
