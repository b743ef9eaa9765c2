/*
 * Runs a login: it keeps the email and the value PasswordEncryption.getEncryptedPassword returns
 * for the password, then fills in the shared RequestDispatcher and sends a POST. The request
 * reports back through the OnResponseReceived and OnServerApiError callbacks passed to the
 * constructor, not through this class. onResponseReceived then takes the parsed LoginDataModel. On
 * a "success" status it saves the login state, token and employee id to shared prefs. It may start
 * the registration service, then opens the instruction screen and closes the current activity.
 */
package com.beltevex.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.beltevex.R;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.PasswordEncryption;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.login.model.LoginDataModel;
import com.beltevex.notification.service.PlayServices;
import com.beltevex.notification.service.RegistrationIntentService;

public class LoginController {
    private Activity activity;
    private OnResponseReceived mResponseReceived;
    private OnServerApiError mServerApiError;
    private RequestDispatcher mRequestDispatcher;
    /**
     * The password field holds the transformed value from login, never the raw text the user
     * typed.
     */
    private String email, password;
    private boolean isRememberMeClicked;

    public LoginController(Activity activity, OnResponseReceived responseReceived, OnServerApiError serverApiError) {
        this.activity = activity;
        this.mResponseReceived = responseReceived;
        this.mServerApiError = serverApiError;
        // The dispatcher is a shared instance, so settings left by an earlier request stay on it
        // until callLoginService overwrites them.
        mRequestDispatcher = RequestDispatcher.getInstance();
    }

    /**
     * Check for null or empty or white spaces in edit text
     *
     * @param fields the fields to check
     * @return true if any of field is empty or null
     */
    public boolean isEmpty(EditText... fields) {
        // A field counts as empty when its text is blank after trim, so "   " is empty. With no
        // fields passed the loop never runs and the method returns false.
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    //Calling JsonMapper- Service for login
    private void callLoginService(String email, String password) {

        JsonMapper loginJsonMapper = new JsonMapper(activity);
        // Every setter runs before dispatchRequest, because the shared dispatcher reads its
        // current settings at dispatch time. A setting skipped here would keep whatever value an
        // earlier request left.
        mRequestDispatcher.setRequestType(Request.Method.POST);
        mRequestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.LOGIN_POST, Request.Method.POST));
        mRequestDispatcher.setModelEnums(ModelEnums.LOGIN_POST);
        mRequestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        mRequestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        // The JSON body is built from the email and the password that login already transformed.
        mRequestDispatcher.setInputParamsObject(loginJsonMapper.getLoginJSONObject(email, password));
        mRequestDispatcher.dispatchRequest(activity, mResponseReceived, mServerApiError);
    }

    // Getting email and password to call login service
    public void login(String email, String password, boolean isRememberMeClicked) {
        this.email = email;
        // The raw password is replaced before it is stored or sent, so callLoginService only ever
        // gets the transformed value.
        this.password = PasswordEncryption.getEncryptedPassword(password);
        this.isRememberMeClicked = isRememberMeClicked;
        callLoginService(email, this.password);

    }

    public void onResponseReceived(LoginDataModel loginDataModel) {

        //Check whether loginModel is null or not
        if (loginDataModel == null) {
            // A missing model shows the same user-not-found message as a failed status.
            Toast.makeText(activity, activity.getResources().getString(R.string.user_not_found), Toast.LENGTH_LONG).show();
        } else {

            // If login is successful
            if ("success".equalsIgnoreCase(loginDataModel.getStatus())) {
                Log.d("Login controller","EmpID"+loginDataModel.toString());

                //Storing logged in status, loginToken,employeeID in Shared Prefs
                SharedPrefsUtils.setLoggedInStatus(activity, true);
                // The token and employee id come straight from the reply and are stored even when
                // null.
                SharedPrefsUtils.setLoginToken(activity, loginDataModel.getToken());
                SharedPrefsUtils.setEmployeeId(activity, loginDataModel.getEmployeeId());

                //If google play is available ,service for generating gcm registration id
                if (PlayServices.checkPlayServices(activity)) {
                    Intent intent = new Intent(activity, RegistrationIntentService.class);
                    activity.startService(intent);
                }

                //Intent to Instruction set screen
                Intent intent = new Intent(activity, InstructionSetActivity.class);
                activity.startActivity(intent);
                // Finishing here removes this activity from the back stack, so Back from the
                // instruction screen does not return to it.
                activity.finish();

            } else {
                // Any status other than success, including null, shows the user-not-found message
                // and stays on this screen.
                Toast.makeText(activity, activity.getResources().getString(R.string.user_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }


    private boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
