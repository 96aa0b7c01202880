/*
 * A mutable width and height pair; the public fields and their getters give the same values, with
 * no range or sign checks.
 */
package jni.sdkDataStructure;

/**
 * A video size in pixels.
 */
public class BCS_VideoResolution {
    public int m_width;
    public int m_height;

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }

    @Override
    public String toString() {
        return "BCS_VideoResolution{m_width=" + m_width + ", m_height=" + m_height + '}';
    }
}
