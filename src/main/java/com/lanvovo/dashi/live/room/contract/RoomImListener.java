package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMChannalBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMControlCameraModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMoneyNotEnoughModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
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

/**
 * Callbacks for incoming room IM messages, one method per message type, each taking its parsed
 * model. There are a few exceptions. onStatusChanged takes a bare int status. onRefresh carries no
 * payload. onSendUser gets the raw message string along with the parsed IMSendUserModel, so an
 * implementer can read fields the model does not hold. onStatistics takes a StatisticsourceModel,
 * not an IM model. Every implementer must provide all of these methods, so adding a message type
 * means adding a method here and to each implementing class. onUserRewardCoin and onUserReward
 * receive different models, and so do onServerCard and onPaidConnect versus onFreeConnect. Do not
 * merge them on the strength of similar names. Nothing in this interface fixes the order in which
 * callbacks arrive or the thread they run on. An implementer that needs an order across messages
 * such as onGroupJoinSuccess and onRoomInfo has to enforce it itself.
 */
public interface RoomImListener {
    /**
     * 更新直播通话倒计时
     *
     * @param model 直播通话倒计时
     */
    void onPbTimeUpdate(IMPbTimeUpdateModel model);

    /**
     * 更新直播通话状态
     *
     * @param model 直播通话状态
     */
    void onPbStateUpdate(IMPbStateUpdateModel model);

    /**
     * 更新用户金币数
     *
     * @param model 用户金币
     */
    void onUserCoin(IMUserCoinModel model);

    /**
     * 服务结束提示
     *
     * @param model 服务结束
     */
    void onOverLive(IMOverLiveModel model);

    /**
     * 恢复直播
     *
     * @param model 恢复直播
     */
    void onRestoreLive(IMRestoreLiveModel model);

    /**
     * 用户是否开启视频
     *
     * @param model 用户是否可以开启视频
     */
    void onUserPb(IMUserPbModel model);

    /**
     * 连接状态更改
     *
     * @param status 连接状态
     */
    void onStatusChanged(int status);

    /**
     * 余额不足提示
     *
     * @param model 余额不足提示
     */
    void onMoneyNotEnough(IMMoneyNotEnoughModel model);

    /**
     * 用户购买服务项目
     *
     * @param model 用户购买服务项目
     */
    void onUserBuyServer(IMUserBuyServerModel model);

    /**
     * 控制用户摄像头
     *
     * @param model 控制用户摄像头
     */
    void onControlCamera(IMControlCameraModel model);

    /**
     * 提示信息
     *
     * @param model 提示信息
     */
    void onToastMsg(IMToastMsgModel model);

    /**
     * 更新用户麦克风状态
     *
     * @param model 更新用户麦克风开关
     */
    void onControlMic(IMControlmicModel model);

    /**
     * 频道广播
     *
     * @param model 频道广播
     */
    void onChannelBroadcast(IMChannalBroadcastModel model);

    /**
     * 收到打赏 列表更新
     *
     * @param model 收到打赏
     */
    void onRewardList(IMRewardListModel model);

    /**
     * 推送服务卡片
     *
     * @param model 推送服务卡片
     */
    void onServerCard(IMServerCardModel model);

    /**
     * 刷新状态
     */
    void onRefresh();

    /**
     * 刷新服务预约状态
     *
     * @param model 服务预约状态
     */
    void onServiceReservation(IMServiceReservationModel model);

    /**
     * 邀请上麦
     *
     * @param model 邀请上麦
     */
    void onInviteSit(IMInviteSitModel model);

    /**
     * 下麦
     *
     * @param model 下麦
     */
    void onOutSit(IMOutSitModel model);

    /**
     * 打赏灵机币成功后的提示语
     *
     * @param model 打赏灵机币成功后的提示语
     */
    void onUserRewardCoin(IMUserRewardCoinModel model);

    /**
     * 当前麦上用户信息
     *
     * @param model 当前麦上用户消息
     */
    void onSeatList(IMSeatListModel model);

    /**
     * 直播间基础信息
     *
     * @param model 直播间基础信息
     */
    void onRoomInfo(IMRoomInfoModel model);

    /**
     * 八字主播排盘
     *
     * @param model 八字主播排盘
     */
    void onBaziAnimation(IMBaziAnimationModel model);

    /**
     * 成功加入房间
     *
     * @param model 成功加入房间
     */
    void onGroupJoinSuccess(IMGroupJoinSuccessModel model);

    /**
     * 当前用户发送IM
     */
    void onSendUser(IMSendUserModel model, String raw);

    /**
     * 视频帧更新
     *
     * @param model 视频帧
     */
    void onPbFrameUpdate(IMPbFrameUpdateModel model);

    /**
     * 播放直播间用户进入提示
     *
     * @param model 播放直播间用户进入提示
     */
    void onEnterTip(IMEnterTipModel model);

    /**
     * 踢出观众
     *
     * @param model 踢出观众
     */
    void onKickOut(IMKickOutModel model);

    /**
     * 打赏通知
     *
     * @param model 打赏通知
     */
    void onUserReward(IMUserRewardModel model);

    /**
     * 暂停直播
     *
     * @param model 暂停直播
     */
    void onPauseLive(IMPauseLiveModel model);

    /**
     * 服务记录 埋点上报
     *
     * @param model 上报数据
     */
    void onStatistics(StatisticsourceModel model);

    /**
     * 弹窗提示
     *
     * @param model 弹窗提示
     */
    void onAlertMsg(IMAlertMsgModel model);

    /**
     * 设置直播间人气
     *
     * @param model 设置直播间人气
     */
    void onRoomPopularity(IMRoomPopularityModel model);

    /**
     * 用户前往付费连线
     *
     * @param model 用户前往付费连线
     */
    void onPaidConnect(IMPaidConnectModel model);

    /**
     * 修改按钮状态
     *
     * @param model 修改按钮状态
     */
    void onShopCart(IMShopCartModel model);
    /**
     * 免费连线 IM
     *
     * @param model 免费连线 IM
     */
    void onFreeConnect(IMFreeConnectModel model);
}
