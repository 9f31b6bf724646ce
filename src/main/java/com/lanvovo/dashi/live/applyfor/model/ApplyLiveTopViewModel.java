/*
 * Mutable holder for the upper form section. On the seat application page the theme comes from the
 * launch extras, the type name and time text are set after each dialog pick, and the header row is
 * then refreshed to show them.
 */
package com.lanvovo.dashi.live.applyfor.model;

/**
 * 申请直播表单的上半部分：主题、类型、时间与推荐服务
 */
public class ApplyLiveTopViewModel {
    private String liveTheme;
    /**
     * Holds the display name only; the page keeps the chosen type itself, and with it the id.
     */
    private String liveTypeName;
    /**
     * Dialog text for the chosen calendar, not a timestamp; the seconds value is kept by the page.
     */
    private String liveTime;
    private String serviceRecommend;
    private ApplyLiveInfoModel liveInfo;
    private boolean noEdit;

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public String getLiveTypeName() {
        return liveTypeName;
    }

    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getServiceRecommend() {
        return serviceRecommend;
    }

    public void setServiceRecommend(String serviceRecommend) {
        this.serviceRecommend = serviceRecommend;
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
