/*
 * Tests the photo picker screens against a fake media store. A ContentProvider registered under
 * MediaStore's authority serves three fixed rows, filtered by bucket id when a selection is given.
 * One test picks the second photo of the show-all list through ShowPhotoActivity and expects its
 * path to be passed back to both callers. Another checks that the album list groups the rows into
 * two buckets and opens one bucket's photos, and the last checks the cancel result code.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.galnefen.redmeeting.R;

/**
 * The plain Application class is used, so the app's own application class does not run for these
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumPickerTest {

    /** The device gallery: three photos in two albums, newest first. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Each row is path, bucket id and bucket name; Camera holds two photos with bucket id 1
         * and Pictures holds one with id 2.
         */
        static final String[][] ROWS = {
                {"/sdcard/DCIM/c.jpg", "1", "Camera"},
                {"/sdcard/Pictures/b.jpg", "2", "Pictures"},
                {"/sdcard/DCIM/a.jpg", "1", "Camera"}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                // Any non-null selection is treated as a bucket id filter on args[0]. With id 1
                // the rows are c.jpg and a.jpg, the two photos the Camera sub-album check expects.
                if (selection != null && !row[1].equals(args[0])) continue;
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    // Columns other than DATA and BUCKET_ID receive the bucket name, so the cursor
                    // can answer whatever projection the screens ask for.
                    out[i] = col.equals(MediaStore.Images.Media.DATA) ? row[0]
                            : col.equals(MediaStore.Images.Media.BUCKET_ID) ? row[1] : row[2];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY sends the screens' media queries to the fake
        // provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.album_list);
        // Without measure and layout the RecyclerView has no child views and getChildAt returns
        // null.
        rv.measure(1000, 1000);
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    @Test
    public void pickingAPhotoReturnsItsPathToTheCaller() {
        ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class,
                new Intent().putExtra(AlbumActivity.ALBUM_TYPE, AlbumActivity.SHOW_ALL_TAG)).setup();
        AlbumActivity album = c.get();
        RecyclerView rv = list(album);
        assertEquals(3, rv.getAdapter().getItemCount());

        // Child 1 is the second row, b.jpg, which is the path the result is expected to carry.
        rv.getChildAt(1).performClick();
        ShadowActivity.IntentForResult shown = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(ShowPhotoActivity.class.getName(), shown.intent.getComponent().getClassName());

        ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class, shown.intent).setup().get();
        photo.findViewById(R.id.right_btn).performClick();
        assertTrue(photo.isFinishing());
        Intent chosen = shadowOf(photo).getResultIntent();
        assertEquals("/sdcard/Pictures/b.jpg", chosen.getStringExtra(ShowPhotoActivity.IMAGE_PATH));

        // Handing the photo result back must finish the album screen with the same path in its own
        // result.
        shadowOf(album).receiveResult(shown.intent, Activity.RESULT_OK, chosen);
        assertTrue(album.isFinishing());
        assertEquals("/sdcard/Pictures/b.jpg",
                shadowOf(album).getResultIntent().getStringExtra(ShowPhotoActivity.IMAGE_PATH));
    }

    @Test
    public void albumListGroupsPhotosAndOpensOneAlbum() {
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
        RecyclerView rv = list(albums);
        // Three rows in two buckets make two albums; the first, Camera, counts two photos, shown
        // as (2).
        assertEquals(2, rv.getAdapter().getItemCount());
        android.widget.TextView count = rv.getChildAt(0).findViewById(R.id.bucket_count);
        assertEquals("(2)", count.getText().toString());

        rv.getChildAt(0).performClick();
        Intent sub = shadowOf(albums).getNextStartedActivityForResult().intent;
        SubAlbumActivity camera = Robolectric.buildActivity(SubAlbumActivity.class, sub).setup().get();
        assertEquals(2, list(camera).getAdapter().getItemCount());
    }

    @Test
    public void cancelInTheAlbumListClosesThePicker() {
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
        albums.findViewById(R.id.right_btn).performClick();
        // The right button in the album list must set result code 5.
        assertEquals(5, shadowOf(albums).getResultCode());
    }
}
