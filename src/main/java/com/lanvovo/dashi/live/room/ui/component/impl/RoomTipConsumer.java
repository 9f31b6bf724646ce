/*
 * Success consumer for a room tip request that holds its RoomTipComponent; accept leaves the
 * returned HttpModel unused.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Consumer;

class RoomTipConsumer implements Consumer<HttpModel> {

    final RoomTipComponent component;

    RoomTipConsumer(RoomTipComponent component) {
        this.component = component;
    }

    @Override
    public void accept(HttpModel httpModel) throws Exception {
    }
}
