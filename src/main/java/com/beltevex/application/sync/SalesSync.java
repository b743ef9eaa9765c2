/*
 * A lazily created singleton that turns every sync request into the same manual, expedited request
 * to the sync adapter for the app account. The six request methods differ only in their log line;
 * none tells the adapter which data to sync, so it cannot tell them apart.
 */
package com.beltevex.application.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.beltevex.application.util.Logs;

public class SalesSync {
    private static final String TAG = SalesSync.class.getSimpleName();
    private static SalesSync salesSync;

    private SalesSync() {
    }

    public static SalesSync getInstance() {
        if (salesSync == null) {
            // Created on the first call and reused after that.
            salesSync = new SalesSync();
        }
        return salesSync;
    }

    //Requests an immediate sync from the sync adapter
    public void requestSyncAdapter() {

        Logs.printLog(TAG, " ==requestSyncAdapter== ");
        Bundle data = new Bundle();
        // Manual requests bypass the user's auto-sync setting and backoff, and expedited ones go
        // to the front of the sync queue.
        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // The same fixed account from AuthenticatorService is used every time; the request is made
        // with the authority "com.beltevex".
        Account mAccount = AuthenticatorService.GetAccount();
        ContentResolver.requestSync(mAccount, "com.beltevex", data);
    }

    public void requestSyncGame(){

        Logs.printLog(TAG, " ==requestSyncGame== ");
        requestSyncAdapter();
    }

    public void requestUserUsageSync(){

        Logs.printLog(TAG, " ==requestUserUsageSync== ");
        requestSyncAdapter();

    }

    public void requestChallengeSync(){

        Logs.printLog(TAG, " ==requestChallengeSync== ");
        requestSyncAdapter();
    }

    public void requestBadgeSync(){

        Logs.printLog(TAG, " ==requestBadgeSync== ");
        requestSyncAdapter();

    }

    public void requestAchievementsSync(){

        Logs.printLog(TAG, " ==requestAchievementsSync== ");
        requestSyncAdapter();
    }

    public void requestFlashQuizSync(){

        Logs.printLog(TAG, " ==requestFlashQuizSync== ");
        requestSyncAdapter();
    }
}
