/*
 * Declares what a seat-invite view component offers: load and error display, seat refresh and
 * clearing, invite sending and validation, and showing questions, cards, rewards and messages from
 * a room. Asynchronous checks and the invite request return RxJava types so callers can chain
 * them, while display and state methods return nothing.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.listener.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface SeatInviteView extends Component {
    void onLoadStart();

    void onLoadEnd();

    /**
     * Emits whether a seat can be taken; as an Observable it can be combined with the other checks
     * before an invite is sent.
     */
    Observable<Boolean> checkSitAvailable();

    void reset();

    void onRefresh();

    void showError(String error);

    void onDismiss();

    /**
     * The outcome of handling the invite goes to the supplied ResultCallback rather than being
     * returned.
     */
    void handleInvite(IMInviteSitModel inviteSitModel, ResultCallback listener);


    void showLoading();

    void hideLoading();

    void refreshSeat();

    void clearSeat();

    void onSeatChanged();

    void onTimeout();

    void onRetry();

    void onStart();



    void onConfirm();

    void setStatus(int status);

    void setEnabled(boolean enable);

    Observable<IMResultModel> sendInvite(IMSendUserModel sendUser, String roomId);

    /**
     * Returns ObservableSource, the type RxJava's flatMap expects from its mapper, so the result
     * can be returned directly inside a chain.
     */
    ObservableSource<Boolean> checkPermission(boolean visiting, String roomId);

    Observable<Boolean> validate(String roomId, IMSendUserModel iimBaseModel, IIMBaseModel src);

    /**
     * Same check as the three-argument validate, plus the receiving user.
     */
    Observable<Boolean> validate(String roomId, IMSendUserModel iimBaseModel, IIMBaseModel source, IMToUserModel toUser);

    void showQuestion(int visitType, IMShopCartModel.QuestionModel questionModel);

    /**
     * 展示邀请弹窗
     */
    void showDialog(FragmentActivity activity, boolean visiting);

    void showBaziCard(IMBaziCardModel baziCardModel);

    void showReward(IMUserRewardModel userRewardModel);

    void trackStatistics(StatisticsourceModel model);

    /**
     * Room-scoped display methods take the room id alongside the model or text.
     */
    void showServerCard(String roomId, IMServerCardModel serverCardModel);

    void showRewardCoin(String roomId, IMUserRewardCoinModel rewardCoinModel);

    void showMessage(String roomId, String msg);
}
