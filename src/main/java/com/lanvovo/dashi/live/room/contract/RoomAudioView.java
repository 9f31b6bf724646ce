package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.callback.RequestCallback;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 音频能力边界
 *
 * <p>负责房间内语音通话能力的生命周期管理，包括音频链路创建、停止重建、
 * 前后台恢复、音频开关控制以及设备状态查询。
 */
public interface RoomAudioView extends RoomBaseComponent {

    /**
     * 校验音频链路是否可以重新启动。
     *
     * @return {@code true} 可以重新创建或重建音频链路；
     * {@code false} 无法重新创建或重建
     */
    Observable<Boolean> checkAudioReady();

    /**
     * 校验音频权限是否可用。
     *
     * @return 音频权限是否可用
     */
    ObservableSource<Boolean> checkAudioPermission();

    /**
     * 音频数据映射
     *
     * @param roomInfoModel 直播间数据
     * @param callback      网络回调
     * @param needEnter     needEnter
     */
    void joinAudioRoom(IMRoomInfoModel roomInfoModel, RequestCallback.DataCallback<IMRoomInfoModel> callback, boolean needEnter);

    /**
     * 设置音频开关。
     *
     * @param enabled 是否开启
     */
    void setAudioEnabled(boolean enabled);

    /**
     * 创建音频链路。
     */
    void resetAudio();

    /**
     * 停止音频链路。
     */
    void stopAudio();

    /**
     * 暂停音频模块。
     */
    void pauseAudioModule();

    /**
     * 恢复音频模块。
     */
    void resumeAudioModule();

    /**
     * 更新音频状态（麦克风开闭）。
     *
     * @param micOn  是否开启麦克风
     * @param roomId 房间 ID
     */
    void updateAudio(boolean micOn, String roomId);

    /**
     * 开启扬声器。
     */
    void startAudio();

    /**
     * 关闭扬声器。
     */
    void closeSpeaker();

    /**
     * 开启麦克风。
     */
    void openMic();

    /**
     * 关闭麦克风。
     */
    void closeMic();

    /**
     * 加入当前房间语音。
     *
     * @param switchRoom 是否切换房间
     * @param roomId     房间 ID
     */
    void joinRoomAudio(boolean switchRoom, String roomId);

    /**
     * 离开音频房间。
     */
    void leaveAudioRoom();

    /**
     * 登录语音 SDK。
     *
     * @param sender   发送者
     * @param receiver token
     * @return 音频 SDK 模型观察者
     */
    Observable<ZegoSdkModel> loginZego(IMSendUserModel sender, String receiver);

    /**
     * 当前麦克风是否开启。
     *
     * @return {@code true} 开启；{@code false} 关闭
     */
    boolean isMicOn();

    /**
     * 当前麦克风是否有权限。
     *
     * @return {@code true} 开启；{@code false} 关闭
     */
    Observable<Boolean> checkMicPermission();

    /**
     * 当前麦克风是否开启。
     *
     * @return {@code true} 开启；{@code false} 关闭
     */
    Observable<Boolean> checkMicOn();

    /**
     * 当前扬声器是否开启。
     *
     * @return {@code true} 开启；{@code false} 关闭
     */
    boolean isSpeakerOn();

    /**
     * 耳机是否连接。
     *
     * @return {@code true} 是；{@code false} 否
     */
    boolean isHeadsetOn();

    /**
     * 语音是否已连接（登录成功）。
     *
     * @return {@code true} 已连接；{@code false} 未连接
     */
    boolean isAudioConnected();

    /**
     * 当前是否正在说话。
     *
     * @return {@code true} 说话中；{@code false} 静音
     */
    boolean isAudioSpeaking();

    /**
     * 进入主房间
     */
    Observable<Boolean> q0();

    /**
     * 进入主房间
     */
    boolean N();

}
