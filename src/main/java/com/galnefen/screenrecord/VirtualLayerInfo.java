package com.galnefen.screenrecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One layer of a shared-screen frame (source size and fps, clip, position and size on the
 * receiver's canvas). serialize() packs it into the 22 little-endian bytes that
 * ScreenRecordPacketizer appends to a frame; get() copies them out.
 */
public class VirtualLayerInfo {

    public static class ClipRect {
        public short left;
        public short top;
        public short right;
        public short bottom;
    }

    public byte sourceid_order;
    public byte srcFps;
    public short srcW;
    public short srcH;
    public final ClipRect clipRect = new ClipRect();
    public short xPos;
    public short yPos;
    public short dstW;
    public short dstH;

    private final byte[] data = new byte[22];

    public void serialize() {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(sourceid_order);
        bb.put(srcFps);
        bb.putShort(srcW);
        bb.putShort(srcH);
        bb.putShort(clipRect.left);
        bb.putShort(clipRect.top);
        bb.putShort(clipRect.right);
        bb.putShort(clipRect.bottom);
        bb.putShort(xPos);
        bb.putShort(yPos);
        bb.putShort(dstW);
        bb.putShort(dstH);
    }

    public void get(byte[] dst, int offset, int length) {
        System.arraycopy(data, 0, dst, offset, Math.min(length, data.length));
    }
}
