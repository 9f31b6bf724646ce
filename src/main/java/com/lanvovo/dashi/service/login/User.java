/*
 * Holds one user's profile as Gson maps it from the backend reply, with nested models for the
 * greeting voice and the VIP welfare counts. Most fields are read-only after parsing. Only the IM
 * credentials, createTime, the mine flag and the follow flag have setters, so code that keeps a
 * User can change those in place. The class and its nested models are Serializable, so a whole
 * profile can go through Java serialization, and LoginRepository turns it into JSON for the device
 * store.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile from the backend: name, avatar and level, points and experience, roles, and the
 * IM account (cloud id and signature, which expires at signExpire, in seconds). createTime is when it was first
 * stored on this device.
 */
public class User implements Serializable {
    private boolean mine;

    /**
     * Fixes the version of the serialized form; changing it makes User objects serialized earlier
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, token, nickname, avatar, level, point and exp have no annotation and map to keys of the
     * same name. The id is also the key under which the device store saves this user.
     */
    private String id;
    private String token;
    private String nickname;
    private String avatar;
    @SerializedName("level_image")
    private String levelImage;
    private int level;
    /**
     * Held as strings, so any arithmetic on points or experience needs parsing first.
     */
    private String point;
    private String exp;
    @SerializedName("is_teacher")
    private boolean teacher;
    @SerializedName("is_adviser")
    private boolean adviser;
    @SerializedName("is_default_avatar")
    private boolean defaultAvatar;
    @SerializedName("cloud_id")
    private String cloudId;
    @SerializedName("cloud_sign")
    private String cloudSign;
    @SerializedName("sign_expire")
    private long signExpire;
    /**
     * Filled from create_time when the reply has that key; otherwise it stays 0 until
     * LoginRepository.insertUser stamps the current millis.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("is_online")
    private boolean online;
    @SerializedName("job_title")
    private String jobTitle;
    /** 1 male, 2 female. */
    private int sex;
    private String birthday;
    private String location;
    @SerializedName("marital_status")
    private int maritalStatus;
    @SerializedName("working_status")
    private int workingStatus;
    @SerializedName("avatar_frame")
    private String avatarFrame;
    /**
     * Stays null when the reply has no tags key, so callers check before iterating.
     */
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("visit_footprint")
    private int visitFootprint;
    @SerializedName("care_count")
    private int careCount;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("collect_article")
    private int collectArticle;
    @SerializedName("vip_info")
    private VipInfoModel vipInfo;
    @SerializedName("is_follow")
    private boolean follow;
    /** The teacher's figure on a ranking: good-rating percent, popularity or answer count. */
    @SerializedName("tag_icon")
    private String tagIcon;
    @SerializedName("background_avatar")
    private String backgroundAvatar;
    /**
     * Null when the reply has no greet_voc, so a caller checks it before reading the media fields.
     */
    @SerializedName("greet_voc")
    private GreetVocModel greetVoc;
    @SerializedName("work_year")
    private String workYear;
    @SerializedName("personality_sign")
    private String personalitySign;
    @SerializedName("answer_count")
    private int answerCount;
    private float score;

    @SerializedName("teacher_targetval")
    private float teacherTargetval;

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isOnline() {
        return online;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getId() {
        return id;
    }

    /** The session token; only a login reply carries it. */
    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public int getLevel() {
        return level;
    }

    public String getPoint() {
        return point;
    }

    public String getExp() {
        return exp;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public boolean isAdviser() {
        return adviser;
    }

    public boolean isDefaultAvatar() {
        return defaultAvatar;
    }

    public String getCloudId() {
        return cloudId;
    }

    /**
     * The IM setters let a newer cloud id, signature and expiry be written onto a User that is
     * already kept.
     */
    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudSign() {
        return cloudSign;
    }

    public void setCloudSign(String cloudSign) {
        this.cloudSign = cloudSign;
    }

    public long getSignExpire() {
        return signExpire;
    }

    public void setSignExpire(long signExpire) {
        this.signExpire = signExpire;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Whether a sex value means male (1). */
    public static boolean isMale(Integer sex) {
        // The Integer parameter lets a missing value through: null gives false, and any other
        // value is unboxed, so 1 gives true while 2 or 0 give false.
        return sex != null && sex == 1;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public int getWorkingStatus() {
        return workingStatus;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    /** Whether this is the signed-in user's own record. */
    public boolean isMine() {
        return mine;
    }

    /**
     * Set after parsing when this record is the signed-in user's; a reply with a mine key also
     * sets it.
     */
    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Changes only this object; nothing here saves it or tells other pages.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public float getTeacherTargetval() {
        return teacherTargetval;
    }

    /** How many pages the user visited (footprints), follows, fans and collected articles. */
    public int getVisitFootprint() {
        return visitFootprint;
    }

    public int getCareCount() {
        return careCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCollectArticle() {
        return collectArticle;
    }

    public VipInfoModel getVipInfo() {
        return vipInfo;
    }

    /** The member welfare the user has not received or not used yet. */
    public String getTagIcon() {
        return tagIcon;
    }

    public String getBackgroundAvatar() {
        return backgroundAvatar;
    }

    public GreetVocModel getGreetVoc() {
        return greetVoc;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getPersonalitySign() {
        return personalitySign;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public float getScore() {
        return score;
    }

    /** A teacher's recorded greeting: its URL and length in seconds. */
    public static class GreetVocModel implements Serializable {
        /**
         * Each nested model declares its own serialVersionUID, since Java serialization checks it
         * for each class.
         */
        private static final long serialVersionUID = 1L;
        @SerializedName("media_src")
        private String mediaSrc;
        @SerializedName("media_time")
        private int mediaTime;

        public String getMediaSrc() {
            return mediaSrc;
        }

        public int getMediaTime() {
            return mediaTime;
        }
    }

    /**
     * VIP welfare counts read from vip_info. Both are 0 when their keys are missing, and vipInfo
     * itself is null when the reply has no vip_info.
     */
    public static class VipInfoModel implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("un_receive_num")
        private int unReceiveNum;
        @SerializedName("un_used_num")
        private int unUsedNum;

        public int getUnReceiveNum() {
            return unReceiveNum;
        }

        public int getUnUsedNum() {
            return unUsedNum;
        }
    }
}
