package com.beltevex.topics.controller;

import android.app.Activity;

import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * @Code this class is used to get nuggets from server
 */
public class NuggetController {

    private static transient boolean[] $jacocoData;

    /**
     * Log tag, set to the simple class name.
     */
    private final String TAG;
    private Activity activity;
    private OnResponseReceived onResponseReceived;
    private RequestDispatcher requestDispatcher;
    private OnServerApiError onServerApiError;

    public NuggetController(Activity activity, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        this.TAG = NuggetController.class.getSimpleName();
        this.activity = activity;
        $jacocoInit[1] = true;
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        $jacocoInit[2] = true;
    }

    /**
     * Sets up the dispatcher for a network JSON-object request of the knowledge nugget model at
     * the given url, with no input params, then sends it. Results and errors go to the callbacks
     * passed to the constructor.
     */
    public void getKnowledgeNugget(String url) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(this.TAG, "requesting getnugget from server");
        $jacocoInit[3] = true;
        this.requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        $jacocoInit[4] = true;
        this.requestDispatcher.setModelEnums(ModelEnums.KNOWLEDGE_NUGGET);
        $jacocoInit[5] = true;
        this.requestDispatcher.setRequestType(0);
        $jacocoInit[6] = true;
        Logs.printLog(this.TAG, " getKnowledgeNugget == url ==  " + url);
        $jacocoInit[7] = true;
        this.requestDispatcher.setWebUrl(url);
        $jacocoInit[8] = true;
        this.requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        $jacocoInit[9] = true;
        this.requestDispatcher.setInputParamsObject(null);
        $jacocoInit[10] = true;
        // Every setter above must run before this call, because the request is sent with whatever
        // values are set at this point.
        this.requestDispatcher.dispatchRequest(this.activity, this.onResponseReceived, this.onServerApiError);
        $jacocoInit[11] = true;
    }

    /**
     * Fetches the JaCoCo probe array once and caches it in the static field. The size passed must
     * be larger than every probe index used in this class, here 0 to 11.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = NuggetController.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(5266456939561482794L, "com/beltevex/topics/controller/NuggetController", 12);
            NuggetController.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
