package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.callback.RequestCallback;

import io.reactivex.Observable;

/**
 * 邀请上麦能力边界
 *
 * <p>负责直播间内邀请上麦的流程。
 */
public interface InviteSeatView {

    /**
     * 标记已邀请的用户，避免重复发起请求。
     *
     * @param userId 用户 ID
     */
    void setInviteUser(String userId);

    /**
     * 展示邀请上麦弹窗。
     *
     * @param model    邀请上麦数据
     * @param callback 邀请弹窗回调
     */
    void showInviteDialog(IMInviteSitModel model, RequestCallback.SimpleCallback callback);

    /**
     * 关闭邀请上麦弹窗。
     */
    void dismissInviteDialog();

    /**
     * 刷新邀请上麦相关界面状态。
     */
    void refreshInvite();

    /**
     * 进入主播间状态处理。
     */
    void onEnterRoom();

    /**
     * 离开主播间状态回收。
     */
    void onLeaveRoom();

    /**
     * 退出登录场景下的上麦状态兜底处理。
     */
    void onLogout();

    /**
     * 判断当前是否允许发起邀请上麦。
     *
     * @return {@code true} 允许；{@code false} 禁止
     */
    Observable<Boolean> canInvite();
}
