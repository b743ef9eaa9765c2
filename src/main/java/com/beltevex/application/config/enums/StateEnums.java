package com.beltevex.application.config.enums;

import com.beltevex.application.config.SalesDefines;

/**
 * Play state of a level, quiz or role play, stored as the int that getValue gives.
 */
public enum StateEnums {
    LOCKED,
    UNLOCKED,
    PLAYING,
    ALREADY_PLAYED;

    public static int getValue(StateEnums state) {
        if (state == null) {
            return SalesDefines.DefaultValues.STATE_ENUM;
        }
        switch (state) {
            case LOCKED:
                return -1;
            case UNLOCKED:
                return 0;
            case PLAYING:
                return 1;
            case ALREADY_PLAYED:
                return 2;
            default:
                return SalesDefines.DefaultValues.STATE_ENUM;
        }
    }
}
