/*
 * Reads the device's image library through MediaStore and groups it into albums by bucket id. Both
 * static readers query synchronously on the calling thread and call the callback before returning.
 * Each AlbumBean records an album's name, image count and newest image path. Its bucketId is the
 * value that getAlbumPhotosFromLocalStorage filters on.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 一个本地相册（系统图库里的一个文件夹）：名称、图片数和封面（最新一张）
 */
public class AlbumBean implements Serializable {
    public String folderName;
    public int imageCounts;
    /**
     * This is the path of the album's first image in newest-first order, and it serves as the
     * cover.
     */
    public String topImagePath;
    /** 图库中的相册 id（MediaStore BUCKET_ID） */
    public String bucketId;

    public interface AlbumListCallback {
        void onSuccess(ArrayList<AlbumBean> albumList);
    }

    public interface AlbumPhotosCallback {
        void onSuccess(ArrayList<String> photos);
    }

    /**
     * 按相册分组读取系统图库，相册和封面都按最新的图片在前
     */
    public static void getAllAlbumFromLocalStorage(Context context, AlbumListCallback callback) {
        // The LinkedHashMap keeps albums in the order their first row appears. Rows come newest
        // first, so the album holding the most recent image is listed first.
        LinkedHashMap<String, AlbumBean> albums = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the path, 1 the bucket id and 2
                // the display name.
                String bucketId = cursor.getString(1);
                AlbumBean bean = albums.get(bucketId);
                if (bean == null) {
                    bean = new AlbumBean();
                    bean.bucketId = bucketId;
                    bean.folderName = cursor.getString(2);
                    bean.topImagePath = cursor.getString(0);
                    albums.put(bucketId, bean);
                }
                // Every row is counted, including the one that created the album, so an album with
                // three images ends with a count of 3.
                bean.imageCounts++;
            }
            cursor.close();
        }
        // With a null cursor or no rows, the callback still runs, with an empty list.
        callback.onSuccess(new ArrayList<>(albums.values()));
    }

    /**
     * 读取一个相册里的全部图片路径，最新的在前
     */
    public static void getAlbumPhotosFromLocalStorage(Context context, AlbumBean album,
                                                      AlbumPhotosCallback callback) {
        ArrayList<String> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{album.bucketId},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        callback.onSuccess(photos);
    }
}
