/*
 * Marker type that adds no members to Component, so it can serve as a class key for findComponent.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomContractView extends Component {
}
