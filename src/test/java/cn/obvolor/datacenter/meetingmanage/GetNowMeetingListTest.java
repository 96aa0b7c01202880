/*
 * Checks that both meeting-list parsers give back an empty list, rather than null or an exception,
 * when the reply JSON has no meeting arrays at all.
 */
package cn.obvolor.datacenter.meetingmanage;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetNowMeetingListTest {

    @Test
    public void aReplyWithNoMeetingsGivesAnEmptyList() throws Exception {
        assertTrue(new GetNowMeetingList().parseContentBody(new JSONObject()).isEmpty());
        assertTrue(new GetNowMeetings() {}.parseContentBody(new JSONObject()).isEmpty());
    }
}
