/*
 * Contract for a group of capture devices; the factory asks enumerators in registration order and
 * uses the first that reports a device available.
 */
package com.galnefen.video;

import java.util.List;

public interface VideoCapturerEnumerator {
    void dispose();

    boolean isAvailable(String deviceName);

    String[] getDeviceNames();

    List<CaptureFormat> getSupportedFormats(String deviceName);

    VideoCapturer createCapturer(String deviceName) throws IllegalArgumentException;
}
