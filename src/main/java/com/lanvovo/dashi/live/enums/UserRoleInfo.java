/*
 * Pairs a user role with an on/off flag; the flag starts false, so a role stays off until
 * setEnabled(true) is called.
 */
package com.lanvovo.dashi.live.enums;

public class UserRoleInfo {
    /**
     * 用户角色是否开启
     */
    private boolean enabled;
    /**
     * 用户角色
     */
    private UserRoleEnum role;

    public UserRoleInfo (UserRoleEnum role) {
        this.role = role;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public UserRoleEnum getRole() {
        return role;
    }

    public void setRole(UserRoleEnum role) {
        this.role = role;
    }
}
