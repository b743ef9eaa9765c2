/*
 * Receives a downloaded bitmap from Volley and stores it as a PNG in the app's private files,
 * named from the question id given at construction. A null bitmap is dropped without writing.
 */
package com.beltevex.application.response;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;

import java.io.FileOutputStream;

public class ImageResponse implements Response.Listener<Bitmap> {
    private OnResponseReceived onResponseReceived;
    private Context context;
    private OnServerApiError onServerApiError;
    private ModelEnums modelEnums;
    private int questionId;

    public ImageResponse(Context context, int questionId) {
        this.context = context;
        this.questionId = questionId;
    }

    @Override
    public void onResponse(Bitmap response) {

        if (response == null) {
            return;
        }
        // The true or false result is not checked here, so a failed save shows up only in the log.
        saveImageToInternalStorage(response, questionId);

    }

    public boolean saveImageToInternalStorage(Bitmap bitmapImage, int questionId) {
        try {
            // For id 12 this opens KQS_QUESTION_12.png, and MODE_PRIVATE replaces any earlier file
            // of that name. PNG is lossless, so Android ignores the quality value for this format.
            FileOutputStream fos = context.openFileOutput("KQS_QUESTION_" + questionId + ".png", Context.MODE_PRIVATE);

            // Writing the bitmap to the output stream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, SalesDefines.QUALITY, fos);
            fos.close();
            return true;
        } catch (Exception e) {
            // Any failure, from opening the file to compressing, is logged with its message and
            // reported as false.
            Logs.printLog("saveToInternalStorage()", e.getMessage());
            return false;
        }
    }
}
