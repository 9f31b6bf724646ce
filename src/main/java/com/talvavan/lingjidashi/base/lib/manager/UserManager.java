package com.talvavan.lingjidashi.base.lib.manager;

/**
 * The signed-in user's token, kept in the same login store that UserStateManager reads.
 */
public class UserManager {

    public static void saveToken(String token) {
        UserStateManager.setToken(token);
    }

    public static String getToken() {
        return UserStateManager.getToken();
    }
}
