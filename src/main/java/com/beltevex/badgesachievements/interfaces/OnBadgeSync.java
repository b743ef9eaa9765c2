package com.beltevex.badgesachievements.interfaces;

/**
 * <h1> OnBadgeSync  </h1><br>
 * <> This interface is used to provide information that Sync  badges failed or success. </><br>
 **/
public interface OnBadgeSync {

    /**
     * isSync is true when the badge sync succeeded and false when it failed; message accompanies
     * either outcome.
     */
    void onBadgeSync(boolean isSync, String message);

}
