/*
 * Static file helpers for the image compressor, covering path checks, size lookups and the paths
 * where compressed images are saved. createPngFile and createJpgFile fall back to
 * getImageCompressorDir when no folder is given. When no name is given, they build one from the
 * shared RANDOM and the per-thread date format. Only getImageCompressorDir touches the disk to
 * create anything. clearDirectory deletes files and logs each deletion through Logger.
 */
package oms.mmc.lib.compressor;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * <p/>
 * 文件操作工具类
 */
public class FileUtils {
    private static final String DIR_NAME = "image-compressor";
    /**
     * Shared across all calls; supplies the 0 to 999 prefix of generated file names.
     */
    private static final Random RANDOM = new Random();


    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance the first
     * time it calls get().
     */
    private static final ThreadLocal<DateFormat> DATE_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Millisecond precision, with only digits and hyphens, so the text can go straight
            // into a file name.
            return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        }
    };

    /**
     * 判断文件路径是不是所给路径的标准目录
     * @param filepath 文件路径
     * @return true表示文件路径是一个标准的文件目录（路径为空时也返回true），false表示不是
     */
    public static boolean isDirectory(String filepath) {
        // A null or empty path counts as a directory here, whereas isFile returns false for the
        // same input.
        if (TextUtils.isEmpty(filepath)) return true;

        File file = new File(filepath);
        return file.exists() && file.isDirectory();
    }

    /**
     * 获取文件路径下文件大小
     * @param filepath 文件路径
     * @return 返回路径下文件的大小
     */
    public static long getFileSize(String filepath) {
        // A null or empty path gives 0, and getFileLength also returns 0 for a missing path or a
        // directory.
        if (TextUtils.isEmpty(filepath)) return 0L;

        File file = new File(filepath);
        return getFileLength(file);
    }

    /**
     * 判断这个文件是否存在，并且文件不是个文件夹类型
     * @param filepath 文件路径
     * @return true表示文件存在并且不是文件夹，false表示文件不存在或者文件是文件夹。
     */
    public static boolean isFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) return false;

        File file = new File(filepath);
        return file.exists() && file.isFile();
    }

    /**
     * 定制保存 Png 文件
     * @param saveDir  需要保存的 png 文件夹
     * @param filename 需要保存的 png 文件名字
     * @return 其中的保存的 png 文件对象
     */
    public static File createPngFile(File saveDir, String filename) {
        if (saveDir == null) {
            saveDir = getImageCompressorDir();
        }

        // A missing name is generated: a random draw of 42 gives "42-" plus the timestamp plus
        // ".png". A caller-supplied name is used as is, with no extension added.
        if (filename == null || TextUtils.isEmpty(filename)) {
            DateFormat format = getDateFormat();
            String dateStr = format.format(new Date(System.currentTimeMillis()));

            filename = (RANDOM.nextInt(1000) + "-" + dateStr) + ".png";
        }
        // Only builds the path; the file itself is not created, though the fallback folder may
        // have been.
        return new File(saveDir, filename);
    }

    /**
     * 定制保存 JPG 文件
     * @param saveDir  保存 jpg 的文件夹
     * @param filename 需要保存 jpg 文件的名字
     * @return 其中需要保存的 jpg 文件对象
     */
    public static File createJpgFile(File saveDir, String filename) {
        if (saveDir == null) {
            saveDir = getImageCompressorDir();
        }

        if (filename == null || TextUtils.isEmpty(filename)) {
            DateFormat format = getDateFormat();
            String dateStr = format.format(new Date(System.currentTimeMillis()));
            // Same naming scheme as createPngFile, with a ".jpg" suffix.
            filename = (RANDOM.nextInt(1000) + "-" + dateStr) + ".jpg";
        }
        return new File(saveDir, filename);
    }

    /**
     * 获取文件的大小
     */
    public static long getFileLength(File file) {
        // Directories and missing files both give 0, so a zero result does not tell them apart
        // from an empty file.
        if (file == null || !file.exists() || !file.isFile()) return 0L;

        return file.length();
    }

    /**
     * 文件：是不是可写入的
     * @param file 文件对象
     * @return true表示文件可写，false表示不可写
     */
    public static boolean isWritable(File file) {
        // A file that does not exist yet reports false, even if it could be created.
        if (file == null || !file.exists() || !file.canWrite()) return false;

        return true;
    }

    /**
     * 获取图片压缩之后的保存文件夹
     * @return 文件夹的对象
     */
    public static File getImageCompressorDir() {
        File imageTempFile = null;

        String sdcardStatus = Environment.getExternalStorageState();
        // External storage is tried only when it is mounted.
        if (Environment.MEDIA_MOUNTED.equals(sdcardStatus)) {
            imageTempFile = AppContext.getContext().getExternalFilesDir(null);
        }

        // getExternalFilesDir may return null even when storage is mounted, so internal storage is
        // the fallback.
        if (imageTempFile == null) {
            imageTempFile = AppContext.getContext().getFilesDir();
        }

        // The folder is placed in the parent of the chosen files directory, not inside it. The
        // result of mkdirs is not checked, so the returned folder may not exist.
        File dir = new File(imageTempFile.getParentFile(), DIR_NAME);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * 获取一个输入流所剩余的内容大小
     * @param stream 输入流
     * @return 输入流剩余未读取的内容大小
     */
    public static long getAvailableBytes(InputStream stream) {
        if (stream == null) return 0L;

        try {
            // available() estimates the bytes readable without blocking, which is not always the
            // whole remainder. An IOException yields 0.
            return stream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 根据指定的格式获取 DateFormat 对象
     */
    public static DateFormat getDateFormat() {
        return DATE_FORMAT.get();
    }

    /**
     * 将字符串数组中的字符串构建为 File 数组
     * @param files 字符串数组
     * @return File[] 对象
     */
    public static File[] toFiles(String[] files) {
        // Null or empty input returns null rather than an empty array, so callers must check for
        // null.
        if (files == null || files.length == 0) return null;

        File[] newFiles = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            String file = files[i];
            if (TextUtils.isEmpty(file)) {
                // Empty entries still get a File, so every output index matches its input index.
                newFiles[i] = new File("");
            } else {
                newFiles[i] = new File(file);
            }
        }
        return newFiles;
    }

    /**
     * File 对象：是不是可读的
     * @param file 文件对象
     * @return true表示文件可读，false表示文件不可读
     */
    public static boolean isReadable(File file) {
        if (file == null || !file.exists() || !file.canRead()) return false;

        return true;
    }

    /**
     * 文件路径：是不是可写入的
     * @param path 文件路径
     * @return true表示文件可写，false文件不可写
     */
    public static boolean isWritable(String path) {
        if (path == null) return false;

        File file = new File(path);
        return file.exists() && file.canWrite();
    }

    /**
     * 清楚文件夹内部的内容
     * @param file 文件对象
     * @return true表示已遍历清理文件夹，false表示文件夹不存在或者无法读取文件夹内容
     */
    public static boolean clearDirectory(File file) {
        // Only files are deleted. Subfolders are emptied recursively but kept, and their return
        // values are ignored.
        if (file == null || !file.isDirectory() || !file.exists()) return false;

        File[] children = file.listFiles();
        // listFiles returns null when the folder cannot be read.
        if (children == null) return false;
        for (File child : children) {
            if (child == null) continue;
            if (child.isFile() && child.exists()) {
                boolean delete = child.delete();
                // A failed delete is only logged; it does not change the result.
                Logger.log(child.getName() + (delete ? " delete success!" : " delete failed!"));
            } else if (child.isDirectory() && child.exists()) {
                clearDirectory(child);
            }
        }
        // True means the top-level listing succeeded, not that every delete worked.
        return true;
    }

    /**
     * 文件路径：是不是可读的
     * @param path 文件路径
     * @return true表示文件可读，false表示文件不可读
     */
    public static boolean isReadable(String path) {
        if (path == null) return false;

        File file = new File(path);
        return file.exists() && file.canRead();
    }
}
