package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One avatar frame the user may wear: its id and image, whether it is worn now, and whether it is the "no frame"
 * entry the page adds first.
 */
public class UserFrameImageModels implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("avatar_frame_id")
    private String avatarFrameId;
    @SerializedName("frame_image")
    private String frameImage;
    @SerializedName("is_selected")
    private boolean isSelected;
    private transient boolean isDefault;

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
