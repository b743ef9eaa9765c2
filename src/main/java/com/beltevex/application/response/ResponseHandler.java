/*
 * Loads a JSON text file from the app's assets and hands its contents to a subclass, which turns
 * it into a BaseDataModel for the given model type. Subclasses supply only the parsing step.
 */
package com.beltevex.application.response;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.util.Logs;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseHandler {
    private static final String TAG = ResponseHandler.class.getSimpleName();

    public BaseDataModel loadJsonFromAsset(Context context, OnResponseReceived onResponseReceived, String fileName, ModelEnums modelEnums) {
        String json = null;
        BaseDataModel baseDataModel = null;
        try {
            Logs.printLog(TAG, TAG + "  loadJSONFromAsset");
            InputStream is = context.getAssets().open(fileName);

            // The whole file is read into one buffer sized by available() and then decoded as
            // UTF-8 text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            baseDataModel = convertStringToJson(context, json, modelEnums);
        } catch (
                IOException ex) {
            ex.printStackTrace();
            // Any I/O failure, such as a missing asset, ends in null, so callers must check for
            // it.
            return null;
        }
        return baseDataModel;
    }

    /**
     * Implemented by subclasses to parse the asset text into the model chosen by modelEnums.
     */
    public abstract BaseDataModel convertStringToJson(Context context, String json, ModelEnums modelEnums);

}
