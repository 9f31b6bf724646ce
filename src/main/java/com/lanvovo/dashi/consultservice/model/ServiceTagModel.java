package com.lanvovo.dashi.consultservice.model;

/**
 * The label row above a service list: its text and background, and whether the one-to-one and
 * 48-hour labels show on the right.
 */
public class ServiceTagModel {
    private final int tagStringRes;
    private final int backgroundResource;
    private final boolean showRightContent;

    public ServiceTagModel(int tagStringRes, int backgroundResource, boolean showRightContent) {
        this.tagStringRes = tagStringRes;
        this.backgroundResource = backgroundResource;
        this.showRightContent = showRightContent;
    }

    public int getTagStringRes() {
        return tagStringRes;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public boolean isShowRightContent() {
        return showRightContent;
    }
}
