package com.lanvovo.dashi.live.room.contract;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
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
 * 直播间交互接口
 */
public interface LiveRoomView extends RoomBaseComponent {

    /**
     * Takes the same StatisticsourceModel type that RoomImListener.onStatistics delivers, so a
     * listener can pass it through unchanged. sendMessage, sendGift and checkSend return
     * Observable. applyConnect and requestLeave return ObservableSource. Callers get those results only through
     * the returned object. enterRoom's isRefresh flag lets one method serve both a first entry and
     * a re-entry.
     */
    void reportStatistics(StatisticsourceModel model);

    /**
     * 清除所有提示
     */
    void dismissAll();

    /**
     * 显示原生toast提示
     *
     * @param message 提示语
     */
    void showToast(String message);

    /**
     * 显示文本消息
     *
     * @param message 文本
     */
    void showMessage(String message);

    /**
     * 刷新视频状态
     */
    void refresh();

    /**
     * 显示加载等待
     */
    void showLoading();

    /**
     * 隐藏加载等待
     */
    void hideLoading();

    /**
     * 退出房间
     */
    void exitRoom();

    /**
     * 进入房间
     *
     * @param activity 上下文
     * @param isRefresh 是否刷新
     */
    void enterRoom(FragmentActivity activity, boolean isRefresh);

    /**
     * 显示服务卡片
     *
     * @param guideSayings 服务卡片话术
     * @param model 服务卡片
     */
    void showServerCard(String guideSayings, IMServerCardModel model);

    /**
     * 禁言
     *
     * @param muted 是否禁言
     */
    void setMuted(boolean muted);

    /**
     * 发送消息
     *
     * @param content 发送话术
     * @param user 用户消息
     * @param message im基类消息
     * @param toUser 接收方消息
     * @return 是否成功发送
     */
    Observable<Boolean> sendMessage(String content, IMSendUserModel user, IIMBaseModel message, IMToUserModel toUser);

    /**
     * 设置问题
     *
     * @param pos 问题位置
     * @param question 问题消息
     */
    void setQuestion(int pos, IMShopCartModel.QuestionModel question);

    /**
     * 连麦状态变更
     *
     * @return 是否成功改变
     */
    ObservableSource<Boolean> applyConnect(boolean isTime, String content);

    /**
     * 下播
     *
     * @return 是否下播成功
     */
    ObservableSource<Boolean> requestLeave(boolean isTime, String content);

    /**
     * 重置状态
     */
    void resetState();

    /**
     * 设置直播间名称
     *
     * @param roomId 房间id
     * @param name 名称
     */
    void setRoomName(String roomId, String name);

    /**
     * 清空消息
     */
    void clearScreen();

    /**
     * 显示打赏灵机币提示
     *
     * @param roomId 房间ID
     * @param model 打赏灵机币消息
     */
    void showRewardCoin(String roomId, IMUserRewardCoinModel model);

    /**
     * 发送礼物
     *
     * @param user 用户消息
     * @param content 发送话术
     * @return 发送结果
     */
    Observable<IMResultModel> sendGift(IMSendUserModel user, String content);

    /**
     * 确认信息
     *
     * @param roomId 房间id
     * @param user 用户消息
     * @param message im基类消息
     * @return 确认状态
     */
    Observable<Boolean> checkSend(String roomId, IMSendUserModel user, IIMBaseModel message);

    /**
     * 设置状态
     *
     * @param status 状态
     */
    void setStatus(int status);

    /**
     * 释放资源
     */
    void release();

    /**
     * 显示八字卡片
     *
     * @param model 八字卡片
     */
    void showBaziCard(IMBaziCardModel model);

    /**
     * 结束直播通话
     */
    void onLiveEnd();

    /**
     * 显示打赏
     *
     * @param model 打赏消息
     */
    void showUserReward(IMUserRewardModel model);

    /**
     * 通话中断
     */
    void pause();
}
