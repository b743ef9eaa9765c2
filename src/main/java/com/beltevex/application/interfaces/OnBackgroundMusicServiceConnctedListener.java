package com.beltevex.application.interfaces;

public interface OnBackgroundMusicServiceConnctedListener {
    /**
     * Called once the background music service is bound.
     */
    void onMusicServiceConnected();
}
