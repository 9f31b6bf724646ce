package com.lanvovo.dashi.live.room.dialog.popup;

/**
 * 用户卡片上塔罗区的操作
 */
public interface OnOperationListener {

    /** 开始抽牌 */
    void onStartDraw();

    /** 查看已抽的牌 */
    void onShowDetail();
}
