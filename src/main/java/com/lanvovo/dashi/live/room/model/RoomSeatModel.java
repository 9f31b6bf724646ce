/*
 * Immutable wrapper around the user on one seat; the user object is stored as given and may be
 * null.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMOutSitModel;

/**
 * 麦位
 */
public class RoomSeatModel {

    /** 麦位上的用户 */
    private final IMOutSitModel sitUser;

    public RoomSeatModel(IMOutSitModel sitUser) {
        this.sitUser = sitUser;
    }

    public IMOutSitModel getSitUser() {
        return sitUser;
    }
}
