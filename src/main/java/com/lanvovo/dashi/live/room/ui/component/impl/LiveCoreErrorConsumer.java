/*
 * Error consumer for a live core stream; accept ignores the throwable, so errors routed here end
 * silently.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import io.reactivex.functions.Consumer;

class LiveCoreErrorConsumer implements Consumer<Throwable> {

    final LiveCoreComponent component;

    LiveCoreErrorConsumer(LiveCoreComponent component) {
        this.component = component;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
