/*
 * Checks the image compressor's file helpers under Robolectric: where output files go and how they
 * are named, how JPEG data is recognised from raw bytes, from a stream and from a path, and that
 * clearing the output directory deletes what it holds.
 */
package oms.mmc.lib.compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompressorFilesTest {

    @Test
    public void namesPlacesAndJpegChecks() throws Exception {
        File dir = FileUtils.getImageCompressorDir();
        assertEquals("image-compressor", dir.getName());
        // With both arguments null a name is generated, and the test pins only its shape: one to
        // three digits, a dash, anything, then .jpg.
        assertTrue(FileUtils.createJpgFile(null, null).getName().matches("\\d{1,3}-.*\\.jpg"));
        assertEquals(new File(dir, "a.png"), FileUtils.createPngFile(null, "a.png"));

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x10};
        assertTrue(ImageUtils.isJpegBytes(jpeg));
        // Two bytes are rejected even though they start the same way as the four-byte sample, so
        // the byte check needs more than the first two bytes.
        assertFalse(ImageUtils.isJpegBytes(new byte[]{(byte) 0xFF, (byte) 0xD8}));
        InputStream stream = new BufferedInputStream(new ByteArrayInputStream(jpeg));
        assertTrue(ImageUtils.isJpegStream(stream));
        // The stream check leaves the stream where it was: the next read still returns the first
        // byte, 0xFF.
        assertEquals(0xFF, stream.read());
        assertTrue(ImageUtils.isJpegPath("/x/photo.jpeg"));

        // The directory may not exist yet in a fresh environment, and a file is written into it so
        // that clearing has something to delete.
        dir.mkdirs();
        File child = new File(dir, "old.jpg");
        Files.write(child.toPath(), jpeg);
        assertTrue(FileUtils.clearDirectory(dir));
        assertFalse(child.exists());
    }
}
