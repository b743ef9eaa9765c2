/*
 * Builds a data model on a background thread, either by parsing a JSON string handed in or by
 * loading an asset at a path, stores it through insert, then passes it to the callback on the main
 * thread. The two constructors fill different sources: one sets jsonResponse, the other sets path.
 * The isNetworkResponse flag then picks which of them doInBackground reads.
 */
package com.beltevex.application.async;

import android.content.Context;
import android.os.AsyncTask;

import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;

public class BaseAsync extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String path;
    private BaseDataModel baseDataModel;
    private OnResponseReceived onResponseReceived;
    private ResponseHandler responseHandler;
    private ModelEnums modelEnums;
    private static final String TAG = BaseAsync.class.getSimpleName();
    private boolean isNetworkResponse;
    private String jsonResponse = null;

    public BaseAsync(Context context, OnResponseReceived onResponseReceived, ModelEnums modelEnums, String jsonResponse, boolean isNetworkResponse) {
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.modelEnums = modelEnums;
        this.isNetworkResponse = isNetworkResponse;
        this.jsonResponse = jsonResponse;
    }

    public BaseAsync(Context context, OnResponseReceived onResponseReceived, String path, ModelEnums modelEnums, boolean isNetworkResponse) {
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.modelEnums = modelEnums;
        this.path = path;
        this.isNetworkResponse = isNetworkResponse;
    }

    @Override
    protected void onPreExecute() {
        // AsyncTask runs onPreExecute on the calling thread before doInBackground starts, so the
        // handler is already set when the background work uses it.
        responseHandler = new ResponseDispatcher();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Logs.printLog(TAG, "doInBackground modelEnums" + this.modelEnums);
        // The flag must match the constructor used: true reads jsonResponse, false reads path, and
        // the source the constructor did not set is still null.
        if (isNetworkResponse) {
            baseDataModel = responseHandler.convertStringToJson(context, jsonResponse, modelEnums);
        } else {
            baseDataModel = responseHandler.loadJsonFromAsset(context, onResponseReceived, path, modelEnums);
        }
        // Insertion happens here on the background thread, before onPostExecute runs, so the
        // callback only sees the model after it has been stored.
        baseDataModel.insert(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread and delivers the same instance that was inserted in
        // doInBackground.
        this.onResponseReceived.onResponseReceived(baseDataModel);
    }
}
