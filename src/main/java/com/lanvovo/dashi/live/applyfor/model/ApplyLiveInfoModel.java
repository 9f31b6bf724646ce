/*
 * Serializable holder for an existing application's conclusion text, so it can be put into a
 * Bundle or Intent extra.
 */
package com.lanvovo.dashi.live.applyfor.model;

import java.io.Serializable;

/**
 * 已申请直播的信息（编辑申请时带回表单）
 */
public class ApplyLiveInfoModel implements Serializable {
    private String liveConclusion;

    public String getLiveConclusion() {
        return liveConclusion;
    }

    public void setLiveConclusion(String liveConclusion) {
        this.liveConclusion = liveConclusion;
    }
}
