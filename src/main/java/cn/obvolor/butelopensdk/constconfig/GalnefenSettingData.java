/*
 * Shared feature switches held in a single lazily created instance. All flags start false except
 * mUseUDPChannel, which starts true.
 */
package cn.obvolor.butelopensdk.constconfig;

public class GalnefenSettingData {
    public boolean mEnableSVC = false;
    public boolean mEnableDpChannel = false;
    public boolean mEnableAllSpeaker = false;
    public boolean mUseUDPChannel = true;
    public boolean mUseArm64 = false;
    public boolean mNeedLocalAudioData = false;
    public boolean mEnableNetPlane = false;

    public boolean mEnableCoHost = false;
    public boolean mEnableSlim = false;
    public boolean mOpenWhiteBoardLog = false;

    /**
     * Created on the first getInstance call; the synchronized method keeps concurrent first
     * callers from building two instances.
     */
    private static GalnefenSettingData mInstance = null;
    public static synchronized GalnefenSettingData getInstance() {
        if (mInstance == null) {
            mInstance = new GalnefenSettingData();
        }
        return mInstance;
    }
}
