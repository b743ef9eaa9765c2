/*
 * An AsyncTask that reads a knowledge quiz's question list from SalesDbManager off the main
 * thread. It then hands the list to an OnQuestionListReceived callback on the main thread. The
 * constructor stores the ids and the callback, doInBackground queries by kqsId, and onPostExecute
 * delivers whatever that query returned.
 */
package com.beltevex.knowledgequiz.async;

import android.content.Context;
import android.os.AsyncTask;

import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.interfaces.OnQuestionListReceived;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

public class QuizAsync extends AsyncTask<Void, Void, Void> {
    private Context context;
    private OnQuestionListReceived onQuestionListReceived;
    private int kqsId, levelId;
    private List<KqQuestionDataModel> questionList;
    private SalesDbManager salesDbManager;
    public QuizAsync(Context context, int kqsId,int levelId,OnQuestionListReceived onQuestionListReceived) {

        this.context = context;
        this.kqsId = kqsId;
        this.levelId = levelId;
        this.onQuestionListReceived=onQuestionListReceived;
        // Starts empty, so the callback gets an empty list rather than null if the query is never
        // run.
        questionList=new ArrayList<>();
        salesDbManager = SalesDbManager.getInstance(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on the worker thread; only kqsId is used as the query key.
        questionList=   salesDbManager.getKqQuestionList(kqsId);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground, so the listener may touch views directly.
        onQuestionListReceived.onQuestionListReceived(questionList);
    }
}
