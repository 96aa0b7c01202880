/*
 * Loads this SDK's native libraries and exposes static native calls that create and destroy a
 * conference service and set a codec path. Loading the class logs a version string and runs
 * init_native. That method loads every library with System.loadLibrary, starts the native SDK and
 * then sets a flag so later calls return at once.
 */
package jni;

import cn.obvolor.log.CustomLog;

import jni.sdkDataStructure.BCS_InitParam;

public class ConferenceSDK
{
    private static final String TAG = "ConferenceSDK~";
    private static String conferencesdk_jni_version = "ConferenceSDK_version ConferenceSdkjni version 1.0.12_20250305";

    /**
     * Set only after every library has loaded and init_native_sdk has returned, so if loadLibrary
     * throws, the flag stays false and a later call starts over from the first library.
     */
    private static boolean inited_native = false;

    static {
        CustomLog.i(TAG, conferencesdk_jni_version);
        init_native();
    }

    public ConferenceSDK()
    {
    }

    public static void init_native()
    {
        if (inited_native)
            return;

        // Libraries load one by one in the listed order, so change this order with care.
        System.loadLibrary("c++_shared");

        System.loadLibrary("butelcrypto");
        System.loadLibrary("butelssl");

        System.loadLibrary ("curl");
        System.loadLibrary ("logwriter");

        System.loadLibrary ("uuid");
        System.loadLibrary ("RDCodec");
        System.loadLibrary ("RDMediaCodec");
        System.loadLibrary ("RDSoftCodec");
        System.loadLibrary ("GalnefenVoiceEngine");
        System.loadLibrary ("butelskia");
        System.loadLibrary ("butelffmpeg");

        System.loadLibrary ("MediaFrameWork");
        System.loadLibrary ("DalsaVik");
        System.loadLibrary ("MeetingQosInfoReportTools");
        System.loadLibrary ("NetPlaneDetector");

        System.loadLibrary ("MediaServiceAgent");

        System.loadLibrary ("meetingctrlagent");
        System.loadLibrary ("MediaExt");
        System.loadLibrary ("mhostclient");
        System.loadLibrary ("FileUploadClient");
        System.loadLibrary ("tbb");
        System.loadLibrary ("RouterClient");
        System.loadLibrary ("detectclient");
        System.loadLibrary ("RDMPU");
        System.loadLibrary ("eventreporter");

        System.loadLibrary ("galnefen_rtc_sdk");

        System.loadLibrary("galnefen_plugin");

        System.loadLibrary("ConferenceSDK_develop");
        System.loadLibrary("ConferencePlugin_develop");
        System.loadLibrary("ConferenceSDKjni_develop");

        // Runs only after every library has loaded, because calling a native method before the
        // library that holds it is loaded throws UnsatisfiedLinkError.
        init_native_sdk();

        inited_native = true;
    }

	private static native void init_native_sdk();
	public static native int createConferenceService(BCS_InitParam bcs_InitParam,ConferenceService conferenceService);
	public static native boolean destroyConferenceService(ConferenceService conferenceService);
	public static native int setCodecPath(String path);
}
