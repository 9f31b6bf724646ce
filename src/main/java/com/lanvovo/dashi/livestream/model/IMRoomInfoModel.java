/*
 * Room information parsed by Gson from the keys named on each field; absent booleans read false
 * and absent strings null. IMRoomHelper compares id with a room id and leaves the group named by
 * imGroupId. It extends IIMBaseModel, so it also carries send_user.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间信息：id 为房间号，uid 为主播
 */
public class IMRoomInfoModel extends IIMBaseModel {
    /**
     * The room number that IMRoomHelper matches against; it is not the IM group.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("uid")
    private String uid;
    /**
     * The IM group that IMRoomHelper.quitRoom leaves once id matches.
     */
    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("title")
    private String title;
    /**
     * The host's profile, typed like a message sender.
     */
    @SerializedName("host_info")
    private IMSendUserModel hostInfo;
    @SerializedName("is_kick_out")
    private boolean isKickOut;
    @SerializedName("is_video_live")
    private boolean videoLive;
    @SerializedName("is_enable_camera")
    private boolean enableCamera;
    @SerializedName("is_show_backpack")
    private boolean isShowBackpack;
    /**
     * Kept as the server's string, with no checks here.
     */
    @SerializedName("forbid_type")
    private String forbidType;
    @SerializedName("live_sphere_type")
    private String liveSphereType;
    @SerializedName("is_tarot")
    private boolean isTarot;
    /**
     * Typed Object, so Gson builds maps, lists or boxed values from the JSON; callers must cast.
     */
    @SerializedName("group_info")
    private Object groupInfo;
    @SerializedName("consume_free_consult_card")
    private boolean consumeFreeConsultCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public IMSendUserModel getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(IMSendUserModel hostInfo) {
        this.hostInfo = hostInfo;
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    public void setKickOut(boolean isKickOut) {
        this.isKickOut = isKickOut;
    }

    public boolean isVideoLive() {
        return videoLive;
    }

    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    /**
     * Gson reads and writes fields directly, so the naming mismatch between getIsShowBackpack and
     * setShowBackpack does not affect parsing.
     */
    public boolean getIsShowBackpack() {
        return isShowBackpack;
    }

    public void setShowBackpack(boolean isShowBackpack) {
        this.isShowBackpack = isShowBackpack;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    public String getLiveSphereType() {
        return liveSphereType;
    }

    public void setLiveSphereType(String liveSphereType) {
        this.liveSphereType = liveSphereType;
    }

    /**
     * Same getter and setter naming mismatch as getIsShowBackpack.
     */
    public boolean getIsTarot() {
        return isTarot;
    }

    public void setTarot(boolean isTarot) {
        this.isTarot = isTarot;
    }

    public Object getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(Object groupInfo) {
        this.groupInfo = groupInfo;
    }

    public boolean isConsumeFreeConsultCard() {
        return consumeFreeConsultCard;
    }

    public void setConsumeFreeConsultCard(boolean consumeFreeConsultCard) {
        this.consumeFreeConsultCard = consumeFreeConsultCard;
    }
}
