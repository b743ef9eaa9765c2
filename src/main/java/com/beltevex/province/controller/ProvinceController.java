/*
 * Places samurai and temple views on a province map by scaling per-province ratio tables by the
 * landscape screen size. It also answers progress questions about levels, knowledge quizzes and
 * role plays by reading models through one SalesDbManager instance. The role-play checks each
 * refetch the list for a level through getRolePlayQuiz, which also stores that list in
 * rolePlayQuizList. percentageScore, isPassed and maxAchievableScore read only that stored list,
 * so a role-play fetch for the intended level must come first, or they fall back to zero or false.
 * kqsFlagState and isKqsAvailable also leave results in the kqsState, kqsId and levelId fields for
 * later getter calls.
 */
package com.beltevex.province.controller;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.DeviceInfo;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.province.CustomSamuraiView;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ProvinceController class is used for controlling the Activity class.
 * It can be used for communicating with database and perform other operations using activity class.
 */
public class ProvinceController {
    /**
     * kqsState is written by kqsFlagState, while kqsId and levelId are written by isKqsAvailable
     * when it finds a playable quiz; until those run, or a setter is called, the getters return 0.
     */
    private int kqsState, kqsId, levelId;
    /**
     * Equals the length of each X and Y ratio array, so any samuraiIndex passed to
     * setSamuraiPosition must lie in 0 to SAMURAI_COUNT - 1.
     */
    public static final int SAMURAI_COUNT = 5;
    private static final String TAG = ProvinceController.class.getSimpleName();
    private Context context;
    /**
     * Obtained once in the constructor through SalesDbManager.getInstance and used by every
     * database call in this class.
     */
    private SalesDbManager salesDbManager;
    /**
     * Holds the list from the last successful getRolePlayQuiz call and stays null until then; a
     * failed fetch leaves the previous list in place.
     */
    private List<RolePlayDataModel> rolePlayQuizList = null;

    /**
     * Province-1 margin of XY parameters
     */
    public static class Province1 {
        /**
         * X ratios are multiplied by the longer screen side and Y ratios by the shorter side, then
         * truncated to int to give left and top margins; e.g. on 1280x720, samurai 1 gets
         * 0.6549609810479375 * 1280 = 838.35 -> 838 and 0.09259259259259259 * 720 = 66.67 -> 66.
         */
        public static final double SAMURAI1_MARGIN_X = 0.6549609810479375;
        public static final double SAMURAI1_MARGIN_Y = 0.09259259259259259;

        public static final double SAMURAI2_MARGIN_X = 0.5674470457079153;
        public static final double SAMURAI2_MARGIN_Y = 0.046296296296296294;

        public static final double SAMURAI3_MARGIN_X = 0.4280936454849498;
        public static final double SAMURAI3_MARGIN_Y = 0.06388888888888888;

        public static final double SAMURAI4_MARGIN_X = 0.1399108138238573;
        public static final double SAMURAI4_MARGIN_Y = 0.1388888888888889;

        public static final double SAMURAI5_MARGIN_X = 0.28205128205128205;
        public static final double SAMURAI5_MARGIN_Y = 0.21296296296296297;

        /**
         * Read only by setTemplePosition when templeIndex is 0.
         */
        public static final double TEMPLE_MARGIN_X = 0.7302118171683389;
        public static final double TEMPLE_MARGIN_Y = 0.09259259259259259;
    }

    /**
     * Province-2 margin of XY parameters
     */
    public static class Province2 {
        /**
         * Ratios for province index 1 in both positioning methods, applied the same way as
         * Province1's.
         */
        public static final double SAMURAI1_MARGIN_X = 0.6131549609810479;
        public static final double SAMURAI1_MARGIN_Y = 0.18518518518518517;

        public static final double SAMURAI2_MARGIN_X = 0.7803790412486065;
        public static final double SAMURAI2_MARGIN_Y = 0.12962962962962962;

        public static final double SAMURAI3_MARGIN_X = 0.5016722408026756;
        public static final double SAMURAI3_MARGIN_Y = 0.06481481481481481;

        public static final double SAMURAI4_MARGIN_X = 0.36231884057971014;
        public static final double SAMURAI4_MARGIN_Y = 0.018518518518518517;

        public static final double SAMURAI5_MARGIN_X = 0.2229654403567447;
        public static final double SAMURAI5_MARGIN_Y = 0.06481481481481481;

