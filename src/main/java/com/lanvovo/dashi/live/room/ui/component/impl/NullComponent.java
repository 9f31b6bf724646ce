/*
 * Implements RoomComponentProvider with no behaviour: every getter returns null, every void method
 * is empty, and both event handlers return false. A caller that holds this provider must
 * null-check each view or service it fetches.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Intent;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.view.ApplySeatView;
import com.lanvovo.dashi.live.room.view.RoomApiService;
import com.lanvovo.dashi.live.room.view.RoomInfoView;
import com.lanvovo.dashi.live.room.view.ToolBoxView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.view.RoomSeatView;
import com.lanvovo.dashi.live.room.view.RoomGuideView;
import com.lanvovo.dashi.live.room.view.RoomLayoutView;
import com.lanvovo.dashi.live.room.view.RoomSummaryView;
import com.lanvovo.dashi.live.room.view.RoomAudioView;
import com.lanvovo.dashi.live.room.view.RoomLiveView;
import com.lanvovo.dashi.live.room.view.RoomContractView;
import com.lanvovo.dashi.live.room.view.RoomComponentProvider;
import com.lanvovo.dashi.live.room.view.RoomBottomBarView;
import com.lanvovo.dashi.live.room.view.RoomApplySeatView;
import com.lanvovo.dashi.live.room.view.contract.RoomPanelView;
import com.lanvovo.dashi.reward.drawer.RewardDrawer;

public class NullComponent implements RoomComponentProvider {
    @Override
    public RewardDrawer getRewardDrawer() {
        return null;
    }

    @Override
    public AnimComponent getAnimComponent() {
        return null;
    }

    @Override
    public ApplySeatView getApplySeatView() {
        return null;
    }

    @Override
    public RoomApiService getRoomApiService() {
        return null;
    }

    @Override
    public RoomInfoView getRoomInfoView() {
        return null;
    }

    @Override
    public ToolBoxView getToolBoxView() {
        return null;
    }

    @Override
    public SeatListView getSeatListView() {
        return null;
    }

    @Override
    public RoomSeatView getRoomSeatView() {
        return null;
    }

    @Override
    public RoomGuideView getRoomGuideView() {
        return null;
    }

    @Override
    public RoomLayoutView getRoomLayoutView() {
        return null;
    }

    @Override
    public RoomSummaryView getRoomSummaryView() {
        return null;
    }

    /**
     * Resetting the room has no state to clear here.
     */
    @Override
    public void onRoomReset() {

    }

    @Override
    public RoomAudioView getRoomAudioView() {
        return null;
    }

    @Override
    public RoomLiveView getRoomLiveView() {
        return null;
    }

    @Override
    public RoomContractView getRoomContractView() {
        return null;
    }

    @Override
    public RoomBottomBarView getRoomBottomBarView() {
        return null;
    }

    @Override
    public RoomApplySeatView getRoomApplySeatView() {
        return null;
    }

    @Override
    public RoomPanelView getRoomPanelView() {
        return null;
    }

    /**
     * Visibility changes are ignored because there are no children to pass them to.
     */
    @Override
    public void dispatchVisibilityChanged(boolean visibility) {

    }

    @Override
    public Component getComponent(String tag) {
        // Nothing is stored, so lookups by tag or by class return null even after addComponent.
        return null;
    }

    /**
     * The child is dropped, and removeComponent likewise has nothing to remove.
     */
    @Override
    public void addComponent(Component child) {

    }

    @Override
    public <T extends Component> T getComponent(Class<T> componentClass) {
        return null;
    }

    @Override
    public void removeComponent(Component child) {

    }

    @Override
    public String getTag() {
        // A null tag matters when this is added to a CompositeComponent: it is stored under the
        // null key, and adding a second NullComponent there throws the duplicate tag error.
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets a parent CompositeComponent go on to its next child, so this never
        // consumes a result.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // False leaves the back press to later children or to whoever called.
        return false;
    }
}
