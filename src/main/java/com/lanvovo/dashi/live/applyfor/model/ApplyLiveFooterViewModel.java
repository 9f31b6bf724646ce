/*
 * Plain mutable holder for the lower form section: announcement and conclusion text, an attached
 * earlier application and a no-edit flag. It has no logic of its own.
 */
package com.lanvovo.dashi.live.applyfor.model;

/**
 * 申请直播表单的下半部分：直播公告与直播总结
 */
public class ApplyLiveFooterViewModel {
    /**
     * On the seat application page this text is sent to LiveApi.applySeat as the message to the
     * host.
     */
    private String liveAnnounce;
    private String liveConclusion;
    private ApplyLiveInfoModel liveInfo;
    private boolean noEdit;

    public String getLiveAnnounce() {
        return liveAnnounce;
    }

    public void setLiveAnnounce(String liveAnnounce) {
        this.liveAnnounce = liveAnnounce;
    }

    public String getLiveConclusion() {
        return liveConclusion;
    }

    public void setLiveConclusion(String liveConclusion) {
        this.liveConclusion = liveConclusion;
    }

    public ApplyLiveInfoModel getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(ApplyLiveInfoModel liveInfo) {
        this.liveInfo = liveInfo;
    }

    public boolean isNoEdit() {
        return noEdit;
    }

    public void setNoEdit(boolean noEdit) {
        this.noEdit = noEdit;
    }
}
