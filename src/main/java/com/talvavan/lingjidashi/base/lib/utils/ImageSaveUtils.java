package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.talvavan.lingjidashi.base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把图片保存为 JPEG（应用的 Pictures 目录），并提示结果。
 */
public class ImageSaveUtils {

    public static File saveImage(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        if ((dir.isDirectory() || dir.mkdirs())) {
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    ToastUtils.showToast(context, R.string.base_photo_save_success);
                    return file;
                }
            } catch (IOException ignored) {
                // reported below
            }
        }
        ToastUtils.showToast(context, R.string.base_photo_save_fail);
        return null;
    }
}
