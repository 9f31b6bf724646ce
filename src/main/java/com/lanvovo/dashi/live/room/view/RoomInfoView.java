package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaView;

/**
 * RoomInfoView
 * 房间信息视图
 */
public interface RoomInfoView extends Component {
    /**
     * 刷新房间信息
     */
    void refreshInfo();

    /**
     * 清空房间信息
     */
    void clearInfo();

    /**
     * 显示标题
     */
    void showTitle();

    /**
     * 隐藏房间信息
     */
    void hideInfo();

    /**
     * 设置点击事件监听
     *
     * @param listener  点击事件回调
     */
    void setAreaListener(RoomInfoAreaView.Listener listener);

    /**
     * 设置按钮
     *
     * @param micVisible        麦克风显示
     * @param cameraVisible     摄像头显示
     * @param shareVisible      分享显示
     */
    void setButtons(boolean micVisible, boolean cameraVisible, boolean shareVisible);
}
