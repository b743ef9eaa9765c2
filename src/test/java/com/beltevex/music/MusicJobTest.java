/*
 * Checks the theme music. Opening the error screen starts a looping player, which pauses on a
 * transient loss of audio focus and resumes when focus returns. With sound switched off, no player
 * is created. The player is read by reflection from PlayMusic's private static field.
 */
package com.beltevex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.beltevex.JobTestBase;
import com.beltevex.application.errorhandling.ErrorActivity;
import com.beltevex.application.util.PlayMusic;
import com.beltevex.application.util.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class MusicJobTest extends JobTestBase {

    @Before
    public void noPlayerYet() throws Exception {
        // Nulls the static player before each test, so no player is left over from an earlier one.
        player().set(null, null);
    }

    @Test
    public void aScreenPlaysTheThemeInALoopAndPausesWhenItStops() throws Exception {
        ActivityController<ErrorActivity> screen = Robolectric.buildActivity(ErrorActivity.class).setup();
        // Playback can be started from posted work, so the looper is drained before the player is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer music = (MediaPlayer) player().get(null);
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        screen.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(music.isPlaying());
        screen.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(music.isPlaying());
    }

    @Test
    public void soundSwitchedOffPlaysNothing() throws Exception {
        SharedPrefsUtils.setSoundStatus(RuntimeEnvironment.getApplication(), false);
        Robolectric.buildActivity(ErrorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A null field shows that the sound preference kept any player from being created.
        assertEquals(null, player().get(null));
    }

    private static Field player() throws Exception {
        Field player = PlayMusic.class.getDeclaredField("player");
        player.setAccessible(true);
        return player;
    }
}
