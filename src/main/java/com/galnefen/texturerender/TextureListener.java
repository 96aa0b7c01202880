package com.galnefen.texturerender;

import android.graphics.SurfaceTexture;
import android.util.Log;

public class TextureListener implements SurfaceTexture.OnFrameAvailableListener{

    /**
     * Volatile so that a Release on one thread is seen by onFrameAvailable on the frame callback
     * thread, which then stops calling into native code.
     */
    private volatile long mContext;
    private SurfaceTexture mSurfaceTexture;

    public TextureListener(long context, SurfaceTexture texture) {
        Log.i("galnefen","TextureListener constructor");
        mContext = context;
        mSurfaceTexture = texture;
        if(mSurfaceTexture != null){
            Log.i("galnefen","SurfaceTexture setOnFrameAvailableListener");
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }else
            Log.e("galnefen","SurfaceTexture is null");

    }

    /**
     * The handle is zeroed under the same lock the callback holds, so once this returns no native
     * call is still running or can start.
     */
    public void Release(){
        synchronized (this) {
            mContext = 0;
        }
        mSurfaceTexture.setOnFrameAvailableListener(null);
        mSurfaceTexture.release();
        mSurfaceTexture = null;
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only a non-zero handle is passed on; zero means released.
        if (mContext != 0) {
            NativeOnFrameAvailable(mContext);
        }
    }


    private native void NativeOnFrameAvailable(long context);
}
