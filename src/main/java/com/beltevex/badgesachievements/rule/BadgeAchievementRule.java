/*
 * Turns a scored and maximum pair into a badge level from 0 to 4, maps that level or its key
 * string to a drawable, builds an accuracy message, and shows a banner when an avatar's stored
 * badge changes. The level code is the shared key: getBadgeCode produces it, getBadgeByCode and
 * getBadgeImageIdByCode translate it, and checkForBadgeBanner compares the code in the database
 * with the last code kept in shared preferences. Because that preference is updated on each
 * change, each new code shows the banner once.
 */
package com.beltevex.badgesachievements.rule;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.beltevex.R;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.database.SalesDbManager;
import com.beltevex.landing.model.AvatarDataModel;

public class BadgeAchievementRule {
    private static final String TAG = BadgeAchievementRule.class.getSimpleName();

    /**
     * Returns 0 when the maximum is zero or negative or nothing was scored. Otherwise the ratio is
     * taken in float before scaling, so 7 of 10 gives 70.0 and code 2, 49 of 100 stays 0, and
     * scores above the maximum still give 4. The bands are half-open, so exactly 80 is code 3, not
     * 2.
     */
    public  static int getBadgeCode(int scored, int maxPossibleScore) {
        int score = 0;
        if (maxPossibleScore <= 0) {

        }
        else if (scored <= 0) {

        }
        else {

            float percentage = (float) scored / maxPossibleScore*100f;

            if (percentage >= 50 && percentage < 60) {
                score = 1;//smart
            }

            if (percentage >= 60 && percentage < 80) {
                score = 2;//skilled
            }


            if (percentage >= 80 && percentage < 95) {
                score = 3;//expert
            }

            if (percentage >= 95) {
                score = 4;//genius
            }
        }
        return score;

    }

    /**
     * Gives a badge key for codes 1 to 4 and an empty string for any other code, including 0.
     * These keys match the cases in getBadgeImageByBadgeString.
     */
    public static String getBadgeByCode(int code) {
        String badges = "";
        switch (code) {
            case 1:
                badges = "badge_smart";
                break;
            case 2:
                badges = "badge_skilled";
                break;
            case 3:
                badges = "badge_expert";
                break;
            case 4:
                badges = "badge_genius";
                break;
        }
        return badges;
    }


    /**
     * Any code outside 1 to 4 gives -1, and checkForBadgeBanner uses -1 to skip the banner.
     */
    public static int getBadgeImageIdByCode(int code) {

        int badgeImageId = -1;
        switch (code) {
            case 1:
                badgeImageId = R.drawable.badge_smart;
                break;
            case 2:
                badgeImageId = R.drawable.badge_skilled;
                break;
            case 3:
                badgeImageId = R.drawable.badge_expert;
                break;
            case 4:
                badgeImageId = R.drawable.badge_genius;
                break;
        }
        return badgeImageId;

    }

    /**
     * A null badge throws NullPointerException, since a switch on a String calls its hashCode, and
     * any unknown key gives -1.
     */
    public static int getBadgeImageByBadgeString(String badge) {
        Logs.printLog(TAG,"Badges :: "+ badge);
        int badgeImageId = -1;

        switch (badge) {
            case "badge_smart":
                badgeImageId = R.drawable.badge_smart;
                break;
            case "badge_skilled":
                badgeImageId = R.drawable.badge_skilled;
                break;
            case "badge_expert":
                badgeImageId = R.drawable.badge_expert;
                break;
            case "badge_genius":
                badgeImageId = R.drawable.badge_genius;
                break;
        }
        return badgeImageId;

    }


    /**
     * Returns null, not an empty string, when the maximum is zero or negative or nothing was
     * scored, and the banner caller passes that result straight through. The ratio is scaled to a
     * percentage and capped, so 15 of 10 reads as 100 rather than 150. It is then passed through
     * Util and written over the #s# placeholder in the accuracy_message resource.
     */
    public static String getAccuracyMessage(Context context, BadgesModel badgesModel) {
        String accuracyMessage=null;
        float percentage = 0;

        if (badgesModel.getMaxPossibleScore() <= 0) {

        }
        else if (badgesModel.getScored() <= 0) {

        }
        else {

            percentage =  (float)badgesModel.getScored() / badgesModel.getMaxPossibleScore();
            percentage = percentage *100;
            if (percentage > 0) {
                if (percentage > 100) {
                    percentage = 100;
                }
                percentage = (float)Util.convertTo2DecmialPlaces(percentage);
                Logs.printLog(TAG,"percentage" +percentage);
                accuracyMessage = context.getResources().getString(R.string.accuracy_message);
                accuracyMessage = accuracyMessage.replace("#s#", String.valueOf(percentage));
            }
            else{
                accuracyMessage= "";
            }
        }
        return accuracyMessage;
    }

    /**
     * Needs a saved avatar id with matching avatar and badge rows, and only logs if either row is
     * missing. The code is read from the stored BadgesModel, not recomputed with getBadgeCode.
     */
    public static void checkForBadgeBanner(FragmentActivity activity, SalesDbManager salesDbManager) {
        Logs.printLog(TAG, "  ==checkforBadgeBanner== ");
        int avatarId = SharedPrefsUtils.getAvatarId(activity);
        Logs.printLog(TAG, "avatarId   ==  " + avatarId);

        AvatarDataModel avatar = salesDbManager.getAvatarInfo(avatarId);
        if (avatar != null) {
            Logs.printLog(TAG, "avatar   == id ===  " + avatar.getAvatarId());
            Logs.printLog(TAG, "avatar   == name ===  " + avatar.getName());

            // The banner shows the avatar's description, not the name logged above.
            String avatarName = avatar.getDescription();

            BadgesModel badgesModel = salesDbManager.getBadgeByAvatarId(avatarId);
            if (badgesModel != null) {
                int code = badgesModel.getCode();
                Logs.printLog(TAG, "getScored == " + badgesModel.getScored());
                Logs.printLog(TAG, "getMaxPossibleScore == " + badgesModel.getMaxPossibleScore());
                Logs.printLog(TAG, "code == " + code);

                int existingCode = SharedPrefsUtils.getBadgeCode(activity,avatarId);
                Logs.printLog(TAG, "existing code from shared preference == " + existingCode);
                if (code != existingCode) {
                    Logs.printLog(TAG, "code   ==  " + code);
                    // The new code is saved before any banner is shown, so a second call with the
                    // same code shows nothing, and a drop to 0 is only recorded.
                    SharedPrefsUtils.setBadgeCode(activity, avatarId, code);
                    if (code != 0) {
                        int badgeImageId = getBadgeImageIdByCode(code);
                        Logs.printLog(TAG, "badgeImageId   ==  " + badgeImageId);

                        if (badgeImageId != -1) {
                            TopBannerDialog topBannerDialog = TopBannerDialog.createBannerDialog(activity.getResources().getString(R.string.badge_rewarded), avatarName, getAccuracyMessage(activity, badgesModel), "", badgeImageId, TopBannerDialog.BannerType.BANNER_BADGE);
                            // The banner stays for 10000 milliseconds, that is ten seconds.
                            topBannerDialog.showBanner(activity, 10000L);
                        }
                    } else {

                    }

                }

            } else {
                Logs.printLog(TAG, "  ==badgesModel== null");
            }
        } else {
            Logs.printLog(TAG, "  ==avatar== null");
        }

    }
}
