/*
 * Immutable record of one room user's uid, role, manager flag and mic state. Every field is set
 * once in the constructor and only read afterwards.
 */
package com.lanvovo.dashi.live.enums;

/**
 * 直播间里一个用户的身份：uid、角色、是否房管、麦是否开着。
 */
public class LiveUserRole {

    private final String uid;
    private final UserRoleEnum role;
    /**
     * Kept apart from role, so a user of any role can also be a manager.
     */
    private final boolean manager;
    private final boolean micEnabled;

    public LiveUserRole(String uid, UserRoleEnum role, boolean manager, boolean micEnabled) {
        this.uid = uid;
        this.role = role;
        this.manager = manager;
        this.micEnabled = micEnabled;
    }

    public String getUid() {
        return uid;
    }

    public UserRoleEnum getRole() {
        return role;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }
}
