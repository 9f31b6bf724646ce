/*
 * Describes one user as the IM and the live room show them. It is filled by Gson from snake_case
 * keys and is Serializable. Next to plain get/set pairs, it derives two role checks from the role
 * string. It also carries the user's display decorations (level image, frame, fan title, chat
 * bubbles) and flags for the user's state.
 */
package com.lanvovo.dashi.livestream.model;

import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import com.google.gson.annotations.SerializedName;

/**
 * IM 消息发送人（也用作主播、当前用户的资料）
 */
public class IMSendUserModel implements java.io.Serializable {
    /**
     * IMTextModel.isSelf compares this uid exactly with the logged-in uid to tell the user's own
     * messages from others.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /** The user's IM signature, for logging in to the IM. */
    @SerializedName("sign")
    private String sign;
    /**
     * isAdminRole and isHostRole test this string against the exact, case-sensitive values "admin"
     * and "host". Any other value, including null, makes both false.
     */
    @SerializedName("role")
    private String role;
    /**
     * Gson matches this field through its annotation, so the is prefix on the field name does not
     * matter. The accessors are named isSecret and setSecret.
     */
    @SerializedName("is_secret")
    private boolean isSecret;
    @SerializedName("user_is_first_consume")
    private boolean userIsFirstConsume;
    @SerializedName("is_freeze")
    private boolean isFreeze;
    /**
     * This flag is kept apart from role. isAdminRole looks only at role, so the two can disagree,
     * and callers choose which one to test.
     */
    @SerializedName("has_manager_authority")
    private boolean hasManagerAuthority;
    @SerializedName("is_follow")
    private boolean follow;
    @SerializedName("level_image")
    private String levelImage;
    @SerializedName("frame_image")
    private String frameImage;
    /**
     * The fan title, its colour and its level all stay strings exactly as sent. fanTitleLevel is
     * not parsed into a number.
     */
    @SerializedName("fan_title")
    private String fanTitle;
    @SerializedName("fan_title_color")
    private String fanTitleColor;
    @SerializedName("fan_title_level")
    private String fanTitleLevel;
    @SerializedName("bubbles_image_android")
    private String bubblesImageAndroid;
    @SerializedName("apply_id")
    private String applyId;
    /**
     * This field has a getter but no setter, so it is set only when Gson parses the
     * bubbles_decoratived key.
     */
    @SerializedName("bubbles_decoratived")
    private BubblesDecorativedModel bubblesDecoratived;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /** 直播间房管 */
    public boolean isAdminRole() {
        // Calling equals on the literal keeps a null role from throwing. For example, role "Admin"
        // gives false because the case differs.
        return "admin".equals(role);
    }

    /** 直播间主播 */
    public boolean isHostRole() {
        // This works the same way as isAdminRole. Only the exact string "host" gives true, and
        // null gives false without throwing.
        return "host".equals(role);
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

    public void setUserIsFirstConsume(boolean userIsFirstConsume) {
        this.userIsFirstConsume = userIsFirstConsume;
    }

    public boolean isFreeze() {
        return isFreeze;
    }

    public void setFreeze(boolean isFreeze) {
        this.isFreeze = isFreeze;
    }

    public boolean isHasManagerAuthority() {
        return hasManagerAuthority;
    }

    public void setHasManagerAuthority(boolean hasManagerAuthority) {
        this.hasManagerAuthority = hasManagerAuthority;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public String getFanTitle() {
        return fanTitle;
    }

    public void setFanTitle(String fanTitle) {
        this.fanTitle = fanTitle;
    }

    public String getFanTitleColor() {
        return fanTitleColor;
    }

    public void setFanTitleColor(String fanTitleColor) {
        this.fanTitleColor = fanTitleColor;
    }

    public String getFanTitleLevel() {
        return fanTitleLevel;
    }

    public void setFanTitleLevel(String fanTitleLevel) {
        this.fanTitleLevel = fanTitleLevel;
    }

    public String getBubblesImageAndroid() {
        return bubblesImageAndroid;
    }

    public void setBubblesImageAndroid(String bubblesImageAndroid) {
        this.bubblesImageAndroid = bubblesImageAndroid;
    }

    public BubblesDecorativedModel getBubblesDecoratived() {
        return bubblesDecoratived;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
