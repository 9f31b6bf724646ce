package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间当前问题（首位上麦用户的问题）组件
 */
public interface CurrentQuestionView extends Component {
}
