/*
 * Packs encoded video into one shared byte array, each packet starting with a 4-byte header whose
 * byte 0 is a type tag and whose bytes 1 to 3 hold the payload length, low byte first.
 * wrapParameterSet writes a plain packet with a zero tag. wrapGalnefenFrame adds a 15-byte trailer
 * with size, rotation and pts, plus two 22-byte layer records once setGeometryLayer has run.
 * setVideoLayer and setGeometryLayer update those records. All public state methods are
 * synchronized on the instance, so readers should call getBuffer after each wrap and use the
 * returned length.
 */
package com.galnefen.screenrecord;

import cn.obvolor.log.CustomLog;

import com.galnefen.screenrecord.utils.MathUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ScreenRecordPacketizer {

    private static final String TAG = "ScreenRecord~Packetizer";
    /**
     * Starting size of the packet array; wrapGalnefenFrame may replace it with a larger one.
     */
    private static final int kMaxFrameSize = 1_000_000;

    private int[] orientations = {0, 90, 180, 270};
    /**
     * First layer record, filled by setVideoLayer and written first in each frame packet.
     */
    private VirtualLayerInfo virtualLayer1 = new VirtualLayerInfo();
    /**
     * Second layer record, filled by setGeometryLayer.
     */
    private VirtualLayerInfo virtualLayer2 = new VirtualLayerInfo();

    /**
     * Selects the 0x3D tag and the layer block in frame packets; once set it stays true, as
     * nothing in this class clears it.
     */
    private boolean isContainLayerInfo = false;

    /**
     * Ratio of normal width to capture width, set by setVideoLayer and used as the divisor in
     * resetGeometryLayer.
     */
    private float scale = 1.0f;
    private byte[] buffer = new byte[kMaxFrameSize];

    public ScreenRecordPacketizer() {
        CustomLog.i(TAG, "create buffer. maxSize " + kMaxFrameSize);
    }

    /**
     * Returns the live array, not a copy. wrapGalnefenFrame may replace it, so fetch it again after
     * each wrap.
     */
    public synchronized byte[] getBuffer() {
        return this.buffer;
    }

    public synchronized void setVideoLayer(short capWidth, short capHeight, short normalWidth, short normalHeight) {
        // Only a change of the normal size rebuilds the record. A new capture size with the same
        // normal size keeps the old scale.
        if (virtualLayer1.srcW != normalWidth || virtualLayer1.srcH != normalHeight) {
            CustomLog.i(TAG, "video layer changed: " +
                    String.format("from <src=%dx%d, dst=%dx%d scale %f>" +
                                    " to <cap=%dx%d, enc=%dx%d scale %f>",
                            virtualLayer1.srcW, virtualLayer1.srcH,
                            virtualLayer1.dstW, virtualLayer1.dstH, scale,
                            normalWidth, normalHeight, capWidth, capHeight,
                            (float) normalWidth / capWidth));
            // Float division, so 1920 over 960 gives 2.0 rather than a truncated integer.
            scale = (float) normalWidth / capWidth;
            virtualLayer1.sourceid_order = 0x0;
            virtualLayer1.srcFps = 30;
            virtualLayer1.srcW = normalWidth;
            virtualLayer1.srcH = normalHeight;
            virtualLayer1.clipRect.left = 0;
            virtualLayer1.clipRect.top = 0;
            virtualLayer1.clipRect.right = 0;
            virtualLayer1.clipRect.bottom = 0;
            virtualLayer1.xPos = 0;
            virtualLayer1.yPos = 0;
            virtualLayer1.dstW = normalWidth;
            virtualLayer1.dstH = normalHeight;
            // Called after every field is assigned, so it sees the final values.
            virtualLayer1.serialize();
        }
    }

    public synchronized void setGeometryLayer(VirtualLayerInfo layer) {
        // Compares raw input against stored values that were passed through align2floor. An input
        // whose stored value differs after that step reads as changed on every call, so it is
        // logged and serialized again.
        if (virtualLayer2.srcW != layer.srcW || virtualLayer2.srcH != layer.srcH
                || virtualLayer2.xPos != layer.xPos || virtualLayer2.yPos != layer.yPos
                || virtualLayer2.dstW != layer.dstW || virtualLayer2.dstH != layer.dstH) {
            CustomLog.i(TAG, "geometry layer changed: " +
                    String.format("from <src=%dx%d, pos(%d,%d), dst=%dx%d>" +
                                    " to <src=%dx%d, pos(%d,%d), dst=%dx%d>",
                            virtualLayer2.srcW, virtualLayer2.srcH,
                            virtualLayer2.xPos, virtualLayer2.yPos,
                            virtualLayer2.dstW, virtualLayer2.dstH,
                            layer.srcW, layer.srcH,
                            layer.xPos, layer.yPos,
                            layer.dstW, layer.dstH));
            virtualLayer2.sourceid_order = 0x11;
            virtualLayer2.srcFps = 30;
            virtualLayer2.srcW = MathUtil.align2floor(layer.srcW, (short) 2);
            virtualLayer2.srcH = MathUtil.align2floor(layer.srcH, (short) 2);
            virtualLayer2.clipRect.left = 0;
            virtualLayer2.clipRect.top = 0;
            virtualLayer2.clipRect.right = 0;
            virtualLayer2.clipRect.bottom = 0;
            virtualLayer2.xPos = MathUtil.align2floor(layer.xPos, (short) 2);
            virtualLayer2.yPos = MathUtil.align2floor(layer.yPos, (short) 2);
            virtualLayer2.dstW = MathUtil.align2floor(layer.dstW, (short) 2);
            virtualLayer2.dstH = MathUtil.align2floor(layer.dstH, (short) 2);
            virtualLayer2.serialize();
        }
        // Set even when nothing changed, so one call is enough to switch frames to the layered
        // format.
        isContainLayerInfo = true;
    }

    private void resetGeometryLayer() {
        CustomLog.i(TAG, "geometry layer reset: " +
                String.format("src=%dx%d pos=(%d,%d) dst=%dx%d scale=%f. reset begin",
                        virtualLayer2.srcW, virtualLayer2.srcH,
                        virtualLayer2.xPos, virtualLayer2.yPos,
                        virtualLayer2.dstW, virtualLayer2.dstH,
                        scale));

        // Position and size are divided by scale, and dst is derived from src, not from the old
        // dst. With scale 2.0 and srcW 1280, dstW becomes align2floor(640, 2).
        virtualLayer2.xPos = MathUtil.align2floor((short) (virtualLayer2.xPos / scale), (short) 2);
        virtualLayer2.yPos = MathUtil.align2floor((short) (virtualLayer2.yPos / scale), (short) 2);
        virtualLayer2.dstW = MathUtil.align2floor((short) (virtualLayer2.srcW / scale), (short) 2);
        virtualLayer2.dstH = MathUtil.align2floor((short) (virtualLayer2.srcH / scale), (short) 2);
        virtualLayer2.serialize();
        CustomLog.i(TAG, "geometry layer reset: " +
                String.format("src=%dx%d pos=(%d,%d) dst=%dx%d. reset done",
                        virtualLayer2.srcW, virtualLayer2.srcH,
                        virtualLayer2.xPos, virtualLayer2.yPos,
                        virtualLayer2.dstW, virtualLayer2.dstH));
    }

    public synchronized int wrapParameterSet(ByteBuffer parameterSet) {
        // Uses limit as the length, so the caller must have the position at 0 for get to read
        // exactly size bytes.
        int size = parameterSet.limit();
        // Length goes little-endian into bytes 1 to 3. Only 24 bits are kept, and byte 0 is the
        // zero tag.
        buffer[3] = (byte) (size >> 0x10);
        buffer[2] = (byte) (size >> 0x08);
        buffer[1] = (byte) (size);
        buffer[0] = (byte) 0;
        parameterSet.get(buffer, 4, size);
        return 4 + size;
    }

    public synchronized int wrapGalnefenFrame(ByteBuffer frame, short width, short height, long pts, int degrees) {
        // Needs room for header, payload, trailer, layer count and two layer records, counting the
        // layer bytes even when they are not written.
        if (this.buffer.length < 4 + frame.limit() + 15 + 2 + 44) {
            CustomLog.w(TAG, "this frame is unusually large " + frame.limit()
                    + ", resize buffer to " + (frame.limit() + 100_000));
            this.buffer = new byte[frame.limit() + 100_000];
        }
        // Only exact 90, 180 and 270 map to 1 to 3. Any other value, such as -90, becomes 0.
        int rotate = degrees == 90 ? 1 : degrees == 180 ? 2 : degrees == 270 ? 3 : 0;

        int frameSize = frame.limit();
        buffer[3] = (byte) (frameSize >> 0x10);
        buffer[2] = (byte) (frameSize >> 0x08);
        buffer[1] = (byte) (frameSize);
        if (isContainLayerInfo) {
            buffer[0] = 0x3D;
        } else {
            buffer[0] = 0x0F;
        }
        frame.get(buffer, 4, frameSize);
        // Capacity 15 holds exactly the 2+2+2+1+8 bytes put below, in little-endian order.
        ByteBuffer bb = ByteBuffer.allocateDirect(1 + 2 + 2 + 2 + 8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short) 0x01);
        bb.putShort(width);
        bb.putShort(height);
        bb.put((byte) (0 | rotate));
        bb.putLong(pts);
        ((Buffer) bb).rewind();
        // The trailer sits right after the payload. A 1000-byte frame ends at offset 1019, or at
        // 1065 once the layer block follows.
        bb.get(buffer, 4 + frameSize, 15);

        if (isContainLayerInfo) {
            //layer 信息固定 44 字节
            int layerSize = 44;
            // Layer count 2 as little-endian bytes {2, 0}, followed by the two 22-byte records.
            System.arraycopy(shortToBytes((short) 2), 0, this.buffer, 4 + frameSize + 15, 2);
            virtualLayer1.get(buffer, 4 + frameSize + 15 + 2, 22);
            virtualLayer2.get(buffer, 4 + frameSize + 15 + 2 + 22, 22);
            return 4 + frameSize + 15 + 2 + layerSize;
        }
        return 4 + frameSize + 15;
    }

    /**
     * 将时间戳转成整型的字节数组
     */
    public static byte[] long2Bytes(long seconds) {
        byte[] buf = new byte[8];
        for (int i = 0; i < buf.length; i++) {
            // Big-endian: i=0 shifts by 56, so the most significant byte comes first.
            buf[i] = (byte) ((seconds >> (64 - (i + 1) * 8)) & 0xff);
        }

        return buf;
    }

    /**
     * byte[]转为short
     */
    public short bytesToShort(byte[] b, int s) {
        // Little-endian: b[s] is the low byte and b[s+1] the high byte.
        return (short) (((b[1 + s] << 8) | b[1 + s - 1] & 0xff));
    }

    /**
     * byte[]转为int
     */
    public static int bytesToInt(byte[] arr, int off) {
        // Little-endian; masking each shifted byte stops sign extension from spilling into higher
        // bits.
        return (arr[0 + off] & 0xFF) | ((arr[1 + off] << 8) & 0xFF00)
                | ((arr[2 + off] << 16) & 0xFF0000) | ((arr[3 + off] << 24) & 0xFF000000);
    }

    /**
     * 字节转为Long
     */
    public static long bytes2Long(byte[] buf, int offset) {
        long seconds = 0L;
        for (int i = 0; i < 8; i++) {
            // Big-endian reverse of long2Bytes; shifting before OR-ing leaves the first byte most
            // significant.
            seconds <<= 8;
            seconds |= (buf[i + offset] & 0xff);
        }
        return seconds;
    }

    private byte[] intToBytes(int i) {
        byte[] bytes = new byte[4];
        // Little-endian, so bytes[0] is the lowest byte.
        bytes[3] = (byte) ((0xff000000 & i) >> 24);
        bytes[2] = (byte) ((0x00ff0000 & i) >> 16);
        bytes[1] = (byte) ((0x0000ff00 & i) >> 8);
        bytes[0] = (byte) ((0x000000ff & i));

        return bytes;
    }

    /**
     * 将一个short转为2字节的小端字节数组
     */
    public byte[] shortToBytes(short s) {
        // Masking with 0xff00 keeps only the high byte before shifting.
        byte[] bytes = new byte[2];
        bytes[1] = (byte) ((0xff00 & s) >> 8);
        bytes[0] = (byte) ((0x00ff & s));
        return bytes;
    }

}
