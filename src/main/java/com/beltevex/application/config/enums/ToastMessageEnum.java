package com.beltevex.application.config.enums;

/**
 * Bubble kind of a text message dialog. The numeric value is the position in values().
 */
public enum ToastMessageEnum {
    LEFT,
    RIGHT,
    CENTER;

    public int getNumericValue() {
        return ordinal();
    }
}
