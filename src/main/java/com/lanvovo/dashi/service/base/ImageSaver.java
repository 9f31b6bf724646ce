/*
 * Saves a Bitmap as a PNG file in a subfolder of the app's external files directory and reports
 * the file's absolute path through an RxJava Observable. saveImageAsync wraps saveBitmap:
 * getExternalDir builds the folder, saveBitmap creates it if needed, and compressBitmap writes the
 * file at quality 100. No work runs until the Observable is subscribed.
 */
package com.lanvovo.dashi.service.base;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageSaver {


    /**
     * The name gets ".png" appended, so imgName "avatar" with imgPath "img" becomes img/avatar.png
     * under the external files directory. Returns null when compressBitmap reports failure.
     */
    private File saveBitmap(Context context, Bitmap b, String imgName, String imgPath) {
        File appDir = getExternalDir(context, imgPath);
        if (!appDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            appDir.mkdirs();
        }
        imgName = imgName + ".png";
        File f = new File(appDir, imgName);
        if (compressBitmap(b, f, Bitmap.CompressFormat.PNG, 100)) {
            return f;
        }
        return null;
    }

    public Observable<String> saveImageAsync(final Context context, final Bitmap bitmap,
                                             final String imgName, final String imgPath) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // No scheduler is set here, so the disk write runs on whichever thread subscribes.
                emitter.onNext(saveBitmap(context.getApplicationContext(), bitmap, imgName, imgPath));
            }
        }).map(new Function<File, String>() {
            @Override
            public String apply(File file) throws Exception {
                return file.getAbsolutePath();
            }
        });
    }


    private boolean compressBitmap(Bitmap source, File path, Bitmap.CompressFormat format, int quality) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            // The boolean that compress returns is not checked. A true result from this method
            // means only that the stream opened, flushed and closed without throwing.
            source.compress(format, quality, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private File getExternalDir(Context context, String imgPath) {
        return new File(context.getExternalFilesDir(null), imgPath);
    }
}
