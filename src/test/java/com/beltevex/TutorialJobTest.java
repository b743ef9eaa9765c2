/*
 * Steps through InstructionSetActivity: eight continue clicks keep proceed hidden, and the ninth
 * shows proceed and hides continue and skip. Proceed then starts LandingActivity and finishes the
 * screen. When instructionScreenFromSettings is true, skip only finishes the screen and starts
 * nothing.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.landing.activity.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TutorialJobTest extends JobTestBase {

    @Test
    public void continueStepsThroughTheSlidesThenProceedOpensHome() {
        InstructionSetActivity tutorial = Robolectric.buildActivity(InstructionSetActivity.class).setup().get();
        View background = tutorial.findViewById(R.id.rLInstructionBackground);
        View proceed = tutorial.findViewById(R.id.btnProceed);
        // Proceed stays hidden after each of the first eight continue clicks.
        for (int i = 0; i < 8; i++) {
            tutorial.findViewById(R.id.btnContinue).performClick();
            assertEquals(View.GONE, proceed.getVisibility());
        }
        // By the eighth step the background is a BitmapDrawable.
        assertTrue(background.getBackground() instanceof BitmapDrawable);
        // The ninth click reaches the last slide, where proceed replaces continue and skip.
        tutorial.findViewById(R.id.btnContinue).performClick();
        assertEquals(View.VISIBLE, proceed.getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.btnContinue).getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.btnSkip).getVisibility());

        proceed.performClick();
        // Idling lets posted work run before the started intent and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LandingActivity.class.getName(), nextStarted(tutorial).getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipFromTheHomeScreenOnlyCloses() {
        Intent fromLanding = new Intent(RuntimeEnvironment.getApplication(), InstructionSetActivity.class)
                .putExtra("instructionScreenFromSettings", true);
        InstructionSetActivity tutorial = Robolectric.buildActivity(InstructionSetActivity.class, fromLanding).setup().get();
        tutorial.findViewById(R.id.btnSkip).performClick();
        assertTrue(tutorial.isFinishing());
        assertNull(nextStarted(tutorial));
    }
}
