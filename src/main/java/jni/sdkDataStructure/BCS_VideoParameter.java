package jni.sdkDataStructure;

/**
 * The video of one speaker as the engine reports it: size, frame rate and bit rate.
 */
public class BCS_VideoParameter {
    public BCS_VideoResolution m_videoResolution;
    public int m_fps;
    public int m_bitrate;

    public BCS_VideoResolution getVideoResolution() {
        return m_videoResolution;
    }

    public int getFps() {
        return m_fps;
    }

    public int getBitrate() {
        return m_bitrate;
    }

    @Override
    public String toString() {
        return "BCS_VideoParameter{m_videoResolution=" + m_videoResolution + ", m_fps=" + m_fps
                + ", m_bitrate=" + m_bitrate + '}';
    }
}
