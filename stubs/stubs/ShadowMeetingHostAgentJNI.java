// Stand-in for the native peer-to-peer agent behind cn.obvolor.IRctrl.MeetingHostAgentJNI
// (libmhostclient & co: the tunnel between a client and the room devices it connects to): a
// Robolectric shadow, registered in src/test/resources/robolectric.properties. initP2PConn
// registers a client by its account id in EngineWorld with the app's P2PConnCBInterface;
// sendP2PConnData hands the data to the registered receiver (OnRecvData) and tells the sender
// how the send went (OnSendDataResult: 0 delivered, -1 no such peer online), both posted on the
// main looper as the agent's callback thread would. The rest of its natives answer 0/null.
package stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.obvolor.IRctrl.MeetingHostAgentJNI;
import cn.obvolor.IRctrl.P2PConnCBInterface;

@Implements(MeetingHostAgentJNI.class)
public class ShadowMeetingHostAgentJNI {

    /** OnSendDataResult codes: the peer is not online. */
    public static final int RC_UNREACHABLE = -1;

    @Implementation
    protected static int initP2PConn(String ip, P2PConnCBInterface CB) {
        if (ip == null || ip.isEmpty() || CB == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        EngineWorld.p2pOnline(ip, CB);
        return 0;
    }

    @Implementation
    protected static int unInitP2PConn(String ip) {
        EngineWorld.p2pOffline(ip);
        return 0;
    }

    /** Sends data from client ip to client key; len is the caller's context for the send result. */
    @Implementation
    protected static int sendP2PConnData(String ip, String key, String data, long len) {
        final P2PConnCBInterface sender = EngineWorld.p2p(ip);
        if (sender == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        final P2PConnCBInterface receiver = EngineWorld.p2p(key);
        if (receiver != null) {
            EngineWorld.post(() -> receiver.OnRecvData(ip, data));
        }
        final int rc = receiver != null ? 0 : RC_UNREACHABLE;
        EngineWorld.post(() -> sender.OnSendDataResult(key, rc, len));
        return 0;
    }
}
