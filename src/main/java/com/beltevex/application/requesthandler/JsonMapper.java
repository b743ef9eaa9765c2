/*
 * Builds org.json request bodies from the app's local data, from model objects handed in by
 * callers, and from values kept in shared preferences. Several builders read from the database
 * manager and the shared-preference helpers through the Context given to the constructor. Each one
 * assembles nested JSONObject and JSONArray trees in a try block. JSON errors, and in some methods
 * null pointers, are logged rather than thrown, so a caller may get back an empty or partly filled
 * object instead of an exception. The game, challenge and flash-quiz builders mirror a tree of
 * level, quiz, question and option models, one JSON level per model level.
 */
package com.beltevex.application.requesthandler;

import android.content.Context;
import android.util.Log;

import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;
import com.beltevex.challengeOpponent.model.ChallengeCreatorDataModel;
import com.beltevex.database.SalesDbManager;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {

    public static final String TAG = JsonMapper.class.getSimpleName();
    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null, so the
     * builders that read preferences need an instance made with a Context.
     */
    private Context context;
    /**
     * Source for the game, challenge-kqs and flash-quiz lookups; it stays null when the
     * no-argument constructor is used, so those builders fail inside their try blocks and log the
     * error.
     */
    private SalesDbManager salesDbManager;

    /**
     * Leaves both fields null, which suits only the builders that take all their data as
     * parameters, such as the login, usage and challenge-creation ones.
     */
    public JsonMapper(){
        Logs.printLog(TAG,"call the argumented constructor");
    }

    public JsonMapper(Context context) {
        this.context = context;
        // Fetched once here and reused by every database-backed builder on this instance.
        salesDbManager = SalesDbManager.getInstance(context);
    }


    /**
     * Serializes the whole game of the avatar stored in preferences as {"game": {..., "levels":
     * [...]}, "emp_id", "avatar_id"}; each level holds "kqs" (quizzes, then questions, then
     * options) and "rps" (role plays, then steps, then options).
     */
    public JSONObject getGameJsonObject(){
        int avatarId = SharedPrefsUtils.getAvatarId(context);
        Logs.printLog(TAG,"getGameJsonObject for avtar id = "+avatarId);
        GameDataModel gameDataModel = new GameDataModel();
        // The freshly constructed model is replaced by the database result, so a null result
        // surfaces as an exception at the first getter, which the catch-all below logs, leaving
        // the returned object empty.
        gameDataModel = salesDbManager.getGameByAvatarId(avatarId);
        JSONObject parentGameObject = new JSONObject();

        try {
            //child -  Game
            JSONObject gameObject = new JSONObject();
            gameObject.put("id", gameDataModel.getGameId());
            gameObject.put("avatar_id", gameDataModel.getAvatarId());
            gameObject.put("skill_set_id",gameDataModel.getSkillSetId());
            gameObject.put("points", gameDataModel.getPoints());
            gameObject.put("current_level_id", gameDataModel.getCurrentLevelId());


            //child - Game - Levels
            JSONArray levelArray = new JSONArray();
            // A null or empty level list still produces an empty "levels" array rather than
            // omitting the key.
            if(gameDataModel.getLevelList()!=null){
                if(gameDataModel.getLevelList().size()>0){
                    List<LevelDataModel> levelList = gameDataModel.getLevelList();
                    // Each put(i, ...) uses the loop index, which equals the array's current
                    // length, so entries are appended in list order.
                    for (int i=0;i<levelList.size();i++){

                        JSONObject levelObject = new JSONObject();
                        levelObject.put("id", levelList.get(i).getLevelId());
                        levelObject.put("name", levelList.get(i).getName());
                        levelObject.put("level_number", levelList.get(i).getLevelNumber());
                        levelObject.put("state", levelList.get(i).getLevelState());
                        levelObject.put("score", levelList.get(i).getCurrentScore());
                        levelObject.put("unlock_score", levelList.get(i).getUnlockScore());
                        levelObject.put("kqs_id", levelList.get(i).getKqsId());
                        levelObject.put("rps_unlock_percentage", levelList.get(i).getRpsUnlockPercentage());

                        //child  - Levels - KQS
                        JSONArray kqsArray = new JSONArray();
                        // Levels without knowledge quizzes get an empty "kqs" array, keeping the
                        // key present on every level.
                        if(levelList.get(i).getKnowledgeQuizList()!=null){
                            if (levelList.get(i).getKnowledgeQuizList().size()>0){
                                List<KnowledgeQuizDataModel> knowledgeQuizList = levelList.get(i).getKnowledgeQuizList();
                                if(knowledgeQuizList !=null){

                                    for (int kqs=0;kqs< knowledgeQuizList.size();kqs++){
                                        JSONObject kqsObject = new JSONObject();
                                        kqsObject.put("id", knowledgeQuizList.get(kqs).getKqsId());
                                        kqsObject.put("name", knowledgeQuizList.get(kqs).getName());
                                        kqsObject.put("score", knowledgeQuizList.get(kqs).getScore());
                                        kqsObject.put("state", knowledgeQuizList.get(kqs).getState());
                                        kqsObject.put("max_score", knowledgeQuizList.get(kqs).getMaxScore());

                                        //child  - KQS - Questions
                                        JSONArray questionArray = new JSONArray();

                                        // Question and option arrays follow the same rule: a null
                                        // or empty list yields an empty array, so every quiz
                                        // carries "questions" and every question carries
                                        // "options".
                                        if(knowledgeQuizList.get(kqs).getKqQuestionList()!=null){
                                            if(knowledgeQuizList.get(kqs).getKqQuestionList().size()>0){
                                                List<KqQuestionDataModel> kqQuestionList = knowledgeQuizList.get(kqs).getKqQuestionList();
                                                for (int ques=0; ques<kqQuestionList.size();ques++){
                                                    JSONObject questionObject = new JSONObject();
                                                    questionObject.put("id", kqQuestionList.get(ques).getQuestionId());
                                                    questionObject.put("text", kqQuestionList.get(ques).getQuestionText());
                                                    // org.json's put with a null value removes the key,
                                                    // so null fields from the model, such as a missing
                                                    // image URL, are simply absent from the output.
                                                    questionObject.put("q_points", kqQuestionList.get(ques).getqPoints());
                                                    questionObject.put("state", kqQuestionList.get(ques).getQuestionState());
                                                    questionObject.put("knowledge_nugget_url",kqQuestionList.get(ques).getKnowledgeNuggetUrl());
                                                    questionObject.put("image_url", kqQuestionList.get(ques).getImageUrl());

                                                    //child  - Questions - Options
                                                    JSONArray optionArray = new JSONArray();
                                                    if(kqQuestionList.get(ques).getKqOptionList()!=null){
                                                        if(kqQuestionList.get(ques).getKqOptionList().size()>0){
                                                            List<KqOptionDataModel> kqOptionDataModel = kqQuestionList.get(ques).getKqOptionList();
                                                            for(int options=0;options<kqOptionDataModel.size();options++){
                                                                JSONObject optionObject = new JSONObject();
                                                                optionObject.put("id", kqOptionDataModel.get(options).getOptionId());
                                                                optionObject.put("text", kqOptionDataModel.get(options).getOptionText());
                                                                optionObject.put("is_correct", kqOptionDataModel.get(options).isCorrect());
                                                                optionArray.put(options, optionObject);
                                                            }
                                                        }
                                                    }

                                                    questionObject.put("options",optionArray);
                                                    questionArray.put(ques, questionObject);

                                                }
                                            }
                                        }

                                        kqsObject.put("questions", questionArray);
                                        kqsArray.put(kqs, kqsObject);
                                    }

                                } else {
                                    Logs.printLog(TAG, "knowledgeQuizList is Null");
                                }
                            }
                        }
                        levelObject.put("kqs", kqsArray);

                        //child  - Levels - RPS
                        JSONArray rpsArray = new JSONArray();

                        // Role plays mirror the quiz branch: a null or empty list still yields an
                        // empty "rps" array on the level.
                        if(levelList.get(i).getRolePlayList()!=null) {
                            if (levelList.get(i).getRolePlayList().size() > 0){
                                List<RolePlayDataModel> rolePlayList = levelList.get(i).getRolePlayList();
                                for (int rps=0; rps<rolePlayList.size(); rps++){
                                    JSONObject rpsObject = new JSONObject();
                                    rpsObject.put("id", rolePlayList.get(rps).getRolePlayId());
                                    rpsObject.put("name", rolePlayList.get(rps).getName());
                                    rpsObject.put("score", rolePlayList.get(rps).getScore());
                                    rpsObject.put("state", rolePlayList.get(rps).getState());
                                    rpsObject.put("min_score", rolePlayList.get(rps).getMinScore());
                                    rpsObject.put("max_score", rolePlayList.get(rps).getMaxScore());

                                    //child  - RPS - Steps
                                    JSONArray stepArray = new JSONArray();

                                    if (rolePlayList.get(rps).getRpQuestionList()!=null) {
                                        if (rolePlayList.get(rps).getRpQuestionList().size()>0) {
                                          List<RpQuestionDataModel> rpQuestionList = rolePlayList.get(rps).getRpQuestionList();
                                            for (int step=0; step<rpQuestionList.size(); step++){
                                                JSONObject stepObject = new JSONObject();
                                                stepObject.put("id",rpQuestionList.get(step).getQuestionId());
                                                stepObject.put("name", rpQuestionList.get(step).getStepName());
                                                // The role-play step's question text is sent under
                                                // "scenario" and its base points under
                                                // "step_points", so the JSON names differ from the
                                                // model getters.
                                                stepObject.put("scenario", rpQuestionList.get(step).getQuestionText());
                                                stepObject.put("step_points", rpQuestionList.get(step).getQuestionBasePoints());
                                                stepObject.put("state", rpQuestionList.get(step).getState());

                                                //child  - Steps - Options
                                                JSONArray rpOptionArray = new JSONArray();
                                                // Unlike the quiz questions, a step only gets an
                                                // "options" key when its option list is non-empty;
                                                // steps without options omit it entirely.
                                                if(rpQuestionList.get(step).getRpOptionList()!=null){
                                                    if(rpQuestionList.get(step).getRpOptionList().size()>0){
                                                        List<RpOptionDataModel> rpOptionList = rpQuestionList.get(step).getRpOptionList();
                                                        for (int options = 0; options<rpOptionList.size(); options++){
                                                            JSONObject optionObject = new JSONObject();
                                                            optionObject.put("id", rpOptionList.get(options).getOptionId());
                                                            optionObject.put("name", rpOptionList.get(options).getOptionName());
                                                            optionObject.put("text", rpOptionList.get(options).getOptionText());
                                                            optionObject.put("response", rpOptionList.get(options).getOptionResponse());
                                                            optionObject.put("multiplier", rpOptionList.get(options).getOptionMultiplier());
                                                            rpOptionArray.put(options,optionObject);
                                                        }
                                                        stepObject.put("options", rpOptionArray);
                                                    }
                                                }
                                                // Appended whether or not options were added, so
                                                // step order matches the model list.
                                                stepArray.put(step,stepObject);
                                            }
                                        }
                                    }

                                    rpsObject.put("steps", stepArray);
                                    rpsArray.put(rps, rpsObject);

                                }
                            }
                        }

                        levelObject.put("rps", rpsArray);
                        levelArray.put(i, levelObject);
                    }
                }
            }

            gameObject.put("levels", levelArray);
            // "game" is attached only after every level has been built, so any exception earlier
            // leaves the parent with no "game" key at all.
            parentGameObject.put("game",gameObject);

            String employeeId = SharedPrefsUtils.getEmployeeId(context);
            // The employee id is added only when preferences return a non-null value; the empty
            // branch just skips the key.
            if(employeeId==null){
            } else {
                parentGameObject.put("emp_id",employeeId);
            }

            // Top-level avatar_id is sent as a string, while the nested game object carries the
            // model's own avatar value.
            parentGameObject.put("avatar_id",String.valueOf(avatarId));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Logs.printLog(TAG, "Parent GAme Json Object ::: "+parentGameObject.toString());

        return parentGameObject;

    }


    /**
     * Produces {"usage": [{"avatar_id", "begin_date", "end_date"}]}, wrapping a single time range
     * in a one-element array; for example, avatar 3 with range 100 to 200 gives
     * {"usage":[{"avatar_id":3,"begin_date":100,"end_date":200}]}.
     */
    public JSONObject getUsageStatisticsJSONObject(int avtarId, long startTS, long endTS){

        JSONObject usageStatMappingObj = new JSONObject();

        JSONArray usageJsonArray = new JSONArray();

        try {

           JSONObject avtarObj = new JSONObject();
            avtarObj.put("avatar_id", avtarId);
            avtarObj.put("begin_date",startTS);
            avtarObj.put("end_date",endTS);
            usageJsonArray.put(avtarObj);
            usageStatMappingObj.put("usage",usageJsonArray);

        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        return usageStatMappingObj;
    }

    /**
     * Returns the same three keys as one element of the "usage" array above, without the wrapper,
     * so a JSONArray of these passed to getUpdatedStatisticsJSONObject gives the same shape as
     * getUsageStatisticsJSONObject.
     */
    public JSONObject getUsageStatisticsChildJSONObject(int avtarId, long begin_date, long end_date){

        JSONObject usageStatMappingObj = new JSONObject();

        try {
            usageStatMappingObj.put("avatar_id", avtarId);
            usageStatMappingObj.put("begin_date", begin_date);
            usageStatMappingObj.put("end_date", end_date);

        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        return usageStatMappingObj;
    }


    /**
     * Builds a challenge-creation body whose last field depends on the challenge type.
     */
    public JSONObject getChallengeJSONObject(ChallengeCreatorDataModel challengeCreatorDataModel){

        JSONObject mappingObj = new JSONObject();

        try {

            mappingObj.put("skill_set_id", challengeCreatorDataModel.getSkillSetId());
            mappingObj.put("opponent_id", challengeCreatorDataModel.getOpponentId());
            mappingObj.put("challenge_type", challengeCreatorDataModel.getChallenge_type());
            // The comparison ignores case, so "turn" or "TURN" also send no_of_questions; any
            // other type sends time_limit instead. A null type would throw outside the caught
            // JSONException.
            if (challengeCreatorDataModel.getChallenge_type().equalsIgnoreCase("Turn")){
                mappingObj.put("no_of_questions", challengeCreatorDataModel.getNo_of_questions());
            } else {
                mappingObj.put("time_limit",challengeCreatorDataModel.getTime_limit());
            }

        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        return mappingObj;
    }

    /**
     * Two-field body pairing an existing challenge id with a new opponent id.
     */
    public JSONObject challengeAnotherOppponent(int challengeId, int opponentId){

        JSONObject mappingObj = new JSONObject();

        try {

            mappingObj.put("challenge_id", challengeId);
            mappingObj.put("opponent_id", opponentId);

        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        return mappingObj;
    }


    /**
     * Wraps a caller-supplied array under "usage" as is, without inspecting its elements.
     */
    public JSONObject getUpdatedStatisticsJSONObject(JSONArray response){

        JSONObject usageStatMappingObj = new JSONObject();

        try {
            usageStatMappingObj.put("usage",response);
        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }
        return usageStatMappingObj;
    }



    /**
     * Uses its parameter rather than the field, and returns null when that context is null or the
     * stored string cannot be parsed as JSON, so callers must check for null.
     */
    public JSONObject getJSONObjectFromSharedPref(Context context){
        JSONObject obj = null;
        try {

            if(context !=null) {
                // The stored string is read twice, once for the log and once for parsing.
                Logs.printError(TAG, "JSON Object from SP:" + SharedPrefsUtils.getUserAnalyticsRequest(context));
                obj = new JSONObject(SharedPrefsUtils.getUserAnalyticsRequest(context));
            }else {
                Logs.printError(TAG, "Context Null");
            }

        } catch (JSONException e) {
            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }
        return obj;
    }


    /**
     * Builds {"challenge": {..., "kqs": {..., "questions": [...]}}}; the header comes from the
     * passed model, while the quiz, questions and options are read from the database by
     * challengeId, so both should describe the same challenge.
     */
    public JSONObject getChallengeJsonObject(int challengeId, ChallengeDataModel challengeDataModel){

        Logs.printLog(TAG,"getChallengeJsonObject for  challengeId   ===    "+challengeId);

        JSONObject parentChalnObject = new JSONObject();
        try {
            //child -  Challenge
            JSONObject challengeObject = new JSONObject();
            challengeObject.put("challenge_id", challengeDataModel.getChallengeId());
            challengeObject.put("id", challengeDataModel.getId());
            challengeObject.put("challenge_type", challengeDataModel.getChallengeType());
            challengeObject.put("time_limit", challengeDataModel.getTimeLimit());
            challengeObject.put("no_of_questions", challengeDataModel.getNoOfQuestions());
            challengeObject.put("skill_set_id", challengeDataModel.getSkillSetId());
            challengeObject.put("max_points", challengeDataModel.getMaxPoints());

            //get chalenge kqs from DB
            ChallengeKqsDataModel challengeKqsDataModel = new ChallengeKqsDataModel();
            // A null result here, or a null question or option list below, throws a
            // NullPointerException that the multi-catch logs, so the caller receives an empty
            // object with no "challenge" key.
            challengeKqsDataModel = salesDbManager.getChallengeKQSDataModel(challengeId);

            //child - Challenge  -kqs
            JSONObject challengeKqsJsonObject = new JSONObject();

            challengeKqsJsonObject.put("id", challengeKqsDataModel.getId());
            challengeKqsJsonObject.put("score", challengeKqsDataModel.getScore());
            challengeKqsJsonObject.put("state", challengeKqsDataModel.getState());
            // The challenge's "points" is copied from the kqs "score" just stored, so both always
            // match; if score was null and its key was removed, get throws a JSONException and the
            // build is abandoned.
            challengeObject.put("points", challengeKqsJsonObject.get("score"));

            //child  - CHallenge KQS - Questions

            List<ChallengeQuestionDataModel> challengeQuestionDataModelList = new ArrayList<>(challengeKqsDataModel.getChallengeQuestionDataModelList());

            Logs.printLog(TAG,"challengeQuestionDataModelList == "+challengeQuestionDataModelList.size());

            JSONArray challengeQuestionArray = new JSONArray();

            for (int k=0;k<challengeQuestionDataModelList.size();k++){

                JSONObject challengeQuestionObject = new JSONObject();
                challengeQuestionObject.put("id", challengeQuestionDataModelList.get(k).getId());
                challengeQuestionObject.put("text", challengeQuestionDataModelList.get(k).getText());
                challengeQuestionObject.put("q_points", challengeQuestionDataModelList.get(k).getqPoints());
                challengeQuestionObject.put("state", challengeQuestionDataModelList.get(k).getState());
                challengeQuestionObject.put("answer_state", challengeQuestionDataModelList.get(k).getAnswerState());


                //child  - CHallenge Questions - Options
                Logs.printLog(TAG,"challengeQuestionDataModelList.get(k).getOptionsDataModelList()");
                // This log dereferences the option list before the copy below, so a null list
                // fails here and is caught like any other NullPointerException.
                Logs.printLog(TAG,"challengeQuestionDataModelList.get(k).getOptionsDataModelList().size()  ==   "+challengeQuestionDataModelList.get(k).getOptionsDataModelList().size());

                List<ChallengeQuestionOptionDataModel> challengeQuestionOptionDataModel = new ArrayList<>(challengeQuestionDataModelList.get(k).getOptionsDataModelList());

                JSONArray challengeQuestionOptionArray = new JSONArray();
                for (int p=0;p<challengeQuestionOptionDataModel.size();p++){
                    JSONObject challengeQuestionOptionObject = new JSONObject();
                    challengeQuestionOptionObject.put("id",challengeQuestionOptionDataModel.get(p).getId());
                    challengeQuestionOptionObject.put("text",challengeQuestionOptionDataModel.get(p).getText());
                    challengeQuestionOptionObject.put("is_correct",challengeQuestionOptionDataModel.get(p).isCorrect());
                    challengeQuestionOptionArray.put(p,challengeQuestionOptionObject);
                }


                Logs.printLog(TAG,"challengeQuestionOptionArray length  == "+challengeQuestionOptionArray.length());

                challengeQuestionObject.put("options", challengeQuestionOptionArray);
                challengeQuestionArray.put(k,challengeQuestionObject);
                Logs.printLog(TAG,"challengeQuestionObject :"+challengeQuestionObject.toString());

            }

            challengeKqsJsonObject.put("questions",challengeQuestionArray);
            challengeObject.put("kqs",challengeKqsJsonObject);
            Logs.printLog(TAG,"challengeKqsJsonObject :"+challengeKqsJsonObject.toString());

            // Attached last, so a failure anywhere above leaves the returned object empty.
            parentChalnObject.put("challenge",challengeObject);

        } catch (NullPointerException | JSONException e) {
            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());

        }

        Logs.printLog(TAG, "Parent Challenge :"+parentChalnObject.toString());
        return parentChalnObject;

    }



    /**
     * Wraps every badge as {"badges": [...], "emp_id"}; badgesList must be non-null, because the
     * size log runs before the try block and a null list throws out of the method.
     */
    public JSONObject getBadgeJsonObject(List<BadgesModel> badgesList){

        Logs.printLog(TAG,"  ==   getBadgeJsonObject    ===    ");
        Logs.printLog(TAG,"  badgesList size== "+badgesList.size());

        JSONObject parentBadgeObject = null;
        try {
            // Assigned first thing in the try, so the object is non-null by the time of the final
            // log even when a later step fails.
            parentBadgeObject = new JSONObject();

            JSONArray badgeArray = new JSONArray();

            //badgesList
            JSONObject badgeObj;
            for (int i=0; i<badgesList.size(); i++){
                badgeObj = new JSONObject();
                badgeObj.put("avatar_id",badgesList.get(i).getAvatarId());
                badgeObj.put("code",badgesList.get(i).getCode());
                badgeObj.put("scored",badgesList.get(i).getScored());
                badgeObj.put("max_possible_score",badgesList.get(i).getMaxPossibleScore());
                badgeObj.put("badge",badgesList.get(i).getBadge());
                badgeObj.put("last_updated_TS",badgesList.get(i).getLastUpdatedTime());

                // Indexed put appends in list order, so badge order follows the input list.
                badgeArray.put(i,badgeObj);
            }

            parentBadgeObject.put("badges",badgeArray);


            String employeeId = SharedPrefsUtils.getEmployeeId(context);
            Logs.printLog(TAG,"BADGE JSON EMPID == "+employeeId);

            // emp_id is omitted when no employee id is stored in preferences.
            if(employeeId==null){
            } else {
                parentBadgeObject.put("emp_id",employeeId);
            }


        } catch (NullPointerException | JSONException e) {
            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        Logs.printLog(TAG, "Parent Badge :"+parentBadgeObject.toString());

        return parentBadgeObject;

    }

    /**
     * Same shape as the badge builder, under "achievements", but only JSONException is caught, so
     * a null list or null context propagates as a NullPointerException.
     */
    public JSONObject getAchievementJSONObject(List<AchievementsModel> achievementsList){

        Logs.printLog(TAG,"  ==   getParentAchievementJsonObject    ===    ");

        JSONObject parentAchievementObject = null;
        try {
            parentAchievementObject = new JSONObject();

            JSONArray achievementArray = new JSONArray();

            //achievementsList
            JSONObject achievementObj;
            for (int i=0; i<achievementsList.size(); i++){
                achievementObj = new JSONObject();
                achievementObj.put("id",achievementsList.get(i).getId());
                achievementObj.put("title",achievementsList.get(i).getTitle());
                achievementObj.put("description",achievementsList.get(i).getDescription());
                achievementObj.put("activity_count",achievementsList.get(i).getActivityCount());
                achievementObj.put("required_activity_count",achievementsList.get(i).getRequiredActivityCount());
                // The model's boolean state is sent under "state", next to the activity counts
                // that a client can compare against required_activity_count.
                achievementObj.put("state",achievementsList.get(i).isState());
                achievementObj.put("reward_xp",achievementsList.get(i).getRewardXP());
                achievementObj.put("last_updated_TS",achievementsList.get(i).getLastUpdatedTS());

                achievementArray.put(i,achievementObj);

            }
            parentAchievementObject.put("achievements",achievementArray);

            String employeeId = SharedPrefsUtils.getEmployeeId(context);
            if(employeeId==null){
            } else {
                parentAchievementObject.put("emp_id",employeeId);
            }

        } catch (JSONException e) {

            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());

        }

        Logs.printLog(TAG, "Parent Achievements :"+parentAchievementObject.toString());
        // Logged both through the app's logger and directly to Logcat.
        Log.d(TAG, "Parent Achievements :"+parentAchievementObject.toString());

        return parentAchievementObject;

    }




    /**
     * Reads the flash quiz and its kqs from the database by the same id and returns {"flash_quiz":
     * {..., "kqs": {..., "questions": [...]}}, "status": 200}.
     */
    public JSONObject getFlashQuizJSONObject(int flashQuizId){

        Logs.printLog(TAG,"getFlashQuizJsonObject for  flashQuizId   ===    "+flashQuizId);

        JSONObject parentFlashQuizObject = new JSONObject();
        JSONObject flashQuizObject;
        try {
            //child -  Flash Quiz
            flashQuizObject = new JSONObject();
            FlashQuizDataModel flashQuizDataModel;
            // A missing flash quiz makes the first getter throw, which is caught below; the result
            // is then an empty object without "status".
            flashQuizDataModel = salesDbManager.getFlashQuizByFlashQuizId(flashQuizId);
            flashQuizObject.put("id", flashQuizDataModel.getId());
            flashQuizObject.put("flash_quiz_id", flashQuizDataModel.getFlashQuizId());
            flashQuizObject.put("points", flashQuizDataModel.getPoints());
            flashQuizObject.put("max_points", flashQuizDataModel.getMaxPoints());

            //get flash quiz kqs from DB
            FlashQuizKqsDataModel flashQuizKqsDataModel = new FlashQuizKqsDataModel();
            flashQuizKqsDataModel = salesDbManager.getFlashQuizKqsByFlashQuizId(flashQuizId);

            //child - Flash Quiz - kqs
            JSONObject flashQuizKqsJsonObject = new JSONObject();

            flashQuizKqsJsonObject.put("id", flashQuizKqsDataModel.getId());
            flashQuizKqsJsonObject.put("state", flashQuizKqsDataModel.getState());

            //child  - Flash Quiz KQS - Questions

            List<FlashQuizQuestionDataModel> flashQuizQuestionDataModelList = new ArrayList<>(flashQuizKqsDataModel.getFlashQuizQuestionDataModelList());

            Logs.printLog(TAG,"flashQuizQuestionDataModelList == "+flashQuizQuestionDataModelList.size());

            JSONArray flashQuizQuestionArray = new JSONArray();

            for (int k=0;k< flashQuizQuestionDataModelList.size();k++){

                JSONObject flashQuizQuestionObject = new JSONObject();
                flashQuizQuestionObject.put("id", flashQuizQuestionDataModelList.get(k).getId());
                flashQuizQuestionObject.put("text", flashQuizQuestionDataModelList.get(k).getText());
                // Unlike the challenge questions, flash-quiz questions carry no q_points; only id,
                // text, answer_state, state and options are sent.
                flashQuizQuestionObject.put("answer_state", flashQuizQuestionDataModelList.get(k).getAnswerState());
                flashQuizQuestionObject.put("state",flashQuizQuestionDataModelList.get(k).getState());


                //child  - Flash Quiz Questions - Options
                Logs.printLog(TAG,"flashQuizQuestionDataModelList.get(k).getOptionsDataModelList().size()  ==   "+flashQuizQuestionDataModelList.get(k).getOptionsDataModelList().size());

                List<FlashQuizQuestionOptionDataModel> flashQuizQuestionOptionDataModel = new ArrayList<>(flashQuizQuestionDataModelList.get(k).getOptionsDataModelList());

                JSONArray flashQuizQuestionOptionArray = new JSONArray();
                for (int p=0;p<flashQuizQuestionOptionDataModel.size();p++){
                    JSONObject flashQuizQuestionOptionObject = new JSONObject();
                    flashQuizQuestionOptionObject.put("id",flashQuizQuestionOptionDataModel.get(p).getId());
                    flashQuizQuestionOptionObject.put("text",flashQuizQuestionOptionDataModel.get(p).getText());
                    flashQuizQuestionOptionObject.put("is_correct",flashQuizQuestionOptionDataModel.get(p).isCorrect());
                    flashQuizQuestionOptionArray.put(p,flashQuizQuestionOptionObject);
                }


                Logs.printLog(TAG,"flashQuizQuestionOptionArray length  == "+flashQuizQuestionOptionArray.length());

                flashQuizQuestionObject.put("options", flashQuizQuestionOptionArray);
                flashQuizQuestionArray.put(k,flashQuizQuestionObject);
                // This log prints the whole question array built so far, not just the current
                // question.
                Logs.printLog(TAG,"flashQuizQuestionObject :"+flashQuizQuestionArray.toString());

            }

            flashQuizKqsJsonObject.put("questions",flashQuizQuestionArray);
            flashQuizObject.put("kqs",flashQuizKqsJsonObject);
            Logs.printLog(TAG,"flashQuizKqsJsonObject :"+flashQuizKqsJsonObject.toString());

            parentFlashQuizObject.put("flash_quiz",flashQuizObject);
            // status 200 is set only after the full tree has been attached, so its presence tells
            // the caller the build completed; a failure anywhere above leaves both keys out.
            parentFlashQuizObject.put("status",200);

        } catch (NullPointerException | JSONException e) {
            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());

        }

        Logs.printLog(TAG, "Parent Flash Quiz Object :"+parentFlashQuizObject.toString());
        return parentFlashQuizObject;

    }


    /**
     * Puts the two credentials under "user_id" and "password"; a null argument removes that key
     * instead of failing, because org.json drops null values.
     */
    public JSONObject getLoginJSONObject(String userId, String password){

        JSONObject loginJSONObject = new JSONObject();

        try {

            loginJSONObject.put("user_id",userId);
            loginJSONObject.put("password",password);

        } catch (NullPointerException | JSONException e) {
            Logs.printError(TAG, e.getMessage()+": Cause : "+e.getCause());
        }

        return loginJSONObject;

    }

}
