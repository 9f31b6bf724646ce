package com.lanvovo.dashi.service.login;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;

/**
 * Login results and session updates are delivered as Bundle parameters.
 */
public interface LoginView extends BaseClient.BaseView {

    void showMessage(String msg);

    void onLoginResult(Bundle params);

    void onSessionUpdate(Bundle params);

    void hideLoading();

    /** Makes the user the signed-in user of this run (null: none). */
    static void setUser(User user) {
        LoginCache.setUser(user);
    }
}
