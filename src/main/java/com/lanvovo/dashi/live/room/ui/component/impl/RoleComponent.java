package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.contract.view.RoleView;

/**
 * 直播间角色组件
 */
public class RoleComponent implements RoleView {
}
