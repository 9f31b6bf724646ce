/*
 * Acts as a registry through which room components reach each other. It offers a generic
 * findComponent lookup by class, plus typed getters for well-known parts, and is itself a
 * Component.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.view.RoomInfoView;
import com.lanvovo.dashi.live.room.view.RoomLayoutView;
import com.lanvovo.dashi.live.room.view.RoomSummaryView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.view.ToolBoxView;
import com.lanvovo.dashi.reward.drawer.RewardDrawer;

public interface RoomComponentProvider extends Component {

    <T extends Component> T findComponent(Class<T> clazz);

    RewardDrawer getRewardDrawer();

    AnimComponent getAnimComponent();

    /**
     * Returns the RoomContractView type, despite the getter's name.
     */
    RoomContractView getRoomLiveView();

    RoomBottomBarView getBottomBarView();

    SeatView getSeatView();

    GuideView getGuideView();

    ToolBoxView getToolBoxView();

    RoomApplySeatView getApplySeatView();

    SummaryView getSummaryView();

    SeatListView getSeatListView();

    /**
     * The contract leaves open whether reset affects the returned components.
     */
    void reset();

    RoomQuestionProvider getQuestionProvider();

    ContractView getContractView();

    RoomLayoutView getRoomLayoutView();

    SeatInviteView getRoomSeatView();

    RoomInfoView getRoomInfoView();

    /**
     * Returns AudioView, a different type from RoomAudioView.
     */
    AudioView getRoomAudioView();

    RoomSummaryView getRoomSummaryView();
}