        public static final double TEMPLE_MARGIN_X = 0.5462653288740246;
        public static final double TEMPLE_MARGIN_Y = 0.16666666666666666;
    }

    /**
     * Province-3 margin of XY parameters
     */
    public static class Province3 {
        /**
         * Ratios for province index 2; the samurai values rise in X from samurai 1 to samurai 5
         * across the screen.
         */
        public static final double SAMURAI1_MARGIN_X = 0.30657748049052397;
        public static final double SAMURAI1_MARGIN_Y = 0.07407407407407407;

        public static final double SAMURAI2_MARGIN_X = 0.42865105908584167;
        public static final double SAMURAI2_MARGIN_Y = 0.02962962962962963;

        public static final double SAMURAI3_MARGIN_X = 0.5066889632107023;
        public static final double SAMURAI3_MARGIN_Y = 0.020370370370370372;

        public static final double SAMURAI4_MARGIN_X = 0.644927536231884;
        public static final double SAMURAI4_MARGIN_Y = 0.032407407407407406;

        public static final double SAMURAI5_MARGIN_X = 0.903010033444816;
        public static final double SAMURAI5_MARGIN_Y = 0.06944444444444445;

        public static final double TEMPLE_MARGIN_X = 0.21181716833890746;
        public static final double TEMPLE_MARGIN_Y = 0.14814814814814814;
    }

    /**
     * Province-4 margin of XY parameters
     */
    public static class Province4 {
        /**
         * Ratios for province index 3; the temple X ratio equals Province5's, so both temples
         * share a left margin at any screen width.
         */
        public static final double SAMURAI1_MARGIN_X = 0.22630992196209587;
        public static final double SAMURAI1_MARGIN_Y = 0.15092592592592594;

        public static final double SAMURAI2_MARGIN_X = 0.29821627647714605;
        public static final double SAMURAI2_MARGIN_Y = 0.09259259259259259;

        public static final double SAMURAI3_MARGIN_X = 0.4431438127090301;
        public static final double SAMURAI3_MARGIN_Y = 0.041666666666666664;

        public static final double SAMURAI4_MARGIN_X = 0.5691192865105908;
        public static final double SAMURAI4_MARGIN_Y = 0.1398148148148148;

        public static final double SAMURAI5_MARGIN_X = 0.7775919732441472;
        public static final double SAMURAI5_MARGIN_Y = 0.18333333333333332;

        public static final double TEMPLE_MARGIN_X = 0.10590858416945373;
        public static final double TEMPLE_MARGIN_Y = 0.18333333333333332;
    }

    /**
     * Province-5 margin of XY parameters
     */
    public static class Province5 {
        /**
         * Ratios for province index 4; samurai 3 here has the same X and Y ratios as samurai 3 of
         * Province2.
         */
        public static final double SAMURAI1_MARGIN_X = 0.2084726867335563;
        public static final double SAMURAI1_MARGIN_Y = 0.19907407407407407;

        public static final double SAMURAI2_MARGIN_X = 0.326644370122631;
        public static final double SAMURAI2_MARGIN_Y = 0.11018518518518519;

        public static final double SAMURAI3_MARGIN_X = 0.5016722408026756;
        public static final double SAMURAI3_MARGIN_Y = 0.06481481481481481;

        public static final double SAMURAI4_MARGIN_X = 0.6465997770345596;
        public static final double SAMURAI4_MARGIN_Y = 0.06481481481481481;

        public static final double SAMURAI5_MARGIN_X = 0.919732441471572;
        public static final double SAMURAI5_MARGIN_Y = 0.14814814814814814;

        public static final double TEMPLE_MARGIN_X = 0.10590858416945373;
        public static final double TEMPLE_MARGIN_Y = 0.12037037037037036;

    }

    /**
     * Samurai margin ratios of the 5 provinces
     */
    public final double X1[] = {
            Province1.SAMURAI1_MARGIN_X, Province1.SAMURAI2_MARGIN_X, Province1.SAMURAI3_MARGIN_X, Province1.SAMURAI4_MARGIN_X, Province1.SAMURAI5_MARGIN_X
    },
            Y1[] = {
            Province1.SAMURAI1_MARGIN_Y, Province1.SAMURAI2_MARGIN_Y, Province1.SAMURAI3_MARGIN_Y, Province1.SAMURAI4_MARGIN_Y, Province1.SAMURAI5_MARGIN_Y
    };

