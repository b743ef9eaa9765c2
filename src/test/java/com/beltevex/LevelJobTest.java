/*
 * Exercises the level map in LevelActivity, the province pager it leads to, and the offline case.
 * The main test follows one path: a stored avatar and game, the map's leaderboard, and a challenge
 * click that starts a mail intent. It continues with a level click that starts ProvinceActivity,
 * builds that activity from the captured intent, checks that the first page's temple starts
 * QuizActivity, then inspects the last page. provincePage returns null until the pager has created
 * the wanted fragment, which is why it is only called inside waitFor conditions.
 */
package com.beltevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.level.activity.LevelActivity;
import com.beltevex.province.activity.ProvinceActivity;
import com.beltevex.province.fragment.ProvinceSlidePageFragment;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LevelJobTest extends JobTestBase {

    @Test
    public void levelMapShowsLeaderboardAndOpensProvince() throws Exception {
        BadgeBannerJobTest.avatarAndGameStored(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, new Intent()).setup().get();
        // The list must exist and have an adapter, and the level 1 tile must be visible, before
        // anything is clicked; all three come from separate loads.
        waitFor(() -> level.findViewById(R.id.leader_board_list) != null
                && ((ListView) level.findViewById(R.id.leader_board_list)).getAdapter() != null
                && level.findViewById(R.id.rlLevel1).getVisibility() == View.VISIBLE);
        ListView board = level.findViewById(R.id.leader_board_list);
        assertTrue(board.getAdapter().getCount() > 1);

        // Another player's challenge button opens a mail to that player.
        board.getAdapter().getView(0, null, board).findViewById(R.id.user_leaderboard_challenge).performClick();
        // Clicking the challenge button on the first row starts an intent whose EXTRA_EMAIL array
        // holds exactly that player's address.
        assertArrayEquals(new String[]{"ravi@example.com"}, nextStarted(level).getStringArrayExtra(Intent.EXTRA_EMAIL));

        level.findViewById(R.id.rlLevel1).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable; nextStarted is polled until it yields a started intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(level)) != null);
        assertEquals(ProvinceActivity.class.getName(), next[0].getComponent().getClassName());

        // The province page of level 1 shows its temple and samurai; the temple starts the level's quiz.
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, next[0]).setup().get();
        // The same one-element array trick holds the page view, which is ready once its updating
        // overlay is gone.
        View[] page = new View[1];
        waitFor(() -> (page[0] = provincePage(province, 0)) != null
                && page[0].findViewById(R.id.flUpdatingScreen).getVisibility() == View.GONE);
        // On the level 1 page, the fifth samurai's points view reads "30".
        assertEquals("30", ((TextView) page[0].findViewById(R.id.customSamurai5).findViewById(R.id.tvPoints)).getText().toString());
        page[0].findViewById(R.id.rlTemple).performClick();
        waitFor(() -> (next[0] = nextStarted(province)) != null);
        assertEquals(QuizActivity.class.getName(), next[0].getComponent().getClassName());
        // The temple's quiz intent carries the level's quiz id 1011 under "kqsId".
        assertEquals(1011, next[0].getIntExtra("kqsId", 0));

        // The last of the five pages shows the game's fifth level, still locked.
        ((ViewPager) province.findViewById(R.id.vpProvince)).setCurrentItem(4);
        waitFor(() -> (page[0] = provincePage(province, 4)) != null
                && page[0].findViewById(R.id.flLockedScreen).getVisibility() == View.VISIBLE);
        assertEquals("Level 5", ((TextView) page[0].findViewById(R.id.tvSelectedProvinceText)).getText().toString());
        // On the last page the left arrow stays visible, so the user can page back.
        assertEquals(View.VISIBLE, province.findViewById(R.id.ivLeftArrow).getVisibility());
    }

    /**
     * Scans the attached fragments for the ProvinceSlidePageFragment with the matching page number
     * and returns its view. The first match wins, and the result is null when no such fragment is
     * attached yet.
     */
    private static View provincePage(ProvinceActivity province, int pageNumber) {
        for (Fragment f : province.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProvinceSlidePageFragment && ((ProvinceSlidePageFragment) f).getPageNumber() == pageNumber) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void offlineHidesLeaderboard() throws Exception {
        TopicJobTest.loggedIn();
        LeaderboardJobTest.offline();
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no network, the leaderboard header is hidden rather than left empty.
        assertEquals(View.GONE, level.findViewById(R.id.leader_board_header).getVisibility());
        // No game is stored for this player yet: the map says so instead of failing.
        waitFor(() -> lastToast() != null);
        assertEquals(level.getString(R.string.something_went_wrong), lastToast());
    }
}
