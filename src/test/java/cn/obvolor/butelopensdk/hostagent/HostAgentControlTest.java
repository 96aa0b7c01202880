package cn.obvolor.butelopensdk.hostagent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.obvolor.IRctrl.MeetingHostAgentJNI;
import cn.obvolor.IRctrl.P2PConnCBInterface;

/**
 * The host agent used as an app that only invites PCs would use it: no data listener set, the PC
 * on the peer-to-peer agent answering each invite.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAgentControlTest {

    private static final String ME = "60020600";
    private static final String PC = "70020600";

    @Before
    public void freshAgent() {
        // As at the start of the process: no agent yet (another test's meeting SDK may have made one).
        HostAgentControl.mHostAgentControl = null;
    }

    @After
    public void release() {
        HostAgentControl.getInstance().release();
        MeetingHostAgentJNI.unInitP2PConn(PC);
    }

    @Test
    public void anInviteAnsweredByThePcReachesTheInviteListenerWithoutADataListener() {
        MeetingHostAgentJNI.initP2PConn(PC, new P2PConnCBInterface() {
            @Override
            public void OnRecvData(String from, String data) {
                if (data.contains("\"cmdID\":40001")) {
                    MeetingHostAgentJNI.sendP2PConnData(PC, from, "{\"cmdID\":40002,\"rc\":0}", 1L);
                }
            }

            @Override
            public void OnSendDataResult(String to, int rc, long context) {
            }
        });
        final List<String> heard = new ArrayList<>();
        HostAgentControl agent = HostAgentControl.getInstance();
        agent.init(ME);
        assertEquals(0, agent.invitePC(PC, 20080099, new HostAgentControl.HostAgentListener() {
            @Override
            public void onOperationSuc(Object obj) {
                heard.add("suc");
            }

            @Override
            public void onOperationFail(Object obj) {
                heard.add("fail");
            }

            @Override
            public void onReceiveData(String accountId, String data) {
                heard.add(data);
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("suc"), heard);
    }
}
