/*
 * Immutable description of a user that an action targets; every field is set once in the
 * constructor and only read afterwards.
 */
package com.lanvovo.dashi.live.room.model;

/**
 * 直播间里被操作的用户：uid、昵称、头像，排麦时的申请 id，是否已在麦上
 */
public class RoomUserModel {
    private final String uid;
    private final String nickname;
    private final String avatar;
    /**
     * Together with uid, this matches the two kinds of id that RoomService.obtainSeatUpUserProfile
     * accepts.
     */
    private final String applyId;
    private final boolean inSeatUp;

    public RoomUserModel(String uid, String nickname, String avatar, String applyId, boolean inSeatUp) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.applyId = applyId;
        this.inSeatUp = inSeatUp;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getApplyId() {
        return applyId;
    }

    public boolean isInSeatUp() {
        return inSeatUp;
    }
}
