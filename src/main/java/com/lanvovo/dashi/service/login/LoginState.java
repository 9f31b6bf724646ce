package com.lanvovo.dashi.service.login;

/**
 * State of the login under way: whether the account was just created, and who hears the login's
 * end (the page that started it through the login service).
 */
public class LoginState {
    private static boolean newUser;
    private static LoginCallback callback;

    public static void setNewUser(boolean isNewUser) {
        newUser = isNewUser;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static void setCallback(LoginCallback loginCallback) {
        callback = loginCallback;
    }

    public static LoginCallback getCallback() {
        return callback;
    }
}
