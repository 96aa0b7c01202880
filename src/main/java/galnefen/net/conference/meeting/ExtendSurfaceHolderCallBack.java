/*
 * Adapts Android's SurfaceHolder.Callback by forwarding each surface lifecycle event to a
 * SurfaceViewCallBack, adding the account id and media type stored on this adapter. Call the
 * setters before the surface is created, or the forwarded events carry null and 0. The delegate
 * given to the constructor must be non-null, because every event calls it directly.
 */
package galnefen.net.conference.meeting;

import android.view.SurfaceHolder;

public class ExtendSurfaceHolderCallBack implements SurfaceHolder.Callback {

    public interface SurfaceViewCallBack {
        void surfaceCreated(SurfaceHolder holder, String userId, int mediaType);

        void surfaceChanged(SurfaceHolder holder, int format, int width, int height,
                            String accountid, int mediaType);

        void surfaceDestroyed(SurfaceHolder holder, String userId, int mediaType);
    }

    SurfaceViewCallBack mSurfaceViewCallBack;

    private String accountId;
    private int mediaType;

    public ExtendSurfaceHolderCallBack(SurfaceViewCallBack surfaceViewCallBack) {
        this.mSurfaceViewCallBack = surfaceViewCallBack;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // accountId and mediaType are read when the event fires, so calling a setter later changes
        // what the next events report.
        mSurfaceViewCallBack.surfaceCreated(holder, accountId, mediaType);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceViewCallBack.surfaceChanged(holder, format, width, height, accountId, mediaType);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceViewCallBack.surfaceDestroyed(holder, accountId, mediaType);
    }
}
