/*
 * Forwards each Android surface lifecycle event to a SurfaceViewCallBack, adding the stream id
 * held in this object. The id is read when each event fires, so setValues must run before the
 * surface is created, or the listener receives the default 0.
 */
package cn.obvolor.butelopensdk.constconfig;

import android.view.SurfaceHolder;

public class ExtendSurfaceHolderCallBack implements SurfaceHolder.Callback {
    private int streamId;
    /**
     * Stored without a null check; a null listener makes the first surface event throw
     * NullPointerException.
     */
    SurfaceViewCallBack mSurfaceViewCallBack;

    /**
     * Calling this again rebinds the object to another stream; only events that fire afterwards
     * carry the new id.
     */
    public void setValues(int streamId) {
        this.streamId = streamId;
    }


    public ExtendSurfaceHolderCallBack(SurfaceViewCallBack surfaceViewCallBack) {
        this.mSurfaceViewCallBack = surfaceViewCallBack;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mSurfaceViewCallBack.onSurfaceViewCreated(surfaceHolder, streamId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        mSurfaceViewCallBack.onSurfaceChanged(surfaceHolder, format, width, height, streamId);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        mSurfaceViewCallBack.onSurfaceDestroyed(surfaceHolder, streamId);
    }

    public interface SurfaceViewCallBack {
        /**
         * SurfaceView 创建成功
         */
        void onSurfaceViewCreated(SurfaceHolder surfaceHolder, int streamId);

    void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height, int streamId);

        /**
         * SurfaceView 销毁
         */
        void onSurfaceDestroyed(SurfaceHolder surfaceHolder, int streamId);

    }
}
