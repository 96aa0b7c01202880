package com.galnefen.screenrecord;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import cn.obvolor.log.CustomLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The H.264 encoder of the screen recorder: frames are drawn into its input surface, and
 * drainEncoder hands each encoded frame (or the SPS/PPS config) to the callback.
 */
public class VideoEncoderCore {

    public interface EncodedCallback {
        void onEncodedDataAvailable(ByteBuffer encodedData, short width, short height, long timestampUs, boolean isSPS);

        void onScreenShot(boolean success, String path);
    }

    private static final String TAG = "VideoEncoderCore";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int IFRAME_INTERVAL = 2;
    private static final int TIMEOUT_USEC = 10000;

    private final EncodedCallback mCallback;
    private final short mWidth;
    private final short mHeight;
    private final Surface mInputSurface;
    private MediaCodec mEncoder;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public VideoEncoderCore(EncodedCallback callback, int width, int height, int fps, int bitrate) throws IOException {
        mCallback = callback;
        mWidth = (short) width;
        mHeight = (short) height;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        CustomLog.i(TAG, "format: " + format);
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    public void release() {
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
    }

    public void setBitrate(int bitrate) {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
        mEncoder.setParameters(params);
    }

    public void requestIDR() {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        mEncoder.setParameters(params);
    }

    /**
     * Hands everything the encoder has ready to the callback; with endOfStream it first signals
     * the end and drains until the encoder reports it.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            mEncoder.signalEndOfInputStream();
        }
        while (true) {
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                CustomLog.i(TAG, "encoder output format changed: " + mEncoder.getOutputFormat());
            } else if (encoderStatus >= 0) {
                ByteBuffer encodedData = mEncoder.getOutputBuffer(encoderStatus);
                if (encodedData != null && mBufferInfo.size != 0) {
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                    boolean isSPS = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    mCallback.onEncodedDataAvailable(encodedData.slice(), mWidth, mHeight,
                            mBufferInfo.presentationTimeUs, isSPS);
                }
                mEncoder.releaseOutputBuffer(encoderStatus, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }
}
