/*
 * A mutable holder for what the current-question component shows, filled by setters and exchanged
 * through CurrentQuestionView's getQuestionModel and updateQuestion.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMOutSitModel;

/**
 * 直播间当前问题
 */
public class RoomQuestionModel {

    /** 提问（上麦）的用户和他的问题 */
    private IMOutSitModel questionInfo;
    /** 提问用户的上麦资料 */
    private SeatUpUserProfileModel seatUpUserProfile;
    /** 直播间主题 */
    private String theme;
    /** 当前用户是否本直播间的主播 */
    private boolean host;

    /**
     * False until setHost(true) is called.
     */
    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * This and the profile below start as null and are set separately, so a reader must handle
     * either one being missing.
     */
    public IMOutSitModel getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(IMOutSitModel questionInfo) {
        this.questionInfo = questionInfo;
    }

    public SeatUpUserProfileModel getSeatUpUserProfile() {
        return seatUpUserProfile;
    }

    public void setSeatUpUserProfile(SeatUpUserProfileModel seatUpUserProfile) {
        this.seatUpUserProfile = seatUpUserProfile;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