    /**
     * Each X/Y pair lists one province's samurai ratios in samurai order, so samuraiIndex 0 picks
     * samurai 1 and 4 picks samurai 5; X1/Y1 above hold province index 0 and this pair province
     * index 1.
     */
    public final double X2[] = {
            Province2.SAMURAI1_MARGIN_X, Province2.SAMURAI2_MARGIN_X, Province2.SAMURAI3_MARGIN_X, Province2.SAMURAI4_MARGIN_X, Province2.SAMURAI5_MARGIN_X
    },
            Y2[] = {
            Province2.SAMURAI1_MARGIN_Y, Province2.SAMURAI2_MARGIN_Y, Province2.SAMURAI3_MARGIN_Y, Province2.SAMURAI4_MARGIN_Y, Province2.SAMURAI5_MARGIN_Y
    };

    /**
     * Province index 2 in setSamuraiPosition's switch.
     */
    public final double X3[] = {
            Province3.SAMURAI1_MARGIN_X, Province3.SAMURAI2_MARGIN_X, Province3.SAMURAI3_MARGIN_X, Province3.SAMURAI4_MARGIN_X, Province3.SAMURAI5_MARGIN_X
    },
            Y3[] = {
            Province3.SAMURAI1_MARGIN_Y, Province3.SAMURAI2_MARGIN_Y, Province3.SAMURAI3_MARGIN_Y, Province3.SAMURAI4_MARGIN_Y, Province3.SAMURAI5_MARGIN_Y
    };

    /**
     * Province index 3 in setSamuraiPosition's switch.
     */
    public final double X4[] = {
            Province4.SAMURAI1_MARGIN_X, Province4.SAMURAI2_MARGIN_X, Province4.SAMURAI3_MARGIN_X, Province4.SAMURAI4_MARGIN_X, Province4.SAMURAI5_MARGIN_X
    },
            Y4[] = {
            Province4.SAMURAI1_MARGIN_Y, Province4.SAMURAI2_MARGIN_Y, Province4.SAMURAI3_MARGIN_Y, Province4.SAMURAI4_MARGIN_Y, Province4.SAMURAI5_MARGIN_Y
    };

    /**
     * Province index 4 in setSamuraiPosition's switch.
     */
    public final double X5[] = {
            Province5.SAMURAI1_MARGIN_X, Province5.SAMURAI2_MARGIN_X, Province5.SAMURAI3_MARGIN_X, Province5.SAMURAI4_MARGIN_X, Province5.SAMURAI5_MARGIN_X
    },
            Y5[] = {
            Province5.SAMURAI1_MARGIN_Y, Province5.SAMURAI2_MARGIN_Y, Province5.SAMURAI3_MARGIN_Y, Province5.SAMURAI4_MARGIN_Y, Province5.SAMURAI5_MARGIN_Y
    };

    /**
     * Returns the value last stored by kqsFlagState or setKqsState.
     */
    public int getKqsState() {
        return kqsState;
    }

    public void setKqsState(int kqsState) {
        this.kqsState = kqsState;
    }

    /**
     * Set by isKqsAvailable to the first unlocked or playing quiz it finds.
     */
    public int getKqsId() {
        return kqsId;
    }

    public void setKqsId(int kqsId) {
        this.kqsId = kqsId;
    }

    /**
     * Set by isKqsAvailable together with kqsId, from the same quiz model.
     */
    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    /**
     * The stored context is used to build ErrorException in the catch blocks; kqsFlagState takes
     * its own context argument for shared preferences.
     */
    public ProvinceController(Context context) {
        this.salesDbManager = SalesDbManager.getInstance(context);
        this.context = context;
    }

