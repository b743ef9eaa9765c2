/*
 * Holds the parsed login reply: message, status, token and employee id. insert only writes a log
 * line and stores nothing.
 */
package com.beltevex.login.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class LoginDataModel extends BaseDataModel {
    private String TAG = LoginDataModel.class.getSimpleName();
    private String msg;
    private String status;
    private String token;

    /**
     * Binds the reply's emp_id key to this field; getEmployeeId and setEmployeeId read and write
     * it under a different name.
     */
    @JsonProperty(value = "emp_id")
    private String emp_id;

    public LoginDataModel() {
    }

    /**
     * The field is msg, but Jackson's default accessor naming exposes this property as "message".
     */
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, " == insert = =  ");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmployeeId() {
        return emp_id;
    }

    public void setEmployeeId(String employeeId) {
        this.emp_id = employeeId;
    }
}
