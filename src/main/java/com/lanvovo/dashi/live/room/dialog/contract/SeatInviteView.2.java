package com.lanvovo.dashi.live.room.dialog.contract;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * RoomComponentProvider returns this type from getRoomSeatView. Because it extends Component,
 * findComponent can also reach it.
 */
public interface SeatInviteView extends Component {

    void showLoading();

    void hideLoading();

    void refreshSeat();

    void clearSeat();

    void onSeatChanged();

    void onTimeout();

    void onRetry();

    void onStart();

    void showError(String msg);

    void onDismiss();

    void onConfirm();

    void setStatus(int status);

    void setEnabled(boolean enable);

    Observable<IMResultModel> sendInvite(IMSendUserModel sendUser, String roomId);

    ObservableSource<Boolean> checkPermission(boolean visiting, String roomId);

    /**
     * The two validate overloads differ only in the target user. Callers with no target user use
     * this three-argument form.
     */
    Observable<Boolean> validate(String roomId, IMSendUserModel iimBaseModel, IIMBaseModel src);

    Observable<Boolean> validate(String roomId, IMSendUserModel iimBaseModel, IIMBaseModel source, IMToUserModel toUser);

    /**
     * visitType is a plain int, and its range is not fixed here.
     */
    void showQuestion(int visitType, IMShopCartModel.QuestionModel questionModel);

    /**
     * 展示邀请弹窗
     */
    void showDialog(FragmentActivity activity, boolean visiting);

    void showBaziCard(IMBaziCardModel baziCardModel);

    void showReward(IMUserRewardModel userRewardModel);

    void trackStatistics(StatisticsourceModel model);

    /**
     * Unlike showReward and showBaziCard, the room-scoped methods below take the room id first.
     */
    void showServerCard(String roomId, IMServerCardModel serverCardModel);

    void showRewardCoin(String roomId, IMUserRewardCoinModel rewardCoinModel);

    void showMessage(String roomId, String msg);

}
