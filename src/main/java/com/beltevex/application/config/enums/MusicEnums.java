/*
 * Music themes with fixed int codes for PlayMusic. getValue maps each constant to its code, and it
 * maps null to the default from SalesDefines.
 */
package com.beltevex.application.config.enums;

import com.beltevex.application.config.SalesDefines;

/**
 * Music theme to play; PlayMusic compares the int that getValue gives.
 */
public enum MusicEnums {
    BACKGROUND_THEME,
    QUIZ_THEME,
    STOP;

    /**
     * The codes are fixed in the switch, not taken from ordinal, so reordering the constants keeps
     * them. For example, QUIZ_THEME gives 1 and STOP gives 2.
     */
    public static int getValue(MusicEnums music) {
        if (music == null) {
            return SalesDefines.DefaultValues.MUSIC_ENUM;
        }
        switch (music) {
            case BACKGROUND_THEME:
                return 0;
            case QUIZ_THEME:
                return 1;
            case STOP:
                return 2;
            // No current constant reaches this branch. A constant added without a case would fall
            // back to the default.
            default:
                return SalesDefines.DefaultValues.MUSIC_ENUM;
        }
    }
}
