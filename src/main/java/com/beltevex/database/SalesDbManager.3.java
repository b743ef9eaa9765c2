package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps quizzes, their questions and their options in the KNOWLEDGE_QUIZ, KQ_QUESTION and
 * KQ_OPTION tables, linked by KQS_ID and QUESTION_ID. Every method checks for a null database and
 * turns any exception into a printed stack trace, so nothing is thrown to callers.
 */
public class SalesDbManager {

	private static final String TAG;

	private Context context;

	/**
	 * May be null; each method then logs and returns without touching any table.
	 */
	private SQLiteDatabase database;

	/**
	 * Writes each quiz with the given level id and then its questions and options. A null list
	 * fails inside the try and is only printed. No transaction wraps these inserts, so rows
	 * written before a failure stay in place.
	 */
	public void insertKnowledgeQuizList(List<KnowledgeQuizDataModel> knowledgeQuizs, int levelId) {
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[449] = true;
				Logs.printLog(TAG, "insertKnowledgeQuizList started");
                $jacocoData[452] = true;
                $jacocoData[453] = true;
				for (KnowledgeQuizDataModel knowledgeQuizDataModel : knowledgeQuizs) {
                    $jacocoData[454] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[455] = true;
					values.put("KQS_ID", knowledgeQuizDataModel.getKqsId());
                    $jacocoData[456] = true;
					values.put("NAME", knowledgeQuizDataModel.getName());
                    $jacocoData[457] = true;
					Log.d(TAG, "Insert before kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[458] = true;
					values.put("SCORE", knowledgeQuizDataModel.getScore());
                    $jacocoData[459] = true;
					values.put("MAX_SCORE", knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[460] = true;
					Log.d(TAG, "Insert after kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[461] = true;
					// The level comes from the parameter, not from the model, so every quiz in one
					// call gets the same LEVEL_ID.
					values.put("LEVEL_ID", levelId);
                    $jacocoData[462] = true;
					// IS_UNLOCKED is stored through Util.convertBoolToInt and read back through
					// Util.convertIntToBool, so the two must stay matched.
					values.put("IS_UNLOCKED", Util.convertBoolToInt(knowledgeQuizDataModel.isUnlocked()));
                    $jacocoData[463] = true;
					values.put("STATE", Util.checkStatus("KQS", knowledgeQuizDataModel.getState()));
                    $jacocoData[464] = true;
					// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
					// throwing, so the nested questions below are still inserted for it.
					database.insert("KNOWLEDGE_QUIZ", null, values);
                    $jacocoData[465] = true;
					// Questions are inserted only for a non-null, non-empty list; null and empty
					// both skip the call.
					if (knowledgeQuizDataModel.getKqQuestionList()==null) {
                        $jacocoData[466] = true;
					} else if(knowledgeQuizDataModel.getKqQuestionList().size() >0){
                        $jacocoData[468] = true;
						insertKqQuestionList(knowledgeQuizDataModel.getKqQuestionList(), knowledgeQuizDataModel.getKqsId());
                        $jacocoData[469] = true;
					} else {
                        $jacocoData[467] = true;
					}
                    $jacocoData[470] = true;
				}
                $jacocoData[471] = true;
			} else {
                $jacocoData[450] = true;
				Logs.printLog(TAG, "insertKnowledgeQuizList database is null");
                $jacocoData[451] = true;
				return;
			}
		} catch (Exception exception) {
			// The exception is created and caught at once, so its stack trace is printed and the
			// method returns normally.
			try {
                $jacocoData[472] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[473] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[474] = true;
				errorException.printStackTrace();
                $jacocoData[475] = true;
			}
		}
        $jacocoData[476] = true;
	}


	/**
	 * Returns null when the database is null or no row matches, so callers must check for null as
	 * well as empty. An exception before the result is assigned leaves the initial empty list.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizList(int levelId){
        boolean[] $jacocoData = $jacocoInit();

		List<KnowledgeQuizDataModel> knowledgeQuizDataModelList = new ArrayList<>();
        $jacocoData[477] = true;
		Cursor cursor = null;
		try{
            $jacocoData[478] = true;
			if(database!=null) {
                $jacocoData[479] = true;
				// The int id is concatenated into the WHERE clause, e.g. levelId 4 gives
				// "LEVEL_ID=4".
				String selection = "LEVEL_ID=" + levelId;
                $jacocoData[485] = true;
				// The first argument asks for DISTINCT, so fully identical rows come back once.
				cursor = database.query(true, "KNOWLEDGE_QUIZ", DatabaseMetaData.KnowledgeQuiz.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[486] = true;
				if (cursor.getCount() > 0) {
                    $jacocoData[487] = true;
					// The helper closes this cursor itself; the close in the finally below runs on
					// the same object.
					knowledgeQuizDataModelList = getKnowledgeQuizListFromCursor(cursor);
                    $jacocoData[488] = true;
				} else {
                    knowledgeQuizDataModelList = null;
                    $jacocoData[489] = true;
				}
            } else {
                $jacocoData[480] = true;
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                knowledgeQuizDataModelList = null;
                $jacocoData[481] = true;
			}
        } catch (Exception exception) {
            try {
                $jacocoData[493] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[494] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[495] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[490] = true;
            } else {
                $jacocoData[491] = true;
                cursor.close();
                $jacocoData[492] = true;
            }
        }
        $jacocoData[503] = true;
		return knowledgeQuizDataModelList;
	}

	/**
	 * Builds full quizzes with nested questions and options and closes the given cursor before
	 * returning. Each quiz costs one more query for its questions and each question one more for
	 * its options. For example, 3 quizzes with 5 questions each take 1 + 3 + 15 = 19 queries.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizListFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();

		List<KnowledgeQuizDataModel> knowledgeQuizs = new ArrayList<>();
		try{
            $jacocoData[504] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[505] = true;
				do {
					KnowledgeQuizDataModel lesson = new KnowledgeQuizDataModel();
                    $jacocoData[506] = true;
					// Every column read here must be in DatabaseMetaData.KnowledgeQuiz.COLUMNS.
					// Otherwise getColumnIndex gives -1, the read throws, and the rows built so
					// far are returned as a partial list.
					int kqsId = cursor.getInt(cursor.getColumnIndex("KQS_ID"));
                    $jacocoData[507] = true;
					lesson.setKqsId(kqsId);
                    $jacocoData[508] = true;
					// STATE is read back as the stored int; the Util.checkStatus mapping used on
					// insert is not reversed here.
					lesson.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    $jacocoData[509] = true;
					lesson.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    $jacocoData[510] = true;
					lesson.setLevelId(cursor.getInt(cursor.getColumnIndex("LEVEL_ID")));
                    $jacocoData[511] = true;
					lesson.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    $jacocoData[512] = true;
					lesson.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
                    $jacocoData[513] = true;
					lesson.setUnlocked(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED"))));
                    $jacocoData[514] = true;
					// Runs a nested query per quiz while this cursor is still open.
					lesson.setKqQuestionList(getKqQuestionList(kqsId));
                    $jacocoData[515] = true;
					knowledgeQuizs.add(lesson);
                    $jacocoData[516] = true;
				} while (cursor.moveToNext());
                $jacocoData[518] = true;
            } else {
                // an empty cursor yields null rather than an empty list
                knowledgeQuizs = null;
                $jacocoData[519] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[523] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[524] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[525] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[520] = true;
            } else {
                $jacocoData[521] = true;
                cursor.close();
                $jacocoData[522] = true;
            }
        }
        $jacocoData[533] = true;
		return knowledgeQuizs;
	}

	/**
	 * Inserts each question under the given kqsId, not the model's own one, and then inserts its
	 * options.
	 */
	public void insertKqQuestionList(List<KqQuestionDataModel> kqQuestions, int kqsId){
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[534] = true;
				Logs.printLog(TAG, "insertKqQuestionList started");
                $jacocoData[537] = true;
                $jacocoData[538] = true;
				for (KqQuestionDataModel kqQuestionDataModel : kqQuestions) {
                    $jacocoData[539] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[540] = true;
					values.put("KQS_ID", kqsId);
                    $jacocoData[541] = true;
					values.put("Q_POINTS", kqQuestionDataModel.getqPoints());
                    $jacocoData[542] = true;
					values.put("QUESTION_ID", kqQuestionDataModel.getQuestionId());
                    $jacocoData[543] = true;
					values.put("QUESTION_STATE", Util.checkStatus("QUESTION", kqQuestionDataModel.getQuestionState()));
                    $jacocoData[544] = true;
					values.put("QUESTION_TEXT", kqQuestionDataModel.getQuestionText());
                    $jacocoData[545] = true;
					values.put("KNOWLEDGE_NUGGET_URL", kqQuestionDataModel.getKnowledgeNuggetUrl());
                    $jacocoData[546] = true;
					values.put("IMAGE_URL", kqQuestionDataModel.getImageUrl());
                    $jacocoData[547] = true;
					// The local image path is derived from the question id alone, not from the
					// image URL.
					values.put("IMAGE_LOCAL_PATH", getImageLocalName(kqQuestionDataModel.getQuestionId()));
                    $jacocoData[548] = true;
					// The download is requested before the row is inserted. If it throws, this
					// question and all later ones in the list are skipped.
					downloadImagesForQuiz(kqQuestionDataModel.getImageUrl(), kqQuestionDataModel.getQuestionId());
                    $jacocoData[549] = true;
					database.insert("KQ_QUESTION", null, values);
                    $jacocoData[550] = true;
					if (kqQuestionDataModel.getKqOptionList()==null) {
                        $jacocoData[551] = true;
					} else if(kqQuestionDataModel.getKqOptionList().size() >0){
                        $jacocoData[553] = true;
						insertKqOptionList(kqQuestionDataModel.getKqOptionList(), kqQuestionDataModel.getQuestionId());
                        $jacocoData[554] = true;
					} else {
                        $jacocoData[552] = true;
					}
                    $jacocoData[555] = true;
				}
                $jacocoData[556] = true;
			} else {
                $jacocoData[535] = true;
				Logs.printLog(TAG, "insertKqQuestionList database is null");
                $jacocoData[536] = true;
				return;
			}
		} catch (Exception exception) {
			try {
                $jacocoData[557] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[558] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[559] = true;
				errorException.printStackTrace();
                $jacocoData[560] = true;
			}
		}
        $jacocoData[561] = true;
	}

	/**
	 * Returns null when the database is null or the query throws, but an empty list when no
	 * question matches.
	 */
	public List<KqQuestionDataModel> getKqQuestionList(int kqsId) {
		List<KqQuestionDataModel> kqQuestionList = null;
        boolean[] $jacocoData = $jacocoInit();
		Cursor cursor = null;
		try {
            $jacocoData[562] = true;
			if (database != null) {
                $jacocoData[563] = true;
				String selection = "KQS_ID=" + kqsId;
                $jacocoData[569] = true;
				cursor = database.query(true, "KQ_QUESTION", DatabaseMetaData.KqQuestion.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[570] = true;
				// The helper closes this cursor, so it is not read again after this call.
				kqQuestionList = getKqQuestionListFromCursor(cursor);
			} else {
                $jacocoData[564] = true;
				Logs.printLog(TAG, "getKqQuestionList database is null");
			}
        } catch (Exception exception) {
            try {
                $jacocoData[574] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[575] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[576] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[571] = true;
            } else {
                $jacocoData[572] = true;
                cursor.close();
                $jacocoData[573] = true;
            }
        }
        $jacocoData[584] = true;
		return kqQuestionList;
	}

	/**
	 * Returns an empty list for an empty cursor, unlike the quiz reader, and closes the given
	 * cursor. After an exception, the questions read so far are returned.
	 */
	public List<KqQuestionDataModel> getKqQuestionListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqQuestionDataModel> kqQuestions = new ArrayList<>();
		try {
            $jacocoData[585] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[587] = true;
				do {
					KqQuestionDataModel kqQuestionDataModel = new KqQuestionDataModel();
                    $jacocoData[588] = true;
					int questionId = cursor.getInt(cursor.getColumnIndex("QUESTION_ID"));
                    $jacocoData[589] = true;
					kqQuestionDataModel.setQuestionId(questionId);
                    $jacocoData[590] = true;
					kqQuestionDataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
                    $jacocoData[591] = true;
					kqQuestionDataModel.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                    $jacocoData[592] = true;
					kqQuestionDataModel.setQuestionState(cursor.getInt(cursor.getColumnIndex("QUESTION_STATE")));
                    $jacocoData[593] = true;
					kqQuestionDataModel.setKnowledgeNuggetUrl(cursor.getString(cursor.getColumnIndex("KNOWLEDGE_NUGGET_URL")));
                    $jacocoData[594] = true;
					kqQuestionDataModel.setLocalImagePath(cursor.getString(cursor.getColumnIndex("IMAGE_LOCAL_PATH")));
                    $jacocoData[595] = true;
					kqQuestionDataModel.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
                    $jacocoData[596] = true;
					kqQuestionDataModel.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                    $jacocoData[597] = true;
					// ANSWERED_OPTION_ID is read here but never written by insertKqQuestionList.
					kqQuestionDataModel.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                    $jacocoData[598] = true;
					// Options are looked up by question id only, so options for the same question
					// id under different quizzes are merged.
					kqQuestionDataModel.setKqOptionList(getKqOptionList(questionId));
                    $jacocoData[599] = true;
					kqQuestions.add(kqQuestionDataModel);
                    $jacocoData[600] = true;
				} while (cursor.moveToNext());
                $jacocoData[602] = true;
			} else {
                $jacocoData[586] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[606] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[607] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[608] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[603] = true;
            } else {
                $jacocoData[604] = true;
                cursor.close();
                $jacocoData[605] = true;
            }
        }
        $jacocoData[616] = true;
		return kqQuestions;
	}

	/**
	 * Options are keyed by QUESTION_ID alone; no quiz id is stored with them.
	 */
	public void insertKqOptionList(List<KqOptionDataModel> kqOptions, int questionId) {
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[617] = true;
				Logs.printLog(TAG, "insertKqOptionList started");
                $jacocoData[620] = true;
                $jacocoData[621] = true;
				for (KqOptionDataModel kqOptionDataModel : kqOptions) {
                    $jacocoData[622] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[623] = true;
					values.put("QUESTION_ID", questionId);
                    $jacocoData[624] = true;
					values.put("OPTION_TEXT", kqOptionDataModel.getOptionText());
                    $jacocoData[625] = true;
					values.put("OPTION_ID", kqOptionDataModel.getOptionId());
                    $jacocoData[626] = true;
					values.put("IS_CORRECT", Util.convertBoolToInt(kqOptionDataModel.isCorrect()));
                    $jacocoData[627] = true;
					database.insert("KQ_OPTION", null, values);
                    $jacocoData[628] = true;
				}
                $jacocoData[629] = true;
			} else {
                $jacocoData[618] = true;
				Logs.printLog(TAG, "insertKqOptionList database is null");
                $jacocoData[619] = true;
				return;
			}
		} catch (Exception exception) {
			try {
                $jacocoData[630] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[631] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[632] = true;
				errorException.printStackTrace();
                $jacocoData[633] = true;
			}
		}
        $jacocoData[634] = true;
	}

	/**
	 * Returns null when the database is null or the query throws, otherwise a possibly empty list.
	 */
	public List<KqOptionDataModel> getKqOptionList(int questionId) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqOptionDataModel> kqOptionDataModelList = null;
		Cursor cursor = null;
		try {
            $jacocoData[635] = true;
			if (database != null) {
                $jacocoData[636] = true;
				String selection = "QUESTION_ID=" + questionId;
                $jacocoData[640] = true;
				cursor = database.query(true, "KQ_OPTION", DatabaseMetaData.KqOption.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[641] = true;
				// The helper closes the cursor; the finally below closes it again.
				kqOptionDataModelList = getKqOptionListFromCursor(cursor);
                $jacocoData[642] = true;
			} else {
                $jacocoData[637] = true;
				Logs.printLog(TAG, "getKqQuestionList database is null");
                $jacocoData[638] = true;
			}
        } catch (Exception exception) {
            try {
                $jacocoData[644] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[645] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[646] = true;
                errorException.printStackTrace();
                $jacocoData[647] = true;
            }
		} finally {
            if(cursor!=null) {
                cursor.close();
            }
            $jacocoData[643] = true;
        }
        $jacocoData[650] = true;
		return kqOptionDataModelList;
	}

	/**
	 * Returns an empty list for an empty cursor and closes the given cursor. After an exception,
	 * the options read so far are returned.
	 */
	public List<KqOptionDataModel> getKqOptionListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqOptionDataModel> kqOptionDataModels = new ArrayList<>();
		try {
            $jacocoData[651] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[653] = true;
				do {
					KqOptionDataModel kqOptionDataModel = new KqOptionDataModel();
                    $jacocoData[654] = true;
					kqOptionDataModel.setCorrect(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_CORRECT"))));
                    $jacocoData[655] = true;
					kqOptionDataModel.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
                    $jacocoData[656] = true;
					kqOptionDataModel.setOptionText(cursor.getString(cursor.getColumnIndex("OPTION_TEXT")));
                    $jacocoData[657] = true;
					kqOptionDataModel.setQuestionID(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
                    $jacocoData[658] = true;
					kqOptionDataModels.add(kqOptionDataModel);
                    $jacocoData[659] = true;
				} while (cursor.moveToNext());
                $jacocoData[661] = true;
			} else {
                $jacocoData[652] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[665] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[666] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[667] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[662] = true;
            } else {
                $jacocoData[663] = true;
                cursor.close();
                $jacocoData[664] = true;
            }
        }
        $jacocoData[675] = true;
		return kqOptionDataModels;
	}
}
