/*
 * Adds a mutable room-manager flag to UserRoleInfo; the flag is false until setRoomManager is
 * called.
 */
package com.lanvovo.dashi.live.enums;

/**
 * 用户卡片上一个用户的身份：角色，加上是否为直播间管理员。
 */
public class RoomTipCallback extends UserRoleInfo {

    private boolean roomManager;

    public RoomTipCallback(UserRoleEnum role) {
        super(role);
    }

    public boolean isRoomManager() {
        return roomManager;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }
}
