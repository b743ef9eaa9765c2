package com.beltevex.application.base.model;

import com.beltevex.application.db.Insertable;

import java.io.Serializable;

/**
 * Common base for parsed models. It carries an error message and flag next to the data, and each
 * subclass supplies its own insert. The message starts null and the flag false until set.
 */
public abstract class BaseDataModel implements Serializable, Insertable {
    /**
     * Common Error Message
     */
    private String errorMessage;

    /**
     * Error Flag
     */
    private boolean isError;

    /**
     * This is used to get Error Message
     *
     * @return it will return error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * This is used to set Error Message
     *
     * @param errorMessage String parameter for error message
     */
    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is used to get Error flag
     *
     * @return it will return error flag
     */
    public boolean isError() {
        return isError;
    }

    /**
     * This is used to set Error Flag
     *
     * @param error Error flag
     */
    public void setError(final boolean error) {
        isError = error;
    }
}
