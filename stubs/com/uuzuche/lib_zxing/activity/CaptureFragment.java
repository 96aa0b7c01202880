/*
 * Stand-in for the lib_zxing QR scanner (com.uuzuche.lib_zxing), which is not on Maven Central.
 * There is no camera here: the camera preview hands frames to CaptureFragment.onPreviewFrame, and
 * each frame is decoded with the real ZXing core library.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** Scanner view: reports the first preview frame that holds a code, then stops scanning. */
public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean done;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** A camera preview frame; frames without a code are skipped. */
    public void onPreviewFrame(Bitmap frame) {
        if (done || analyzeCallback == null) {
            return;
        }
        String text = CodeUtils.decode(frame);
        if (text != null) {
            done = true;
            analyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }
}
