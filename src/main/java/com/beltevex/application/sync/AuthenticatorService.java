/*
 * Hosts the Authenticator so the system can bind to it: the authenticator is built in onCreate and
 * its binder returned from onBind, which relies on onCreate having run first. GetAccount supplies
 * the fixed account used for sync requests.
 */
package com.beltevex.application.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltevex.application.util.Logs;

public class AuthenticatorService extends Service {

    private static final String TAG = AuthenticatorService.class.getSimpleName();
    private Authenticator mAuthenticator;

    public AuthenticatorService()  {

    }

    @Override
    public void onCreate() {
        Logs.printLog(TAG, "account service created");
        mAuthenticator = new Authenticator(this);

    }

    @Override
    public IBinder onBind(Intent intent)  {
        return mAuthenticator.getIBinder();
    }

    //Simple app account.
    public static Account GetAccount() {
        // A new Account is built on each call, but every one has the same name and type, so they
        // compare equal.
        final String accountName = "sync";
        return new Account(accountName, "com.beltevex");
    }

    @Override
    public void onDestroy() {
        Logs.printLog(TAG, "Account Service destroyed");
    }
}
