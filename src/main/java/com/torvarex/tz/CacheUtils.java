/*
 * Measures and clears the app's on-disk storage: the internal cache, files, WebView data, shared
 * preferences and databases, plus the external cache and some external-files folders. Size queries
 * walk directories with getDirSize and pass the byte total to formatFileSize. Most clear methods
 * build a path under the app data root or a Context directory and hand it to deleteRecursive,
 * which empties the tree depth-first. deleteFile instead goes through deleteChildren, which
 * removes only direct children. Errors during walks and deletion are printed and swallowed rather
 * than thrown.
 */
package com.torvarex.tz;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 获取应用内部文件路径 /data/data/id/
     *
     * @param context Context 实例
     * @return String 文件路径
     */
    public static String getAppDataPath(Context context) {
        // The parent of getFilesDir is the per-app data root, so sibling folders such as
        // app_webview, shared_prefs and databases are reached by appending their names.
        return context.getFilesDir().getParent();
    }

    /**
     * 获取缓存大小
     *
     * @param context Context 实例
     * @return String 缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Sums four trees, counting the external cache only while storage is mounted; a total of
        // 1536 bytes returns "(1.50KB)".
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        cacheSize += getDirSize(context.getFilesDir());
        cacheSize += getDirSize(new File(CacheUtils.getAppDataPath(context) + "/app_webview"));
        return "(" + CacheUtils.formatFileSize(cacheSize) + ")";
    }

    /**
     * 清除WebView缓存
     *
     * @param context Context 实例
     */
    public static void clearWebViewCache(Context context) {
        // Passing true also removes the folder itself once it has been emptied, not just its
        // contents.
        CacheUtils.deleteRecursive(CacheUtils.getAppDataPath(context) + "/app_webview", true);
    }

    /**
     * 清除应用配置文件
     *
     * @param context Context 实例
     */
    public static void clearSharedPrefs(Context context) {
        CacheUtils.deleteRecursive(CacheUtils.getAppDataPath(context) + "/shared_prefs", true);
    }

    /**
     * 清除/data/data/包名/cache 目录下内容
     *
     * @param context Context 实例
     */
    public static void clearInternalCache(Context context) {
        CacheUtils.deleteRecursive(context.getCacheDir().getPath(), true);
    }

    /**
     * 清除 /data/data/包名/files 目录下内容
     *
     * @param context Context 实例
     */
    public static void clearFilesDir(Context context) {
        CacheUtils.deleteRecursive(context.getFilesDir().getPath(), true);// 清除
        // /data/data/包名/files/
        // 文件夹内容
    }

    /**
     * 清除外部cache下的内容(/mnt/sdcard/android/data/包名/cache/)
     *
     * @param context Context 实例
     */
    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null, so the path is checked before deleting.
            if (externalCacheDir != null
                    && !isBlankString(externalCacheDir.getPath())) {
                CacheUtils.deleteRecursive(externalCacheDir.getPath(), true);
            }
        }
    }

    /**
     * 清除本应用所有数据库(/data/data/包名/databases)
     *
     * @param context Context 实例
     */
    public static void clearDatabases(Context context) {
        CacheUtils.deleteRecursive(CacheUtils.getAppDataPath(context) + "/databases", true);
    }

    /**
     * 删除数据库
     *
     * @param context  Context 实例
     * @param filePath 数据库名
     */
    public static void deleteDatabase(Context context, String filePath) {
        context.deleteDatabase(filePath);
    }

    /**
     * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理
     *
     * @param filePath String 文件
     */
    public static void deleteFile(String filePath) {
        File directory = new File(filePath);
        // Only direct children go: files are deleted, but a subdirectory with content stays
        // because File.delete fails on non-empty directories.
        CacheUtils.deleteChildren(directory);
    }

    /**
     * 获取目录下所有文件的总大小（递归统计子目录）
     *
     * @param file File 实例
     */
    public static long getDirSize(File file) throws Exception {
        long dirSize = 0;
        try {
            // listFiles returns null for a missing path or a plain file; the resulting
            // NullPointerException is caught, so such input counts as 0 bytes.
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Nested directories add their recursive totals; directory entries themselves
                    // add no length.
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 清空临时文件和缓存
     *
     * @param context Context
     */
    public static void clearTempFiles(Context context) {
        clearWebViewCache(context);
        // Only entries directly inside these three external folders are removed; the folders
        // themselves remain.
        File apkFile = new File(context.getExternalFilesDir(null), "apk");
        File lapkFile = new File(context.getExternalFilesDir(null), "lapkl");
        File cacheImgFile = new File(context.getExternalFilesDir(null), "cache_img");
        deleteFile(apkFile.getPath());
        deleteFile(lapkFile.getPath());
        deleteFile(cacheImgFile.getPath());
    }

    /**
     * 删除方法 这里只会删除某个文件夹下的直接子项，如果传入的file不是文件夹则不做处理
     *
     * @param file File 实例
     */
    private static void deleteChildren(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        File files[] = file.listFiles();
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param filePath        要删除的目录或文件
     * @param deleteDirectory 是否删除该路径本身（目录仅在为空时删除）
     */
    public static void deleteRecursive(String filePath, boolean deleteDirectory) {
        // A null or empty path is ignored.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File fileOrDirectory = new File(filePath);
                if (fileOrDirectory.isDirectory()) {
                    File[] children = fileOrDirectory.listFiles();
                    for (int i = 0; i < children.length; i++) {
                        // Children are always removed with deleteDirectory true and depth-first,
                        // so each subdirectory is empty before its own delete; the flag only
                        // decides whether the top path is kept.
                        CacheUtils.deleteRecursive(children[i].getAbsolutePath(), true);
                    }
                }
                if (deleteDirectory) {
                    if (!fileOrDirectory.isDirectory()) {
                        fileOrDirectory.delete();
                    } else {
                        // A directory is removed only if every child was really deleted; one
                        // undeletable file keeps it and all its ancestors.
                        if (fileOrDirectory.listFiles().length == 0) {
                            fileOrDirectory.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化文件大小，保留两位小数（四舍五入）
     *
     * @param fileS 字节数
     */
    public static String formatFileSize(double fileS) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1; input
        // under 1024 prints the raw double, so 512 gives "512.0Byte". Double.toString feeds
        // BigDecimal so half-up rounding to two places applies to the printed value: 1536 bytes
        // gives 1.5, then "1.50KB".
        double kiloByte = fileS / 1024.0;
        if (kiloByte < 1.0) {
            return fileS + "Byte";
        }
        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1.0) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1.0) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024.0;
        if (teraByte < 1.0) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static boolean isBlankString(CharSequence str) {
        // Besides null and empty, the literal texts "NULL" and "null" count as blank.
        return str == null || str.length() == 0 || "NULL".equals(str) || "null".equals(str);
    }
}
