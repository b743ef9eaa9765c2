/*
 * Shows CommentFragment over a LandingActivity under the tag commentFragment, types into its text
 * box and taps submit. A non-blank comment sent online ends with the message_sent toast and the
 * dialog removed. Blank text or no network each give their own toast and leave the dialog open.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.landing.fragment.CommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Send a comment from CommentFragment, shown the way LandingActivity.showCommentView shows it. */
public class CommentJobTest extends JobTestBase {

    private static CommentFragment show(FragmentActivity host) {
        CommentFragment fragment = CommentFragment.newInstance();
        fragment.show(host.getSupportFragmentManager().beginTransaction(), "commentFragment");
        // Idling commits the show transaction, so getView is not null when submit runs.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void submit(CommentFragment fragment, String text) {
        ((EditText) fragment.getView().findViewById(R.id.editTextComments)).setText(text);
        fragment.getView().findViewById(R.id.buttonSubmit).performClick();
    }

    @Test
    public void commentIsSentAndDialogCloses() throws Exception {
        RewardsJobTest.login("asha@example.com", "password", 42);
        final LandingActivity host = Robolectric.buildActivity(LandingActivity.class).setup().get();
        final CommentFragment fragment = show(host);
        // The text has leading and trailing spaces, and the send still succeeds.
        submit(fragment, "  Great game, more quizzes please ");
        // The reply arrives on Volley's thread, so the main looper runs until the toast appears.
        waitFor(() -> host.getString(R.string.message_sent).equals(lastToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("commentFragment"));
    }

    @Test
    public void blankOrOfflineCommentStaysOpen() throws Exception {
        RewardsJobTest.login("asha@example.com", "password", 42);
        LandingActivity host = Robolectric.buildActivity(LandingActivity.class).setup().get();
        CommentFragment fragment = show(host);
        // Whitespace alone counts as no comment.
        submit(fragment, "   ");
        assertEquals(host.getString(R.string.no_comment), lastToast());

        RewardsJobTest.offline();
        // The text is non-blank here, so the offline state is what produces the network toast.
        submit(fragment, "Hello");
        assertEquals(host.getString(R.string.network_connection_issue), lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("commentFragment"));
    }
}
