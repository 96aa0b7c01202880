/*
 * Describes one camera capture mode: frame size, pixel format, and a frame-rate range in
 * thousandths of a frame per second. A whole-number framerate is derived from the range maximum.
 * frameSize turns width, height and format into a byte count for preview buffers. The fields are
 * public and mutable, and BuiltinCameraSession overwrites width and height with the size the
 * camera actually accepted.
 */
package com.galnefen.video;

import android.graphics.ImageFormat;

/**
 * Struct describing the frame capture format of a camera
 */
public class CaptureFormat {
    // Class to represent a framerate range. The framerate varies because of lightning conditions.
    // The values are multiplied by 1000, so 1000 represents one frame per second.
    public static class FramerateRange {
        public int min;
        public int max;

        public FramerateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public String toString() {
            return "[" + (min/1000.0f) + ":" + (max/1000.0f) + "]";
        }

        @Override
        public boolean equals(final Object other) {
            if (!(other instanceof FramerateRange)) {
                return false;
            }
            final FramerateRange otherFramerate = (FramerateRange) other;
            return min == otherFramerate.min && max == otherFramerate.max;
        }

        @Override
        public int hashCode() {
            // Use prime close to 2^16 to avoid collisions for normal values less than 2^16.
            return 1 + 65537 * min + max;
        }
    }

    public int width;
    public int height;
    public int framerate;

    public int imageFormat;
    public FramerateRange framerateRange;

    /**
     * Builds a fixed range from whole fps, so 30 becomes 30000 to 30000, with NV21 as the default
     * format.
     */
    public CaptureFormat(int width, int height, int maxFramerate) {
        this(width, height, new FramerateRange(maxFramerate * 1000, maxFramerate * 1000),
                ImageFormat.NV21);
    }

    public CaptureFormat(int width, int height, int maxFramerate,int format) {
        this(width, height, new FramerateRange(maxFramerate * 1000, maxFramerate * 1000),
                format);
    }

    public CaptureFormat(int width, int height, FramerateRange framerateRange, int imageFormat) {
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
        // Integer division truncates: a maximum of 29970 gives framerate 29.
        this.framerate = framerateRange.max/1000;
        this.framerateRange = framerateRange;
    }

    // Calculates the frame size of this capture format.
    public int frameSize() {
        // Both formats use 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes; any
        // other format throws.
        if (imageFormat == ImageFormat.NV21 || imageFormat == ImageFormat.YV12) {
            return (width * height) * ImageFormat.getBitsPerPixel(imageFormat) / 8;
        }

        throw new UnsupportedOperationException(
                "Don't know how to calculate the frame size of non-NV21 image formats.");
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + (framerate) + " " + CameraHelper.getImageFormat(imageFormat);
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof CaptureFormat)) {
            return false;
        }
        final CaptureFormat otherFormat = (CaptureFormat) other;
        // Only size and the whole framerate are compared; imageFormat and the exact range are
        // ignored. hashCode uses the same three fields, so equal objects hash alike.
        return width == otherFormat.width && height == otherFormat.height
                && framerate == otherFormat.framerate;
    }

    @Override
    public int hashCode() {
        return (width * 65497 + height) * 251 + 1 + framerate;
    }
}
