package com.lanvovo.dashi.live.room.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;

import org.junit.Test;

/** A menu item built the way the seat-up sheet builds it (name, operation id, colour) answers for its own operation only. */
public class UserOperationModelTest {

    @Test
    public void operationIdPicksTheClick() {
        UserOperationModel ban = new UserOperationModel("禁言", R.id.live_room_ban_talk, R.color.base_color_ffa719);
        assertTrue(ban.isClickForbidTalk());
        assertFalse(ban.isClickCancelForbidTalk());
        assertFalse(ban.isClickKickOutRoom());

        UserOperationModel manager = new UserOperationModel("设为管理", R.id.live_room_setup_manager, 0);
        assertTrue(manager.isClickSetupManager());
        assertFalse(manager.isClickCancelSetupManager());
    }
}
