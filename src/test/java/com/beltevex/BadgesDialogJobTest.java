/*
 * Opens the badges dialog from the settings screen's badge icon and checks its two-page pager: the
 * badge list shows four rows, the achievements tab moves the pager to page 1, and the close button
 * removes the dialog fragment.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BadgesDialogJobTest extends JobTestBase {

    @Test
    public void badgesHeaderShowsBadgesThenAchievements() {
        TopicJobTest.loggedIn();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        host.findViewById(R.id.ivBadges).performClick();
        // Idling commits the dialog's show transaction so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("badgesAchievementsFragment");
        ViewPager pager = dialog.getView().findViewById(R.id.badgesAchievementsViewPager);
        // The list is looked up inside the pager because it sits on the pager's first page.
        ListView badges = pager.findViewById(R.id.badgesInfoListView);
        assertEquals(4, badges.getAdapter().getCount());

        dialog.getView().findViewById(R.id.achievementsTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        dialog.getView().findViewById(R.id.badgesAchievementsClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("badgesAchievementsFragment"));
    }
}
