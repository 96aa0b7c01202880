/*
 * Watches USB attach and connect events through USBMonitor and picks one device that is neither on
 * a fixed vendor/product list nor described as a headset or keyboard, then requests permission for
 * it. On connect it opens the device as a UVCCamera and hands it to a single shared
 * UVCCameraCapturer, which does its work on a handler thread created in the constructor.
 * isAttached, cachedSupportedFormats and mAttachedDevice are written under mSync in the connect
 * callbacks. The query methods read them under the same lock and report at most one device, named
 * CameraUVC.
 */
package com.galnefen.video;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.util.Log;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.Utils;
import com.serenegiant.usb.DeviceFilter;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usb.UVCCamera;
import com.serenegiant.utils.HandlerThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UVCCameraEnumerator implements VideoCapturerEnumerator {

    /**
     * One capturer for the enumerator's lifetime; createCapturer returns it for any name.
     */
    private UVCCameraCapturer mCapturer;
    private USBMonitor mUSBMonitor;
    private static final String TAG = "Video~UVCCamera";

    private boolean isAttached;
    private final Object mSync = new Object();
    private Handler mAsyncHandler;
    /**
     * Formats of the last opened camera, each with frame rate 30; handed out as is, not copied.
     */
    private List<CaptureFormat> cachedSupportedFormats;
    /**
     * Device from the last successful onConnect. It is never cleared, and onDisconnect uses it to
     * ignore other devices.
     */
    private UsbDevice mAttachedDevice;

    /**
     * Always null, and passed to getDeviceList unchanged.
     */
    private final List<DeviceFilter> deviceFilters;

    UVCCameraEnumerator() {
        mAsyncHandler = HandlerThreadHandler.createHandler(TAG);
        mCapturer = new UVCCameraCapturer(null, mAsyncHandler);
        // mOnDeviceConnectListener is declared below, but as a field initializer it is already set
        // when the constructor body runs.
        mUSBMonitor = new USBMonitor(Utils.getApp(), mOnDeviceConnectListener);
        mUSBMonitor.register();
        deviceFilters = null;
    }

    @Override
    public void dispose() {
        mUSBMonitor.unregister();
        mUSBMonitor.destroy();
        // setCamera posts its stop-and-destroy work to mAsyncHandler, and quitSafely still runs
        // messages already due, so the camera is released before the thread ends.
        mCapturer.setCamera(null);
        try {
            mAsyncHandler.getLooper().quitSafely();
        } catch (Exception e) {
            Log.e(TAG, "dispose: ", e);
        }
    }

    @Override
    public String[] getDeviceNames() {
        synchronized (mSync) {
            String[] result;
            if (isAttached) {
                result = new String[]{"CameraUVC"};
            } else {
                result = new String[]{};
            }

            return result;
        }

    }

    @Override
    public boolean isAvailable(String deviceName) {
        synchronized (mSync) {
            return  isAttached && "CameraUVC".equalsIgnoreCase(deviceName);
        }
    }

    @Override
    public List<CaptureFormat> getSupportedFormats(String deviceName) {
        synchronized (mSync) {
            // Returns an empty list rather than null when nothing is attached; a connect that
            // fails to open leaves the old list cached but sets isAttached to false.
            return isAttached ? cachedSupportedFormats : new ArrayList<CaptureFormat>();
        }
    }

    @Override
    public VideoCapturer createCapturer(String deviceName) throws IllegalArgumentException {
        // deviceName is not checked; the same capturer is returned even when no camera is
        // attached.
        return mCapturer;
    }

    private final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice usbDevice) {
            // The dumped text includes the manufacturer, product and configuration strings, and
            // that text is what the headset and keyboard checks below search.
            String usbDeviceInfo = dump(usbDevice);
            // Known USB devices that are not cameras
            if ((usbDevice.getVendorId() == 0x0b95 && usbDevice.getProductId() == 0x1790)
                    || (usbDevice.getVendorId() == 0x2c7c && usbDevice.getProductId() == 0x0900)
                    || (usbDevice.getVendorId() == 0x3206 && usbDevice.getProductId() == 0x3FFC)
                    || (usbDevice.getVendorId() == 0x2CB7 && usbDevice.getProductId() == 0x0A05)
            ) {
                CustomLog.w(TAG, "onAttach: This device not a camera " + usbDeviceInfo);
                return;
            }

            // Each listener callback reports a different code to VideoCaptureFactory.onUSBConnect
            // together with the device name.
            VideoCaptureFactory.onUSBConnect(1, usbDevice.getDeviceName());
            CustomLog.w(TAG, "onAttach: " + usbDeviceInfo);
            if (usbDeviceInfo.toLowerCase().contains("headset") || usbDeviceInfo.toLowerCase().contains("keyboard")) {
                CustomLog.w(TAG, "This device not a camera");
                return;
            }
            // The whole current device list is filtered again rather than only the attached
            // device, so the device chosen below may be another connected one.
            final List<UsbDevice> devices = mUSBMonitor.getDeviceList(deviceFilters);
            CustomLog.w(TAG, "onAttach: devices: " + devices + usbDeviceInfo);
            for (Iterator<UsbDevice> iterator= devices.iterator();iterator.hasNext();){
                UsbDevice dev = iterator.next();
                if ((dev.getVendorId() == 0x0b95 && dev.getProductId() == 0x1790)
                        || (dev.getVendorId() == 0x2c7c && dev.getProductId() == 0x0900)
                        || (dev.getVendorId() == 0x3206 && dev.getProductId() == 0x3FFC)
                        || (dev.getVendorId() == 0x2CB7 && dev.getProductId() == 0x0A05)
                ){
                    iterator.remove();
                }
            }
            CustomLog.w(TAG, "onAttach 1 : devices: " + devices + usbDeviceInfo);
            if (devices.size() == 0) {
                CustomLog.e(TAG, "none valid uvc camera found");
                return;
            }

            CustomLog.w(TAG, "currently " + devices.size() + " devices are attached.");
            for (int i = 0; i < devices.size(); i++) {
                CustomLog.i(TAG, "device " + i + " : " + dump(devices.get(i)));
            }

            UsbDevice willOpenDevice = null;
            // The loop keeps overwriting willOpenDevice, so the last qualifying device wins: with
            // cameras A and B followed by a headset C, B is chosen.
            for (int i = 0; i < devices.size(); i++) {
                UsbDevice usbDev = devices.get(i);
                String devInfo = dump(usbDev);
                if (devInfo.toLowerCase().contains("headset") || devInfo.toLowerCase().contains("keyboard")) {
                    continue;
                }

                willOpenDevice = usbDev;
            }

            if (willOpenDevice != null) {
                CustomLog.i(TAG, "request permission for device : " + dump(willOpenDevice));
                mUSBMonitor.requestPermission(willOpenDevice);
            } else {
                CustomLog.w(TAG, "all devices are not camera");
            }
        }

        @Override
        public void onConnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock usbControlBlock, boolean b) {
            // A false flag is treated as a repeated notification and ignored.
            if (!b) {
                CustomLog.w(TAG, "onConnect: already notified.");
                return;
            }

            if ((usbDevice.getVendorId() == 0x0b95 && usbDevice.getProductId() == 0x1790)
                    || (usbDevice.getVendorId() == 0x2c7c && usbDevice.getProductId() == 0x0900)
                    || (usbDevice.getVendorId() == 0x3206 && usbDevice.getProductId() == 0x3FFC)
                    || (usbDevice.getVendorId() == 0x2CB7 && usbDevice.getProductId() == 0x0A05)
            ) {
                CustomLog.w(TAG, "onConnect: This device not a camera " + dump(usbDevice));
                return;
            }

            VideoCaptureFactory.onUSBConnect(3, usbDevice.getDeviceName());
            CustomLog.w(TAG, "onConnect: " + dump(usbDevice));
            // The old camera's release is posted first, so on the handler thread it is stopped and
            // destroyed before the later setCamera call installs the new camera.
            synchronized (mSync) {
                mCapturer.setCamera(null);
                UVCCamera device = new UVCCamera();
                try {
                    device.open(usbControlBlock);
                } catch (UnsupportedOperationException e) {
                    CustomLog.e(TAG, "open camera failed. " + e);
                    // On open failure the new camera is destroyed and the device marked
                    // unattached; the earlier setCamera(null) has already scheduled the old
                    // camera's release.
                    device.destroy();
                    isAttached = false;
                    return;
                }

                List<Size> slist = device.getSupportedSizeList();
                List<CaptureFormat> supportList = new ArrayList<>();
                for (Size s : slist) {
                    CustomLog.i(TAG, "support " + s);
                    // Only sizes are read from the camera, and every format gets frame rate 30.
                    supportList.add(new CaptureFormat(s.width, s.height, 30));
                }
                CustomLog.i(TAG, " surpprts: " + supportList);
                cachedSupportedFormats = supportList;
                mCapturer.setCamera(device);
                isAttached = true;
                mAttachedDevice = usbDevice;
            }
        }

        @Override
        public void onDisconnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock usbControlBlock) {
            VideoCaptureFactory.onUSBConnect(4, usbDevice.getDeviceName());
            CustomLog.w(TAG, "onDisconnect: " + dump(usbDevice));
            synchronized (mSync) {
                // Ignores a disconnect for any device other than the one last connected; when
                // mAttachedDevice is null, any disconnect clears the state.
                if (mAttachedDevice != null && !mAttachedDevice.equals(usbDevice)) {
                    return;
                }
                isAttached = false;
                mCapturer.setCamera(null);
            }
        }

        @Override
        public void onDettach(UsbDevice usbDevice) {
            // Only reports and logs; attachment state is cleared in onDisconnect.
            VideoCaptureFactory.onUSBConnect(2, usbDevice.getDeviceName());
            CustomLog.w(TAG, "onDettach: " + dump(usbDevice));
        }

        @Override
        public void onCancel(UsbDevice usbDevice) {
            VideoCaptureFactory.onUSBConnect(5, usbDevice.getDeviceName());
            CustomLog.e(TAG, "onCancel: " + dump(usbDevice));
        }
    };

    /**
     * Used both for logging and for the headset/keyboard matching, so a match anywhere in the
     * names or configuration text excludes the device.
     */
    private static String dump(UsbDevice device) {
        StringBuilder sb = new StringBuilder();
        sb.append("UsbDevice[");
        sb.append("mName=").append(device.getDeviceName());
        sb.append(",mVendorId=").append(device.getVendorId());
        sb.append(",mProductId=").append(device.getProductId());
        sb.append(",mClass=").append(device.getDeviceClass());
        sb.append(",mSubclass=").append(device.getDeviceSubclass());
        sb.append(",mProtocol=").append(device.getDeviceProtocol());
        sb.append(",mManufacturerName=").append(device.getManufacturerName());
        sb.append(",mProductName=").append(device.getProductName());
        sb.append(",mConfigurations=[");
        // Each configuration goes on its own line inside the brackets.
        for (int i = 0; i < device.getConfigurationCount(); i++) {
            sb.append("\n");
            sb.append(device.getConfiguration(i).toString());
        }
        sb.append("]");
        return sb.toString();
    }
}
