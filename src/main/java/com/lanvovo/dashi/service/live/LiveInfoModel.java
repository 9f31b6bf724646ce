/*
 * Carries one live room between modules: Gson fills it from the backend JSON, and callers may
 * overwrite fields through the setters before passing it on, for example to
 * LiveService.routerLiveRoom. The backend flags status and is_video stay ints, while is_follow is
 * read as a boolean.
 */
package com.lanvovo.dashi.service.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live room as the home feed, rewards and deep links hand it to the live module.
 */
public class LiveInfoModel implements Serializable {
    /**
     * Fixed so Java serialization does not compute a new id from the members.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("title")
    private String title;
    /** 是否在直播状态，0不在，1在 */
    @SerializedName("status")
    private int status;
    /**
     * onlineNum and fansCount fall back to 0 when the key is absent, so a 0 can mean either none
     * or not sent.
     */
    @SerializedName("online_num")
    private int onlineNum;
    /**
     * An int, not a boolean: the getter returns the raw backend value, and callers compare it
     * themselves.
     */
    @SerializedName("is_video")
    private int isVideo;
    @SerializedName("fans_count")
    private int fansCount;
    /**
     * Gson reads this as a boolean, so the key must hold true or false rather than a 0/1 number
     * like status.
     */
    @SerializedName("is_follow")
    private boolean follow;
    /** 直播类型（命理、情感、塔罗），见 LiveTypeEnum */
    @SerializedName("live_sphere_type")
    private String liveSphereType;
    /** 主播昵称 */
    @SerializedName("nickname")
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * The only data field with no setter, so it keeps whatever Gson parsed, or null.
     */
    public String getLiveSphereType() {
        return liveSphereType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
