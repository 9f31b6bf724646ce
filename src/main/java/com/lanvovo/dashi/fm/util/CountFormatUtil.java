/*
 * Turns count strings into short display text, with isDigits gating both formatters so that
 * non-digit or empty input gives "0". formatCount can cap the result at "99+". Otherwise both
 * methods scale values of 10000 and more to units of ten thousand or a hundred million, keep at
 * most one decimal by cutting rather than rounding, and append a suffix. formatCount takes its
 * ten-thousand suffix from a string resource through AppContextProvider, while formatCountWan uses
 * "w".
 */
package com.lanvovo.dashi.fm.util;

import android.text.TextUtils;

import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

import java.math.BigDecimal;

public class CountFormatUtil {

    /**
     * Scans from the last character back to the first; an empty string returns true and null
     * throws. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isDigits(String str) {
        int len = str.length();
        for (--len; len >= 0; --len) {
            char c = str.charAt(len);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 播放数量格式化方法
     *
     * @param mCount       总数
     * @param mDoubleFloat 是否以 99+ 封顶
     * @return 格式好的数字样式
     */
    public static String formatCount(String mCount, Boolean mDoubleFloat) {
        if (TextUtils.isEmpty(mCount)) {
            return "0";
        }

        StringBuffer mStrBuffer;
        mStrBuffer = new StringBuffer();
        try {
            if (isDigits(mCount)) {
                BigDecimal mSource;
                BigDecimal b2 = new BigDecimal("100");
                BigDecimal b3 = new BigDecimal("10000");
                BigDecimal b4 = new BigDecimal("100000000");

                mSource = new BigDecimal(mCount);

                // A null mDoubleFloat throws on unboxing here, and the catch turns that into an
                // empty result. With the cap on, 100 or more gives "99+", and smaller values
                // return the input unchanged, leading zeros included.
                if (mDoubleFloat) {
                    if (mSource.compareTo(b2) == 0 || mSource.compareTo(b2) == 1) {
                        return "99+";
                    } else {
                        return mCount;
                    }
                }

                String mNumberAfter = "";
                String decimalnumber = "";

                if (mSource.compareTo(b3) == -1) {

                    // Below 10000 the number is printed through BigDecimal, so "0123" becomes
                    // "123".
                    mStrBuffer.append(mSource.toString());

                } else if ((mSource.compareTo(b3) == 0 && mSource.compareTo(b3) == 1) || mSource.compareTo(b4) == -1) {
                    // 万级
                    mNumberAfter = mSource.divide(b3).toString();
                    // This branch runs for values from 10000 up to 99999999: the first half of its
                    // condition can never hold, so only the upper bound decides.
                    decimalnumber = AppContextProvider.getInstance().getAppContext().getString(R.string.fm_main_wan);

                } else if (mSource.compareTo(b4) == 0 || mSource.compareTo(b4) == 1) {
                    // 亿级
                    mNumberAfter = mSource.divide(b4).toString();
                    decimalnumber = "亿";
                }

                if (!"".equals(mNumberAfter)) {
                    // Dividing by a power of ten always terminates, so divide needs no rounding
                    // mode. One decimal is kept only when it is not zero: 12345 gives 1.2345 and
                    // prints 1.2, 10999 gives 1.0999 and prints 1 with the suffix, and 20000
                    // divides to exactly 2 with no point at all.
                    int indexPoint = mNumberAfter.indexOf(".");

                    if (indexPoint == -1) {
                        mStrBuffer.append(mNumberAfter);
                        mStrBuffer.append(decimalnumber);
                    } else {
                        if (!mNumberAfter.substring(indexPoint + 1, indexPoint + 2).equals("0")) {
                            mStrBuffer.append(mNumberAfter.substring(0, indexPoint + 2));
                            mStrBuffer.append(decimalnumber);
                        } else {
                            mStrBuffer.append(mNumberAfter.substring(0, indexPoint));
                            mStrBuffer.append(decimalnumber);
                        }
                    }

                }
                if (mStrBuffer.length() == 0) {
                    return "0";
                } else {
                    return mStrBuffer.toString();
                }
            } else {
                return "0";
            }

        } catch (Exception error) {
            // 出错时返回已格式化的部分
        }

        // Only reached after an exception, returning whatever the buffer held at that point.
        return mStrBuffer.toString();
    }

    /**
     * Same steps as formatCount, but without the 99+ cap and with the literal "w" as the
     * ten-thousand suffix. So 56789 prints 5.6w and 123456789012 prints 1234.5亿.
     */
    public static String formatCountWan(String mCount) {
        if (TextUtils.isEmpty(mCount)) {
            return "0";
        }

        StringBuffer mStrBuffer = null;
        mStrBuffer = new StringBuffer();
        try {
            if (isDigits(mCount)) {
                BigDecimal mSource = null;
                BigDecimal b1 = new BigDecimal("1000");
                BigDecimal b2 = new BigDecimal("10000");
                BigDecimal b3 = new BigDecimal("100000000");

                mSource = new BigDecimal(mCount);
                String mNumberAfter = "";
                String decimalnumber = "";

                if (mSource.compareTo(b2) == -1) {
                    mStrBuffer.append(mSource.toString());
                } else if ((mSource.compareTo(b2) == 0 && mSource.compareTo(b2) == 1) || mSource.compareTo(b3) == -1) {
                    // 万级
                    mNumberAfter = mSource.divide(b2).toString();
                    decimalnumber = "w";
                } else if (mSource.compareTo(b3) == 0 || mSource.compareTo(b3) == 1) {
                    // 亿级
                    mNumberAfter = mSource.divide(b3).toString();
                    decimalnumber = "亿";
                }

                if (!"".equals(mNumberAfter)) {
                    int indexPoint = mNumberAfter.indexOf(".");

                    if (indexPoint == -1) {
                        mStrBuffer.append(mNumberAfter);
                        mStrBuffer.append(decimalnumber);
                    } else {
                        if (!mNumberAfter.substring(indexPoint + 1, indexPoint + 2).equals("0")) {
                            mStrBuffer.append(mNumberAfter.substring(0, indexPoint + 2));
                            mStrBuffer.append(decimalnumber);
                        } else {
                            mStrBuffer.append(mNumberAfter.substring(0, indexPoint));
                            mStrBuffer.append(decimalnumber);
                        }
                    }

                }
                if (mStrBuffer.length() == 0) {
                    return "0";
                } else {
                    return mStrBuffer.toString();
                }
            } else {
                return "0";
            }

        } catch (Exception error) {
            // 出错时返回已格式化的部分
        }

        return mStrBuffer.toString();
    }
}
