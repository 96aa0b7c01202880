package com.galnefen.screenrecord.gles;

import android.opengl.GLES20;

import cn.obvolor.log.CustomLog;

/**
 * OpenGL ES helpers of the screen recorder.
 */
public class GlUtil {
    private static final String TAG = "Grafika";

    /**
     * Throws when the last GL call left an error.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            CustomLog.e(TAG, msg);
            throw new RuntimeException(msg);
        }
    }
}
