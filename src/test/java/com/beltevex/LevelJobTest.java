package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.beltevex.level.activity.LevelActivity;
import com.beltevex.province.activity.ProvinceActivity;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LevelJobTest extends JobTestBase {

    @Test
    public void levelMapShowsLeaderboardAndOpensProvince() throws Exception {
        BadgeBannerJobTest.avatarAndGameStored(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, new Intent()).setup().get();
        waitFor(() -> level.findViewById(R.id.leader_board_list) != null
                && ((ListView) level.findViewById(R.id.leader_board_list)).getAdapter() != null
                && level.findViewById(R.id.rlLevel1).getVisibility() == View.VISIBLE);
        assertTrue(((ListView) level.findViewById(R.id.leader_board_list)).getAdapter().getCount() > 1);

        level.findViewById(R.id.rlLevel1).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(level)) != null);
        assertEquals(ProvinceActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void offlineHidesLeaderboard() {
        TopicJobTest.loggedIn();
        LeaderboardJobTest.offline();
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, level.findViewById(R.id.leader_board_header).getVisibility());
    }
}
