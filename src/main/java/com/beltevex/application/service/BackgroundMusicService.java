/*
 * A bound Android service that forwards start, change, resume and stop requests to PlayMusic,
 * converting a MusicEnums value with MusicEnums.getValue before starting or changing a track.
 * Clients bind, take the service instance from the nested binder and call its methods directly;
 * onStartCommand starts nothing. Destroying the service stops playback. A static keepPlayingMusic
 * flag, true by default, is shared by all instances and only read or written through the static
 * accessors, never by this class's own methods.
 */
package com.beltevex.application.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.beltevex.application.config.enums.MusicEnums;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.PlayMusic;

/**
 * Service to play music in background
 *
 */

public class BackgroundMusicService extends Service {

    public static final String TAG = BackgroundMusicService.class.getSimpleName();
    /**
     * Built once in the constructor and returned on every bind, so all clients that bind get the
     * same binder and the same service.
     */
    private final BackGroundMusicServiceBinder mBackGroundMusicServiceBinder;
    public static boolean keepPlayingMusic = true;

    public BackgroundMusicService() {

        mBackGroundMusicServiceBinder = new BackGroundMusicServiceBinder();

    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return mBackGroundMusicServiceBinder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns without doing any work; with START_NOT_STICKY the system does not recreate the
        // service after killing it.
        return START_NOT_STICKY;
    }

    //Called on service destroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logs.printLog(TAG, "On Destroy called on service");
        // Stops playback here so the music does not go on once the service is gone.
        stopPlayingMusic();
    }

    public void changeMusicType(MusicEnums musicEnum) {
        PlayMusic.changeMusic(this,MusicEnums.getValue(musicEnum));
    }

    public void startPlayingMusic(MusicEnums musicEnum) {
        Logs.printLog(TAG, "Music started playing");
        PlayMusic.startMusic(this,MusicEnums.getValue(musicEnum));
    }

    public void stopPlayingMusic() {
        PlayMusic.stopMusic();
    }

    public static boolean isKeepPlayingMusic() {
        return keepPlayingMusic;
    }

    public static void setKeepPlayingMusic(boolean keepPlayingMusic) {
        BackgroundMusicService.keepPlayingMusic = keepPlayingMusic;
    }

    //resume the existing music
    public void resumePlayingMusic(){

            PlayMusic.resumeMusic();

    }

    public class BackGroundMusicServiceBinder extends Binder {

        public BackgroundMusicService getBackGroundMusicService() {
            // Hands out the outer service instance itself, which is why binders of this type are
            // only of use to clients in the same process.
            return BackgroundMusicService.this;
        }
    }
}
