package com.lanvovo.dashi.service.login;

import android.os.Bundle;

/**
 * The page that started a login hears here how it went: the new token (showMessage), a result or session update
 * that asks for another login way, and the end of the loading.
 */
public interface LoginCallback {

    void showMessage(String msg);

    void onLoginResult(Bundle params);

    void onSessionUpdate(Bundle params);

    void hideLoading();
}
