package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.contract.callback.ConnectCallback;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 连麦游玩按钮状态能力边界
 *
 * <p>负责控制连麦入口的展示、状态反馈以及整体流程的启动、终止和资源释放。
 */
public interface ConnectView extends RoomBaseComponent, ConnectCallback {

    /**
     * 是否展示游戏连麦申请dialog
     */
    boolean isConnectEnabled();

    /**
     * 开始连麦流程
     */
    void startConnect(String source, ApplyForSeatComponent.OnApplyListener listener);

    /**
     * 结束连麦流程
     */
    void stopConnect();

    /**
     * 释放连麦资源
     */
    void releaseConnect();

    /**
     * 是否显示连麦
     */
    ObservableSource<Boolean> setConnectEnabled(boolean enabled);

    /**
     * 连麦流程错误时调用
     */
    void showConnectError(String errorMsg);

    /**
     * 连麦时长状态流程
     */
    void onConnectChanged();

    /**
     * 申请连麦（外部入口建议使用）
     */
    Observable<Boolean> checkConnect(String source, boolean hasServerCard);

    /**
     * 申请连麦
     */
    Observable<Boolean> requestMic(String liveId, boolean hasServerCard);

    /**
     * 申请连麦显示加载dialog
     */
    Observable<Boolean> hasConnect();

    /**
     * 游戏直播间真实来源数据补充
     */
    void reportStatistics(StatisticsourceModel model, boolean success, String reason);

    /**
     * 统一处理直播间用户操作权限校验内容
     */
    Observable<Boolean> checkUserPermission();

    /**
     * 回收直播间相关状态
     */
    void resetConnectState();

    /**
     * 回收直播间连麦游玩按钮状态
     */
    void hideConnect();

    /**
     * 通知连麦状态
     */
    @Override
    void notifyConnectState();

    /**
     * 展示申请连麦游玩dialog
     */
    void showConnectApplyDialog(String liveId);

    /**
     * 加载申请连麦游玩dialog内容
     */
    Observable<com.lanvovo.dashi.live.room.ui.dialog.connect.ConnectApplyDialog.DialogResult> loadConnectApplyDialog(int status);

    /**
     * 游戏dialog不同状态下结果处理
     */
    Observable<com.lanvovo.dashi.live.room.ui.dialog.connect.ConnectApplyDialog.DialogResult> loadConnectDialog();

    /**
     * 游戏直播间申请连麦游玩播放蛇形动画
     */
    void playConnectAnimation(int errorCode);

    /**
     * 游戏直播间连麦成功展示个人所需声音模块
     */
    void onFreeConnect(IMFreeConnectModel data);

    /**
     * 游戏直播间连麦成功调取声音模块
     */
    void onPaidConnect(IMPaidConnectModel data);

    /**
     * 主播结束连麦
     */
    void onOutSeat(IMOutSitModel data);

    /**
     * 展示服务卡
     */
    void showServerCard(IMServerCardModel model);

    /**
     * 服务卡和连麦申请之间分别的回收机制
     */
    void recycleServerCard(IMServerCardModel model);

    /**
     * 游戏直播间打开直播服务卡
     */
    void openLiveServerCard(LiveCurrentModel data);

    /**
     * 取消直播通知
     */
    void cancelLiveNotification();

    /**
     * 游戏直播间用户根据通话或者申请连麦状态切换显示
     */
    void switchConnectState();

    /**
     * 游戏直播间强制申请连麦游玩功能权限回收
     */
    void revokeConnectPermission();

    /**
     * 游戏直播间用户页面跳转处理
     */
    void goLogin();

    /**
     * 游戏直播间用户页面跳转处理
     */
    void goUCenter(String userId);

    /**
     * 游戏直播间首页展示游戏进入页面之间的跳转
     */
    void s();

    /**
     * 游戏直播间首页展示游戏进入页面之间的跳转
     */
    void O0();

}
