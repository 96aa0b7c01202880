/*
 * Opens AlbumActivity in single-album mode by adding ALBUM_TYPE to the intent, so the value is
 * already present when the parent's onCreate runs.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.os.Bundle;

/**
 * 一个相册里的图片：即 AlbumActivity 的单相册模式（相册由 ALBUM_LIST 传入）
 */
public class SubAlbumActivity extends AlbumActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(ALBUM_TYPE, SHOW_PART_TAG);
        super.onCreate(savedInstanceState);
    }
}
