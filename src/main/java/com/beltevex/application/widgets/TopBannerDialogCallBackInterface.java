package com.beltevex.application.widgets;

/**
 * Use this to send call back after the banner auto removal
 */
public interface TopBannerDialogCallBackInterface {

    /**
     * This method will call while banner dismissing
     */
    public void bannerDismissCallBack();
}