    /**
     * Samurai view position, relative to the landscape screen size
     *
     * @param activity
     * @param provinceIndex province whose margins are used
     * @param samuraiIndex  samurai within the province
     * @param samuraiView
     */
    public void setSamuraiPosition(final Activity activity, final int provinceIndex, final int samuraiIndex, final CustomSamuraiView samuraiView) {
        // Dimensions are read per call, so the same ratios give proportionally larger margins on
        // larger screens.
        int tmpWidth = DeviceInfo.getDeviceWidth(activity);
        int tmpHeight = DeviceInfo.getDeviceHeight(activity);
        // width is always the longer side
        if (tmpHeight > tmpWidth) {
            // Swapping keeps X ratios on the long side even when the activity reports portrait
            // dimensions; e.g. 720x1280 becomes width 1280 and height 720.
            int deviceWidth = tmpHeight;
            tmpHeight = tmpWidth;
            tmpWidth = deviceWidth;
        }
        // Only left and top margins are set below, so the view's top-left corner lands at (x, y)
        // from the parent's top-left.
        RelativeLayout.LayoutParams layoutParamsSamurai1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These X1/Y1 values stay in effect when provinceIndex is outside 0 to 4, because the
        // default branch changes nothing; a samuraiIndex outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException right here.
        int x = (int) (X1[samuraiIndex] * tmpWidth);
        int y = (int) (Y1[samuraiIndex] * tmpHeight);
        // Province index 0 to 4 selects the matching X/Y array pair; e.g. provinceIndex 2 with
        // samuraiIndex 4 on 1280x720 gives 0.903010033444816 * 1280 = 1155 and 0.06944444444444445
        // * 720 = 50.
        switch (provinceIndex) {
            case 0:
                x = (int) (X1[samuraiIndex] * tmpWidth);
                y = (int) (Y1[samuraiIndex] * tmpHeight);
                break;
            case 1:
                x = (int) (X2[samuraiIndex] * tmpWidth);
                y = (int) (Y2[samuraiIndex] * tmpHeight);
                break;
            case 2:
                x = (int) (X3[samuraiIndex] * tmpWidth);
                y = (int) (Y3[samuraiIndex] * tmpHeight);
                break;
            case 3:
                x = (int) (X4[samuraiIndex] * tmpWidth);
                y = (int) (Y4[samuraiIndex] * tmpHeight);
                break;
            case 4:
                x = (int) (X5[samuraiIndex] * tmpWidth);
                y = (int) (Y5[samuraiIndex] * tmpHeight);
                break;
            default:
                break;
        }

        // setMargins takes left, top, right, bottom, so right and bottom stay 0.
        layoutParamsSamurai1.setMargins(x, y, 0, 0);

        samuraiView.setLayoutParams(layoutParamsSamurai1);
    }

    /**
     * Temple view position, relative to the landscape screen size
     *
     * @param activity
     * @param templeIndex province whose temple margins are used
     * @param layout
     */
    public void setTemplePosition(final Activity activity, final int templeIndex, final RelativeLayout layout) {
        // Same landscape normalisation as setSamuraiPosition so temple and samurai ratios share
        // one coordinate frame.
        int tmpWidth = DeviceInfo.getDeviceWidth(activity);
        int tmpHeight = DeviceInfo.getDeviceHeight(activity);
        // Both margins start at 0, so a templeIndex outside 0 to 4 places the temple at the
        // parent's top-left corner.
        int xt1 = 0, i1 = 0;
        // width is always the longer side
        if (tmpHeight > tmpWidth) {
            int deviceWidth = tmpHeight;
            tmpHeight = tmpWidth;
            tmpWidth = deviceWidth;
        }
        RelativeLayout.LayoutParams templeView1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // e.g. templeIndex 2 on 1280x720: 0.21181716833890746 * 1280 = 271.13 -> 271 and
        // 0.14814814814814814 * 720 = 106.67 -> 106.
        switch (templeIndex) {
            case 0:
                xt1 = (int) (Province1.TEMPLE_MARGIN_X * tmpWidth);
                i1 = (int) (Province1.TEMPLE_MARGIN_Y * tmpHeight);
                break;
            case 1:
                xt1 = (int) (Province2.TEMPLE_MARGIN_X * tmpWidth);
                i1 = (int) (Province2.TEMPLE_MARGIN_Y * tmpHeight);
                break;
            case 2:
                xt1 = (int) (Province3.TEMPLE_MARGIN_X * tmpWidth);
                i1 = (int) (Province3.TEMPLE_MARGIN_Y * tmpHeight);
                break;
            case 3:
                xt1 = (int) (Province4.TEMPLE_MARGIN_X * tmpWidth);
                i1 = (int) (Province4.TEMPLE_MARGIN_Y * tmpHeight);
                break;
            case 4:
                xt1 = (int) (Province5.TEMPLE_MARGIN_X * tmpWidth);
                i1 = (int) (Province5.TEMPLE_MARGIN_Y * tmpHeight);
                break;
            default:
                break;
        }

        templeView1.setMargins(xt1, i1, 0, 0);
        // The params are applied to the passed layout itself, so it is positioned within its own
        // parent rather than any of its children being moved.
        layout.setLayoutParams(templeView1);
    }


