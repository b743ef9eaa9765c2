/*
 * Evaluates and stores progress toward five achievements, each kept as an AchievementsModel under
 * a fixed id: 1 for consecutive daily use, 2 for a perfect-test streak, 3 for turn-based wins, 4
 * for time-based wins and 5 for champion accuracy. Every check builds a new
 * BadgesAchievementCommonController, reads the record by id, and creates it with a default title,
 * reward and required count when it is missing. It then advances or resets the activity count and
 * writes the record back. When a count reaches its required value, the record's state becomes
 * true, the stored achievement sync status is set to false and SalesSync is asked to sync
 * achievements.
 */
package com.beltevex.badgesachievements.rule;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.beltevex.R;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.database.SalesDbManager;
import com.beltevex.landing.model.AvatarDataModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AchievementGainRule
{
   private final String TAG=AchievementGainRule.class.getSimpleName();
   private Context context;
   private SalesDbManager salesDbManager ;
   /**
    * Replaced by a new controller at the start of each check, so it only holds the one created by
    * the latest call.
    */
   BadgesAchievementCommonController commonController;
   public AchievementGainRule(Context context,SalesDbManager salesDbManager)
   {
       this.context =context;
       // The field is filled from the shared SalesDbManager instance for this context.
       this.salesDbManager = SalesDbManager.getInstance(context);
   }

    /**
     * Tracks the Consistent achievement (id 1) by comparing the current time with the stored
     * timestamp, and returns true only on the call that grants it.
     */
    public boolean checkForEligibilityConsistentAchievement()
    {
        commonController = new BadgesAchievementCommonController(context);
        boolean isSyncingRequired = false;

        AchievementsModel achievementsModel = commonController.getAchievementByAchievementId(1);
        // Timestamps are stored as epoch seconds in string form, and are multiplied by 1000 again
        // when loaded into a Calendar.
        long timeSeconds = System.currentTimeMillis()/1000;
        // Only an existing record that is not yet granted is advanced; a missing or already
        // granted record goes to the else branch below.
        if(achievementsModel!=null && !achievementsModel.isState())
        {
            // A record with no timestamp starts its streak now at count one, without granting.
            if(achievementsModel.getLastUpdatedTS()==null)
            {
                //first recorded day : last updated ts , active count
                Logs.printLog(TAG,"Inside 1 of "+TAG);
                achievementsModel.setLastUpdatedTS(""+timeSeconds);
                achievementsModel.setActivityCount(1);
                commonController.updateAchievementByAchievementId(achievementsModel);
                SharedPrefsUtils.setAchievementSyncStatus(context, false);
            }else
            {
                Calendar presentDateCalendar = Calendar.getInstance();
                presentDateCalendar.setTimeInMillis(timeSeconds*1000);

                Calendar lastUpdatedCalendar = Calendar.getInstance();
                // Long.valueOf throws NumberFormatException if the stored text is not a whole
                // number.
                lastUpdatedCalendar.setTimeInMillis(Long.valueOf(achievementsModel.getLastUpdatedTS())*1000);

                int diffDay = Util.daysBetween(lastUpdatedCalendar.getTime(),presentDateCalendar.getTime());
                Logs.printLog(TAG,"Inside 2 of "+TAG+" "+diffDay);
                // A gap of more than one day restarts the streak at one; a diffDay of zero or less
                // matches no branch and leaves both the count and the timestamp unchanged.
                if(diffDay>1) //more than 1 day
                {
                    //reset activity count to 1
                    //update last updated ts to last time stamp
                    achievementsModel.setActivityCount(1);
                    achievementsModel.setLastUpdatedTS(""+timeSeconds);
                    commonController.updateAchievementByAchievementId(achievementsModel);
                    SharedPrefsUtils.setAchievementSyncStatus(context, false);
                }else if(diffDay==1) // 1 day
                {
                    // Increment the activity count and grant the achievement
                    // once it reaches the required activity count
                    Logs.printLog(TAG,"Inside 4 of "+TAG);
                    achievementsModel.setActivityCount(achievementsModel.getActivityCount()+1);
                    achievementsModel.setLastUpdatedTS(""+timeSeconds);
                    // Example: with 20 required and 19 stored, a call one day later makes the
                    // count 20, so the state becomes true and sync is requested below.
                    if(achievementsModel.getActivityCount() == achievementsModel.getRequiredActivityCount())
                    {
                        achievementsModel.setState(true);
                        isSyncingRequired = true;
                    }
                    commonController.updateAchievementByAchievementId(achievementsModel);

                }
            }
            // Only the granting call reaches this, and it is the only path in this method that
            // returns true.
            if(isSyncingRequired)
            {
                SharedPrefsUtils.setAchievementSyncStatus(context, false);
                //requestAchievementsSync
                SalesSync.getInstance().requestAchievementsSync();
                return true;
            }
        }else
        {
            Logs.printLog(TAG,"Inside 3 of "+TAG);
            //insert initial record
            achievementsModel= new AchievementsModel();
            achievementsModel.setId(1);
            achievementsModel.setLastUpdatedTS(""+timeSeconds);
            achievementsModel.setActivityCount(1);
            achievementsModel.setState(false);
            achievementsModel.setRewardXP(50);
            achievementsModel.setRequiredActivityCount(20);
            achievementsModel.setTitle("Consistent");
            achievementsModel.setDescription("Logs in 20 days in a row and plays the game");

            ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
            achievementsModels.add(achievementsModel);
            commonController.insertAchievementModel(achievementsModels);
            SharedPrefsUtils.setAchievementSyncStatus(context, false);
            return false;

        }
        return false;
    }
    /**
     * This method will check that the first badge of every avatar has an efficiency of at least 75 percent
     * @return true if the achievement was granted
     */
    public boolean checkForChampionAchievementsEligibility()
    {
        // The first badge of each avatar is the only one tested.
        commonController = new BadgesAchievementCommonController(context);
        boolean isSyncingRequired = false;
        List<AvatarDataModel> avatarDataModels = salesDbManager.getAvatarList();
        salesDbManager.getBadgesList();
        // Once the Champion record (id 5) is granted, the method returns false at once without
        // reading any badges.
        AchievementsModel achievementsModel = commonController.getAchievementByAchievementId(5);
        if(achievementsModel!=null && achievementsModel.isState())
        {
            return isSyncingRequired;
        }

        // Every avatar must pass. The first avatar with no badges, or with a score below the
        // threshold, sets the flag false and stops the loop. An empty avatar list never enters the
        // loop, so nothing is granted.
        for (int iLoop = 0; iLoop < avatarDataModels.size(); iLoop++)
        {
            Logs.printLog(TAG, "Avatart Id :" + avatarDataModels.get(iLoop).getAvatarId());
            List<BadgesModel> badgesModels = salesDbManager.getBadgesListByAvatarId(avatarDataModels.get(iLoop).getAvatarId());
            if (badgesModels != null && badgesModels.size() > 0)
            {
                int percentage = 0;
                // The percentage is an integer and truncates: 30 of 40 gives 3000/40 = 75 and
                // passes, while 29 of 40 gives 72 and fails. A max score of zero or less leaves it
                // at 0, which fails.
                if(badgesModels.get(0).getMaxPossibleScore()>0)
                    percentage = (badgesModels.get(0).getScored()*100)/badgesModels.get(0).getMaxPossibleScore();
                if(percentage>=75)
                {
                    isSyncingRequired = true;
                }else
                {
                    isSyncingRequired = false;
                    break;
                }

            } else
            {
                isSyncingRequired = false;
                break;
            }
        }
        if(isSyncingRequired)
        {
            // A missing record is inserted first with its defaults; the same object is then
            // updated below with state true, the current time in seconds and a count of 75.
            if(achievementsModel==null)
            {
                achievementsModel = new AchievementsModel();
                achievementsModel.setId(5);
                achievementsModel.setTitle("Champion");
                achievementsModel.setDescription("Achieve 75% accuracy in each skill set");
                achievementsModel.setRequiredActivityCount(75);
                achievementsModel.setRewardXP(250);
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
                achievementsModels.add(achievementsModel);
                commonController.insertAchievementModel(achievementsModels);
            }
            achievementsModel.setState(true);
            achievementsModel.setLastUpdatedTS(String.valueOf(System.currentTimeMillis() / 1000));
            achievementsModel.setActivityCount(75);
            commonController.updateAchievementByAchievementId(achievementsModel);
            SharedPrefsUtils.setAchievementSyncStatus(context, false);
            //requestAchievementsSync
            SalesSync.getInstance().requestAchievementsSync();
        }
        // Returns true only when the achievement was granted on this call.
        return isSyncingRequired;
    }

    /**
     * This will check for the perfectionist achievement
     * @param calculatePercentage percentage scored in the test
     */
    public boolean checkForPerfectionistAchievement(int calculatePercentage)
    {
        // Tracks the Perfectionist streak (id 2): each 100 percent test adds one, any lower score
        // resets the count to zero, and the fifth perfect test in a row grants it.
        commonController = new BadgesAchievementCommonController(context);
        Logs.printLog(TAG, "calculatePercentage ::" + calculatePercentage);
        if(calculatePercentage==100)
        {

            AchievementsModel achievementsModel = commonController.getAchievementByAchievementId(2);
            if(achievementsModel!=null)
                Logs.printLog(TAG,achievementsModel.getActivityCount()+" --- "+achievementsModel.getRequiredActivityCount());
            // A missing record, or one already granted, restarts at count one through
            // insertAchievementModel rather than through an update.
            if(achievementsModel==null || achievementsModel.isState())
            {
                // all time new last updated ts = 0 and activity count = 1;
                if(achievementsModel==null)
                    achievementsModel = new AchievementsModel();
                achievementsModel.setId(2);
                achievementsModel.setState(false);
                achievementsModel.setActivityCount(1);
                achievementsModel.setTitle("Perfectionist");
                achievementsModel.setDescription("Answering one full test right and getting 5 tests in a row");
                achievementsModel.setRequiredActivityCount(5);
                achievementsModel.setRewardXP(200);
                achievementsModel.setLastUpdatedTS(String.valueOf(0));
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
                achievementsModels.add(achievementsModel);
                commonController.insertAchievementModel(achievementsModels);

            }else if(!achievementsModel.isState())
            {
                boolean isSyncingRequired = false;
                // Example: a stored count of 4 with 5 required becomes 5, so the state is set true
                // and the method returns true after requesting sync.
                achievementsModel.setActivityCount(achievementsModel.getActivityCount() + 1);
                SharedPrefsUtils.setAchievementSyncStatus(context, false);
                if (achievementsModel.getActivityCount() == achievementsModel.getRequiredActivityCount())
                {
                    achievementsModel.setState(true);
                    achievementsModel.setLastUpdatedTS(String.valueOf(0));
                    isSyncingRequired = true;
                } //else , active count less than  required

                commonController.updateAchievementByAchievementId(achievementsModel);
                if (isSyncingRequired) {
                    SharedPrefsUtils.setAchievementSyncStatus(context, false);
                    //requestAchievementsSync
                    SalesSync.getInstance().requestAchievementsSync();
                    return true;

                }
            }
        }else if(calculatePercentage<100)
        {
            //Resetting the streak to the default values
            AchievementsModel achievementsModel = commonController.getAchievementByAchievementId(2);
            // Any score below 100, including a negative one, sets the count to 0 and the state to
            // false, even when the achievement was already granted.
            SharedPrefsUtils.setAchievementSyncStatus(context, false);

            if(achievementsModel!=null)
            {
                achievementsModel.setActivityCount(0);
                achievementsModel.setState(false);
                achievementsModel.setLastUpdatedTS(String.valueOf(0));
                commonController.updateAchievementByAchievementId(achievementsModel);

            }
            else
            {
                // With no record yet, one is created already reset at count zero, so the next
                // perfect test takes it to one.
                achievementsModel = new AchievementsModel();
                achievementsModel.setActivityCount(0);
                achievementsModel.setState(false);
                achievementsModel.setTitle("Perfectionist");
                achievementsModel.setDescription("Answering one full test right and getting 5 tests in a row");
                achievementsModel.setRequiredActivityCount(5);
                achievementsModel.setRewardXP(200);
                achievementsModel.setId(2);
                achievementsModel.setLastUpdatedTS(String.valueOf(0));
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
                achievementsModels.add(achievementsModel);
                commonController.insertAchievementModel(achievementsModels);
            }

        }

        // Reached on every path except the grant, including percentages above 100, which match
        // neither branch and change nothing.
        return false;
    }

    /**
     * Counts wins for one challenge type: "Time" (any letter case) updates id 4, "Turn" updates id
     * 3, and any other string does nothing. On the 20th win it grants the record, requests sync
     * and shows an unlocked banner. The banner call casts context to FragmentActivity, so the
     * context must be one whenever a grant happens.
     */
    private void checkForTimeAndTurnBasedAchievement(String typeOfChallenge)
    {
        commonController = new BadgesAchievementCommonController(context);
        boolean isSyncingRequired = false;
        AchievementsModel achievementsModel = null;

        // A null typeOfChallenge throws NullPointerException here.
        if(typeOfChallenge.equalsIgnoreCase("Time"))
        {

            achievementsModel = commonController.getAchievementByAchievementId(4);

            // A missing or already granted record is replaced by a new one inserted at count one,
            // so a new run of 20 wins begins after each grant.
            if(achievementsModel==null || achievementsModel.isState())
            {
                //Adding a new entry
                //and setting activity count as 1
                achievementsModel= new AchievementsModel();
                achievementsModel.setActivityCount(1);
                achievementsModel.setId(4);
                achievementsModel.setState(false);
                achievementsModel.setRequiredActivityCount(20);
                achievementsModel.setTitle("Time Hymn");
                achievementsModel.setDescription("Win a total of 20 Time based Challenge");
                achievementsModel.setRewardXP(75);
                achievementsModel.setLastUpdatedTS("");
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
                achievementsModels.add(achievementsModel);
                commonController.insertAchievementModel(achievementsModels);
            }else if(!achievementsModel.isState())
            {
                //incrementing the activity count
                achievementsModel.setActivityCount(achievementsModel.getActivityCount()+1 );
                // Example: 19 stored wins plus this one gives 20, which matches the required
                // count, so the grant path runs; otherwise only the new count is written back.
                if(achievementsModel.getActivityCount() == achievementsModel.getRequiredActivityCount())
                {
                    isSyncingRequired = true;
                    achievementsModel.setState(true);
                    achievementsModel.setRequiredActivityCount(achievementsModel.getRequiredActivityCount());
                    achievementsModel.setTitle(achievementsModel.getTitle());
                    achievementsModel.setDescription(achievementsModel.getDescription());
                    achievementsModel.setRewardXP(achievementsModel.getRewardXP());
                    achievementsModel.setLastUpdatedTS("");
                }else
                {
                    achievementsModel.setState(false);
                    achievementsModel.setRequiredActivityCount(achievementsModel.getRequiredActivityCount());
                    achievementsModel.setTitle(achievementsModel.getTitle());
                    achievementsModel.setDescription(achievementsModel.getDescription());
                    achievementsModel.setRewardXP(achievementsModel.getRewardXP());
                    achievementsModel.setLastUpdatedTS("");
                }
                commonController.updateAchievementByAchievementId(achievementsModel);


            }
            if(isSyncingRequired)
            {
                SharedPrefsUtils.setAchievementSyncStatus(context, false);
                //requestAchievementsSync
                SalesSync.getInstance().requestAchievementsSync();

                // The banner's reward line adds a literal " XP" after the reward value; the Turn
                // branch uses a string resource instead.
                TopBannerDialog.createBannerDialog(context.getResources().getString(R.string.str_achievement_unlocked),
                        achievementsModel.getTitle(), achievementsModel.getDescription(),
                        context.getResources().getString(R.string.str_achievement_you_got)+" "+achievementsModel.getRewardXP()+" XP",
                        R.drawable.achievement_timehymn, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT).showBanner((FragmentActivity)context,10*1000);
            }

        }else if(typeOfChallenge.equalsIgnoreCase("Turn"))
        {
            achievementsModel = commonController.getAchievementByAchievementId(3);
            // Follows the same flow as the Time branch, with id 3 and a 50 XP reward, but the
            // title, description, reward and required count are rewritten from constants on every
            // update.
            if(achievementsModel==null || achievementsModel.isState())
            {
                //Adding a new entry
                //and setting activity count as 1
                achievementsModel= new AchievementsModel();
                achievementsModel.setActivityCount(1);
                achievementsModel.setState(false);
                achievementsModel.setId(3);
                achievementsModel.setRequiredActivityCount(20);
                achievementsModel.setTitle("Defeater");
                achievementsModel.setDescription("Win a total of 20 Turn based Challenge");
                achievementsModel.setRewardXP(50);
                achievementsModel.setLastUpdatedTS("");
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<>();
                achievementsModels.add(achievementsModel);
                commonController.insertAchievementModel(achievementsModels);
            }else if(!achievementsModel.isState())
            {
                //incrementing the activity count
                achievementsModel.setActivityCount(achievementsModel.getActivityCount()+1 );
                if(achievementsModel.getActivityCount() == achievementsModel.getRequiredActivityCount())
                {
                    isSyncingRequired = true;
                    achievementsModel.setState(true);
                    achievementsModel.setRequiredActivityCount(20);
                    achievementsModel.setRewardXP(50);
                    achievementsModel.setTitle("Defeater");
                    achievementsModel.setDescription("Win a total of 20 Turn based Challenge");
                    achievementsModel.setLastUpdatedTS("");
                }else
                {
                    achievementsModel.setState(false);
                    achievementsModel.setRequiredActivityCount(20);
                    achievementsModel.setRewardXP(50);
                    achievementsModel.setTitle("Defeater");
                    achievementsModel.setDescription("Win a total of 20 Turn based Challenge");
                    achievementsModel.setLastUpdatedTS("");
                }
                commonController.updateAchievementByAchievementId(achievementsModel);
            }
            if(isSyncingRequired)
            {

                // Here the banner is shown before the sync status is set to false and sync is
                // requested, the reverse of the order in the Time branch.
                TopBannerDialog.createBannerDialog(context.getResources().getString(R.string.str_achievement_unlocked),
                        achievementsModel.getTitle(), achievementsModel.getDescription(),
                        context.getResources().getString(R.string.str_achievement_you_got)+" "+achievementsModel.getRewardXP()+" "+context.getResources().getString(R.string.str_XP_text_view),
                        R.drawable.achievement_defeater, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT).showBanner((FragmentActivity)context,10*1000);

                SharedPrefsUtils.setAchievementSyncStatus(context, false);
                SalesSync.getInstance().requestAchievementsSync();
            }
        }

    }


}
