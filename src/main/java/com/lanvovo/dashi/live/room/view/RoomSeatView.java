package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.dialog.contract.SeatInviteView;
import com.lanvovo.dashi.live.room.seat.dialog.SingleConfirmDialog;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * RoomSeatView
 * 座位接口
 */
public interface RoomSeatView extends Component, SeatInviteView {
    /**
     * 显示麦位
     */
    void showSeatLayout();

    /**
     * 隐藏麦位
     */
    void hideSeatLayout();

    /**
     * 重置麦位布局
     */
    void resetSeatLayout();

    /**
     * 是否开启麦位
     */
    boolean isSeatEnabled();

    /**
     * 请求麦位权限
     */
    Observable<Boolean> checkSeatPermission();

    /**
     * 请求确认
     */
    Observable<SingleConfirmDialog.ConfirmResult> requestConfirm();

    /**
     * 显示邀请弹窗
     */
    void showInviteDialog();

    /**
     * 关闭邀请弹窗
     */
    void dismissInviteDialog();

    /**
     * 清空邀请
     */
    void clearInvite();

    /**
     * 上麦检查
     */
    Observable<Boolean> checkUpSeat();

    /**
     * 麦位刷新
     */
    void onSeatRefresh();

    /**
     * 显示服务卡片
     *
     * @param model IMServerCardModel
     */
    void showServerCard(IMServerCardModel model);

    /**
     * 显示用户卡片
     *
     * @param roomId 房间ID
     */
    void showUserCard(String roomId);

    /**
     * 麦位状态切换
     *
     * @param isSeat 是否麦位
     */
    ObservableSource<Boolean> setSeatStatus(boolean isSeat);

    /**
     * 设置麦位是否开启
     *
     * @param userId 用户ID
     * @param enabled 是否开启
     */
    Observable<Boolean> setSeatEnabled(String userId, boolean enabled);

    /**
     * 自动连麦返回
     *
     * @param model 数据
     */
    void onFreeConnect(IMFreeConnectModel model);

    /**
     * 下麦
     *
     * @param model 数据
     */
    void onOutSit(IMOutSitModel model);

    /**
     * 服务卡片
     *
     * @param model 数据
     */
    void onServerCard(IMServerCardModel model);

    /**
     * 当前直播信息
     *
     * @param model 数据
     */
    void onLiveCurrent(LiveCurrentModel model);

    /**
     * 上报统计来源
     *
     * @param model              统计来源model
     * @param isFreeConnect      是否自动连麦确认
     * @param freeConnectSitUuid 自动连麦确认sit_uuid
     */
    void reportSource(StatisticsourceModel model, boolean isFreeConnect, String freeConnectSitUuid);

    /**
     * 取消直播通知
     */
    void cancelLiveNotification();

    /**
     * 如果未登录，跳转至用户登录页面
     */
    void goLogin();

    /**
     * 跳转至用户个人中心(从连麦卡片点击用户头像)
     *
     * @param userId 用户ID
     */
    void goUCenter(String userId);

    /**
     * 设置麦克风状态和UI效果
     *
     * @param stringResId       麦克风文字
     */
    void setMicState(int stringResId);

    /**
     * 确认登麦
     *
     * @param sitNum            上麦号
     * @return                  请求结果
     */
    Observable<SingleConfirmDialog.ConfirmResult> confirmSeat(int sitNum);

    /**
     * mute或者unmute麦位用户
     *
     * @param userId            用户ID
     * @param mute              true-mute; false-unmute
     * @return                  请求结果
     */
    Observable<Boolean> setSeatMute(String userId, boolean mute);


    /**
     * Takes no user ID and returns nothing, unlike setSeatMute and setSeatEnabled, so callers get
     * no result to wait on and cannot tell from this call whether the microphone actually opened.
     */
    void openMic();
}
