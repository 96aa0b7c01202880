/*
 * Names one camera and its id; the id starts at -1 and the name empty.
 */
package jni.sdkDataStructure;

public class CameraInfo {
    public String name = "";
    public int camera_id = -1;

    @Override
    public String toString() {
        return "CameraInfo{" +
                "name='" + name + '\'' +
                ", camera_id=" + camera_id +
                '}';
    }
}
