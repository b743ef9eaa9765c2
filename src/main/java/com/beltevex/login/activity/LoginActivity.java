/*
 * Login screen that validates the email and password fields and reads a remember-me flag from an
 * image tag. When the network is up, it hands the trimmed credentials to LoginController while a
 * blocking wait dialog is shown. The activity itself is the controller's response and error
 * listener: each callback, whether a parsed result, a server API error or a Volley error,
 * dismisses the dialog and then defers to BaseActivity. Successful results are passed on to the
 * controller as a LoginDataModel. getViews must run before any click or callback, since it creates
 * the dialog and the field array they use.
 */
package com.beltevex.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Util;
import com.beltevex.login.controller.LoginController;
import com.beltevex.login.model.LoginDataModel;

public class LoginActivity extends BaseActivity implements View.OnClickListener, OnResponseReceived,
        OnServerApiError {
    private boolean isRememberMeChecked = false;
    private int tag;
    private static final String TAG = LoginActivity.class.getSimpleName();
    private ImageView rememberMe;
    private Button signIn;
    private EditText email, password;
    private String userLogin, userPassword;
    protected ProgressDialog pDialog;
    private EditText[] editTexts;
    private LoginController loginController;

    public LoginActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getViews();
        // Created after getViews so the views exist. The controller receives this activity for
        // every argument, so its responses come back to the callbacks below.
        loginController = new LoginController(this, LoginActivity.this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getViews() {
        email = (EditText) findViewById(R.id.et_login_email);
        password = (EditText) findViewById(R.id.et_login_password);
        rememberMe = (ImageView) findViewById(R.id.iv_rememberme);
        // The tag holds a drawable resource id and starts as the unchecked box. onClick reads it
        // back as an int, so it must stay an Integer.
        rememberMe.setTag(R.drawable.box_uncheked);
        signIn = (Button) findViewById(R.id.btn_sign_in);
        signIn.setOnClickListener(this);
        editTexts = new EditText[]{email, password};
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        // Not cancelable, so the wait dialog stays up until a callback or onDestroy dismisses it.
        pDialog.setCancelable(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebinds the views and builds a fresh wait dialog when the activity is reused with a new
        // intent.
        getViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in:
                // Uses the controller's empty check over both fields; if it reports empty, only a
                // toast is shown and no request is made.
                if (loginController.isEmpty(editTexts)) {
                    Util.showToast(this, R.string.enter_email);

                } else {
                    userLogin = email.getText().toString().trim();
                    userPassword = password.getText().toString().trim();

                    // The remember-me flag becomes true only when the tag equals the checked box
                    // id; any other value leaves the flag as it was.
                    tag = (int) rememberMe.getTag();
                    if (tag != R.drawable.box_checked) {

                    } else {
                        isRememberMeChecked = true;
                    }


                    if (Util.isNetworkAvailable(this)) {
                        // If internet connection is available
                        pDialog.show();

                        loginController.login(userLogin, userPassword, isRememberMeChecked);

                    } else {
                        // If No internet connection
                        Toast.makeText(this, getResources().getString(R.string.internet_connection_error),
                                Toast.LENGTH_LONG)
                                .show();
                    }

                }
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onServerApiError(String s) {
        pDialog.dismiss();
        super.onServerApiError(s);
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        super.onResponseReceived(baseDataModel);
        pDialog.dismiss();
        // The cast assumes every success delivered here is a LoginDataModel; another model type
        // would throw ClassCastException.
        loginController.onResponseReceived((LoginDataModel) baseDataModel);

    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {

        pDialog.dismiss();
        super.onErrorReceived(errorMessage, error);
    }
}
