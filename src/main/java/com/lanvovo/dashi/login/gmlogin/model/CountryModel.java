package com.lanvovo.dashi.login.gmlogin.model;

import java.io.Serializable;

/**
 * A country or region to log in from, with its calling code (86 for China).
 */
public class CountryModel implements Serializable {
    private String name;
    private int code;

    public CountryModel(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
