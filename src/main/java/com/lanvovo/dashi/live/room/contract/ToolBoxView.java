package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.widget.toolbox.OnToolItemClickListener;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;

/**
 * 工具箱能力边界
 *
 * <p>负责展示直播间工具列表并处理工具入口点击，统一承载工具项的刷新、小窗关闭、
 * 以及与外部页面的交互。
 */
public interface ToolBoxView extends RoomBaseComponent {

    /**
     * 展示直播工具箱。
     *
     * @param listener listener
     */
    void showToolBox(RoomToolBoxDrawer.OnToolBoxListener listener);

    /**
     * 绑定工具列表点击回调。
     *
     * @param listener listener
     */
    void bindToolList(OnToolItemClickListener listener);

    /**
     * 打开工具对应的页面或跳转地址。
     *
     * @param url 跳转地址
     */
    void openToolUrl(String url);

    /**
     * 关闭小窗口。
     */
    void closeSmallWindow(String url);

    /**
     * 关闭小窗口。
     */
    void closeSmallWindow();
}
