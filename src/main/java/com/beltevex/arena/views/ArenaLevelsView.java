package com.beltevex.arena.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltevex.R;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.arena.controller.ArenaController;
import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.activity.RolePlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to show all levels on arena.
 *
 */
public class ArenaLevelsView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = ArenaLevelsView.class.getSimpleName();
    /**
     * Context object to be used to
     * call getString method of
     * base class
     */
    private Context context;
    /**
     * Five fixed slots; only list indexes 0 to 4 are ever drawn or clickable.
     */
    private ArenaCustomLevelView arenaLevelOne, arenaLevelTwo, arenaLevelThree,
            arenaLevelFour, arenaLevelFive;
    private ArenaController arenaController;
    /**
     * object of list level data model list
     */
    private List<LevelDataModel> levelDataModelList;

    /**
     * constructor to initialize class views and
     * instantiate objects
     * @param context context to be used
     * @param attrs attribute set to be used
     */
    public ArenaLevelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.arena_levels_view, this);
        initViews();
    }

    /**
     * This method is called by other view to update the level
     * view
     * @param levelDataModelsList List of levels
     * @param previousLevelId level id used to find the max unlocked level
     */
    public void updateUi(final List<LevelDataModel> levelDataModelsList, final int previousLevelId) {
        levelDataModelList = levelDataModelsList;
        boolean isCurrentLevel;

        // Index of the level that gets the ninja marker; it is compared with every list index in
        // the loop below.
        final int maxCurrentLevel = arenaController.getMaxUnlockedLevelIndex(previousLevelId, levelDataModelList);

        for(int i= 0; i < levelDataModelList.size(); i++) {
            //check if level is current level
            if(maxCurrentLevel == i) {
                isCurrentLevel = true;
            }else {
                isCurrentLevel = false;
            }

            //update level
            updateLevelValues(levelDataModelList, i, isCurrentLevel);
        }

        // Makes the first N slots visible for N from one to five. This switch only ever sets
        // VISIBLE, and a size of zero leaves every slot as it is.
        switch (levelDataModelList.size()) {
            case 0:
                break;
            case 1:
                arenaLevelOne.setVisibility(VISIBLE);
                break;
            case 2:
                arenaLevelTwo.setVisibility(VISIBLE);
                arenaLevelOne.setVisibility(VISIBLE);
                break;
            case 3:
                arenaLevelThree.setVisibility(VISIBLE);
                arenaLevelTwo.setVisibility(VISIBLE);
                arenaLevelOne.setVisibility(VISIBLE);
                break;
            case 4:
                arenaLevelFour.setVisibility(VISIBLE);
                arenaLevelThree.setVisibility(VISIBLE);
                arenaLevelTwo.setVisibility(VISIBLE);
                arenaLevelOne.setVisibility(VISIBLE);
                break;
            case 5:
                arenaLevelFive.setVisibility(VISIBLE);
                arenaLevelFour.setVisibility(VISIBLE);
                arenaLevelThree.setVisibility(VISIBLE);
                arenaLevelTwo.setVisibility(VISIBLE);
                arenaLevelOne.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * This method is responsible for update the level values to the
     * views on level.
     * @param levelDataModelList value to be set
     * @param index index of level in the list
     * @param isCurrentLevel flag to check whether this level
     *                       is current level if it is then update
     *                       udi for the same.
     */
    private void updateLevelValues(final List<LevelDataModel> levelDataModelList, final int index,
                                   final boolean isCurrentLevel) {
        LevelDataModel levelDataModel = new LevelDataModel();

        if(index < levelDataModelList.size()) {
            levelDataModel = levelDataModelList.get(index);
        } else {
            levelDataModel = null;
        }

        if(levelDataModel != null) {
            final int unlockScore = levelDataModel.getUnlockScore();
            final boolean locked = arenaController.getLevelState(levelDataModel);
            boolean allQueAnswered = arenaController.getAllQuesPlayState(levelDataModel);

            //if all ques answered then mark the level as already played
            if (allQueAnswered) {
                // This changes the model held in the caller's list, so the new state is also seen
                // later when the level is clicked.
                levelDataModel.setLevelState(StateEnums.getValue(StateEnums.ALREADY_PLAYED));
            }

            final String levelName = levelDataModel.getName();
            // List index maps to slot: 0 is arenaLevelOne through 4 is arenaLevelFive; higher
            // indexes get no slot.
            switch (index) {
                case 0:
                    setLevelValues(arenaLevelOne, unlockScore, locked, isCurrentLevel,
                            allQueAnswered, levelName);
                    break;
                case 1:
                    setLevelValues(arenaLevelTwo, unlockScore, locked, isCurrentLevel,
                            allQueAnswered, levelName);
                    break;
                case 2:
                    setLevelValues(arenaLevelThree, unlockScore, locked, isCurrentLevel,
                            allQueAnswered, levelName);
                    break;
                case 3:
                    setLevelValues(arenaLevelFour, unlockScore, locked, isCurrentLevel,
                            allQueAnswered, levelName);
                    break;
                case 4:
                    setLevelValues(arenaLevelFive, unlockScore, locked, isCurrentLevel,
                            allQueAnswered, levelName);
                    break;
                default:
                    break;
            }

            //show unlock popup to the user
            if(!locked) {

                // The unlock popup is shown at most once per level id, tracked in shared
                // preferences.
                final boolean isLevelUnlockPopupShown = SharedPrefsUtils.
                        getLevelUnlockedPopup(context, levelDataModel.getLevelId());

                if(!isLevelUnlockPopupShown) {
                    // The flag is stored before updateUi is called again below, so the nested pass
                    // sees the popup as already shown and does not recurse again for this level.
                    SharedPrefsUtils.setLevelUnlockedPopup(context, true,
                            levelDataModel.getLevelId());

                    // The message names the previous level, so the first level has none to name
                    // and shows no dialog, though its flag is still stored above.
                    if(index != 0) {
                        final String msg = Util.convertResourceToString(context, R.string.level_unlock_message_part1) + " "
                                + levelDataModelList.get(index - 1).getName() + " " +
                                Util.convertResourceToString(context, R.string.level_unlock_message_part2);

                        Util.showDialogFragment(context, msg, true, false, ToastMessageEnum.RIGHT);
                        // Redraws every slot with this level's id as previousLevelId, which
                        // recomputes the ninja position.
                        updateUi(levelDataModelList, levelDataModel.getLevelId());
                    }else {
                        Logs.printLog(TAG, "index == 0");
                    }
                }else {
                    Logs.printLog(TAG, "showUnlockPopup -- " +
                            isLevelUnlockPopupShown + "   for level id   " +
                            levelDataModel.getLevelId());
                }
            }else {
                Logs.printLog(TAG, "locked -- " + locked + "   for level id   "
                        + levelDataModel.getLevelId());
            }
        } else {
            Logs.printError(TAG, "level data model is null please check server");
        }
    }

    /**
     * This method is used to update the level values by the dynamic images
     * @param arenaCustomLevelView level which we need to update
     * @param unlockScore score to be show on the level
     * @param locked level locked or not if yes then show locked image
     * @param isCurrentlevel whether to show the ninja image on the level
     * @param allQueAnswered whether all questions of the level are played
     * @param name name of level
     */
    private void setLevelValues(final ArenaCustomLevelView arenaCustomLevelView, final int unlockScore,
                                final boolean locked, final boolean isCurrentlevel,
                                final boolean allQueAnswered, final String name) {

        arenaCustomLevelView.setUnlockPoints(unlockScore);
        arenaCustomLevelView.setLockImageShown(locked);
        arenaCustomLevelView.setNinjaImageShown(isCurrentlevel);
        // Play shows only on an unlocked level that still has questions left; locked wins over
        // every other state.
        arenaCustomLevelView.setPlayImageShown(locked ? false : !allQueAnswered);
        arenaCustomLevelView.setLevelName(name);
    }

    /**
     * This method is used to initialize all views in this class
     * and some objects.
     */
    private void initViews() {
        // Starts empty so a click before updateUi fails the size check instead of reaching a null
        // list.
        levelDataModelList = new ArrayList<>();
        arenaController = new ArenaController(context);

        arenaLevelOne = (ArenaCustomLevelView) findViewById(R.id.arenaLevelOne);
        arenaLevelTwo = (ArenaCustomLevelView) findViewById(R.id.arenaLevelTwo);
        arenaLevelThree = (ArenaCustomLevelView) findViewById(R.id.arenaLevelThree);
        arenaLevelFour = (ArenaCustomLevelView) findViewById(R.id.arenaLevelFour);
        arenaLevelFive = (ArenaCustomLevelView) findViewById(R.id.arenaLevelFive);

        //set listeners
        arenaLevelOne.setOnClickListener(this);
        arenaLevelTwo.setOnClickListener(this);
        arenaLevelThree.setOnClickListener(this);
        arenaLevelFour.setOnClickListener(this);
        arenaLevelFive.setOnClickListener(this);

        // Positions are set once at construction, before any level data arrives.
        setViewPositions();
    }

    /**
     * This method is used to set the views position in layout
     */
    private void setViewPositions() {
        arenaController.setLevelViewPosition(arenaLevelOne);
        arenaController.setLevelViewPosition(arenaLevelTwo);
        arenaController.setLevelViewPosition(arenaLevelThree);
        arenaController.setLevelViewPosition(arenaLevelFour);
        arenaController.setLevelViewPosition(arenaLevelFive);
    }

    /**
     * This method handle click events of views
     * which are defined in this class
     * @param view view on which click event occurred
     */
    @Override
    public void onClick(View view) {
        // Each slot checks that the list is long enough for its index before reading it, so a slot
        // with no data only logs.
        switch (view.getId()) {
            case R.id.arenaLevelOne:
                Logs.printLog(TAG, "level one clicked");

                if(levelDataModelList == null) {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }else if(levelDataModelList.size() > 0) {
                    callbackLevelClicks(levelDataModelList.get(0), arenaLevelOne);
                }else {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }
                break;
            case R.id.arenaLevelTwo:
                Logs.printLog(TAG, "level two clicked");

                if(levelDataModelList == null) {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }else if(levelDataModelList.size() > 1) {
                    arenaController.setPreviousGameScore();
                    callbackLevelClicks(levelDataModelList.get(1), arenaLevelTwo);
                }else {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }
                break;
            case R.id.arenaLevelThree:
                Logs.printLog(TAG, "level three clicked");

                if(levelDataModelList == null) {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }else if(levelDataModelList.size() > 2) {
                    arenaController.setPreviousGameScore();
                    callbackLevelClicks(levelDataModelList.get(2), arenaLevelThree);
                }else {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }
                break;
            case R.id.arenaLevelFour:
                Logs.printLog(TAG, "level four clicked");

                if(levelDataModelList == null) {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }else if(levelDataModelList.size() > 3) {
                    arenaController.setPreviousGameScore();
                    callbackLevelClicks(levelDataModelList.get(3), arenaLevelFour);
                }else {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }
                break;
            case R.id.arenaLevelFive:
                Logs.printLog(TAG, "level five clicked");

                if(levelDataModelList == null) {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }else if(levelDataModelList.size() > 4) {
                    arenaController.setPreviousGameScore();
                    callbackLevelClicks(levelDataModelList.get(4), arenaLevelFive);
                }else {
                    Logs.printError(TAG, "levelDataModelList is null check server values");
                    return;
                }
                break;
        }
    }

    /**
     * This method handles the click event on level
     * @param levelDataModel level in which the
     *                       click event occurred
     * @param view view whose which click event occurred
     */
    private void callbackLevelClicks(final LevelDataModel levelDataModel,
                                     final ArenaCustomLevelView view) {

        // Click handling reads the flags the slot views were given in updateUi, not the models, so
        // it relies on updateUi having run with the same list.
        if(view.isLockImageShown()) {
            Util.showToast(context, context.getString(R.string.achieve_unlock_score));

        }else {
            if(view.isPlayImageShown()) {
                int kqIndex = arenaController.getKnowledgeQuizIndex(levelDataModel.getKnowledgeQuizList());
                Logs.printLog(TAG, " kq index == "+ " " + kqIndex);

                int rpIndex = arenaController.getRolePlayIndex(levelDataModel.getRolePlayList());
                Logs.printLog(TAG, " rp index == "+ " " + rpIndex);

                // A knowledge quiz is tried before any role play; -1 from either lookup is taken
                // to mean no index was found.
                if(kqIndex != -1) {
                    Logs.printLog(TAG, "call kq with index == "+ " " + kqIndex);
                    callKnowledgeQuiz(levelDataModel, kqIndex, false);

                }else if(rpIndex != -1) {
                    Logs.printLog(TAG, "call rp with index == "+ " " + rpIndex);

                    // A role play whose state is PLAYING opens with IS_PLAY_AGAIN true; any other
                    // state opens it as a new play.
                    if(levelDataModel.getRolePlayList().get(rpIndex).
                            getState() == StateEnums.getValue(StateEnums.PLAYING)) {

                        callRolePlay(levelDataModel, rpIndex, true);

                    }else {
                        callRolePlay(levelDataModel, rpIndex, false);
                    }
                } else {
                    if(rpIndex != -1) {
                        callKnowledgeQuiz(levelDataModel, 0, true);

                    } else {
                        // With neither index found, the level is replayed: role play 0 if it is
                        // already played, otherwise knowledge quiz 0.
                        if(levelDataModel.getRolePlayList().get(0).
                                getState() == StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
                            callRolePlay(levelDataModel, 0, true);

                        } else {
                            callKnowledgeQuiz(levelDataModel, 0, true);
                        }
                    }
                }

            }else {
                Util.showToast(context, context.getString(R.string.all_ques_played_for_level));
            }
        }
    }

    /**
     * This method is use to launch role play quiz screen
     * @param levelDataModel level to be launched
     * @param rolePlayIndex role play index
     * @param isPlayAgain flag tells this is play again or new
     */
    private void callRolePlay(final LevelDataModel levelDataModel, final int rolePlayIndex,
                              final boolean isPlayAgain) {

        // The game's current level id is stored before the screen is opened.
        updateCurrentLevelIdInGame(levelDataModel.getLevelId());

        Intent intent = new Intent(context, RolePlayActivity.class);
        // These extra key names must stay the same as the ones the role play screen reads.
        intent.putExtra("levelId", levelDataModel.getLevelId());
        intent.putExtra("rolePlayId", levelDataModel.getRolePlayList().get(rolePlayIndex).getRolePlayId());
        intent.putExtra("IS_PLAY_AGAIN", isPlayAgain);
        context.startActivity(intent);
    }

    /**
     * This method is use to update the current level id in the game
     * of the current avatar
     * @param levelId level id to be update
     */
    private void updateCurrentLevelIdInGame(final int levelId) {
        final int avatarId = SharedPrefsUtils.getAvatarId(context);

        final int gameId = arenaController.getGameIdByAvatarId(avatarId);

        // -1 is taken to mean the avatar has no game, so nothing is updated and the screen still
        // opens.
        if(gameId != -1) {
            arenaController.updateGameCurrentLevelId(gameId, levelId);
        }else {
            Logs.printLog(TAG, "game id == -1");
        }
    }

    /**
     * This method is use to launch the knowledge quiz screen
     * @param levelDataModel level data model
     * @param knowledgeQuizIndex index of knowledge quiz
     * @param isPlayAgain flag which check whether this is new
     *                    or play again.
     */
    private void callKnowledgeQuiz(final LevelDataModel levelDataModel, final int knowledgeQuizIndex,
                                   final boolean isPlayAgain) {

        updateCurrentLevelIdInGame(levelDataModel.getLevelId());

        Intent intent = new Intent(getContext(), QuizActivity.class);
        // These extra key names must stay the same as the ones the quiz screen reads.
        intent.putExtra("kqsId", levelDataModel.getKnowledgeQuizList().get(knowledgeQuizIndex).getKqsId());
        intent.putExtra("levelId", levelDataModel.getLevelId());
        intent.putExtra("levelName", levelDataModel.getName());
        intent.putExtra("rpsUnlockPercentage", levelDataModel.getRpsUnlockPercentage());
        intent.putExtra("IS_PLAY_AGAIN", isPlayAgain);
        context.startActivity(intent);
    }
}