    /**
     * will fetch LevelModel object from database by LevelId and set the leaderboard with it
     *
     * @param levelId
     * @param gameId
     * @param avatarId : current avatar id
     */
    public void getLevelById(int levelId, int gameId, int avatarId) {
        // The model returned by the lookup is passed on as returned, together with the game and
        // avatar ids, to the database's leaderboard update.
        LevelDataModel levelDataModel = salesDbManager.getLevelById(levelId);
        setLeaderboardWithLevelId(levelDataModel, gameId, avatarId);
    }


    /**
     * Thin wrapper so getLevelById keeps the database call in one place.
     */
    private void setLeaderboardWithLevelId(LevelDataModel levelDataModel, int gameId, int avatarId) {
        salesDbManager.setLeaderboardWithLevelId(levelDataModel, gameId, avatarId);
    }

    /**
     * will check if level is having any knowledge quiz which is not already played
     *
     * @param levelId
     */
    public boolean anyKqAvailableToPLay(int levelId) {
        // Any quiz whose state differs from ALREADY_PLAYED counts, so locked, unlocked and playing
        // quizzes all make this true; an empty list gives false.
        boolean anyKqAvailable = false;
        // The copy is built from getKnowledgeQuizList's result, so if that returned null after a
        // caught failure, the ArrayList constructor throws NullPointerException.
        List<KnowledgeQuizDataModel> kqList = new ArrayList<>(getKnowledgeQuizList(levelId));
        for (int index = 0; index < kqList.size(); index++) {
            if (kqList.get(index).getState() != StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                anyKqAvailable = true;
                break;
            }
        }
        return anyKqAvailable;
    }

    /**
     * Fetch Game using AvatarID
     *
     * @param avatarId
     */
    public GameDataModel getGameByAvatarId(int avatarId) {
        // The new instance is replaced by the manager's result, so the caller receives exactly
        // what getGameByAvatarId returns.
        GameDataModel gameDataModel = new GameDataModel();
        gameDataModel = salesDbManager.getGameByAvatarId(avatarId);
        return gameDataModel;
    }

