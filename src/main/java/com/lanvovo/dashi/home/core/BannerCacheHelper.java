/*
 * Decides whether a banner described by a JSON object is shown now, and whether its cover image is
 * already cached on disk. isActive reads the start/end times and show count from the JSON.
 * isCoverCached takes the file name from the cover URL and looks for that file in the folder that
 * getCacheDir returns.
 */
package com.lanvovo.dashi.home.core;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * banner的一些缓存工具类
 */
public class BannerCacheHelper {

    /**
     * 是否在有效时间内，且 show_time 大于0
     */
    public static boolean isActive(JSONObject data) throws JSONException {
        long startTime = data.getLong("start_time");
        long endTime = data.getLong("end_time");
        int showTime = data.getInt("show_time");
        // Dividing by 1000 converts milliseconds to seconds, because start_time and end_time are
        // compared in seconds.
        long currentTime = System.currentTimeMillis() / 1000;

        // Both bounds are strict, so a banner is inactive at exactly start_time or end_time.
        return currentTime > startTime && currentTime < endTime && showTime > 0;
    }

    /**
     * 判断是否本地已经缓存了
     */
    public static boolean isCoverCached(Context context, JSONObject data) throws JSONException {
        String coverUrl = data.getString("cover");
        // The file name is the text after the last slash, e.g. "img/2/b.png" gives "b.png". A URL
        // with no slash gives -1 + 1 = 0, so the whole string is used.
        String fileName = coverUrl.substring(coverUrl.lastIndexOf("/") + 1);
        File cacheDir = getCacheDir(context);
        File cacheImageFile = new File(cacheDir, fileName);
        return cacheImageFile.isFile() && cacheImageFile.exists();
    }

    /**
     * 获取图片缓存文件夹
     */
    public static File getCacheDir(Context context) {
        File parent = context.getExternalFilesDir(null);
        return new File(parent, "cache_img");
    }
}
