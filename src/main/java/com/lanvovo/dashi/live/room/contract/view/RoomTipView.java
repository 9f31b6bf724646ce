package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间提示组件
 */
public interface RoomTipView extends Component {

    /** 当前用户被踢出直播间 */
    void onKickOut();
}
