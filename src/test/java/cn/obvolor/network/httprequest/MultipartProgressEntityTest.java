/*
 * Writes one multipart body holding a 3000-byte file part twice, to two separate streams. It then
 * checks that each copy is complete, that the two copies are identical, and that reported progress
 * ends at 100 and never passes it. Progress values are gathered in a list, and the main looper is
 * idled before the assertions so that any callback posted there runs first.
 */
package cn.obvolor.network.httprequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The upload body with progress, as the HTTP client writes it out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipartProgressEntityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aResentBodyGoesWholeToTheNewStreamAndItsProgressEndsAtHundred() throws Exception {
        File photo = dir.newFile("photo.jpg");
        // 3000 zero bytes give the file part a known, non-zero length to count progress against.
        Files.write(photo.toPath(), new byte[3000]);
        final List<Integer> progress = new ArrayList<>();
        // Every percent reported, from both writes, is appended in the order it arrives.
        MultipartProgressEntity entity = new MultipartProgressEntity(new PostContentProgress() {
            @Override
            public void onPostProgress(int percent) {
                progress.add(percent);
            }
        });
        entity.addPart("file", new FileBody(photo));

        ByteArrayOutputStream first = new ByteArrayOutputStream();
        entity.writeTo(first);
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // The second write goes through the same entity, so if its progress were added on top of
        // the first write's, the maximum asserted below would go past 100.
        entity.writeTo(second);
        shadowOf(Looper.getMainLooper()).idle();

        // getContentLength must equal the number of bytes the first write actually produced.
        assertEquals(entity.getContentLength(), first.size());
        // A resent body must be byte-for-byte the same as the first one.
        assertArrayEquals(first.toByteArray(), second.toByteArray());
        // The last value reported is 100, so the final write reached the end of the body.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertEquals(100, (int) Collections.max(progress));
    }
}
