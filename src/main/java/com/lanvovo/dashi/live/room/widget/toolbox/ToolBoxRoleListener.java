/*
 * Callbacks that report the current user's room role, one method per role, plus onRoleMessage,
 * which carries a text message along with the role.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

public interface ToolBoxRoleListener {
    /**
     * 用户在房间中的角色
     *
     * @param role 用户角色
     */
    void onGuestRole(UserRoleEnum role);
    void onStudentRole(UserRoleEnum role);
    void onTeacherRole(UserRoleEnum role);
    void onAssistantRole(UserRoleEnum role);
    void onAdminRole(UserRoleEnum role);
    void onOwnerRole(UserRoleEnum role);
    void onVisitorRole(UserRoleEnum role);
    void onRoleMessage(UserRoleEnum role, String message);
}
