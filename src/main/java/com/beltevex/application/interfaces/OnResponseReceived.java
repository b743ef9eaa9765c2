package com.beltevex.application.interfaces;

import com.android.volley.VolleyError;
import com.beltevex.application.base.model.BaseDataModel;

public interface OnResponseReceived {
    /**
     * Called with the model parsed from a successful reply.
     */
    void onResponseReceived(BaseDataModel baseDataModel);

    /**
     * Called when the request failed, with a message and the Volley error.
     */
    void onErrorReceived(String tag, VolleyError error);
}
