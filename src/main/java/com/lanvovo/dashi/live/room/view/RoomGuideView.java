package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * RoomGuideView
 * 房间新手引导视图
 */
public interface RoomGuideView extends Component {

    /**
     * 判断是否已显示引导
     *
     * @return 返回显示状态
     */
    boolean isGuideShown();

    /**
     * 显示引导页
     */
    void showGuide();
}
