package com.talvavan.lingjidashi.base.lib.currency;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * Coins (ingots) per unit of money, as the server last gave it.
 */
public class ExchangeRate {

    public static double getRate() {
        return LoginPrefs.getIngotRate();
    }
}
