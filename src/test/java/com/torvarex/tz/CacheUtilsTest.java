/*
 * Checks CacheUtils against a real file in the app's cache directory and against fixed sizes. 1536
 * bytes are reported in parentheses as 1.50KB, and clearing the internal cache brings the
 * directory size to 0. formatFileSize shows 512 bytes with one decimal and exactly 1024 times 1024
 * bytes as 1.00MB. isBlankString treats the text null as blank but 0 as not.
 */
package com.torvarex.tz;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void sizesAndClearsTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        // mkdirs returns false when img already exists, so a leftover directory fails the test
        // here.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[1536]);
        }
        assertEquals("(1.50KB)", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearInternalCache(context);
        assertEquals(0, CacheUtils.getDirSize(context.getCacheDir()));
    }

    @Test
    public void formatsSizesAndBlankText() {
        assertEquals("512.0Byte", CacheUtils.formatFileSize(512));
        assertEquals("1.00MB", CacheUtils.formatFileSize(1024 * 1024));
        assertTrue(CacheUtils.isBlankString("null"));
        assertFalse(CacheUtils.isBlankString("0"));
    }
}
