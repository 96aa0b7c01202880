/*
 * Loads local image files into ImageViews off the main thread. A bitmap is decoded at reduced size
 * on a two-thread pool, optionally kept in a shared memory cache keyed by path, and then set from
 * the main thread. The view's tag holds the path last requested for that view, so late results for
 * an earlier path are dropped.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片的异步缩略图加载：按目标宽度缩小解码，结果放入内存缓存
 */
public class AlxImageLoader {
    /**
     * The cache counts entries, not bytes, because sizeOf is not overridden. It holds at most 32
     * bitmaps and evicts the least recently used.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlxImageLoader(Context context) {
    }

    /**
     * @param path      图片文件路径
     * @param width     目标宽度（像素），解码时按它缩小
     * @param fitWidth  / @param roundCorner / @param useCache：
     *                  只有 useCache 有作用，为 true 时先查、再存内存缓存
     */
    public void setAsyncBitmapFromSD(final String path, final ImageView imageView, final int width,
                                     boolean fitWidth, boolean roundCorner, final boolean useCache) {
        if (path == null) {
            return;
        }
        // The tag is set before the cache check, so a pending decode for an older path sees the
        // change and skips the view.
        imageView.setTag(path);
        Bitmap cached = useCache ? cache.get(path) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width);
                if (bitmap == null) {
                    return;
                }
                if (useCache) {
                    cache.put(path, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 视图已被复用给别的图片时不再设置
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while half the sampled width still reaches the target. For example,
        // with width 4000 and target 270, the halves 2000, 1000 and 500 pass but 250 fails, so the
        // sample is 8 and the decoded width is 500. A target of 0 or less keeps the sample at 1.
        while (width > 0 && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
