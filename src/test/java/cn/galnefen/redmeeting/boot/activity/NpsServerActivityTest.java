/*
 * Tests the screen that picks the NPS server from a list kept in shared preferences. The list is
 * seeded in setUp with two entries, the first one checked. Choosing the second entry and going
 * back finishes the screen with RESULT_OK and its master URL, and NpsChooser then sets that
 * entry's URL and app key in SettingData. Going back without a choice leaves the result at
 * RESULT_CANCELED.
 */
package cn.galnefen.redmeeting.boot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.boot.NpsChooser;
import cn.galnefen.redmeeting.config.SettingData;

@RunWith(RobolectricTestRunner.class)
public class NpsServerActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Two entries, only the first checked and marked notDelete; commit writes at once, so the
        // screen reads the list when it is created.
        app.getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE).edit().putString("NPS_LIST_INFO_KEY",
                "[{\"name\":\"First\",\"masterNpsUrl\":\"http://nps-one.test/\",\"slaveNpsUrl\":\"http://nps-one.test/\",\"appKey\":\"k1\",\"isChecked\":true,\"notDelete\":true},"
                        + "{\"name\":\"Second\",\"masterNpsUrl\":\"http://nps-two.test/\",\"slaveNpsUrl\":\"http://nps-two.test/\",\"appKey\":\"k2\",\"isChecked\":false,\"notDelete\":false}]")
                .commit();
    }

    @Test
    public void chooseAnotherNpsServerAndUseIt() {
        NpsServerActivity screen = Robolectric.buildActivity(NpsServerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.npsRecyclerView);
        // Measuring and laying out the list creates its rows, so findViewHolderForAdapterPosition
        // below finds a holder.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the second entry, the one that is not checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Going back is what finishes the screen and sets the result.
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("http://nps-two.test/", shadowOf(screen).getResultIntent().getStringExtra("SELECT_NPS_ADDR_INTENT_KEY"));

        // the saved choice is what the boot configures next
        new NpsChooser(app).setNpsENVInfo();
        // The URL and app key both come from the second entry.
        assertEquals("http://nps-two.test/", SettingData.getInstance().getAppNpsUrl());
        assertEquals("k2", SettingData.getInstance().getAppkey());
    }

    @Test
    public void leavingWithoutAChangeSetsNoResult() {
        NpsServerActivity screen = Robolectric.buildActivity(NpsServerActivity.class).setup().get();
        screen.onBackPressed();
        // With no choice made, no result is set and the default RESULT_CANCELED is left.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
