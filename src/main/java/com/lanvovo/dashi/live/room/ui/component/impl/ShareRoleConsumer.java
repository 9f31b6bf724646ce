/*
 * On any emitted value, true or false, marks the role as shared on the live core component, then
 * sends the user's role through the room API.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import io.reactivex.functions.Consumer;

class ShareRoleConsumer implements Consumer<Boolean> {

    final LiveCoreComponent component;

    ShareRoleConsumer(LiveCoreComponent component) {
        this.component = component;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        component.isRoleShared = true;
        component.getRoomApiService().shareUserRole(component.getUserRole());
    }
}
