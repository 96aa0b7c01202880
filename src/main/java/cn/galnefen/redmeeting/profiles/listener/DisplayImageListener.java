/*
 * Puts the loaded bitmap into the target view once loading completes. Every other loading callback
 * keeps the default behaviour of SimpleImageLoadingListener.
 */
package cn.galnefen.redmeeting.profiles.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 头像加载监听：图片加载完成后显示到对应的 ImageView
 */
public class DisplayImageListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView && loadedImage != null) {
            ((ImageView) view).setImageBitmap(loadedImage);
        }
    }
}
