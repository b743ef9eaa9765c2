/*
 * Tests the profile screen opened from the avatar icon in SettingsActivity. Online, its pager
 * loads three pages and the right arrow moves to the second page; offline, the activity finishes
 * during setup with a server error toast.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.beltevex.profile.activity.ProfileActivity;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileJobTest extends JobTestBase {

    @Test
    public void avatarHeaderShowsMyProfilePages() throws Exception {
        TopicJobTest.loggedIn();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        host.findViewById(R.id.ivAvatar).performClick();
        // The started intent is captured and used to build ProfileActivity here, because
        // Robolectric does not launch it by itself.
        Intent profile = nextStarted(host);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        ViewPager pager = activity.findViewById(R.id.profile_pager);
        // The adapter is set only after the profile data loads, hence the wait.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        activity.findViewById(R.id.profile_right_arrow).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void offlineProfileClosesWithToast() {
        TopicJobTest.loggedIn();
        LeaderboardJobTest.offline();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // No looper idle is needed, because the offline activity is already finishing when setup
        // returns.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.server_error), lastToast());
    }
}
