package com.lanvovo.dashi.live.room.ui.component.impl;

/**
 * 申请上麦组件
 */
public class ApplyForSeatComponent {

    /** 申请上麦的结果 */
    public interface OnApplyListener {
    }
}
