/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private final List<TIMImage> imageList = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** 0 sends the original only, other levels also a thumbnail and a large copy. */
    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        return imageList;
    }

    /** Done by the hub when the message is sent: the picture at path becomes the image list. */
    boolean upload() {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String uuid = UUID.randomUUID().toString();
        String url = file.toURI().toString();
        imageList.clear();
        imageList.add(new TIMImage(TIMImageType.Original, uuid, url, file.length(), options.outWidth, options.outHeight));
        if (level != 0) {
            imageList.add(new TIMImage(TIMImageType.Thumb, uuid, url, file.length(), options.outWidth, options.outHeight));
            imageList.add(new TIMImage(TIMImageType.Large, uuid, url, file.length(), options.outWidth, options.outHeight));
        }
        return true;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
