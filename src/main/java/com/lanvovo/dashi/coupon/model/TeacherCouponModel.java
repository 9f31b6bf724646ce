/*
 * Describes one coupon offered by a teacher, as Gson reads it from JSON. Each field is tied to a
 * server key by SerializedName, and the issuing teacher arrives as a nested TeacherModel object.
 * The class is Serializable, so it can be passed whole.
 */
package com.lanvovo.dashi.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description:老师优惠券
 */
public class TeacherCouponModel implements Serializable {

    private static final long serialVersionUID = 4582364732820342946L;
    /**
     * Gson leaves a primitive at its default (false or 0) when its key is missing, so false cannot
     * tell a missing key from a real false.
     */
    @SerializedName("is_check")
    private boolean isCheck;
    @SerializedName("amount")
    private String amount;
    @SerializedName("uid")
    private String uid;
    /**
     * createdTime is an int while expiredAt is a long, so a created_time value beyond the int
     * range will not parse into this field.
     */
    @SerializedName("created_time")
    private int createdTime;
    @SerializedName("id")
    private String id;
    /**
     * Stays null when the JSON has no teacher object, so callers of getTeacher must check for
     * null.
     */
    @SerializedName("teacher")
    private TeacherModel teacher;
    @SerializedName("expired_at")
    private long expiredAt;
    /**
     * Parsing uses this key string exactly, so the Java field can be renamed freely but the
     * annotation must still match the server key.
     */
    @SerializedName("mininum")
    private String mininum;
    @SerializedName("desc")
    private String desc;
    @SerializedName("is_have")
    private boolean isHave;
    /**
     * receivedNum is held as a String and useNum as an int, so any arithmetic on receivedNum needs
     * a parse first.
     */
    @SerializedName("received_num")
    private String receivedNum;
    @SerializedName("use_num")
    private int useNum;
    @SerializedName("type")
    private int type;
    @SerializedName("coupons_id")
    private String couponsId;

    public boolean isIsCheck() {
        return isCheck;
    }

    public String getAmount() {
        return amount;
    }

    public int getCreatedTime() {
        return createdTime;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isIsHave() {
        return isHave;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getMininum() {
        return mininum;
    }

    public String getId() {
        return id;
    }

    public TeacherModel getTeacher() {
        return teacher;
    }

    public String getUid() {
        return uid;
    }

    public String getReceivedNum() {
        return receivedNum;
    }

    public int getType() {
        return type;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeacher(TeacherModel teacher) {
        this.teacher = teacher;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setMininum(String mininum) {
        this.mininum = mininum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public void setReceivedNum(String receivedNum) {
        this.receivedNum = receivedNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The nested teacher record is read from the coupon's teacher object and is also Serializable,
     * so the whole coupon serializes together.
     */
    public static class TeacherModel implements Serializable {
        private static final long serialVersionUID = 1532155665181230123L;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("uid")
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Unlike the other setters, this one returns the instance so calls can be chained.
         */
        public TeacherModel setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }
}
