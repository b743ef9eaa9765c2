/*
 * Serves the arena screen: it places each level view with margins set as fractions of the screen
 * size, decides whether levels are locked, and finds which level, quiz or role play comes next.
 * Lock and index checks work only on the lists passed in. Avatar, leaderboard, badge and game data
 * are read and written through the SalesDbManager singleton. The stored Context supplies the
 * screen size and shared preferences. Game lookup by avatar goes through a separate BaseController
 * instance.
 */
package com.beltevex.arena.controller;

import android.content.Context;
import android.widget.RelativeLayout;

import com.beltevex.R;
import com.beltevex.application.BaseController;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.util.DeviceInfo;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.arena.views.ArenaCustomLevelView;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

import java.util.List;

/**
 * Controller used to provide the data requested by the
 * Arena Activity
 *
 */
public class ArenaController extends BaseController {

    /**
     * Log tag passed to every Logs.printLog call in this class.
     */
    private static final String TAG = ArenaController.class.getSimpleName();

    private Context context;
    /**
     * A second controller built from the same context; getGameByAvatarId delegates to it rather
     * than to the superclass.
     */
    private BaseController baseController;
    private SalesDbManager salesDbManager;


    //Margin x for all levels.
    public final static double LEVEL0_MARGIN_X = 0.7646408839779005;
    /**
     * Horizontal margins are fractions of the longer screen side; index 0 belongs to arenaLevelOne
     * and index 4 to arenaLevelFive.
     */
    public final static double LEVEL1_MARGIN_X = 0.5790055248618785;
    public final static double LEVEL2_MARGIN_X = 0.4220994475138122;
    public final static double LEVEL3_MARGIN_X = 0.29392265193370165;
    public final static double LEVEL4_MARGIN_X = 33 / 181.0;

    //Margin y for all levels.
    public final static double LEVEL0_MARGIN_Y = 37 / 222.0;
    /**
     * Vertical margins are fractions of the shorter screen side, with the same index-to-view
     * mapping as the X constants.
     */
    public final static double LEVEL1_MARGIN_Y = 34 / 216.0;
    public final static double LEVEL2_MARGIN_Y = 77 / 540.0;
    public final static double LEVEL3_MARGIN_Y = 25 / 270.0;
    public final static double LEVEL4_MARGIN_Y = 14 / 540.0;

    /**
     * X contains x-axis of every level.
     * <p>
     * Y contains y-axis of every level.
     */
    public final double[] X = {LEVEL0_MARGIN_X, LEVEL1_MARGIN_X, LEVEL2_MARGIN_X, LEVEL3_MARGIN_X, LEVEL4_MARGIN_X};
    /**
     * setLevelViewPosition indexes X and Y together, so both arrays must keep five entries in the
     * same level order.
     */
    public final double[] Y = {LEVEL0_MARGIN_Y, LEVEL1_MARGIN_Y, LEVEL2_MARGIN_Y, LEVEL3_MARGIN_Y, LEVEL4_MARGIN_Y};


    /**
     * Parameterized Constructor.
     *
     * @param context
     */
    public ArenaController(Context context) {
        this.context = context;
        baseController = new BaseController(context);
        salesDbManager = SalesDbManager.getInstance(context);

    }


