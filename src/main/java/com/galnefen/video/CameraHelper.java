package com.galnefen.video;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera1 helpers of the capturers: pick the supported preview format, size and frame rate closest
 * to a request, and describe parameters and image formats for the log.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    /** Android's Camera1 frame rates are in thousandths of a frame per second. */
    private static final int FPS_UNIT = 1000;

    public static List<Size> convertSizes(List<Camera.Size> cameraSizes) {
        List<Size> sizes = new ArrayList<>();
        if (cameraSizes != null) {
            for (Camera.Size size : cameraSizes) {
                sizes.add(new Size(size.width, size.height));
            }
        }
        return sizes;
    }

    /**
     * The size whose width plus height differ least from the request; null for an empty list.
     */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int width, int height) {
        Size closest = null;
        int closestDiff = Integer.MAX_VALUE;
        for (Size size : supportedSizes) {
            int diff = Math.abs(size.getWidth() - width) + Math.abs(size.getHeight() - height);
            if (diff < closestDiff) {
                closestDiff = diff;
                closest = size;
            }
        }
        return closest;
    }

    /**
     * The preview size closest to width x height, NV21, with the supported fps range whose maximum
     * is closest to framerate.
     */
    public static CaptureFormat getClosestCaptureFormat(Camera.Parameters parameters, int width, int height, int framerate) {
        Size size = getClosestSupportedSize(convertSizes(parameters.getSupportedPreviewSizes()), width, height);
        CaptureFormat.FramerateRange range = new CaptureFormat.FramerateRange(framerate * FPS_UNIT, framerate * FPS_UNIT);
        int closestDiff = Integer.MAX_VALUE;
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        if (fpsRanges != null) {
            for (int[] fps : fpsRanges) {
                int diff = Math.abs(fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] - framerate * FPS_UNIT);
                if (diff < closestDiff) {
                    closestDiff = diff;
                    range = new CaptureFormat.FramerateRange(fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                            fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                }
            }
        }
        int w = size != null ? size.getWidth() : width;
        int h = size != null ? size.getHeight() : height;
        return new CaptureFormat(w, h, range, ImageFormat.NV21);
    }

    /**
     * The format whose width plus height differ least from the request; null for an empty list.
     */
    public static CaptureFormat getClosestSupportedFormat(List<CaptureFormat> supportedFormats, int width, int height) {
        CaptureFormat closest = null;
        int closestDiff = Integer.MAX_VALUE;
        for (CaptureFormat format : supportedFormats) {
            int diff = Math.abs(format.width - width) + Math.abs(format.height - height);
            if (diff < closestDiff) {
                closestDiff = diff;
                closest = format;
            }
        }
        return closest;
    }

    /**
     * The formats whose aspect ratio (width / height) is within 0.1 of dar.
     */
    public static List<CaptureFormat> getFilteredSupportedFormat(List<CaptureFormat> supportedFormats, double dar) {
        List<CaptureFormat> filtered = new ArrayList<>();
        for (CaptureFormat format : supportedFormats) {
            if (format.height > 0 && Math.abs((double) format.width / format.height - dar) < 0.1) {
                filtered.add(format);
            }
        }
        return filtered;
    }

    public static String getImageFormat(int imageFormat) {
        switch (imageFormat) {
            case ImageFormat.NV21:
                return "NV21";
            case ImageFormat.YV12:
                return "YV12";
            case ImageFormat.YUY2:
                return "YUY2";
            case ImageFormat.NV16:
                return "NV16";
            case ImageFormat.JPEG:
                return "JPEG";
            case ImageFormat.RGB_565:
                return "RGB_565";
            case ImageFormat.YUV_420_888:
                return "YUV_420_888";
            default:
                return "format(" + imageFormat + ")";
        }
    }

    public static String dumpCameraParameters(Camera.Parameters parameters) {
        return parameters == null ? "null" : parameters.flatten();
    }
}
