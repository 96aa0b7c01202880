/*
 * Static helpers for the JNI side: getting a Surface from a SurfaceView, building an encoder
 * parameter bundle, and allocating, freeing and reference-counting native buffers.
 */
package com.galnefen.utils;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * jni Util Class
 */
public class JniCommon {

    public static Surface getSurface(SurfaceView surfaceView){
        return surfaceView.getHolder().getSurface();
    }

    public static Bundle getSyncFrameBunlde() {
        Bundle param = new Bundle();
        int keyFrame = 0;
        // "request-sync" is the key MediaCodec uses for asking the encoder to produce a sync
        // frame.
        param.putInt("request-sync", keyFrame);
        return param;

    }


    /**
     * 调用Jni层分配内存
     */
    public static native ByteBuffer nativeAllocateByteBuffer(int capacity);

    public static native void nativeFreeByteBuffer(ByteBuffer buffer);

    public static native void nativeAddRef(long bufferPtr);

    public static native void nativeReleaseRef(long bufferPtr);
    
}
