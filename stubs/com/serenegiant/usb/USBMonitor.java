// Stand-in for the UVC camera library's USBMonitor (com.serenegiant, saki4510t API; not on Maven
// Central). It watches the USB host of the device for cameras; this machine has none, so the
// device list is the UsbManager's (empty under Robolectric) and permission requests are refused.
package com.serenegiant.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public final class USBMonitor {

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    /** The open connection to one device. */
    public static final class UsbControlBlock {
        private final UsbDevice mDevice;

        UsbControlBlock(UsbDevice device) {
            mDevice = device;
        }

        public UsbDevice getDevice() {
            return mDevice;
        }
    }

    private final UsbManager mUsbManager;
    private final OnDeviceConnectListener mListener;
    private boolean mRegistered;
    private boolean mDestroyed;

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        mListener = listener;
    }

    public synchronized void register() {
        if (mDestroyed) {
            throw new IllegalStateException("already destroyed");
        }
        mRegistered = true;
    }

    public synchronized void unregister() {
        mRegistered = false;
    }

    public synchronized void destroy() {
        unregister();
        mDestroyed = true;
    }

    public List<UsbDevice> getDeviceList(List<DeviceFilter> filters) {
        List<UsbDevice> result = new ArrayList<>();
        if (mUsbManager != null && mUsbManager.getDeviceList() != null) {
            result.addAll(mUsbManager.getDeviceList().values());
        }
        return result;
    }

    /**
     * Asks for access to the device; returns true when it can't be asked (the listener then hears
     * onCancel), false when the request went out.
     */
    public synchronized boolean requestPermission(UsbDevice device) {
        if (!mRegistered || device == null || mUsbManager == null || !mUsbManager.hasPermission(device)) {
            if (mListener != null) {
                mListener.onCancel(device);
            }
            return true;
        }
        if (mListener != null) {
            mListener.onConnect(device, new UsbControlBlock(device), true);
        }
        return false;
    }
}
