package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * RoomLayoutView
 *
 * 房间布局视图
 *
 */
public interface RoomLayoutView extends Component {

    /**
     * 显示布局
     */
    void showLayout();

    /**
     * 隐藏布局
     */
    void hideLayout();

    /**
     * 恢复布局
     */
    void resetLayout();

    /**
     * 刷新布局
     */
    void refreshLayout();

    /**
     *
     * 布局切换
     *
     */
    void onLayoutChanged();

    /**
     *
     * 布局是否准备完毕
     *
     */
    boolean isLayoutReady();

    /**
     *
     * 麦克风是否打开
     *
     * @param userId    用户ID
     */
    boolean isMicOn(String userId);

    /**
     *
     * 摄像头是否打开
     *
     * @param userId  用户ID
     */
    boolean isCameraOn(String userId);

    /**
     * 更新图层类型
     */
    void updateLayout();
}
