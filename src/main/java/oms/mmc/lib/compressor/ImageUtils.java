package oms.mmc.lib.compressor;

import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Helpers that tell whether a path, file, stream or byte array holds a JPEG.
 */
public class ImageUtils {

    /**
     * Jpeg 的尾巴
     */
    private static final String[] JPEG_EXTENSIONS = {".jpg", ".jpeg", ".JPG", ".JPEG"};
    /**
     * The first three bytes every JPEG file starts with.
     */
    private static final byte[] JPEG_MAGIC = {(byte) 0xff, (byte) 0xd8, (byte) 0xff};
    private static final int JPEG_MAGIC_LENGTH = JPEG_MAGIC.length;

    /**
     * 判断文件路径是不是 jpeg 文件
     * @param filepath 文件路径
     * @return true表示文件路径是jpeg图片，false表示不是
     */
    public static boolean isJpegPath(final String filepath) {
        if (TextUtils.isEmpty(filepath)) return false;

        for (int i = 0; i < JPEG_EXTENSIONS.length; i++) {
            if (filepath.endsWith(JPEG_EXTENSIONS[i])) return true;
        }
        return false;
    }

    /**
     * 判断文件对象是不是 jpeg 文件
     */
    public static boolean isJpegFile(File file) {
        if (file == null) return false;
        return isJpegPath(file.getAbsolutePath());
    }

    /**
     * 判断一个输入流是不是 jpeg 文件的流
     */
    public static boolean isJpegStream(InputStream stream) {
        if (stream == null) return false;

        final byte[] magic = new byte[JPEG_MAGIC_LENGTH];
        boolean result = false;

        // Marks before reading so reset() can rewind the three bytes and the caller still reads
        // from the start.
        stream.mark(JPEG_MAGIC_LENGTH);
        try {
            // Reads until three bytes arrive or the stream ends; fewer than three counts as "not JPEG".
            // reset() runs in finally, so the stream is rewound either way.
            int count = 0;
            int n;
            while (count < magic.length
                    && (n = stream.read(magic, count, magic.length - count)) != -1) {
                count += n;
            }
            if (count != magic.length) {
                throw new RuntimeException("no more data.");
            }
            result = Arrays.equals(JPEG_MAGIC, magic);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断一个byte数组是不是 jpeg 文件的byte数组
     */
    public static boolean isJpegBytes(byte[] bytes) {
        // Arrays shorter than three bytes can't hold the signature and return false.
        if (bytes == null || bytes.length < JPEG_MAGIC_LENGTH) return false;

        final byte[] magic = {
                bytes[0],
                bytes[1],
                bytes[2]
        };
        return Arrays.equals(JPEG_MAGIC, magic);
    }


}
