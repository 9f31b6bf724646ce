/*
 * Pins the count formatter to worked inputs, one assertion per case.
 */
package com.lanvovo.dashi.fm;

import com.lanvovo.dashi.fm.util.CountFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Play counts: capped at "99+", 万/w and 亿 units with one truncated decimal, "0" for non-digits.
 */
@RunWith(RobolectricTestRunner.class)
public class CountFormatUtilTest {

    @Test
    public void countsAreCappedOrScaled() {
        assertEquals("99+", CountFormatUtil.formatCount("100", true));
        assertEquals("42", CountFormatUtil.formatCount("42", true));
        assertEquals("9999", CountFormatUtil.formatCount("9999", false));
        // 19999 / 10000 = 1.9999, which is cut to 1.9 rather than rounded to 2.0.
        assertEquals("1.9万", CountFormatUtil.formatCount("19999", false));
        // 10500 / 10000 = 1.05, which is cut to 1.0, and the ".0" is dropped.
        assertEquals("1万", CountFormatUtil.formatCount("10500", false));
        // 345000000 / 100000000 = 3.45, which is cut to 3.4.
        assertEquals("3.4亿", CountFormatUtil.formatCount("345000000", false));
        assertEquals("2.5w", CountFormatUtil.formatCountWan("25000"));
    }

    @Test
    public void nonDigitsShowZero() {
        // The minus sign counts as a non-digit, so a negative count shows "0".
        assertEquals("0", CountFormatUtil.formatCount("-5", false));
        assertEquals("0", CountFormatUtil.formatCount(null, true));
        assertEquals("0", CountFormatUtil.formatCountWan("1.5"));
    }
}
