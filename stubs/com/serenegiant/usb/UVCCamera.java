// Stand-in for the UVC camera library's UVCCamera (com.serenegiant; native libuvc behind it).
// This machine has no UVC device, so open() fails the way the library does for a device it can't
// drive, and nothing is ever previewed.
package com.serenegiant.usb;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class UVCCamera {

    private USBMonitor.UsbControlBlock mCtrlBlock;
    private final List<Size> mSupportedSizes = new ArrayList<>();

    public synchronized void open(USBMonitor.UsbControlBlock ctrlBlock) {
        throw new UnsupportedOperationException("open failed: no UVC device driver");
    }

    public synchronized void destroy() {
        mCtrlBlock = null;
        mSupportedSizes.clear();
    }

    public List<Size> getSupportedSizeList() {
        return new ArrayList<>(mSupportedSizes);
    }

    public void setPreviewSize(int width, int height, int mode) {
        if (mCtrlBlock == null) {
            throw new IllegalArgumentException("camera not opened");
        }
    }

    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
    }

    public void setPreviewDisplay(Surface surface) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }
}
