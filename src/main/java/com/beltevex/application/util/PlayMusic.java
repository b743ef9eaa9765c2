/*
 * Keeps one shared, looping MediaPlayer for the app's music and switches it between a background
 * track and a quiz track. All state is static: startMusic creates the player lazily, and
 * previousMusicEnumVal records which theme is loaded. Until startMusic has run once, changeMusic,
 * stopMusic and resumeMusic do nothing. A source is reloaded only when the requested theme differs
 * from the recorded one; otherwise a paused player is simply started again. Load errors are logged
 * and leave the recorded theme unchanged.
 */
package com.beltevex.application.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.beltevex.R;
import com.beltevex.application.config.enums.MusicEnums;

import java.io.IOException;

public class PlayMusic {

    private static MediaPlayer player;
    /**
     * Holds 0 until the first startMusic call stores the caller's value; every reload decision
     * compares against it.
     */
    private static int previousMusicEnumVal = 0;
    private static final String TAG = PlayMusic.class.getSimpleName();


    /**
     * The first call creates the player with the background track whatever musicEnumVal is. Later
     * calls reload the background track only when the recorded theme is not the background one,
     * and otherwise just resume a paused player.
     */
    public static void startMusic(Context context, int musicEnumVal) {

        if (player == null) {

            // Start music..
            player = MediaPlayer.create(context, R.raw.appmusic);
            player.setLooping(true); // Set looping
            player.start();

            previousMusicEnumVal = musicEnumVal;
        } else {
            // Check previous theme has changed or not.
            if (previousMusicEnumVal != MusicEnums.getValue(MusicEnums.BACKGROUND_THEME)) {

                // Theme has changed. So reset player & change its source
                Uri song = Uri.parse("android.resource://com.beltevex/" + R.raw.appmusic);
                try {
                    // The reset returns the player to idle, which setDataSource needs, and prepare
                    // then blocks until the resource is ready to start.
                    player.reset();
                    player.setDataSource(context, song);
                    player.setLooping(true); // Set looping
                    player.prepare();
                    player.start();

                    // The theme is recorded only after start succeeds, so a failed reload keeps
                    // the old value and the next call tries the reload again.
                    previousMusicEnumVal = musicEnumVal;
                } catch (IOException ex) {
                    Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                } catch (Exception ex) {
                    Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                }
            } else {
                // Theme has not changed. just check player is playing
                // then leave it unchanged and if not playing the start.
                if (!player.isPlaying()) {
                    // This resumes a paused player; if the player is already playing, the call
                    // only logs.
                    player.start();
                } else if (!player.isPlaying()) {

                } else {
                    Logs.printLog("sam","Already Playing");
                }
            }
        }
    }



    /**
     * Routes by musicEnumVal: the background and quiz values each load their own track, the stop
     * value pauses, and any other value is ignored.
     */
    public static void changeMusic(Context context, int musicEnumVal) {

        if (player == null) {

        } else {

            if (musicEnumVal == MusicEnums.getValue(MusicEnums.BACKGROUND_THEME)) {

                if (previousMusicEnumVal != MusicEnums.getValue(MusicEnums.BACKGROUND_THEME)) {
                    // The reset is needed because the player may still hold and be playing the
                    // quiz track.
                    player.reset();
                    player.setLooping(true);
                    try {
                        Uri sound = Uri.parse("android.resource://com.beltevex/" + R.raw.appmusic);

                        player.setDataSource(context, sound);
                        player.prepare();
                        player.start();

                        previousMusicEnumVal = musicEnumVal;
                    } catch (IOException ex) {
                        Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                    } catch (Exception ex) {
                        Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                    }
                } else {
                    // Theme has not changed. just check player is playing
                    // then leave it unchanged and if not playing the start.
                    if (!player.isPlaying()) {
                        player.start();
                    }

                }

            } else if (musicEnumVal == MusicEnums.getValue(MusicEnums.QUIZ_THEME)) {

                // This mirrors the background branch with the quiz track, so going from background
                // to quiz resets once and repeated quiz calls only resume.
                if (previousMusicEnumVal != MusicEnums.getValue(MusicEnums.QUIZ_THEME)) {
                    player.reset();
                    player.setLooping(true); // Set looping

                    try {
                        Uri sound = Uri.parse("android.resource://com.beltevex/" + R.raw.quizmusic);
                        player.setDataSource(context, sound);
                        player.prepare();
                        player.start();

                        previousMusicEnumVal = musicEnumVal;
                    } catch (IOException ex) {
                        Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                    } catch (Exception ex) {
                        Logs.printError(TAG, ex.getMessage() + ": Cause : " + ex.getCause());
                    }
                } else {
                    // Theme has not changed. just check player is playing
                    // then leave it unchanged and if not playing the start.
                    if (!player.isPlaying()) {
                        player.start();
                    }

                }

            } else if (musicEnumVal == MusicEnums.getValue(MusicEnums.STOP)) {

                stopMusic();

            }
        }
    }


    /**
     * Pausing rather than stopping keeps the loaded source and position, so resumeMusic or a
     * same-theme call can continue with start.
     */
    public static void stopMusic() {

        if (player == null) {

        } else {
            player.pause();
        }
    }

    public static void resumeMusic() {
        if (player == null) {

        } else {
            // Playback continues from the paused position of whichever track is loaded.
            player.start();
        }
    }

}