    /**
     * Get list of KnowledgeQuiz
     *
     * @param levelId
     */
    public List<KnowledgeQuizDataModel> getKnowledgeQuizList(int levelId) {
        // Stays null when the database call throws, and null is then returned.
        List<KnowledgeQuizDataModel> knowledgeQuizDataModels = null;
        try {
            knowledgeQuizDataModels = salesDbManager.getKnowledgeQuizList(levelId);
        } catch (Exception e) {
            try {
                // Constructs an ErrorException with the context and catches it at once, printing
                // its stack trace; nothing propagates, so the caller only sees the null result.
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return knowledgeQuizDataModels;
    }

    /**
     * Get list of RolePlay by passing Level ID
     *
     * @param levelId
     */
    public List<RolePlayDataModel> getRolePlayQuiz(int levelId) {
        try {
            // On success this replaces the stored list that percentageScore, isPassed and
            // maxAchievableScore read later.
            rolePlayQuizList = salesDbManager.getRolePlayList(levelId);
        } catch (Exception e) {
            try {
                // Same construct-and-catch handling as getKnowledgeQuizList; the previously stored
                // list, possibly null, is returned.
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return rolePlayQuizList;
    }

    /**
     * Check whether Knowledge Quiz is unlocked or playing
     *
     * @param knowledgeQuizDataModel
     */
    public boolean getKnowledgeQuizModel(KnowledgeQuizDataModel knowledgeQuizDataModel) {
        boolean unlocked = false;
        // True for UNLOCKED or PLAYING; LOCKED and ALREADY_PLAYED, and any other value, give
        // false.
        if (knowledgeQuizDataModel.getState() == StateEnums.getValue(StateEnums.UNLOCKED)) {
            unlocked = true;
        } else if (knowledgeQuizDataModel.getState() == StateEnums.getValue(StateEnums.PLAYING)) {
            unlocked = true;
        }
        return unlocked;
    }

    /**
     * Check weather kq is available or not
     *
     * @param knowledgeQuizDataModels
     */
    public boolean isKqsAvailable(List<KnowledgeQuizDataModel> knowledgeQuizDataModels) {
        boolean isAvailable = false;
        // The first quiz in list order that is unlocked or playing wins; with no match, kqsId and
        // levelId keep their old values and false is returned, and an empty list also gives false.
        for (int i = 0; i < knowledgeQuizDataModels.size(); i++) {
            isAvailable = getKnowledgeQuizModel(knowledgeQuizDataModels.get(i));
            if (isAvailable) {
                setKqsId(knowledgeQuizDataModels.get(i).getKqsId());
                setLevelId(knowledgeQuizDataModels.get(i).getLevelId());
                break;
            }
        }
        return isAvailable;
    }


    /**
     * Fetch list of levels related to game
     *
     * @param gameId
     */
    public List<LevelDataModel> getLevelListByGameId(int gameId) {
        List<LevelDataModel> levelList = salesDbManager.getLevelList(gameId);
        return levelList;
    }

    /**
     * Fetching kq state using kq model
     * to check it is whether  playing,unlocked,locked or alreadyplyed
     *
     * @param gameid
     * @param knowledgeQuizDataModels
     */
    public int kqsFlagState(int gameid, Context context, List<KnowledgeQuizDataModel> knowledgeQuizDataModels) {
        try {
            // A null or empty list skips all state logic, leaves kqsState unchanged and falls
            // through to return 0.
            if (knowledgeQuizDataModels == null) {
                // no knowledge quizzes
            } else if (knowledgeQuizDataModels.size() <= 0) {
                // no knowledge quizzes
            } else {
                // Branch order matters: all locked first, then any quiz playing, then the
                // role-play check, with ALREADY_PLAYED as the fallback.
                if (checkAllKqLocked(knowledgeQuizDataModels)) {
                    // The shared-preference flag is keyed by the game id as a string and decides
                    // between UNLOCKED and LOCKED when no quiz has started.
                    if (SharedPrefsUtils.getFirstKqsStatue(context, String.valueOf(gameid)) == true) {
                        setKqsState(StateEnums.getValue(StateEnums.UNLOCKED));
                    } else {
                        setKqsState(StateEnums.getValue(StateEnums.LOCKED));
                    }
                } else if (isKqsPlayingState(knowledgeQuizDataModels)) {
                    setKqsState(StateEnums.getValue(StateEnums.PLAYING));
                } else if (isRpsUnlocked(gameid)) {
                    setKqsState(StateEnums.getValue(StateEnums.UNLOCKED));
                } else {
                    setKqsState(StateEnums.getValue(StateEnums.ALREADY_PLAYED));
                }
                // The state is stored in kqsState as well as returned, so getKqsState reflects
                // this result afterwards.
                return getKqsState();
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        // Returned for a null or empty list and after a caught exception.
        return 0;
    }

    /**
     * Check weather all Kq locked or not
     *
     * @param knowledgeQuizDataModels
     */
    private boolean checkAllKqLocked(List<KnowledgeQuizDataModel> knowledgeQuizDataModels) {
        // Starts true, so an empty list counts as all locked; only PLAYING or ALREADY_PLAYED
        // clears it, so a list of only UNLOCKED quizzes also counts as locked here.
        boolean areAllKqLocked = true;
        for (int index = 0; index < knowledgeQuizDataModels.size(); index++) {
            if (knowledgeQuizDataModels.get(index).getState() == StateEnums.getValue(StateEnums.PLAYING) ||
                    knowledgeQuizDataModels.get(index).getState() == StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                areAllKqLocked = false;
                break;
            }
        }
        return areAllKqLocked;
    }

    /**
     * Check weather kqs are in PLAYING STATE  or not
     *
     * @param knowledgeQuizDataModels
     */
    public boolean isKqsPlayingState(List<KnowledgeQuizDataModel> knowledgeQuizDataModels) {
        boolean isKqsPlaying = false;
        // Stops at the first PLAYING quiz; an empty list gives false.
        for (KnowledgeQuizDataModel knowledgeQuizDataModel : knowledgeQuizDataModels) {
            if (knowledgeQuizDataModel.getState() == StateEnums.getValue(StateEnums.PLAYING)) {
                isKqsPlaying = true;
                break;
            }
        }
        return isKqsPlaying;
    }

    /**
     * Fetching RP using RP's model
     * to check it is whether  playing,unlocked,locked or alreadyplyed
     *
     * @param rolePlayIndex
     * @param levelId
     */
    public int rpsFlagState(int rolePlayIndex, int levelId) {
        // Stays -1 when none of the branches match or when a helper throws.
        int rpsState = -1;
        try {
            // Each helper call refetches the role-play list from the database, so one call can
            // trigger up to four fetches and also updates rolePlayQuizList.
            if (isRpsPlayingState(rolePlayIndex, levelId)) {
                rpsState = StateEnums.getValue(StateEnums.PLAYING);
            } else if (rpsState(rolePlayIndex, levelId) == 0) {
                rpsState = StateEnums.getValue(StateEnums.UNLOCKED);
            } else if (rpsState(rolePlayIndex, levelId) == 2) {
                rpsState = StateEnums.getValue(StateEnums.ALREADY_PLAYED);
            } else if (rpsState(rolePlayIndex, levelId) == -1) {
                rpsState = StateEnums.getValue(StateEnums.LOCKED);
            }
            return rpsState;
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return rpsState;
    }

    /**
     * Check weather RPs are in PLAYING STATE or not
     *
     * @param rolePlayIndex
     * @param levelId
     */
    public boolean isRpsPlayingState(int rolePlayIndex, int levelId) {
        boolean isRpsPlaying = false;
        List<RolePlayDataModel> rolePlayQuiz = getRolePlayQuiz(levelId);
        // rolePlayIndex must be within the fetched list; otherwise get throws, which rpsFlagState
        // catches and turns into -1.
        if (rolePlayQuiz.get(rolePlayIndex).getState() == StateEnums.getValue(StateEnums.PLAYING)) {
            isRpsPlaying = true;
        }
        return isRpsPlaying;
    }

    /**
     * Check RPs is unlocked or not
     *
     * @param levelId
     */
    public boolean isRpsUnlocked(int levelId) {
        // Starts true, so an empty list counts as unlocked; any role play whose state is
        // numerically below UNLOCKED's value makes it false, which relies on the order of the
        // StateEnums values.
        boolean isUnlocked = true;
        List<RolePlayDataModel> rolePlayQuiz = getRolePlayQuiz(levelId);
        for (RolePlayDataModel rolePlayDataModel : rolePlayQuiz) {
            if (rolePlayDataModel.getState() < StateEnums.getValue(StateEnums.UNLOCKED)) {
                isUnlocked = false;
                break;
            }
        }
        return isUnlocked;
    }

    /**
     * get the state of  RolePlays(Locked ,Unlocked,Playing or Already played)
     *
     * @param rolePlayIndex
     * @param levelId
     */
    public int rpsState(int rolePlayIndex, int levelId) {
        List<RolePlayDataModel> rolePlayQuiz = getRolePlayQuiz(levelId);
        // Returns the stored integer state unchanged; an index outside the list throws
        // IndexOutOfBoundsException.
        return rolePlayQuiz.get(rolePlayIndex).getState();
    }


    /**
     * This method will set the current level id for given game, which is the level id user wont to play
     *
     * @param gameId
     * @param levelId
     */
    public void updateGameCurrentLevelId(int gameId, int levelId) {
        // Delegates directly; the chosen level id is not checked against the game's levels here.
        salesDbManager.updateGameCurrentLevelId(gameId, levelId);
    }

    /**
     * Calculates the percentage score achieved by the player in the role play quiz
     *
     * @param rolePlayIndex index of the role play quiz
     * @return the percentage score achieved by the player
     */
    public float percentageScore(int rolePlayIndex) {
        // Stays 0 when the stored list is null or empty, or when an exception is caught.
        float percentScore = 0;
        try {
            if (rolePlayQuizList == null) {
                // no role play quizzes
            } else if (rolePlayQuizList.size() <= 0) {
                // no role play quizzes
            } else {
                // Reads the stored list, so the index refers to the level last fetched through
                // getRolePlayQuiz.
                int maxScore = rolePlayQuizList.get(rolePlayIndex).getMaxScore();
                int scoreAchieved = rolePlayQuizList.get(rolePlayIndex).getScore();
                int passMarks = rolePlayQuizList.get(rolePlayIndex).getMinScore();
                Logs.printLog("max score", String.valueOf(maxScore));
                Logs.printLog("scoreAchieved", String.valueOf(scoreAchieved));
                // The division is on ints before widening to float, so 7 of 9 gives 700 / 9 = 77
                // -> 77.0; a maxScore of 0 throws ArithmeticException, which is caught and leaves
                // 0.
                percentScore = (scoreAchieved * 100) / maxScore;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return percentScore;
    }

    /**
     * This method will perform the role of unlocking the level, if its not already unlocked.
     *
     * @param levelDataModels All Levels
     * @param pos             current level which is finished.
     * @return true, if it unlock the next level
     */
    public boolean unlockNewLevel(ArrayList<LevelDataModel> levelDataModels, int pos) {
        boolean levelUnloked = false;
        // pos names the finished level, so the next index is the one considered for unlocking.
        pos++;
        // When the finished level is the last one, nothing is unlocked and false is returned.
        if (pos < levelDataModels.size()) {
            // -1: level still locked
            if (levelDataModels.get(pos).getLevelState() == -1) {
                // Only a level whose state is -1 is sent to the database; any other state gives
                // false, and the manager's own result is returned otherwise.
                levelUnloked = salesDbManager.unlockLevel(levelDataModels.get(pos).getLevelId());
            }
        }
        return levelUnloked;
    }

    /**
     * Get the RP's ID
     *
     * @param levelId
     * @param pos
     */
    public int getRolePlayId(int levelId, int pos) {
        // -1 is returned when pos is past the end of the list; a negative pos throws from get.
        int rolePlayId = -1;
        List<RolePlayDataModel> rolePlayDataModelList = getRolePlayQuiz(levelId);
        if (pos < rolePlayDataModelList.size()) {
            // This fetch also replaces rolePlayQuizList with this level's list.
            rolePlayId = rolePlayDataModelList.get(pos).getRolePlayId();
        }
        return rolePlayId;
    }

    /**
     * Check weather player passed or failed in RP's
     *
     * @param pos
     */
    public boolean isPassed(int pos) {
        try {
            if (rolePlayQuizList == null) {
                // no role play quizzes
            } else if (rolePlayQuizList.size() <= 0) {
                // no role play quizzes
            } else {
                // Compares against the stored list, so the pass check applies to the level last
                // fetched; e.g. score 60 with minScore 60 passes.
                int score = rolePlayQuizList.get(pos).getScore();
                int minScore = rolePlayQuizList.get(pos).getMinScore();
                if (score >= minScore) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        // Returned for a null or empty stored list and after a caught exception such as an index
        // out of range.
        return false;
    }

    /**
     * Check weather all levels cleared or not
     *
     * @param levelDataModels
     */
    public boolean isAllLevelsCleared(ArrayList<LevelDataModel> levelDataModels) {

        // Only the last level in the list is checked; an empty list throws
        // IndexOutOfBoundsException.
        int currentScore = levelDataModels.get(levelDataModels.size() - 1).getCurrentScore();
        int requiredScore = levelDataModels.get(levelDataModels.size() - 1).getUnlockScore();

        // The comparison is strict, so a current score of 50 against an unlock score of 50 is not
        // cleared.
        return currentScore > requiredScore;
    }

    /**
     * Fetch Game using Game ID
     *
     * @param gameId
     */
    public GameDataModel getGameById(int gameId) {
        GameDataModel gameDataModel = new GameDataModel();
        // The placeholder instance is discarded; the manager's result, whatever it is, is
        // returned.
        gameDataModel = salesDbManager.getGameByGameId(gameId);
        return gameDataModel;
    }

    /**
     * Fetch id of the last level of the game which is not locked
     *
     * @param gameDataModel
     */
    public int getMaxUnlockedLevel(GameDataModel gameDataModel) {
        // Copies the game's level list; a null level list makes the ArrayList constructor throw
        // NullPointerException.
        List<LevelDataModel> levelDataModels = new ArrayList<>(gameDataModel.getLevelList());
        int maxUnlockedLevel = -1;
        // The loop runs to the end, so the result is the id of the last non-LOCKED level in list
        // order, not the largest id; e.g. ids 3, 4, 5 with states unlocked, playing, locked give
        // 4, and an empty or all-locked list gives -1.
        for (int index = 0; index < levelDataModels.size(); index++) {
            if (levelDataModels.get(index).getLevelState() == StateEnums.getValue(StateEnums.LOCKED)) {
                continue;
            } else {
                maxUnlockedLevel = levelDataModels.get(index).getLevelId();
            }
        }
        return maxUnlockedLevel;
    }

    /**
     * Max Achievable Score by PLAYERS
     *
     * @param pos
     */
    public int maxAchievableScore(int pos) {
        // Reads the stored list without a try block, so a pos outside the list throws to the
        // caller; a null or empty list gives 0.
        if (rolePlayQuizList == null) {
            // no role play quizzes
        } else if (rolePlayQuizList.size() > 0) {
            int maxScore = rolePlayQuizList.get(pos).getMaxScore();
            return maxScore;
        }
        return 0;
    }
}
