/*
 * Reaches SettingsActivity through the popup menu of LandingActivity's header, then flips the
 * sound and animation switches off and back on. musicPlaying reads PlayMusic's static "player"
 * field by reflection, so the test checks that the SharedPrefsUtils flags and the actual playback
 * state change together.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.beltevex.application.util.PlayMusic;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Turn sound and animations on or off, reached from the header menu. */
public class SettingsJobTest extends JobTestBase {

    private static boolean musicPlaying() throws Exception {
        // The field is read by reflection and get(null) is used, because "player" is static.
        Field player = PlayMusic.class.getDeclaredField("player");
        player.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) player.get(null);
        // A null player counts as not playing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Test
    public void switchesTurnSoundAndAnimationsOffAndOn() throws Exception {
        RewardsJobTest.login("asha@example.com", "password", 42);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // onHeaderClicks with the ivMenu view opens the menu popup, which is then taken from the
        // application's shadow.
        landing.onHeaderClicks(landing.findViewById(R.id.ivMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.settings).performClick();
        Intent next = nextStarted(landing);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // Idling runs posted work, so the music has started before the first checks.
        shadowOf(Looper.getMainLooper()).idle();
        Switch sound = settings.findViewById(R.id.soundSwitch);
        Switch animation = settings.findViewById(R.id.animationSwitch);
        // Both switches start on after a fresh login, and each click toggles both the switch and
        // its stored flag.
        assertTrue(sound.isChecked());
        assertTrue(musicPlaying());

        sound.performClick();
        animation.performClick();
        assertFalse(SharedPrefsUtils.getSoundStatus(settings));
        assertFalse(SharedPrefsUtils.getAnimationStatus(settings));
        assertFalse(musicPlaying());

        sound.performClick();
        animation.performClick();
        assertTrue(SharedPrefsUtils.getSoundStatus(settings));
        assertTrue(SharedPrefsUtils.getAnimationStatus(settings));
        assertTrue(musicPlaying());
    }
}
