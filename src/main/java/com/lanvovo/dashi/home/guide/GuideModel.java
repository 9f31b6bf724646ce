package com.lanvovo.dashi.home.guide;

/**
 * One guide page: its image, and whether it is the last page (the one with the enter button).
 */
public class GuideModel {

    private final int guideImgResId;
    private final boolean last;

    public GuideModel(int guideImgResId) {
        this(guideImgResId, false);
    }

    public GuideModel(int guideImgResId, boolean last) {
        this.guideImgResId = guideImgResId;
        this.last = last;
    }

    public int getGuideImgResId() {
        return guideImgResId;
    }

    public boolean isLast() {
        return last;
    }
}
