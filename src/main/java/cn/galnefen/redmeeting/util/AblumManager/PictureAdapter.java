/*
 * Shows image paths as a grid of square thumbnails, each side a quarter of the screen width,
 * loaded through AlxImageLoader with caching on. The static reader fetches up to the 500 newest
 * images from MediaStore on the calling thread and passes them to the callback. Clicks report the
 * view and its layout position to an optional listener.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：每格一张缩略图，点击回调位置
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    /** 全部图片模式最多显示的张数 */
    private static final int MAX_PHOTOS = 500;

    /**
     * The caller's list is held by reference, not copied.
     */
    private final List<String> mList;
    private final AlxImageLoader imageLoader;
    private OnItemClickListener mOnItemClickListener;

    public interface LookUpPhotosCallback {
        void onSuccess(ArrayList<String> photoArrayList);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PictureAdapter(Context context, List<String> list) {
        mList = list;
        imageLoader = new AlxImageLoader(context);
    }

    /**
     * 读取系统图库里最新的 500 张图片
     */
    public static void get500PhotoFromLocalStorage(Context context, LookUpPhotosCallback callback) {
        ArrayList<String> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            // The size is checked after moveToNext, so the loop stops once 500 paths are held. The
            // 501st row is moved to but never read.
            while (cursor.moveToNext() && photos.size() < MAX_PHOTOS) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        callback.onSuccess(photos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is a quarter of the screen width; for example, 1080 px gives 270 px cells. The
        // same size is stored in the holder as the decode target.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new ViewHolder(imageView, size);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Passing holder.size makes decoding scale down to about the cell width instead of full
        // resolution. Caching is on, so rows scrolled back into view can reuse bitmaps.
        imageLoader.setAsyncBitmapFromSD(mList.get(position), holder.imageView, holder.size,
                false, false, true);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The layout position is read at click time, so it reflects the row's current
                    // place.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final int size;

        ViewHolder(ImageView view, int size) {
            super(view);
            imageView = view;
            this.size = size;
        }
    }
}
