/*
 * Shared values for the update dialogs; CHANNEL ends their download URL.
 */
package com.lanvovo.dashi.common.dialog;

public interface UpdateConstants {

    String CHANNEL = "lingji_tzqs";

    int APP_ID = 182;

    String PACKAGE_NAME = "com.mmc.talvavan";
}
