package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a login: the session token and whether the account was just created.
 */
public class LoginModel implements Serializable {
    private String token;
    @SerializedName("is_new_user")
    private boolean newUser;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
