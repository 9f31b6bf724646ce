/*
 * A user on a mic seat or in the seat queue, with profile fields, the question asked and the seat
 * times. It extends IIMBaseModel, so it also carries the message's sender.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 麦位或麦序上的用户
 */
public class IMOutSitModel extends IIMBaseModel {
    @SerializedName("uid")
    private String uid;
    @SerializedName("apply_id")
    private String applyId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("question")
    private String question;
    /**
     * The field has an is prefix, but its accessors are isSecret and setSecret; Gson goes by the
     * is_secret key.
     */
    @SerializedName("is_secret")
    private boolean isSecret;
    /**
     * Numbers default to 0 when the key is missing.
     */
    @SerializedName("free_total_time")
    private long freeTotalTime;
    @SerializedName("sitting_at")
    private long sittingAt;

    /**
     * Read-only here: no setter.
     */
    @SerializedName("frame_image")
    private String frameImage;
    /**
     * An int code, 0 when absent.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("birthday_time")
    private long birthdayTime;
    @SerializedName("user_type")
    private int userType;
    /** 在麦上的身份，如 "speaker" */
    @SerializedName("role")
    private String role;

    public String getFrameImage() {
        return frameImage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    public long getFreeTotalTime() {
        return freeTotalTime;
    }

    public void setFreeTotalTime(long freeTotalTime) {
        this.freeTotalTime = freeTotalTime;
    }

    public long getSittingAt() {
        return sittingAt;
    }

    public void setSittingAt(long sittingAt) {
        this.sittingAt = sittingAt;
    }

    /**
     * Plain getters and setters follow, in no fixed order and with no checks.
     */
    public int getSex() {
        return sex;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthdayTime(long birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
