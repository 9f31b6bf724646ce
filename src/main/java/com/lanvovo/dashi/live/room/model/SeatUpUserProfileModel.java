/*
 * Holds a queued or seated user's application: the submitted question, birth time, sex and tarot
 * cards, plus the applicant's uid, name, avatar and type. It implements Serializable. The first
 * group of fields has getters and setters; the applicant fields have getters only.
 */
package com.lanvovo.dashi.live.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * 上麦用户资料：排麦时提交的问题、出生时间与塔罗牌
 */
public class SeatUpUserProfileModel implements Serializable {
    /** 申请 id，"0" 表示没有资料 */
    private String id;
    private String userId;
    /** 出生时间（秒） */
    private long birthTime;
    private int sex;
    private String issue;
    /**
     * Read through getIsTarotIssue and setIsTarotIssue, not the usual isX accessor name.
     */
    private boolean isTarotIssue;
    private List<TarotModel> tarotIntro;
    /** 申请上麦的用户：uid、昵称、头像与用户类型 */
    private String uid;
    private String username;
    private String avatar;
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public boolean getIsTarotIssue() {
        return isTarotIssue;
    }

    public void setIsTarotIssue(boolean isTarotIssue) {
        this.isTarotIssue = isTarotIssue;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until set.
     */
    public List<TarotModel> getTarotIntro() {
        return tarotIntro;
    }

    public void setTarotIntro(List<TarotModel> tarotIntro) {
        this.tarotIntro = tarotIntro;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserType() {
        return userType;
    }
}
