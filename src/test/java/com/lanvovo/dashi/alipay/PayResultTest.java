/*
 * Checks that PayResult picks only resultStatus, result and memo out of the map, leaves memo null
 * when the key is absent, ignores other keys, and returns a null status when built from a null
 * map.
 */
package com.lanvovo.dashi.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvovo.dashi.alipay.result.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusResultAndMemoOnly() {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", "9000");
        map.put("result", "ok");
        map.put("other", "x");
        PayResult result = new PayResult(map);
        assertEquals("9000", result.getResultStatus());
        assertEquals("ok", result.getResult());
        assertNull(result.getMemo());
        assertNull(new PayResult(null).getResultStatus());
    }
}
