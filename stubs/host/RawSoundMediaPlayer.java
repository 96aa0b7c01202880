// Stand-in for a device's media player reading the app's raw sounds (a host part): a Robolectric
// shadow of MediaPlayer, registered in src/test/resources/robolectric.properties. Robolectric's
// MediaPlayer plays only sources described to it beforehand (ShadowMediaPlayer.addMediaInfo); here
// a source nobody described is read as a device's decoder would: the app's raw sounds are PCM WAV
// files, whose length is the data size over the byte rate of their header. A looping sound plays
// one turn after another: Robolectric's player, at a turn's end, starts the next turn (scheduling
// its end) and then schedules that end once more, so the pending turns doubled every turn.
package host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(MediaPlayer.class)
public class RawSoundMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            describe(DataSource.toDataSource(context, uri), in);
        }
        super.setDataSource(context, uri);
    }

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        FileInputStream in = new FileInputStream(fd);   // not closed: the fd stays the caller's
        in.getChannel().position(offset);
        describe(DataSource.toDataSource(fd, offset, length), in);
        super.setDataSource(fd, offset, length);
    }

    @Override
    public void postEventDelayed(MediaEvent event, long delay) {
        if (getMediaInfo().events.containsValue(event)) {
            getHandler().removeMessages(MEDIA_EVENT, event);   // one pending playback event a player
        }
        super.postEventDelayed(event, delay);
    }

    /** Describes the WAV sound in to the player, unless the source is described already. */
    private static void describe(DataSource source, InputStream in) throws IOException {
        if (getMediaInfo(source) != null) {
            return;
        }
        byte[] header = new byte[44];
        new DataInputStream(in).readFully(header);
        ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        addMediaInfo(source, new MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
    }
}
