package com.torvarex.tz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TzApplicationTest {

    @Test
    public void bootsTheManifestApplicationAndReadsItsResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TzApplication);
        assertEquals("灵机大师", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
