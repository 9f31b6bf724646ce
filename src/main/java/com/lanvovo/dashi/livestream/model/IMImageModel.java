/*
 * An image message takes one of two shapes. One being sent is built with the path constructor and
 * holds only localPath. One received holds up to three ImageInfo sizes filled through the setters.
 * No field carries SerializedName, so Gson matches the field names as written.
 */
package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * 图片消息：发送时的本地路径，收到时的原图、缩略图和大图
 */
public class IMImageModel extends IIMBaseModel {
    private String localPath;
    private ImageInfo original;
    private ImageInfo thumb;
    private ImageInfo large;

    /**
     * Leaves every field null, for Gson or for a received image filled later.
     */
    public IMImageModel() {
    }

    /**
     * Sets only the path; the three sizes stay null until set.
     */
    public IMImageModel(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public ImageInfo getOriginal() {
        return original;
    }

    public void setOriginal(ImageInfo original) {
        this.original = original;
    }

    public ImageInfo getThumb() {
        return thumb;
    }

    public void setThumb(ImageInfo thumb) {
        this.thumb = thumb;
    }

    public ImageInfo getLarge() {
        return large;
    }

    public void setLarge(ImageInfo large) {
        this.large = large;
    }

    /** One size of a received image. */
    public static class ImageInfo implements Serializable {
        private String url;
        private String uuid;
        private long size;
        private long height;
        private long width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getHeight() {
            return height;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public long getWidth() {
            return width;
        }

        public void setWidth(long width) {
            this.width = width;
        }
    }
}
