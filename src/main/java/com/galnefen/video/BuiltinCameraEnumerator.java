/*
 * Lists the device's cameras through the android.hardware.Camera API, naming each one by its
 * facing, and reports the preview sizes and frame-rate range each camera supports. Names and
 * formats are each computed on first request and then kept in synchronized caches that later calls
 * reuse. Formats are gathered by briefly opening each camera. Public lookups turn a name back into
 * a hardware index with getCameraIndex, and createCapturer checks that the name exists before
 * handing this enumerator to a new BuiltinCameraCapturer.
 */
package com.galnefen.video;

import android.graphics.ImageFormat;
import android.hardware.Camera.CameraInfo;
import android.os.SystemClock;

import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuiltinCameraEnumerator implements VideoCapturerEnumerator
{
    private static final String TAG = "Video~BuiltinCamera";

    /**
     * Filled lazily by getSupportedNames. It holds only cameras whose info could be read, so its
     * positions can differ from hardware indices when a query fails.
     */
    private List<String> cachedSupportedNames;
    /**
     * Holds one entry per hardware camera index, filled by getSupportedFormats. An entry is an
     * empty list when opening that camera failed.
     */
    private List<List<CaptureFormat>> cachedSupportedFormats;

    /**
     * @brief 获取当前安装的摄像机列表
     */
    @Override
    public String[] getDeviceNames()
    {
        return getSupportedNames();
    }

    /**
     * @brief 判断相机设备是否存在
     * @param name
     * @return 在相应相机名称存在时返回true，否则返回false
     */
    @Override
    public boolean isAvailable(String name)
    {
        String[] names = getSupportedNames();
        if (names.length == 0)
        {
            return false;
        }
        // Names depend only on facing, so two cameras with the same facing share one name, and
        // either camera satisfies this check.
        return Arrays.asList(names).contains(name);
    }

    /**
     * @brief 获取相机支持的采集格式
     * @param name
     * @return 返回当前相机支持的采集格式
     */
    @Override
    public List<CaptureFormat> getSupportedFormats(String name)
    {
        // getCameraIndex maps an unknown name to index 0, so an unknown name yields camera 0's
        // formats rather than an empty list.
        return getSupportedFormats(getCameraIndex(name));
    }

    /**
     * @brief 获取相机采集器
     * @param name
     * @return 会返回链接相应相机的采集器
     */
    @Override
    public VideoCapturer createCapturer(String name)
    {
        if (!isAvailable(name))
        {
            throw new IllegalArgumentException("Camera name " + name + " does not match any known camera device.");
        }
        return new BuiltinCameraCapturer(name, this);
    }

    /**
     * @brief 判断当前相机是否为前置相机
     * @param name
     * @return 为前置摄像头时返回true，否则返回false
     */
    public boolean isFrontFacing(String name)
    {
        CameraInfo info = getCameraInfo(getCameraIndex(name));
        // A failed info query gives null, so both this method and isBackFacing then return false.
        return info != null && info.facing == CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * @brief 判断当前相机是否为后置相机
     * @param name
     * @return 为后置摄像头时返回true，否则返回false
     */
    public boolean isBackFacing(String name)
    {
        CameraInfo info = getCameraInfo(getCameraIndex(name));
        return info != null && info.facing == CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public void dispose()
    {

    }

    /**
     * Returns null instead of throwing when the platform query fails. Callers treat null as a
     * camera that has no name.
     */
    private static CameraInfo getCameraInfo(int index)
    {
        CameraInfo info = new CameraInfo();
        try
        {
            android.hardware.Camera.getCameraInfo(index, info);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "getCameraInfo failed on index " + index);
            CustomLog.e(TAG, "exception: " + e);
            return null;
        }
        return info;
    }

    /**
     * @brief 获取当前安装的摄像头列表（前后置相机）
     * @return 返回安装的前后置摄像头名称列表
     */
    private synchronized String[] getSupportedNames()
    {
        // Built once under the object lock and never rebuilt afterwards.
        if (cachedSupportedNames == null)
        {
            // Returns the number of physical cameras available on this device.
            cachedSupportedNames = new ArrayList<String>();
            for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i)
            {
                String name = getDeviceName(i);
                if (name != null)
                {
                    cachedSupportedNames.add(name);
                    CustomLog.d(TAG, "Index: " + i + ". " + name);
                }
                else
                {
                    CustomLog.e(TAG, "Index: " + i + ". Failed to query camera name.");
                }
            }
        }
        // Copying into a new array each time keeps callers from altering the cached list.
        String[] namesArray = new String[cachedSupportedNames.size()];
        return cachedSupportedNames.toArray(namesArray);
    }

    /**
     * @brief 获取前后置相机支持的采集格式
     * @param index
     * @return
     */
    private synchronized List<CaptureFormat> getSupportedFormats(int index)
    {
        if (cachedSupportedFormats == null)
        {
            cachedSupportedFormats = new ArrayList<List<CaptureFormat>>();
            for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i)
            {
                cachedSupportedFormats.add(enumerateFormats(i));
            }
        }
        // An index beyond the cached camera count yields a fresh empty list.
        if (index >= cachedSupportedFormats.size())
        {
            return new ArrayList<CaptureFormat>();
        }
        if (cachedSupportedFormats.get(index) == null)
        {
            cachedSupportedFormats.add(index, enumerateFormats(index));
        }
        return cachedSupportedFormats.get(index);
    }

    private static List<CaptureFormat> enumerateFormats(int index)
    {
        CustomLog.d(TAG, "Get supported formats for camera index " + index + ".");
        final long startTimeMs = SystemClock.elapsedRealtime();

        // 默认YUV
        int imageFormat = ImageFormat.NV21;
        android.hardware.Camera camera = null;
        android.hardware.Camera.Parameters parameters;
        try
        {
            CustomLog.d(TAG, "Opening camera with index " + index);
            // The camera is opened only to read its Parameters. The finally block releases it
            // right away, so the queries below run on the Parameters object already obtained.
            camera = android.hardware.Camera.open(index);
            parameters = camera.getParameters();
        }
        catch (RuntimeException e)
        {
            CustomLog.e(TAG, "Open camera failed on camera index " + index);
            CustomLog.e(TAG, "exception: " + e);
            // The empty list marks this camera as having no formats, and the cache keeps that
            // result.
            return new ArrayList<CaptureFormat>();
        }
        finally
        {
            if (camera != null)
            {
                camera.release();
            }
        }

        List<CaptureFormat> formatList = new ArrayList<CaptureFormat>();
        try
        {
            // 相机支持的预览格式
            List<Integer> supportedFormats = parameters.getSupportedPreviewFormats();
            CustomLog.i(TAG, getDeviceName(index) + " supported preview formats: "
                    + supportedFormats);
            // NV21 stays the format unless YV12 is listed, in which case YV12 is used for every
            // size.
            if (supportedFormats.contains(ImageFormat.YV12))
            {
                imageFormat = ImageFormat.YV12;
            }
            // 支持的fps范围
            List<int[]> supportedFps = parameters.getSupportedPreviewFpsRange();
            // Takes the widest span across all ranges: the lowest lower bound and the highest
            // upper bound. For example, ranges [7000,15000] and [15000,30000] give 7000 and 30000,
            // even though no single range covers both.
            int minFps = Collections.min(supportedFps, new MinRangeComparator())[0];
            int maxFps = Collections.max(supportedFps, new MaxRangeComparator())[1];
            CustomLog.i(TAG, "minFps " + minFps + " maxFps " + maxFps);

            // 相机支持的采集预览尺寸列表
            for (android.hardware.Camera.Size size : parameters.getSupportedPreviewSizes())
            {
                // Every size gets the same frame-rate range and pixel format, so the entries
                // differ only in their dimensions.
                formatList.add(new CaptureFormat(size.width, size.height,
                        new CaptureFormat.FramerateRange(minFps, maxFps),
                        imageFormat));
            }
        }
        catch (Exception e)
        {
            // A failure partway through keeps the sizes added so far, so the returned list may be
            // partial.
            CustomLog.e(TAG, "getSupportedFormats() failed on camera index " + index);
            CustomLog.e(TAG, "exception: " + e);
        }

        final long endTimeMs = SystemClock.elapsedRealtime();
        CustomLog.d(TAG,
                "Get supported formats for camera index " + index + " done."
                        + " Time spent: " + (endTimeMs - startTimeMs) + " ms.");
        CustomLog.i(TAG, getDeviceName(index) + " supports: " + formatList);
        return formatList;
    }

    /**
     * Orders ranges by their lower bound. Collections.min uses it to find the smallest minimum.
     */
    private static class MinRangeComparator implements Comparator<int[]>
    {
        @Override
        public int compare(int[] range1, int[] range2)
        {
            return range1[0] - range2[0];
        }
    }

    /**
     * Orders ranges by their upper bound. Collections.max uses it to find the largest maximum.
     */
    private static class MaxRangeComparator implements Comparator<int[]>
    {
        @Override
        public int compare(int[] range1, int[] range2)
        {
            return range1[1] - range2[1];
        }
    }

    // 相机索引
    static int getCameraIndex(String deviceName)
    {
        CustomLog.d(TAG, "getCameraIndex: " + deviceName);
        // Scans hardware indices in ascending order, so with duplicate names the lowest matching
        // index wins. deviceName must be non-null, or equals throws here.
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i)
        {
            if (deviceName.equals(getDeviceName(i)))
            {
                return i;
            }
        }

        // 未匹配到设备时默认返回索引0
        CustomLog.e(TAG, "unrecognized device. use default front camera.");

        return 0;
    }

    // 根据相机朝向生成设备名称
    private static String getDeviceName(int index)
    {
        CameraInfo info = getCameraInfo(index);
        if (info == null)
        {
            return null;
        }
        // Any facing other than front is labelled Back, so every name is either CameraFront or
        // CameraBack.
        String facing =
                (info.facing == CameraInfo.CAMERA_FACING_FRONT) ? "Front" : "Back";
        return "Camera" + facing;
    }

}
