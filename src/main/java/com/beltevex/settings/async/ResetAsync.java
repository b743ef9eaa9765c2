/*
 * Resets the game to its first-play state on a background thread. It reads the default game JSON
 * kept in shared preferences and maps it with Jackson into a ParentGameDataModel. It then zeroes
 * the points and scores and rewrites the states of every level, quiz and question, stores the game
 * in the database and resets this avatar's leaderboard row. A null at any step in the chain makes
 * doInBackground return null, and onPostExecute turns that into a reset error message. Otherwise
 * it reports the model held in baseDataModel, which mapGameModel sets on the worker thread and
 * onPostExecute reads on the main thread.
 */
package com.beltevex.settings.async;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.game.ParentGameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResetAsync extends AsyncTask<Void, Void, ParentGameDataModel> {
    private static final String TAG = ResetAsync.class.getSimpleName();
    private SalesDbManager salesDbManager;
    /**
     * Set by mapGameModel to the parsed model; its GameDataModel is the same instance that the
     * reset steps change in place, so what onPostExecute reports is the reset game.
     */
    private BaseDataModel baseDataModel;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private Context context;

    public ResetAsync(Context mContext, SalesDbManager mSalesDbManager,
                      OnResponseReceived monResponseReceived,
                      OnServerApiError mOnServerApiError) {
        salesDbManager = mSalesDbManager;
        onResponseReceived = monResponseReceived;
        onServerApiError = mOnServerApiError;
        context = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Resets the local database to fresh state so as to ensure that game starts as first time
     * Fetch the preloaded json data from the shared prefs, map it to the ParentGameDataModel and
     * insert into the database
     */
    @Override
    protected ParentGameDataModel doInBackground(Void... voids) {
        ParentGameDataModel parentGameDataModel = resetGameToFreshState();
        return parentGameDataModel;
    }

    @Override
    protected void onPostExecute(ParentGameDataModel mparentGameDataModel) {
        super.onPostExecute(mparentGameDataModel);
        if (mparentGameDataModel != null) {
            // Passes baseDataModel rather than the argument; both wrap the same mutated
            // GameDataModel, because changeGameState puts the original game object into its new
            // parent.
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            // Reached when mapping gave no game, when the game had no levels, or when parsing
            // failed.
            onServerApiError.onServerApiError(Util.convertResourceToString(context,
                    R.string.reset_issues));
        }

    }

    private ParentGameDataModel resetGameToFreshState() {
        ParentGameDataModel parentGameDataModel;
        // The avatar id is read first so that the leaderboard row for this avatar can be rewritten
        // after the game is inserted.
        final int avatarId = SharedPrefsUtils.getAvatarId(context);
        String jsonData = SharedPrefsUtils.getDefaultGameJson(context);
        Logs.printLog(TAG, "local game json response == " + jsonData);
        parentGameDataModel = mapGameModel(jsonData);
        // Short-circuit: if mapping returned null, changeGameState is never called; otherwise its
        // reset model replaces the mapped one, and a null from it also ends the reset with null.
        if (parentGameDataModel == null
                || (parentGameDataModel = changeGameState(parentGameDataModel)) == null) {
            parentGameDataModel = null;
        } else if (parentGameDataModel.getGame() != null) {
            // The game is inserted before the leaderboard is reset, and the leaderboard starts at
            // 0 points.
            SalesDbManager.getInstance(context).insertGame(parentGameDataModel.getGame());
            resetLeaderboard(avatarId, 0, parentGameDataModel.getGame());
        } else {
            parentGameDataModel = null;
        }
        return parentGameDataModel;
    }

    private void resetLeaderboard(int avatarId, int points, GameDataModel gameDataModel) {
        // An empty level list leaves the leaderboard untouched.
        if (gameDataModel.getLevelList().size() <= 0) {
            return;
        }
        // Index 0 is the first level in JSON order, not a search for levelNumber 1; if the list is
        // ordered 2, 1, the leaderboard records level 2 and its name.
        LevelDataModel levelDataModel = gameDataModel.getLevelList().get(0);
        int levelNumber = levelDataModel.getLevelNumber();
        String levelNameToBeSaved = levelDataModel.getName();
        SalesDbManager.getInstance(context).updateLeaderBoard(avatarId, points,
                levelNumber, levelNameToBeSaved);
    }

    private ParentGameDataModel changeGameState(ParentGameDataModel parentDataModel) {
        ParentGameDataModel parentGameDataModel = null;
        GameDataModel gameDataModel;
        ArrayList<LevelDataModel> levelDataModelList;

        // Without a game the result stays null, and the reset is reported as failed.
        if (parentDataModel.getGame() != null) {
            parentGameDataModel = new ParentGameDataModel();
            gameDataModel = parentDataModel.getGame();
            // Points and the current level id go back to 0 before the levels are rewritten.
            gameDataModel.setPoints(0);
            gameDataModel.setCurrentLevelId(0);
            // An empty level list makes changeLevelState return null, and the whole reset then
            // fails.
            if ((levelDataModelList = changeLevelState((ArrayList<LevelDataModel>) gameDataModel.getLevelList())) != null) {
                gameDataModel.setLevelList(levelDataModelList);
                parentGameDataModel.setGame(gameDataModel);
            } else {
                parentGameDataModel = null;
            }
        }

        return parentGameDataModel;
    }


    /**
     * Returns a new list that holds the same level objects, changed in place, or null when the
     * input is empty.
     */
    private ArrayList<LevelDataModel> changeLevelState(ArrayList<LevelDataModel> levelDataModelArrayList) {
        ArrayList<LevelDataModel> levelDataModels = new ArrayList<>();
        if (levelDataModelArrayList.size() > 0) {
            for (LevelDataModel levelDataModel : levelDataModelArrayList) {
                // Only the level numbered 1 gets state 0, and every other level gets -1; levels
                // numbered 1, 2 and 3 end up 0, -1 and -1.
                if (levelDataModel.getLevelNumber() == 1) {
                    levelDataModel.setLevelState(0);
                } else {
                    levelDataModel.setLevelState(-1);
                }
                ArrayList<KnowledgeQuizDataModel> knowledgeQuizDataModels = changeKqsList(levelDataModel.getKnowledgeQuizList());
                ArrayList<RolePlayDataModel> rolePlayDataModels = changeRpsList(levelDataModel.getRolePlayList());
                levelDataModel.setCurrentScore(0);
                // The helpers return null for empty lists, so a level with no quizzes or role
                // plays keeps its original empty list.
                if (knowledgeQuizDataModels != null) {
                    levelDataModel.setKnowledgeQuizList(knowledgeQuizDataModels);
                }
                if (rolePlayDataModels != null) {
                    levelDataModel.setRolePlayList(rolePlayDataModels);
                }
                levelDataModels.add(levelDataModel);
            }
        } else {
            levelDataModels = null;
        }

        return levelDataModels;
    }

    /**
     * Each role play gets state -1 and score 0, including the first; unlike knowledge quizzes,
     * none is set to 0.
     */
    private ArrayList<RolePlayDataModel> changeRpsList(List<RolePlayDataModel> rolePlayDataModels) {
        ArrayList<RolePlayDataModel> rolePlayDataModelArrayList;
        if (rolePlayDataModels.size() > 0) {
            for (int rpCount = 0; rpCount < rolePlayDataModels.size(); rpCount++) {
                rolePlayDataModels.get(rpCount).setState(-1);
                rolePlayDataModels.get(rpCount).setScore(0);
                ArrayList<RpQuestionDataModel> rolePlayDataList =
                        changeRPQuestionListState(rolePlayDataModels.get(rpCount).getRpQuestionList());
                // An empty question list gives null, so the role play keeps its own list.
                if (rolePlayDataList != null) {
                    rolePlayDataModels.get(rpCount).setRpQuestionList(rolePlayDataList);
                }
            }
            // Returns the caller's list object itself after the in-place changes, cast to
            // ArrayList, not a copy.
            rolePlayDataModelArrayList = (ArrayList<RolePlayDataModel>) rolePlayDataModels;
        } else {
            rolePlayDataModelArrayList = null;
        }
        return rolePlayDataModelArrayList;
    }

    /**
     * Within a level, the first knowledge quiz gets state 0 and the rest get -1; three quizzes
     * become 0, -1 and -1. Each score is reset to 0.
     */
    private ArrayList<KnowledgeQuizDataModel> changeKqsList(List<KnowledgeQuizDataModel> knowledgeQuizDataModels) {
        ArrayList<KnowledgeQuizDataModel> knowledgeQuizDataModelArrayList;
        if (knowledgeQuizDataModels.size() > 0) {
            for (int kqCount = 0; kqCount < knowledgeQuizDataModels.size(); kqCount++) {
                if (kqCount == 0) {
                    knowledgeQuizDataModels.get(kqCount).setState(0);
                } else {
                    knowledgeQuizDataModels.get(kqCount).setState(-1);
                }
                knowledgeQuizDataModels.get(kqCount).setScore(0);
                ArrayList<KqQuestionDataModel> knowledgeQuizDataList =
                        changeQuestionListState(knowledgeQuizDataModels.get(kqCount).getKqQuestionList());
                if (knowledgeQuizDataList != null) {
                    knowledgeQuizDataModels.get(kqCount).setKqQuestionList(knowledgeQuizDataList);
                }
            }
            knowledgeQuizDataModelArrayList = (ArrayList<KnowledgeQuizDataModel>) knowledgeQuizDataModels;
        } else {
            knowledgeQuizDataModelArrayList = null;
        }
        return knowledgeQuizDataModelArrayList;
    }

    /**
     * Sets every role play question to state 0 and returns a new list of the same objects, or null
     * when the input is empty.
     */
    private ArrayList<RpQuestionDataModel> changeRPQuestionListState(List<RpQuestionDataModel> rpQuestionDataModel) {
        ArrayList<RpQuestionDataModel> rpQuestionDataArrayList = new ArrayList<>();
        if (rpQuestionDataModel.size() > 0) {
            for (RpQuestionDataModel questionDataModel : rpQuestionDataModel) {
                questionDataModel.setState(0);
                rpQuestionDataArrayList.add(questionDataModel);
            }
        } else {
            rpQuestionDataArrayList = null;
        }

        return rpQuestionDataArrayList;
    }

    /**
     * Sets each knowledge quiz question's questionState to 0; an empty input gives null, so the
     * quiz keeps its list.
     */
    private ArrayList<KqQuestionDataModel> changeQuestionListState(List<KqQuestionDataModel> kqQuestionDataModelArrayList) {
        ArrayList<KqQuestionDataModel> kqQuestionDataArrayList = new ArrayList<>();
        if (kqQuestionDataModelArrayList.size() > 0) {
            for (KqQuestionDataModel questionDataModel : kqQuestionDataModelArrayList) {
                questionDataModel.setQuestionState(0);
                kqQuestionDataArrayList.add(questionDataModel);
            }
        } else {
            kqQuestionDataArrayList = null;
        }

        return kqQuestionDataArrayList;
    }

    private ParentGameDataModel mapGameModel(String mJsonResponse) {
        ParentGameDataModel parentDataModel;
        ObjectMapper mapper = new ObjectMapper();
        // JSON fields with no matching model property are ignored instead of failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        Logs.printLog(TAG, "Map the PARENT_GAME_GET response with ParentGameDataModel");
        // An empty model is created before parsing so that the fallback below has something to
        // return.
        baseDataModel = new ParentGameDataModel();

        try {
            // Parse failures that Jackson raises as IOException go to the catch block.
            baseDataModel = mapper.readValue(mJsonResponse, ParentGameDataModel.class);
            parentDataModel = (ParentGameDataModel) baseDataModel;
        } catch (IOException e) {
            Logs.printError(TAG, "IOException");
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            // After a failed parse this returns the empty model, which has no game, so
            // changeGameState returns null and the reset is reported as failed.
            parentDataModel = (ParentGameDataModel) baseDataModel;
        }
        return parentDataModel;
    }
}
