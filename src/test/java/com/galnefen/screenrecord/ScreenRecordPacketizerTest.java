/*
 * Wraps a 999,990-byte frame with ScreenRecordPacketizer and checks the packet's layout: a 4-byte
 * header, then the frame, then a 15-byte trailer whose first three little-endian shorts are 1, the
 * width and the height.
 */
package com.galnefen.screenrecord;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared screen's packets: ScreenShareCapturer wraps each encoded frame with ScreenRecordPacketizer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecordPacketizerTest {

    @Test
    public void aFrameJustUnderTheBufferSizeIsWrappedWithItsTrailer() {
        ScreenRecordPacketizer packetizer = new ScreenRecordPacketizer();
        ByteBuffer frame = ByteBuffer.allocate(999_990);
        // Width 1280 and height 720 are passed as shorts, the same type the trailer holds them in.
        int size = packetizer.wrapGalnefenFrame(frame, (short) 1280, (short) 720, 5L, 0);
        // The returned size is 4 + 999,990 + 15 = 1,000,009 bytes.
        assertEquals(4 + 999_990 + 15, size);
        // The trailer starts right after the header and the frame, and is read little-endian.
        ByteBuffer trailer = ByteBuffer.wrap(packetizer.getBuffer(), 4 + 999_990, 15).order(ByteOrder.LITTLE_ENDIAN);
        // The first short is 1; the next two must be the width and height passed in.
        assertEquals(1, trailer.getShort());
        assertEquals(1280, trailer.getShort());
        assertEquals(720, trailer.getShort());
    }
}
