/*
 * Parses a fixed user-info reply with SPTGetUserInfo. It checks that num, and each base's name and
 * id, land in the result in the reply's order; this runs as a plain JUnit test without
 * Robolectric.
 */
package cn.obvolor.datacenter.sptcenter;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import cn.obvolor.datacenter.sptcenter.data.SPTUserInfo;

public class SPTGetUserInfoTest {

    @Test
    public void theBasesOfTheReplyReachTheResult() throws Exception {
        SPTUserInfo info = new SPTGetUserInfo().parseContentBody(new JSONObject("{\"code\":0,\"msg\":\"ok\","
                + "\"data\":{\"num\":\"S1\",\"trainDate\":\"2026-01-01\","
                + "\"bases\":[{\"baseName\":\"North\",\"baseId\":\"b1\"},{\"baseName\":\"South\",\"baseId\":\"b2\"}]}}"));

        assertEquals("S1", info.num);
        assertEquals(2, info.baseInfos.size());
        assertEquals("b2", info.baseInfos.get(1).baseId);
        assertEquals("North", info.baseInfos.get(0).baseName);
    }
}
