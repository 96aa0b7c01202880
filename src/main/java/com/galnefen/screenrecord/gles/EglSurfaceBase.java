package com.galnefen.screenrecord.gles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import cn.obvolor.log.CustomLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * Common base class for EGL surfaces.
 * <p>
 * There can be multiple surfaces associated with a single context.
 * 具有Window Surface、Pbuffer Surface和Pixmap Surface3类Surface，EglSurfaceBase用于管理
 * Window Surface和Pbuffer Surface。Window Surface绘制到屏幕或用于编码，PBuffer Surface
 * 可用作帧缓存区，直接绘制到系统内存。
 * 此处主要用于OffScreenSurface的创建，创建后可以像FBO一样，绘制图片等OpenGL操作，
 * 然后调用{@link #saveFrame(File)} 保存图片。
 */
public class EglSurfaceBase {
    protected static final String TAG = "Grafika";

    // EglCore object we're associated with.  It may be associated with multiple surfaces.
    protected EglCore mEglCore;

    /**
     * EGL_NO_SURFACE marks "no surface yet"; the create methods refuse to run unless it holds, and
     * releaseEglSurface restores it.
     */
    private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;
    /**
     * -1 means the size is not stored and is queried from EGL; only the offscreen path stores a
     * size.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    protected EglSurfaceBase(EglCore eglCore) {
        mEglCore = eglCore;
    }

    /**
     * 创建Window surface
     */
    public void createWindowSurface(Object surface) {
        // One surface per object: call releaseEglSurface before creating another.
        if (mEGLSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        mEGLSurface = mEglCore.createWindowSurface(surface);
    }

    /**
     * 创建离线渲染的surface
     */
    public void createOffscreenSurface(int width, int height) {
        if (mEGLSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        mEGLSurface = mEglCore.createOffscreenSurface(width, height);
        mWidth = width;
        mHeight = height;
    }

    /**
     * Returns the surface's width, in pixels.
     * <p>If this is called on a window surface, and the underlying surface is in the process
     * of changing size, we may not see the new size right away (e.g. in the "surfaceChanged"
     * callback).  The size should match after the next buffer swap.</p>
     */
    public int getWidth() {
        // A negative width means a window surface (or none), so EGL is asked each time and a
        // resize shows up after the next swap.
        if (mWidth < 0) {
            return mEglCore.querySurface(mEGLSurface, EGL14.EGL_WIDTH);
        } else {
            return mWidth;
        }
    }

    /**
     * Returns the surface's height, in pixels.
     */
    public int getHeight() {
        if (mHeight < 0) {
            return mEglCore.querySurface(mEGLSurface, EGL14.EGL_HEIGHT);
        } else {
            return mHeight;
        }
    }

    /**
     * Release the EGL surface.
     */
    public void releaseEglSurface() {
        mEglCore.releaseSurface(mEGLSurface);
        // Resetting these lets createWindowSurface or createOffscreenSurface run again on this
        // object.
        mEGLSurface = EGL14.EGL_NO_SURFACE;
        mHeight = mWidth = -1;
    }

    /**
     * Makes our EGL context and surface current.
     * 该surface将用于OpenGL命令,整个由该surface构造到OpenGL命令将渲染(呈现)到该surface中
     */
    public void makeCurrent() {
        mEglCore.makeCurrent(mEGLSurface);
    }

    public void makeNothingCurrent() {
        mEglCore.makeNothingCurrent();
    }

    /**
     * Makes our EGL context and surface current for drawing, using the supplied surface
     * for reading.
     */
    public void makeCurrentReadFrom(EglSurfaceBase readSurface) {
        // This surface receives drawing while readSurface is the source for pixel reads and
        // copies.
        mEglCore.makeCurrent(mEGLSurface, readSurface.mEGLSurface);
    }

    /**
     * Calls eglSwapBuffers.  Use this to "publish" the current frame.
     *
     * @return false on failure
     */
    public boolean swapBuffers() {
        boolean result = mEglCore.swapBuffers(mEGLSurface);
        if (!result) {
            Log.d(TAG, "WARNING: swapBuffers() failed");
        }
        return result;
    }

    /**
     * Sends the presentation time stamp to EGL.  Time is expressed in nanoseconds.
     */
    public void setPresentationTime(long nsecs) {
        mEglCore.setPresentationTime(mEGLSurface, nsecs);
    }

    /**
     * Saves the EGL surface to a file.
     * <p>
     * Expects that this object's EGL surface is current.
     */
    public void saveFrame(String file, int format) {
        try {
            saveFrame(new File(file), format);
        } catch (IOException ioe) {
            CustomLog.e(TAG, "saveFrame IOException : " + ioe.getMessage());
            // Checked and unchecked failures are logged and rethrown unchecked, so callers of this
            // overload see only RuntimeException.
            throw new RuntimeException("saveFrame IOException : " + ioe.getMessage());
        } catch (Exception ex) {
            CustomLog.e(TAG, "saveFrame Exception : " + ex.getMessage());
            throw new RuntimeException("saveFrame Exception : " + ex.getMessage());
        }
    }

    /**
     * Saves the EGL surface to a file.
     * <p>
     * Expects that this object's EGL surface is current.
     *
     * @throws IOException
     */
    public void saveFrame(File file, int format) throws IOException {
        // glReadPixels reads from whatever surface is current, so reading while another is bound
        // would capture the wrong frame.
        if (!mEglCore.isCurrent(mEGLSurface)) {
            throw new RuntimeException("Expected EGL context/surface is not current");
        }

        // glReadPixels fills in the buffer with what is essentially big-endian RGBA
        // data (i.e. a byte of red, followed by a byte of green...).  While the Bitmap
        // constructor that takes an int[] wants little-endian ARGB (blue/red swapped), the
        // Bitmap "copy pixels" method wants the same format GL provides.
        //
        // Making this even more interesting is the upside-down nature of GL, which means
        // our output will look upside down relative to what appears on screen if the
        // typical GL conventions are used.
        String filename = file.toString();

        int width = getWidth();
        int height = getHeight();
        CustomLog.i(TAG, "width : " + width + ", height : " + height);
        // One int per RGBA pixel, e.g. 720x1280 needs 921600 ints.
        IntBuffer buf = IntBuffer.allocate(width * height);
        buf.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        GlUtil.checkGlError("glReadPixels");
        buf.rewind();

        // 如果采用ARGB格式，采用这段代码就可以了。这里RGBA格式,为了让图片颜色正确，需要把rgb顺序做一下调整
        int[] pixels = new int[width * height];
        buf.get(pixels); //从 Buffer 中读取数据填充到int[] 中
        int temp;
        int tempr;
        int tempb;
        for (int i = 0; i < pixels.length; i++) {
            temp = pixels[i];
            // Keeps bits 24-31 and 8-15 and swaps bits 0-7 with bits 16-23, e.g. 0x80112233
            // becomes 0x80332211. Masking before the shift keeps the sign bit out of tempr.
            pixels[i] &= 0xFF00FF00;//先将g,a赋值
            // r 到 b
            tempr = (temp & 0x00ff0000) >> 16;
            pixels[i] |= tempr;
            // b 到 r
            tempb = (temp & 0x000000ff) << 16;
            pixels[i] |= tempb;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filename));
            // 从最后一行开始、以负步长读取，使图像上下翻转
            Bitmap bmp = Bitmap.createBitmap(pixels, (height - 1) * width, width * (-1),
                    width, height, Bitmap.Config.ARGB_8888);
            // format 0 gives JPEG and any other value PNG; PNG is lossless and ignores the quality
            // of 90.
            bmp.compress(format == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, bos);
            // The bitmap is only used to encode, so its pixel memory is freed at once.
            bmp.recycle();
        } catch (Exception e) {
            // Any encode or open failure becomes a RuntimeException; the finally block still
            // closes the stream.
            throw new RuntimeException("write image to file failed : " + e.getMessage());
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
        CustomLog.d(TAG, "Saved " + width + "x" + height + " frame as '" + filename + "'");
    }

    /**
     * Format 2 selects PNG. Every failure is logged and then rethrown to the caller.
     */
    public void saveFrame(File file) throws IOException {
        try {
            saveFrame(file, 2);
        } catch (IOException ioe) {
            CustomLog.e(TAG, "saveFrame IOException : " + ioe.getMessage());
            throw ioe;
        } catch (Exception ex) {
            CustomLog.e(TAG, "saveFrame Exception : " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * Captures the decor view through its drawing cache and crops off the top statusBarHeight
     * rows, e.g. 1080x2400 with top 63 gives 1080x2337.
     */
    private Bitmap takescreenshot(Activity activity) throws IOException {
        CustomLog.i(TAG, "Android 13 takescreenshot");
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        //获取状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.i("TAG", "" + statusBarHeight);

        //获取屏幕长和高
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        //去掉状态栏
        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height
                - statusBarHeight);
        //销毁缓存信息
        view.destroyDrawingCache();
        return b;
    }

    /**
     * Recycles bmp after writing, so the caller must not use the bitmap afterwards.
     */
    private static void savePic(Bitmap bmp, File file, int format) throws IOException {
        String filename = file.toString();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filename));
            bmp.compress(format == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, bos);
            bmp.recycle();
        } catch (Exception e) {
            throw new RuntimeException("write image to file failed : " + e.getMessage());
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }
}
