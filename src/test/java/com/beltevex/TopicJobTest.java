/*
 * Covers the knowledge temple screens under Robolectric. loggedIn stores employee 42 and the
 * logged-in flag. clickCell builds a grid row from the adapter and clicks one of its cells. search
 * focuses the search box, types the text and sends IME_ACTION_SEARCH. The first test goes from
 * SettingsActivity's temple icon to TopicActivity, then SubTopicActivity, then a PdfViewerActivity
 * intent, and checks that a search puts the match in cell (0, 0). The other tests cover
 * NuggetActivity listing and opening a nugget, and closing with a toast when offline with no
 * stored topics, when the list fails to parse, or when no URL is given.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.application.pdfviewer.activity.PdfViewerActivity;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.server.StandInServer;
import com.beltevex.settings.activity.SettingsActivity;
import com.beltevex.topics.activity.NuggetActivity;
import com.beltevex.topics.activity.SubTopicActivity;
import com.beltevex.topics.activity.TopicActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class TopicJobTest extends JobTestBase {

    static void loggedIn() {
        SharedPrefsUtils.setEmployeeId(RuntimeEnvironment.getApplication(), "42");
        SharedPrefsUtils.setLoggedInStatus(RuntimeEnvironment.getApplication(), true);
    }

    /** Clicks cell (row, column) of a grid of rows of four cells. */
    static void clickCell(ListView list, int row, int column) {
        // getView with a null convertView inflates a new row, so the click reaches that row's own
        // cell listeners.
        View rowView = list.getAdapter().getView(row, null, list);
        ViewGroup cells = rowView.findViewById(R.id.knowledgeTempleRowsLayout);
        cells.getChildAt(column).performClick();
        // Idling runs what the click posted before the caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Focuses the search box as a tap would (Robolectric answers getCurrentFocus from the shadow), types and presses search. */
    static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.edit_search);
        shadowOf(screen).setCurrentFocus(box);
        box.setText(text);
        // The search action is delivered straight to the box's editor-action handling.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void templeHeaderLoadsTopicsOpensSubTopicAndItsNugget() throws Exception {
        loggedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ivTemple).performClick();
        Intent topics = nextStarted(settings);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, topics).setup().get();
        ListView list = topic.findViewById(R.id.knowledgeTempleListView);
        waitFor(() -> list.getAdapter() != null);

        clickCell(list, 0, 1);
        Intent sub = nextStarted(topic);
        // Cell (0, 1) is topic 2 before any search.
        assertEquals(2, sub.getIntExtra("topicId", -1));
        search(topic, "clos");
        // After the "clos" search, the first cell holds topic 3.
        clickCell(list, 0, 0);
        assertEquals(3, nextStarted(topic).getIntExtra("topicId", -1));

        SubTopicActivity subTopic = Robolectric.buildActivity(SubTopicActivity.class, sub).setup().get();
        clickCell(subTopic.findViewById(R.id.knowledgeTempleListView), 0, 1);
        Intent pdf = nextStarted(subTopic);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // Only the ending of the URL is compared, so the server's base address does not matter.
        assertTrue(pdf.getStringExtra("knowledgeNuggetUrl").endsWith("knowledge_nuggets/22"));
        search(subTopic, "concess");
        clickCell(subTopic.findViewById(R.id.knowledgeTempleListView), 0, 0);
        assertTrue(nextStarted(subTopic).getStringExtra("knowledgeNuggetUrl").endsWith("knowledge_nuggets/22"));
    }

    @Test
    public void noStoredTopicsOfflineClosesWithToast() {
        loggedIn();
        // The networks are cleared through LeaderboardJobTest's helper before TopicActivity
        // starts.
        LeaderboardJobTest.offline();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // With nothing stored and no network, the activity finishes during setup.
        assertTrue(topic.isFinishing());
        assertEquals(topic.getString(R.string.no_data), lastToast());
    }

    @Test
    public void nuggetScreenListsNuggetsAndOpensOne() throws Exception {
        loggedIn();
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), NuggetActivity.class)
                .putExtra("knowledgeNuggetUrl", System.getProperty("beltevex.server") + "/sales-ninja/tenants/76/api/v1/knowledge_nuggets");
        NuggetActivity nuggets = Robolectric.buildActivity(NuggetActivity.class, caller).setup().get();
        TextView first = nuggets.findViewById(R.id.tvTopicList1tv1);
        waitFor(() -> first.getText().length() > 0);
        assertEquals(View.VISIBLE, nuggets.findViewById(R.id.llayout2).getVisibility());
        first.performClick();
        Intent pdf = nextStarted(nuggets);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(11, pdf.getIntExtra("nuggetId", -1));
    }

    @Test
    public void nuggetListThatFailsToParseClosesWithToast() throws Exception {
        loggedIn();
        // The reflection reaches StandInServer's static "state" object and its "seed" JSON, so
        // that the first seeded nugget can be changed before the activity loads it.
        Field state = StandInServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Field seed = state.getType().getDeclaredField("seed");
        seed.setAccessible(true);
        ((ObjectNode) ((JsonNode) seed.get(state.get(null))).get("nuggets").get(0)).put("nugget_type", "pdf");
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), NuggetActivity.class)
                .putExtra("knowledgeNuggetUrl", System.getProperty("beltevex.server") + "/sales-ninja/tenants/76/api/v1/knowledge_nuggets");
        NuggetActivity nuggets = Robolectric.buildActivity(NuggetActivity.class, caller).setup().get();
        // The test waits until the latest dialog is closed, then expects the activity to have
        // finished with the no_nugget toast.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(nuggets.isFinishing());
        assertEquals(nuggets.getString(R.string.no_nugget), lastToast());
    }

    @Test
    public void nuggetScreenWithoutUrlCloses() {
        loggedIn();
        NuggetActivity nuggets = Robolectric.buildActivity(NuggetActivity.class).setup().get();
        assertTrue(nuggets.isFinishing());
        assertEquals(nuggets.getString(R.string.no_data_found), lastToast());
        // Even without a URL, the latest dialog must end up closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
