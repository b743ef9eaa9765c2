package com.beltevex.application.db;

import android.content.Context;

/**
 * insertable method in adapter model, insert method is
 * implemented by the child class
 */
public interface Insertable {

    /**
     * Implementations get the caller's context, for example to read string resources.
     */
    void insert(Context context);
}
