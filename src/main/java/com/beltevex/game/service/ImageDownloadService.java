/*
 * Downloads one image per intent. It joins a base URL with the relative path from the "IMAGE_URL"
 * extra and sends the result to the shared request dispatcher as an image network request, tagged
 * with the "QUESTION_ID" extra. IntentService runs onHandleIntent on a worker thread, one intent
 * at a time, so the fields set there belong to the request being handled.
 */
package com.beltevex.game.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ClientType;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.requesthandler.RequestDispatcher;

import java.util.ArrayList;

public class ImageDownloadService extends IntentService {

    private Context context;

    private String imageUrl;

    private ArrayList<String> imageUrlList = new ArrayList<>();

    private RequestDispatcher requestDispatcher;

    private int questionId;

    /**
     * Question id used when the intent carries no "QUESTION_ID" extra.
     */
    private int DEFAULT_QUESTION_ID = -1;

    public ImageDownloadService() {
        super("ImageDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With a null intent, the fields keep the values from the previous intent handled by this
        // service.
        if (intent != null) {
            imageUrl = intent.getStringExtra("IMAGE_URL");
            questionId = intent.getIntExtra("QUESTION_ID", DEFAULT_QUESTION_ID);
        }
        downloadImage(imageUrl);
    }

    public void downloadImage(String imageurl) {
        requestDispatcher = RequestDispatcher.getInstance();
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setRequestType(0);
        String imageUrl = WebDefines.getBaseUrl(ClientType.MCKINSEY);
        imageUrl = imageUrl + imageurl;
        requestDispatcher.setWebUrl(imageUrl);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.IMAGE);
        requestDispatcher.dispatchRequest(context, questionId);

    }
}
