/*
 * Tests FileDownloader.downloadFile, which copies an HTTP entity's stream into a file and reports
 * total, current and done to a callback. The entity helper wraps a byte array and sets its length,
 * so the downloader sees a known size. One test covers appending versus overwriting; the other
 * covers stopping through setCancelled from inside the callback.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.http.entity.BasicHttpEntity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static BasicHttpEntity entity(byte[] body) {
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(new ByteArrayInputStream(body));
        entity.setContentLength(body.length);
        return entity;
    }

    @Test
    public void resumeAppendsToWhatIsOnDiskAndCountsIt() throws IOException {
        File file = folder.newFile("part.apk");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The callback keeps only its latest values: total, current, and done stored as 1 or 0.
        final long[] last = new long[3];
        new FileDownloader().downloadFile(entity(new byte[]{4, 5}), (total, current, done) -> {
            last[0] = total;
            last[1] = current;
            last[2] = done ? 1 : 0;
        }, file.getPath(), true);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(file.toPath()));
        // With append on, the three bytes already on disk count toward both total and current.
        // That gives 3 + 2 = 5 for each, and the last call has done set to true.
        assertArrayEquals(new long[]{5, 5, 1}, last);

        // With the append flag false, the file is overwritten, so only the new byte remains.
        new FileDownloader().downloadFile(entity(new byte[]{9}), (total, current, done) -> { }, file.getPath(), false);
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cancellingMidwayStopsWithAnError() throws IOException {
        File file = new File(folder.getRoot(), "big.bin");
        final FileDownloader downloader = new FileDownloader();
        try {
            downloader.downloadFile(entity(new byte[4096]), (total, current, done) -> {
                if (!done) {
                    // Cancelling on the first progress report that is not the final one has to
                    // stop the copy before the next chunk is written.
                    downloader.setCancelled(true);
                }
            }, file.getPath(), false);
            fail();
        } catch (IOException e) {
            // Cancellation surfaces as an IOException with this message rather than as a normal
            // return.
            assertEquals("user stop download thread", e.getMessage());
        }
        // The test expects exactly one 1024-byte chunk of the 4096 bytes to reach the file before
        // the cancel takes effect.
        assertTrue(file.length() == 1024);
    }
}
