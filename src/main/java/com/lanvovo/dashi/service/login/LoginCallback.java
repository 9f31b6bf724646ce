package com.lanvovo.dashi.service.login;

import android.os.Bundle;

/**
 * Hears how a login started through the login service ends.
 */
public interface LoginCallback {

    /** The login finished; the bundle holds what the login page handed back. */
    void onLoginResult(Bundle bundle);

    /** The session changed without a full login (for example a one-key login was not possible). */
    void onSessionUpdate(Bundle bundle);

    /** A message from the login, such as the new token. */
    void showMessage(String message);
}
