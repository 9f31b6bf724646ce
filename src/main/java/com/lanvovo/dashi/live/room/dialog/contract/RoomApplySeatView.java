/*
 * Defines the component that shows seat applications, plain messages and reward-coin events, and
 * can clear what it shows.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

public interface RoomApplySeatView extends Component {
    void clear();

    void showMessage(String message);

    void showApply(ApplySeatModel model);

    /**
     * This overload adds an increment flag, which the single-argument showApply does not take.
     */
    void showApply(ApplySeatModel model, boolean increment);

    void showRewardCoin(IMUserRewardCoinModel rewardCoinModel);
}
