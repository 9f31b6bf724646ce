package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.view.ToolBoxView;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;

/**
 * 直播间工具箱组件
 */
public class ToolBoxComponent implements ToolBoxView {

    private RoomToolBoxDrawer.DrawerListener drawerListener;
    private ToolBoxRoleListener roleListener;

    @Override
    public void refreshTools() {
    }

    @Override
    public void setDrawerListener(RoomToolBoxDrawer.DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    @Override
    public void setRoleListener(ToolBoxRoleListener toolBoxRoleListener) {
        this.roleListener = toolBoxRoleListener;
    }
}
