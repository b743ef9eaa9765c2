package com.beltevex.landing.model;

/**
 * Modal class defines avatar image, progress bar drawable and status
 */
public class AvatarLevelModel {
    /**
     * These ints are stored and returned unchanged. Nothing checks them.
     */
    private int avatarBarDrawable;
    private int avatarSelectionImage;
    private boolean currentlyPlayed;

    /**
     * @return Get ProgressBar avatarBarDrawable
     */
    public int getAvatarBarDrawable() {
        return avatarBarDrawable;
    }

    /**
     * @param avatarBarDrawable Sets ProgressBar avatarBarDrawable
     */
    public void setAvatarBarDrawable(int avatarBarDrawable) {
        this.avatarBarDrawable = avatarBarDrawable;
    }

    /**
     * The image comes first and the bar drawable second, which is the reverse of the field order.
     * Both are int, so swapping them still compiles.
     */
    public AvatarLevelModel(int avatarSelectionImage, int avatarBarDrawable, boolean currentlyPlayed) {
        this.avatarSelectionImage = avatarSelectionImage;
        this.avatarBarDrawable = avatarBarDrawable;
        this.currentlyPlayed = currentlyPlayed;
    }

    /**
     * @return Get Avatar image
     */
    public int getAvatarSelectionImage() {
        return avatarSelectionImage;
    }

    /**
     * @param avatarSelectionImage Sets Avatar image
     */
    public void setAvatarSelectionImage(int avatarSelectionImage) {
        this.avatarSelectionImage = avatarSelectionImage;
    }

    /**
     * @return Play status of selected level
     */
    public boolean isCurrentlyPlayed() {
        return currentlyPlayed;
    }

    /**
     * @param currentlyPlayed Sets Play status of selected level
     */
    public void setCurrentlyPlayed(boolean currentlyPlayed) {
        this.currentlyPlayed = currentlyPlayed;
    }

}
