/*
 * Holds the apply-call gift entry state, built through setters that return this so they chain,
 * e.g. new ApplyCallCursorModel().setCursorState("countdown").setSittingAt(t).
 */
package com.lanvovo.dashi.live.room.model;

/**
 * 连麦礼物入口的状态："countdown" 免费连麦倒计时，"hide" 隐藏，"default" 显示
 */
public class ApplyCallCursorModel {
    /**
     * Starts as hide, so an instance with no setter calls keeps the entry hidden.
     */
    private String cursorState = "hide";
    /**
     * False until set.
     */
    private boolean hasApplyCallGift;
    /** 上麦时间（秒） */
    private long sittingAt;
    /** 免费连麦总时长（秒） */
    private long freeTotalTime;

    public String getCursorState() {
        return cursorState;
    }

    public ApplyCallCursorModel setCursorState(String cursorState) {
        this.cursorState = cursorState;
        return this;
    }

    public boolean isHasApplyCallGift() {
        return hasApplyCallGift;
    }

    public ApplyCallCursorModel setHasApplyCallGift(boolean hasApplyCallGift) {
        this.hasApplyCallGift = hasApplyCallGift;
        return this;
    }

    public long getSittingAt() {
        return sittingAt;
    }

    public ApplyCallCursorModel setSittingAt(long sittingAt) {
        this.sittingAt = sittingAt;
        return this;
    }

    public long getFreeTotalTime() {
        return freeTotalTime;
    }

    public ApplyCallCursorModel setFreeTotalTime(long freeTotalTime) {
        this.freeTotalTime = freeTotalTime;
        return this;
    }
}
