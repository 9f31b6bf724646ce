/*
 * Holds int result codes as named constants, grouped by number ranges from the 200s up to the
 * 1500s. Each CODE_ constant's value is the number in its name, while confirmView carries 1503,
 * next after CODE_1502. As static final primitives set from constants, these values are copied
 * into any class that reads them, so callers must be recompiled after a value changes.
 */
package com.talvavan.lingjidashi.base.lib.login;

public class ResultCode {
    public static final int CODE_200 = 200;
    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    public static final int CODE_404 = 404;
    public static final int CODE_500 = 500;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;

    public static final int CODE_1101 = 1101;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1103 = 1103;


    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1203 = 1203;
    public static final int CODE_1205 = 1205;
    public static final int CODE_1206 = 1206;
    public static final int CODE_1207 = 1207;
    public static final int CODE_1208 = 1208;

    public static final int CODE_1301 = 1301;
    public static final int CODE_1302 = 1302;
    public static final int CODE_1303 = 1303;
    public static final int CODE_1401 = 1401;
    public static final int CODE_1501 = 1501;
    public static final int CODE_1502 = 1502;
    /**
     * Unlike the rest of the class, this name does not spell out its value, so searches for 1503
     * will not find it by name.
     */
    public static final int confirmView = 1503;
}
