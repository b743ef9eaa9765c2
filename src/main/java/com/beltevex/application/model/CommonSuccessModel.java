package com.beltevex.application.model;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;

/**
 * A plain success reply; its content is not read, only its arrival.
 */
public class CommonSuccessModel extends BaseDataModel {

    /**
     * Nothing to store.
     */
    @Override
    public void insert(Context context) {
    }
}
