package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * RoomFrameView
 * 房间大小视图
 */
public interface RoomFrameView extends Component {
    /**
     * 显示画面
     */
    void showFrame();

    /**
     * 隐藏画面
     */
    void hideFrame();

    /**
     * 进入全屏
     */
    void enterFullScreen();

    /**
     * 退出全屏
     */
    void exitFullScreen();

    /**
     * 画面准备完毕
     */
    void onFrameReady();

    /**
     * 设置画面的高度
     *
     * @param height 画面的高度
     */
    void setFrameHeight(int height);

    /**
     * 设置画面的宽度
     *
     * @param width 画面的宽度
     */
    void setFrameWidth(int width);

    /**
     * 设置画面的大小
     *
     * @param width 画面的宽度
     * @param height 画面的高度
     */
    void setFrameSize(int width, int height);
}