    /**
     * Positions the given level view with margins proportional to the
     * larger and smaller screen dimensions.
     */
    public void setLevelViewPosition(ArenaCustomLevelView view) {
        int margin_x = 0;
                int margin_y = 0;
        int deviceWidth = DeviceInfo.getDeviceWidth(context);
        int deviceHeight = DeviceInfo.getDeviceHeight(context);

        // Swapping here puts the longer side in DeviceHeight and the shorter in DeviceWidth, so a
        // view gets the same margins in portrait and landscape.
        int DeviceHeight = 0;
        int DeviceWidth = 0;

        if (deviceHeight > deviceWidth) {
            DeviceHeight = deviceHeight;
            DeviceWidth = deviceWidth;
        } else {
            DeviceHeight = deviceWidth;
            DeviceWidth = deviceHeight;
        }

        Logs.printLog(TAG, "device width == " + DeviceHeight);
        Logs.printLog(TAG, "device height == " + DeviceWidth);

        // Fresh WRAP_CONTENT params replace whatever layout params the view had before, including
        // any earlier margins or rules.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (view.getId()) {
            case R.id.arenaLevelFive:
                margin_x = (int) (DeviceHeight * X[4]);
                margin_y = (int) (DeviceWidth * Y[4]);
                break;
            // Example on a 720x1280 screen: margin_x = (int)(1280 * 0.29392...) = 376 and margin_y
            // = (int)(720 * 25/270) = 66, because the cast truncates 66.67.
            case R.id.arenaLevelFour:
                margin_x = (int) (DeviceHeight * X[3]);
                margin_y = (int) (DeviceWidth * Y[3]);
                break;
            case R.id.arenaLevelThree:
                margin_x = (int) (DeviceHeight * X[2]);
                margin_y = (int) (DeviceWidth * Y[2]);
                break;
            case R.id.arenaLevelTwo:
                margin_x = (int) (DeviceHeight * X[1]);
                margin_y = (int) (DeviceWidth * Y[1]);
                break;
            case R.id.arenaLevelOne:
                margin_x = (int) (DeviceHeight * X[0]);
                margin_y = (int) (DeviceWidth * Y[0]);
                break;
            // An id that is not one of the five level views keeps zero margins.
            default:
                break;
        }
        // Only the left and top margins are set; right and bottom stay at zero.
        params.setMargins(margin_x, margin_y, 0, 0);
        view.setLayoutParams(params);
    }


    @Override
    public GameDataModel getGameByAvatarId(int avatarId) {
        GameDataModel gameDataModel = baseController.getGameByAvatarId(avatarId);
        return gameDataModel;
    }


    /**
     * Returns true when the level is locked: always for a null or empty list or a null model,
     * never for position 0, and otherwise when the previous entry's current score is below its
     * unlock score. For example, unlockScore 100 with currentScore 99 gives locked, and 100 gives
     * unlocked. The model itself is only null-checked, and position must be between 1 and the list
     * size, or the get call throws.
     */
    public boolean checkLevelLockState(List<LevelDataModel> levelDataModelList, LevelDataModel levelDataModel, int position) {
        boolean isLevelLocked = true;
        if (levelDataModelList == null) {
            isLevelLocked = true;
        } else if (levelDataModelList.size() <= 0) {
            isLevelLocked = true;
        } else {
            if (levelDataModel == null) {
                isLevelLocked = true;
            } else {
                if (position == 0) {
                    isLevelLocked = false;
                } else {
                    int unlockScore = levelDataModelList.get(position - 1).getUnlockScore();
                    int currScore = levelDataModelList.get(position - 1).getCurrentScore();
                    Logs.printLog(TAG, "unlockScore == " + unlockScore);
                    Logs.printLog(TAG, "currentScore == " + currScore);
                    if (currScore < unlockScore) {
                        isLevelLocked = true;
                    } else {
                        isLevelLocked = false;
                    }
                }
            }
        }
        Logs.printLog(TAG, "index == " + position + "  == is locked ==  " + isLevelLocked);
        return isLevelLocked;
    }


    /**
     * Returns -1 for a null or empty list; otherwise the level id comes from
     * Util.getMaxUnlockedLevelId.
     */
    public int getMaxUnlockedLevel(List<LevelDataModel> levelDataModelList) {
        int levelId = -1;

        if (levelDataModelList == null) {
            levelId = -1;
        } else if (levelDataModelList.size() <= 0) {
            levelId = -1;
        } else {
            levelId = Util.getMaxUnlockedLevelId(levelDataModelList);
        }
        return levelId;
    }


    /**
     * Returns the first model whose level id matches. If none matches, it returns a new empty
     * LevelDataModel, never null, so callers cannot tell a miss from a null check alone.
     */
    public LevelDataModel getLevel(List<LevelDataModel> levelDataModelList, int levelId) {
        LevelDataModel levelDataModel = new LevelDataModel();
        if (levelDataModelList != null && levelDataModelList.size() > 0) {
            for (LevelDataModel model : levelDataModelList) {
                if (model.getLevelId() == levelId) {
                    return model;
                }
            }
        }
        return levelDataModel;
    }

    /**
     * Returns whatever the database gives back; the model created first is overwritten.
     */
    public AvatarDataModel getAvatarInfo(int avatarId) {
        AvatarDataModel avatarDataModel = new AvatarDataModel();
        avatarDataModel = salesDbManager.getAvatarInfo(avatarId);
        return avatarDataModel;
    }

    public LeaderBoardDataModel getLeaderBoard(int avatarId) {
        LeaderBoardDataModel leaderBoardDataModel = new LeaderBoardDataModel();
        leaderBoardDataModel = salesDbManager.getLeaderBoardByAvatarId(avatarId);
        return leaderBoardDataModel;
    }

    /**
     * Returns the list position of the first entry with the given level id, or -1 when the list is
     * null, empty or has no match.
     */
    public int getMaxUnlockedLevelIndex(int levelId, List<LevelDataModel> levelDataModelList) {
        int levelIndex = -1;
        if (levelDataModelList == null) {
            levelIndex = -1;
        } else if (levelDataModelList.size() > 0) {
            for (int i = 0; i < levelDataModelList.size(); i++) {
                if (levelDataModelList.get(i).getLevelId() == levelId) {
                    levelIndex = i;
                    break;
                }
            }
        } else {
            levelIndex = -1;
        }
        return levelIndex;
    }


    /**
     * True for a null model, or when every knowledge quiz and role play is ALREADY_PLAYED. A null
     * or empty list counts as fully played, so a level with no items reports true. The first item
     * in any other state returns false.
     */
    public boolean getAllQuesPlayState(LevelDataModel levelDataModel) {
        if (levelDataModel == null) {
            return true;
        }

        if (levelDataModel.getKnowledgeQuizList() != null && levelDataModel.getKnowledgeQuizList().size() > 0) {
            List<KnowledgeQuizDataModel> knowledgeQuizList = levelDataModel.getKnowledgeQuizList();
            for (KnowledgeQuizDataModel knowledgeQuizDataModel : knowledgeQuizList) {
                int knowQuizState = knowledgeQuizDataModel.getState();
                if (knowQuizState != StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                    return false;
                }
            }
        }

        if (levelDataModel.getRolePlayList() != null && levelDataModel.getRolePlayList().size() > 0) {
            List<RolePlayDataModel> rolePlayList = levelDataModel.getRolePlayList();
            for (RolePlayDataModel rolePlayDataModel : rolePlayList) {
                int roleQuizState = rolePlayDataModel.getState();
                if (roleQuizState != StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Returns the index of the first knowledge quiz not yet ALREADY_PLAYED, or -1 for a null or
     * empty list or when all have been played.
     */
    public int getKnowledgeQuizIndex(List<KnowledgeQuizDataModel> knowledgeQuizList) {
        int result = -1;
        if (knowledgeQuizList == null) {
            result = -1;
        } else if (knowledgeQuizList.size() > 0) {
            for (int i = 0; i < knowledgeQuizList.size(); i++) {
                int quizPlayState = knowledgeQuizList.get(i).getState();
                if (quizPlayState != StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                    return i;
                }
            }

            result = -1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Unlike getKnowledgeQuizIndex, the loop does not stop early, so it returns the last index in
     * the UNLOCKED or PLAYING state. For example, states [ALREADY_PLAYED, UNLOCKED, PLAYING] give
     * 2. It returns -1 when no entry is in either state.
     */
    public int getRolePlayIndex(List<RolePlayDataModel> rolePlayList) {
        int result = -1;
        if (rolePlayList == null) {
            result = -1;
        } else if (rolePlayList.size() > 0) {
            for (int i = 0; i < rolePlayList.size(); i++) {
                int roleQuizState = rolePlayList.get(i).getState();
                if (roleQuizState == StateEnums.getValue(StateEnums.UNLOCKED)) {
                    result = i;
                } else if (roleQuizState == StateEnums.getValue(StateEnums.PLAYING)) {
                    result = i;
                }
            }
        } else {
            result = -1;
        }
        return result;
    }


    /**
     * Returns 0 when the avatar has no badge record; otherwise it returns the badge's code.
     */
    public int getBadgeByAvatarId(int avatarId) {

        int badgeImageCode = 0;

        BadgesModel badgesModel = salesDbManager.getBadgeByAvatarId(avatarId);
        if (badgesModel != null) {
            badgeImageCode = badgesModel.getCode();

            Logs.printLog(TAG, "badges not null code == " + badgeImageCode);
        } else {
            Logs.printLog(TAG, "badges null");
        }

        return badgeImageCode;
    }

    public void updateGameCurrentLevelId(int gameId, int currentLevelId) {
        Logs.printLog(TAG, "updateGameCurrentLevelId  gameId == " + gameId + "  levelId ===  " + currentLevelId);
        salesDbManager.updateGameCurrentLevelId(gameId, currentLevelId);
    }


    public int getGameIdByAvatarId(int avatarId) {
        Logs.printLog(TAG, "getGameIdByAvatarId  avatarId == " + avatarId);
        int gameId = salesDbManager.getGameIdByAvatarId(avatarId);
        Logs.printLog(TAG, "getGameIdByAvatarId  gameId == " + gameId);
        return gameId;
    }


    /**
     * True means the level state equals LOCKED. A null model throws NullPointerException, because
     * there is no null check here.
     */
    public boolean getLevelState(LevelDataModel levelDataModel) {
        boolean result = false;
        if (levelDataModel.getLevelState() == StateEnums.getValue(StateEnums.LOCKED)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Uses the game id saved under the "GAME_ID" shared-preference key, loads that game, and
     * stores its points as the previous level score. A game with that id must exist, because the
     * result is dereferenced without a check.
     */
    public void setPreviousGameScore() {
        int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");
        GameDataModel gameDataModel = salesDbManager.getGameByGameId(gameId);
        int prevGameScore = gameDataModel.getPoints();
        SharedPrefsUtils.setPreviousLevelScore(context, prevGameScore);
    }

}
