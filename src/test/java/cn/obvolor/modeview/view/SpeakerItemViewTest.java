/*
 * Gives one SpeakerItemView a video surface and an exact 540 by 960 size, then lays it out under
 * two edge types and checks that neither the video nor the background view is inset from the tile.
 */
package cn.obvolor.modeview.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A speaker's tile: its size and the border around its video. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerItemViewTest {

    @Test
    public void aSizedTileWithTheNormalEdgeShowsItsVideoOverTheWholeTile() {
        Context context = RuntimeEnvironment.getApplication();
        SpeakerItemView tile = new SpeakerItemView(context, 1080, 1920);
        SurfaceView video = new SurfaceView(context);
        tile.createView(video, "u1", "Bob", true, false, false);
        // The 540 and 960 here match the exact measure specs and layout bounds below, so any inset
        // added by an edge type would show as a smaller width or height in the assertions.
        tile.setSpeakerItemViewParams(540, 960, 0, 0, 0, 0);

        // Both edge types are applied in turn to the same tile, so the second pass also checks
        // that switching edge after one full measure and layout still keeps the video at full
        // size.
        for (int edge : new int[] {SpeakerItemView.EDGE_TYPE_NORMAL, SpeakerItemView.EDGE_TYPE_TWO}) {
            tile.setBackgroundEdge(edge);
            // An EXACTLY spec fixes the tile at 540 by 960, so the asserted sizes come from how
            // the tile places its children and not from the tile choosing its own size.
            tile.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            tile.layout(0, 0, 540, 960);

            // The video and the background view must each span the whole 540 by 960 for both edge
            // types.
            assertEquals(540, video.getWidth());
            assertEquals(960, video.getHeight());
            assertEquals(540, tile.getBackGroundView().getWidth());
            assertEquals(960, tile.getBackGroundView().getHeight());
        }
    }
}
