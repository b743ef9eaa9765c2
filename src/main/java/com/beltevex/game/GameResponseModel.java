/*
 * Holds a status and message from a server reply. On insert, an "ok" status becomes a non-error
 * state whose message is taken from the reply or, when the reply has none, from a default string
 * resource.
 */
package com.beltevex.game;

import android.content.Context;

import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class GameResponseModel extends BaseDataModel {

    public static final String TAG = GameResponseModel.class.getSimpleName();

    public GameResponseModel(){

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String status;
    String message;

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG,"GameResponseModel= insert = ");

        // status must be set before insert because it is dereferenced here. The comparison ignores
        // case, so "OK" also counts, and any other status leaves the error fields unchanged.
        if(!getStatus().equalsIgnoreCase("ok")){

        }
        else {
            super.setError(false);
            if(getMessage()!=null)
            super.setErrorMessage(getMessage());
            else
                super.setErrorMessage(context.getString(R.string.no_message));
        }

    }
}
