/*
 * Builds and sends the app's notification and challenge network requests through one shared
 * request dispatcher. Each request method first sets the dispatcher's request kind, model, request
 * type, URL, response type and body, and then calls dispatchRequest, which gets the callbacks
 * given to the constructor. The helper methods turn ids and a device token into the JSON bodies
 * that the accept, reject and close methods send. The dispatcher's settings are kept between
 * calls, so each method sets every one of them again, including a null body for requests that have
 * none.
 */
package com.beltevex.notification.controller;

import android.content.Context;
import android.util.Log;

import com.beltevex.application.BaseController;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;
import com.beltevex.notification.model.AcceptChallengeModel;
import com.beltevex.notification.model.NotificationCloseModel;
import com.beltevex.notification.model.RejectChallengeModel;

import org.json.JSONObject;

public class NotificationController extends BaseController {

    SalesDbManager salesDbManager;
    /**
     * Comes from RequestDispatcher.getInstance(), so it is the same object other callers of
     * getInstance() receive, not one owned by this controller.
     */
    private RequestDispatcher requestDispatcher;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private Context context;
    private static final String TAG = NotificationController.class.getSimpleName();

    /**
     * The two callbacks and the context are kept and handed to every dispatchRequest call, so all
     * requests made through one controller report to the same listeners.
     */
    public NotificationController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        super(context);
        salesDbManager = SalesDbManager.getInstance(context);
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.context = context;
    }

    /**
     * Expects a JSON array in the response, while every other request here expects a JSON object.
     */
    public void getAllNotification() {
        Logs.printLog(TAG, "requesting getAllNotification");
        this.requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        this.requestDispatcher.setModelEnums(ModelEnums.NOTIFICATION_GET_ALL);
        this.requestDispatcher.setRequestType(0);
        String url = WebDefines.getRequestUrl(ModelEnums.NOTIFICATION_GET_ALL, 0);
        Logs.printLog(TAG, " getAllNotification == url ==  " + url);
        this.requestDispatcher.setWebUrl(url);
        this.requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_ARRAY);
        // Clears any body left on the shared dispatcher by an earlier register, accept, reject or
        // close call.
        this.requestDispatcher.setInputParamsObject(null);
        this.requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * Asks for the current employee's details, using the employee id read from shared preferences
     * at call time.
     */
    public void getUserDetails() {
        Logs.printLog(TAG, "requesting getAllNotification");
        this.requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        this.requestDispatcher.setModelEnums(ModelEnums.USER_DETAILS);
        this.requestDispatcher.setRequestType(0);
        // Appends "=" and the id to the base URL, so an id of 15 sends the base URL followed by
        // "=15".
        String url = WebDefines.getRequestUrl(ModelEnums.USER_DETAILS, 0) + "=" + SharedPrefsUtils.getEmployeeId(context);
        this.requestDispatcher.setWebUrl(url);
        this.requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        this.requestDispatcher.setInputParamsObject(null);
        this.requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * Sends a device registration. A null body returns at once without a request, so neither
     * callback is called.
     */
    public void register(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.DEVICE_REGISTER);
            // The request type set here must match the one passed to getRequestUrl on the next
            // line; register and close both use 1.
            requestDispatcher.setRequestType(1);
            String url = WebDefines.getRequestUrl(ModelEnums.DEVICE_REGISTER, 1);
            Log.d(TAG,"DEVICE URL==="+url);
            Logs.printLog(TAG, " postRegistration == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(jsonObject);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends a body from getRejectChallengeJsonObject. It uses request type 2 for both the
     * dispatcher and the URL lookup, the same as acceptChallenge.
     */
    public void rejectChallenge(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.REJECT_CHALLENGE);
            requestDispatcher.setRequestType(2);
            String url = WebDefines.getRequestUrl(ModelEnums.REJECT_CHALLENGE, 2);
            Logs.printLog(TAG, " rejectChallenge == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(jsonObject);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends a body from getAcceptChallengeJsonObject. A null body returns without a request, and
     * failures are handled as in register.
     */
    public void acceptChallenge(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.ACCEPT_CHALLENGE);
            requestDispatcher.setRequestType(2);
            String url = WebDefines.getRequestUrl(ModelEnums.ACCEPT_CHALLENGE, 2);
            Logs.printLog(TAG, " acceptChallenge == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(jsonObject);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends a body from getNotificationCloseJsonObject with request type 1, the same as register.
     */
    public void closeNotification(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.NOTIFICATION_CLOSE);
            requestDispatcher.setRequestType(1);
            String url = WebDefines.getRequestUrl(ModelEnums.NOTIFICATION_CLOSE, 1);
            Logs.printLog(TAG, " closeNotification == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(jsonObject);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds the accept body from the challenge id and device token through the model's toJSON;
     * the reject helper below does the same with its own model.
     */
    public JSONObject getAcceptChallengeJsonObject(int challengeId, String deviceToken) {
        AcceptChallengeModel acceptChallengeModel = new AcceptChallengeModel(challengeId, deviceToken);
        return acceptChallengeModel.toJSON();
    }

    public JSONObject getRejectChallengeJsonObject(int challengeId, String deviceToken) {
        RejectChallengeModel rejectChallengeModel = new RejectChallengeModel(challengeId, deviceToken);
        return rejectChallengeModel.toJSON();
    }

    /**
     * Needs only the notification id, unlike the challenge bodies, which also carry the device
     * token.
     */
    public JSONObject getNotificationCloseJsonObject(int notificationId) {
        NotificationCloseModel notificationCloseModel = new NotificationCloseModel(notificationId);
        return notificationCloseModel.toJSON();
    }

    /**
     * Requests the results for one challenge. The challenge id goes into the URL, and the
     * challenge type goes into a static field instead of the request.
     */
    public void getChallengeResult(int challenge_id,int challenge_type) {
        // Writes the type to a static field before the request goes out. Because the field is
        // static, a second call made before the first response arrives replaces the value.
        SalesDefines.CHALLENGE_TYPE=challenge_type;
        Logs.printLog(TAG, "requesting getAllNotification");
        this.requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        this.requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_RESULTS);
        this.requestDispatcher.setRequestType(0);
        String url = WebDefines.getRequestUrl(ModelEnums.CHALLENGE_RESULTS, 0);
        Logs.printLog(TAG, " getChallengeInfo == url ==  " + url);
        // Appends the id after the base URL has been logged, so the logged URL lacks it; for
        // challenge_id 42 the URL sent ends in "=42".
        url=url+"="+challenge_id;
        this.requestDispatcher.setWebUrl(url);
        this.requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        this.requestDispatcher.setInputParamsObject(null);
        this.requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }
}
