package cn.obvolor.jmeetingsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.EngineWorld;

@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {

    @Test
    public void roomOpensAndJoinsTheMeeting() {
        ActivityController<MeetingRoomActivity> room = RoomHarness.enterRoom("u6001", "Alice", 61001);
        RoomHarness.await(() -> EngineWorld.meeting("61001") != null
                && EngineWorld.meeting("61001").members.containsKey("u6001"));
        assertEquals("u6001", RoomHarness.sdk().getMasterAccountId());
    }
}
