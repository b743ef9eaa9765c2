package com.beltevex.knowledgequiz.async;

import android.content.Context;
import android.os.AsyncTask;

import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.interfaces.OnQuestionListReceived;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Loads the question list of one knowledge quiz off the main thread and passes it to the callback
 * on the main thread.
 */
public class QuizAsync extends AsyncTask<Void, Void, Void> {
    private static transient boolean[] $jacocoData;
    private Context context;
    private OnQuestionListReceived onQuestionListReceived;
    private int kqsId, levelId;
    private List<KqQuestionDataModel> questionList;
    private SalesDbManager salesDbManager;
    public QuizAsync(Context context, int kqsId,int levelId,OnQuestionListReceived onQuestionListReceived) {

        boolean[] $jacocoInit = $jacocoInit();
        this.context = context;
        this.kqsId = kqsId;
        this.levelId = levelId;
        this.onQuestionListReceived=onQuestionListReceived;
        $jacocoInit[0] = true;
        // Starts with an empty list. doInBackground replaces it with whatever the database call
        // returns.
        questionList=new ArrayList<>();
        $jacocoInit[1] = true;
        salesDbManager = SalesDbManager.getInstance(context);
        $jacocoInit[2] = true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        $jacocoInit()[3] = true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on a worker thread. The query is keyed by kqsId alone.
        questionList=   salesDbManager.getKqQuestionList(kqsId);
        $jacocoInit()[4] = true;
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        $jacocoInit()[5] = true;
        // Runs on the main thread after doInBackground. The callback receives the database result
        // as it is, including an empty list.
        onQuestionListReceived.onQuestionListReceived(questionList);
        $jacocoInit()[6] = true;
    }

    private static boolean[] $jacocoInit()
    {
        boolean[] $jacocoInit=$jacocoData;
        if($jacocoInit!=null)
        {
            return $jacocoInit;
        }
        $jacocoInit= Offline.getProbes(4238578561519995728L,"com/beltevex/knowledgequiz/async/QuizAsync",9);
        $jacocoData=$jacocoInit;
        return $jacocoData;
}
}
