/*
 * Manages the apply-call gift entry in a live room for users who are not teachers. Reward coin
 * lists from the data store are checked for an unexpired apply-call gift. The result is written
 * into the view model's shared ApplyCallCursorModel, whose state onApplyCallCursorChanged reads to
 * show the entry, clear it, or run a countdown. Role changes move the gift view by adjusting its
 * end margin. The countdown subscription is kept in a field so that clearing the entry can dispose
 * it.
 */
package com.lanvovo.dashi.live.room.module.applycall.gift;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.ui.component.base.ComponentDataBridge;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ThreadUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import oms.mmc.listener.SafeClickListener;

public class ApplyCallGiftComponent implements ComponentDataBridge {

    private FragmentActivity activity;
    private View giftView;
    private RoomComponentHost host;
    private Disposable countdownDisposable;
    /**
     * Makes sure the apply-call gift tip is shown at most once for each instance of this
     * component.
     */
    private boolean rewardDialogShown;

    public ApplyCallGiftComponent(FragmentActivity activity, View rootView, RoomComponentHost host) {
        this.activity = activity;
        this.host = host;
        this.giftView = rootView.findViewById(R.id.new_user_gift);
        // Registers under this class as the key so that the data store's callbacks reach the
        // overridden methods below.
        getDataStore().setLiveRoomDataStoreListener(ApplyCallGiftComponent.class, this);
    }

    private void resetBottomBar() {
        this.host.getBottomBarComponent().resetApplyCallEntry();
    }

    private void setupGiftEntry() {
        // Teachers never get the gift entry, so neither the bottom bar nor the click binding
        // changes for them.
        if (getUserRole() == UserRoleEnum.TEACHER) {
            return;
        }

        host.getBottomBarComponent().showApplyCallGiftEntry();
        bindGiftClick();
    }

