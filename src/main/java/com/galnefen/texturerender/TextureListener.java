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
     * The handle is zeroed before the listener is detached, so a callback already running skips
     * the native call.
     */
    public void Release(){
        mContext = 0;
        mSurfaceTexture.setOnFrameAvailableListener(null);
        mSurfaceTexture.release();
        mSurfaceTexture = null;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only a positive handle is passed on; zero means released.
        if (mContext > 0) {
            NativeOnFrameAvailable(mContext);
        }
    }


    private native void NativeOnFrameAvailable(long context);
}
