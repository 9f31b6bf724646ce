/*
 * Serializable value object that Gson fills from JSON and writes back to it. Each field maps to
 * the snake_case key named in its @SerializedName and is read and written through plain getters
 * and setters that hold no logic.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFrameImageModel implements Serializable {

    /**
     * Pinned so that Java serialization keeps accepting stored instances as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 5243009919680939746L;

    @SerializedName(value = "frame_image")
    @Expose
    private String frameImage;
    @SerializedName(value = "avatar")
    @Expose
    private String avatar;
    /**
     * A primitive, so a missing or null uid in the JSON leaves 0 rather than null.
     */
    @SerializedName(value = "uid")
    @Expose
    private long uid;
    @SerializedName(value = "nickname")
    @Expose
    private String nickname;
    @SerializedName(value = "bubbles_image")
    @Expose
    private String bubblesImage;
    @SerializedName(value = "android_bubbles_image")
    @Expose
    private String androidBubblesImage;
    /**
     * An int flag rather than a boolean; when the key is absent from the JSON it stays 0.
     */
    @SerializedName(value = "is_mystery_card")
    @Expose
    private int isMysteryCard;
    /**
     * Nested object mapped by Gson. It is null when the key is absent, so callers of its getter
     * must check.
     */
    @SerializedName(value = "bubbles_decoratived")
    @Expose
    private BubblesDecorativedModel bubblesDecoratived;

    public String getAndroidBubblesImage() {
        return androidBubblesImage;
    }

    public String getAvatar() {
        return avatar;
    }

    public BubblesDecorativedModel getBubblesDecoratived() {
        return bubblesDecoratived;
    }

    public String getBubblesImage() {
        return bubblesImage;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUid() {
        return uid;
    }

    public void setAndroidBubblesImage(String androidBubblesImage) {
        this.androidBubblesImage = androidBubblesImage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBubblesDecoratived(BubblesDecorativedModel bubblesDecoratived) {
        this.bubblesDecoratived = bubblesDecoratived;
    }

    public void setBubblesImage(String bubblesImage) {
        this.bubblesImage = bubblesImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setIsMysteryCard(int isMysteryCard) {
        this.isMysteryCard = isMysteryCard;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
