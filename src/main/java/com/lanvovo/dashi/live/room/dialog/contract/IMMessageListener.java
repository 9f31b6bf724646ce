/*
 * Declares the callbacks through which a live room receives instant-message events, each typed by
 * its own livestream model class, plus an integer state change, a statistics record and a
 * payload-free room reset. An implementation must supply every method, since none has a default
 * body. The interface fixes no call order and no threading, so whoever dispatches messages decides
 * both.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbFrameUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserPbModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;

public interface IMMessageListener {

    /**
     * The state arrives as a bare int, and its possible values are defined by the caller, not by
     * this interface.
     */
    void onStateChanged(int state);

    void onAlertMsg(IMAlertMsgModel model);

    void onBaziAnimation(IMBaziAnimationModel model);

    void onControlMic(IMControlmicModel model);

    void onEnterTip(IMEnterTipModel model);

    void onFreeConnect(IMFreeConnectModel model);

    void onGroupJoinSuccess(IMGroupJoinSuccessModel model);

    void onInviteSit(IMInviteSitModel model);

    void onKickOut(IMKickOutModel model);

    void onOutSit(IMOutSitModel model);

    void onOverLive(IMOverLiveModel model);

    void onPauseLive(IMPauseLiveModel model);

    void onPbFrameUpdate(IMPbFrameUpdateModel model);

    void onPbStateUpdate(IMPbStateUpdateModel model);

    void onPbTimeUpdate(IMPbTimeUpdateModel model);

    void onRestoreLive(IMRestoreLiveModel model);

    void onRewardList(IMRewardListModel model);

    void onRoomInfo(IMRoomInfoModel model);

    void onRoomPopularity(IMRoomPopularityModel model);

    void onSeatList(IMSeatListModel model);

    /**
     * This is the only callback that carries a second argument, a String passed alongside the
     * sender model.
     */
    void onSendUser(IMSendUserModel model, String message);

    void onServerCard(IMServerCardModel model);

    void onServiceReservation(IMServiceReservationModel model);

    void onShopCart(IMShopCartModel model);

    void onToastMsg(IMToastMsgModel model);

    void onUserBuyServer(IMUserBuyServerModel model);

    void onUserCoin(IMUserCoinModel model);

    void onUserPb(IMUserPbModel model);

    void onUserRewardCoin(IMUserRewardCoinModel model);

    void onUserReward(IMUserRewardModel model);

    /**
     * This takes a data-collection model from the base library, unlike the livestream models used
     * by the other callbacks.
     */
    void onStatistics(StatisticsourceModel statisticsourceModel);

    /**
     * This is the only callback with no payload, so an implementation must rebuild its state
     * without any message data.
     */
    void onRoomReset();
}