    private void bindGiftClick() {
        // A tap sends an apply-call request for the room owner's uid, the same request a pending
        // seat-up triggers.
        giftView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                host.getHelper().applyCall(getRoomInfo().getUid());
            }
        });
        giftView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the bottom bar, hides the view, and then stops any running countdown so it cannot
     * make the view visible again or update its text.
     */
    private void clearGiftEntry() {
        resetBottomBar();
        hideGiftEntry();
        cancelCountdown();
    }

    private void hideGiftEntry() {
        giftView.setVisibility(View.GONE);
    }

    @Override
    public void onRewardCoinList(List<IMUserRewardCoinModel> list) {
        // The pending seat-up flag is used once and cleared before the list is read, so the
        // request still goes out when the list is empty.
        if (AppSettings.getRoomNeedSeatUp()) {
            AppSettings.setRoomNeedSeatUp(false);
            host.getHelper().applyCall(getRoomInfo().getUid());
        }

        if (ListUtils.isEmpty(list)) {
            clearGiftEntry();
            return;
        }

        // Only the first two rewards are checked, and the first one wins when both are apply-call
        // gifts.
        IMUserRewardCoinModel firstReward = list.get(0);
        IMUserRewardCoinModel secondReward = list.size() > 1 ? list.get(1) : null;

        if (firstReward.isApplyCall()) {
            handleApplyCallReward(firstReward);
        } else if (secondReward != null && secondReward.isApplyCall()) {
            handleApplyCallReward(secondReward);
        } else {
            // No apply-call gift in the list
            SeatListView seatList = host.getSeatList();
            // On the first seat, the cursor is hidden only when free time is 0; with, say, 300
            // seconds of free time the current cursor state is kept.
            if (seatList.isFirstSeatUser(LoginPrefs.getUserId())) {
                if (seatList.peekFirst().getSitUser().getFreeTotalTime() == 0L) {
                    updateApplyCallCursor(false, "hide");
                }
            } else {
                updateApplyCallCursor(false, "hide");
            }
        }
    }

    private void cancelCountdown() {
        // The disposable is null until a countdown has started, which never happens when the
        // remaining interval is not positive.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onUserRoleInfoChanged(UserRoleInfo roleInfo) {
        boolean isGroup = getRoomInfo().getGroupInfo() != null;
        int marginEndDp;
        if (roleInfo.getRole() == UserRoleEnum.SEAT_UP_USER) {
            // Example: seated tarot room with a group gives 138 dp, without a group 93 dp; seated
            // non-tarot room gives 180 or 135 dp.
            marginEndDp = getRoomInfo().getIsTarot() ? (isGroup ? 138 : 93) : (isGroup ? 180 : 135);
            setGiftMarginEnd(marginEndDp);
        } else {
            // Users who are not seated always get the tarot offsets, whatever the room type.
            marginEndDp = isGroup ? 138 : 93;
            setGiftMarginEnd(marginEndDp);
        }
    }

    private void setGiftMarginEnd(int marginEndDp) {
        RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        // Converts the dp value to pixels for the current screen density before setting it.
        giftParams.setMarginEnd(DensityUtils.dp2px(giftView.getContext(), marginEndDp));
        giftView.setLayoutParams(giftParams);
    }

    @Override
    public void onApplyCallCursorChanged(ApplyCallCursorModel positionInfo) {
        String action = positionInfo.getCursorState();
        // A countdown state starts the timer whatever the gift flag says, while a cleared gift
        // flag hides the entry for every other state.
        if (action.equals("countdown")) {
            startCountdown(positionInfo.getSittingAt(), positionInfo.getFreeTotalTime());
        } else {
            if (positionInfo.isHasApplyCallGift()) {
                // States other than hide and default leave the entry as it is.
                if (action.equals("hide")) {
                    clearGiftEntry();
                } else if (action.equals("default")) {
                    setupGiftEntry();
                }
            } else {
                clearGiftEntry();
            }
        }
    }

    private void startCountdown(long sitUpAt, long freeTotalTime) {
        bindGiftClick();
        resetBottomBar();

        final TextView timeTextView = giftView.findViewById(R.id.time_counter);
        // sitUpAt and freeTotalTime are in seconds, so the current time is also converted to
        // seconds; for example 1000 + 300 − 1200 = 100 seconds left.
        final int interval = (int) (sitUpAt + freeTotalTime - System.currentTimeMillis() / 1000);
        if (interval > 0) {
            countdownDisposable = RxViews.countdown(0L, 1L, interval, TimeUnit.SECONDS)
                    .compose(ThreadUtils.applySchedulers())
                    .compose(RxSchedulers.bindLifecycle(activity))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer remaining) throws Exception {
                            // remaining counts seconds; for example 90 becomes 90000 ms and is
                            // shown as 01:30.
                            if (remaining <= 0) {
                                giftView.setVisibility(View.GONE);
                                cancelCountdown();
                            } else {
                                String formatted = DateUtils.formatTime("mm:ss", remaining * 1000);
                                if (timeTextView != null) {
                                    timeTextView.setText(activity.getString(R.string.live_room_gift_time_count, formatted));
                                }
                            }
                        }
                    }, RxViews.ignoreError());
        }
        // The status refresh runs whether or not a countdown was started.
        host.getHelper().refreshApplyCallStatus();
    }

    private void handleApplyCallReward(IMUserRewardCoinModel reward) {
        // The expiry time is in seconds, so it is scaled to milliseconds before it is compared
        // with the clock.
        boolean expired = System.currentTimeMillis() > reward.getGivingExpiredAt() * 1000L;
        if (expired) {
            updateApplyCallCursor(false, "hide");
        } else {
            updateApplyCallCursor(true, "default");
            if (!rewardDialogShown) {
                rewardDialogShown = true;
                host.getGiftTipComponent().showApplyCallGiftTip();
            }
        }
    }

    /**
     * Changes the view model's cursor object in place and then shares it, so other code holding
     * that instance sees the new values.
     */
    private void updateApplyCallCursor(boolean hasGift, String action) {
        ApplyCallCursorModel cursor = getLiveRoomViewModel().getApplyCallCursorModel();
        cursor.setHasApplyCallGift(hasGift);
        cursor.setCursorState(action);
        getLiveRoomViewModel().shareApplyCallCursorState(cursor);
    }
}
