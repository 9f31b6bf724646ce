/*
 * Saves the bitmap synchronously and returns the file, or shows a failure toast and returns null.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanvovo.dashi.service.base.ImageSaver;
import com.talvavan.lingjidashi.base.R;

import java.io.File;

/**
 * 把图片保存为 PNG（应用的 Pictures 目录，由 ImageSaver 写出），并提示结果。
 */
public class ImageSaveUtils {

    public static File saveImage(Context context, Bitmap bitmap) {
        try {
            // blockingFirst waits on the calling thread for the saved path, so a main-thread call
            // stalls until the write ends; the time in milliseconds makes the name.
            String path = new ImageSaver().saveImageAsync(context, bitmap, "img_" + System.currentTimeMillis(),
                    Environment.DIRECTORY_PICTURES).blockingFirst();
            ToastUtils.showToast(context, R.string.base_photo_save_success);
            return new File(path);
        } catch (RuntimeException e) {
            // ImageSaver reports a failed write as an error.
            ToastUtils.showToast(context, R.string.base_photo_save_fail);
            // Callers must handle a null file.
            return null;
        }
    }
}
