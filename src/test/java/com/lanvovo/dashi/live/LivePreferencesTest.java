/*
 * Checks that LivePreferences stores two tip flags on their own, and stores the share day stamp
 * and the apply-seat info separately for each user id, with an unknown user reading back the empty
 * string.
 */
package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LivePreferencesTest {

    @Test
    public void tipFlagsShareDayAndSeatInfoAreKeptPerUser() {
        // MMKV has to be initialized with the Robolectric application before any LivePreferences
        // call reads or writes its storage.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The upseat-mic flag starts false, and setting it leaves the follow tip false, so each
        // flag has its own key.
        assertFalse(LivePreferences.isFirstHideUpseatMicTip());
        LivePreferences.setFirstHideUpseatMicTip();
        assertTrue(LivePreferences.isFirstHideUpseatMicTip());
        assertFalse(LivePreferences.isFirstHideFollowTip());

        LivePreferences.setShareMsgTime("u1");
        // The share time is saved as today's date in yyyyMMdd form, so it must match a fresh
        // format of the current date taken in the same test.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()),
                LivePreferences.getShareMsgTime("u1"));
        assertEquals("", LivePreferences.getShareMsgTime("u2"));

        LivePreferences.setApplySeatInfo("{\"q\":1}", "u1");
        assertEquals("{\"q\":1}", LivePreferences.getApplySeatInfo("u1"));
        assertEquals("", LivePreferences.getApplySeatInfo("u2"));
    }
}
