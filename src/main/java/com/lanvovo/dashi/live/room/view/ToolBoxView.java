package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;

/**
 * ToolBoxView
 * 工具箱视图
 */
public interface ToolBoxView extends Component {

    /**
     * 刷新工具栏
     */
    void refreshTools();

    /**
     * 设置工具箱划动事件
     */
    void setDrawerListener(RoomToolBoxDrawer.DrawerListener drawerListener);

    /**
     * 设置监听事件
     */
    void setRoleListener(ToolBoxRoleListener toolBoxRoleListener);

}
