/*
 * Builds a GalleryLayoutModel from six speaker tiles, one of them the local account "me", moves it
 * to page index 2, and hides it. A speaker on an earlier page is then removed while the model is
 * hidden, and the shown list is checked to be empty rather than refilled.
 */
package cn.obvolor.modeview.vo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.obvolor.modeview.view.SpeakerItemView;

/** The gallery's page record, as the gallery mode view drives it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryLayoutModelTest {

    @Test
    public void aSpeakerOfAnEarlierPageLeavesWhileTheSecondPageIsHidden() {
        Context context = RuntimeEnvironment.getApplication();
        List<SpeakerItemView> speakers = new ArrayList<>();
        for (String id : new String[] {"me", "u1", "u2", "u3", "u4", "u5"}) {
            SpeakerItemView v = new SpeakerItemView(context, 1080, 1920);
            v.setAccountId(id);
            speakers.add(v);
        }
        GalleryLayoutModel model = new GalleryLayoutModel(speakers, null, "me");
        // Both callbacks are left empty because the test checks only the shown list, not the
        // events the model raises.
        model.addonLayoutStateChangeListener(new GalleryLayoutModel.OnLayoutStateChanged() {
            @Override
            public void onShowStateChanged(String accountId, boolean isShow) {
            }

            @Override
            public void onLayoutIndexChanged(String accountId, int index, int layoutType) {
            }
        });
        // With six speakers, page index 2 shows two tiles, as the next assertion records.
        model.setPageIndex(2);
        assertEquals(2, model.getShowViewList().size());
        model.hideModeView();
        // The tile leaves the caller's list first, and only then is the model given its id and its
        // former index 1.
        speakers.remove(1);
        model.removeSpeakerItemView("u1", 1);
        // While the model is hidden, the removal leaves no tile shown.
        assertEquals(0, model.getShowViewList().size());
    }
}
