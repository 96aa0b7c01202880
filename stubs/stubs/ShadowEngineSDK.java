// Stand-in for the native side of jni.ConferenceSDK (creates and destroys the engine's service
// objects): a Robolectric shadow, registered in src/test/resources/robolectric.properties. Its
// static init still runs, with System.loadLibrary a no-op under instrumentation.
package stubs;

import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;

import jni.ConferenceSDK;
import jni.ConferenceService;
import jni.sdkDataStructure.BCS_InitParam;

@Implements(ConferenceSDK.class)
public class ShadowEngineSDK {

    private static long nextServicePtr = 0x7000;

    /** Signs the account in; fails (-1) without an account id. */
    @Implementation
    protected static int createConferenceService(BCS_InitParam bcs_InitParam, ConferenceService conferenceService) {
        if (bcs_InitParam == null || conferenceService == null || TextUtils.isEmpty(bcs_InitParam.accountId)) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        ShadowConferenceService svc = Shadow.extract(conferenceService);
        svc.create(bcs_InitParam);
        setNativePtr(conferenceService, nextServicePtr++);
        return 0;
    }

    @Implementation
    protected static boolean destroyConferenceService(ConferenceService conferenceService) {
        if (conferenceService == null) {
            return false;
        }
        ShadowConferenceService svc = Shadow.extract(conferenceService);
        if (!svc.created) {
            return false;
        }
        svc.destroy();
        setNativePtr(conferenceService, 0);
        return true;
    }

    private static void setNativePtr(ConferenceService service, long ptr) {
        try {
            Field f = ConferenceService.class.getDeclaredField("nativePtr");
            f.setAccessible(true);
            f.setLong(service, ptr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
