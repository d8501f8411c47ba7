/*
 * Holds a device id and a status string. The no-argument constructor leaves both null, and no
 * setters exist to fill them.
 */
package com.zenderio.customers.bean;

public class UserModel {
    private String user_deviceID;
    private String status;

    public UserModel() {
    }

    public UserModel(String user_deviceID, String status) {
        this.user_deviceID = user_deviceID;
        this.status = status;
    }

    public String getUser_deviceID() {
        return user_deviceID;
    }

    public String getStatus() {
        return status;
    }
}
