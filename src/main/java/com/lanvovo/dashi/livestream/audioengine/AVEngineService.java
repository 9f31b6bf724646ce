package com.lanvovo.dashi.livestream.audioengine;

import android.content.Context;

import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;
import com.lanvovo.dashi.livestream.avengine.config.ZegoConfig;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.engine.config.InitCallback;
import com.lanvovo.dashi.livestream.engine.config.SdkConfigParam;
import com.lanvovo.dashi.livestream.engine.zego.ZegoLoginRequest;
import com.lanvovo.dashi.livestream.engine.zego.ZegoRoomConfig;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.LiveMessageEvent;
import com.lanvovo.dashi.livestream.event.RoomEvent;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.utils.BaseService;

import io.reactivex.Observable;

/**
 * Contract for the audio room engine. The mic, speaker and local audio toggles return their result
 * as an Observable. setVoiceEnabled is the only toggle that answers with a plain boolean.
 */
public interface AVEngineService extends BaseService {

    void initAudioEngine(Context context, AudioEngineConfig engineConfig);

    void pauseAudioModule();

    /**
     * 恢复引擎
     */
    void resumeAudioModule();

    /**
     * 进入房间
     */
    void enterRoom(String userId, String roomId);

    Observable<RoomEvent> observeRoomEvents();

    Observable<StreamEventParams> getStreamEventObservable();

    Observable<StreamEventRating> observeStreamEventRating();

    /**
     * 获取房间状态回调
     */
    Observable<AudioRoomStatusInfo> observeAudioRoomStatus();

    /**
     * 获取即构是否正在使用回调
     */
    Observable<AudioAVEngineInfo> observeAudioAVEngineInfo();

    /**
     * 是否开启麦
     */
    Observable<Boolean> observeMicState();

    /**
     * 是否开启扬声器
     */
    Observable<Boolean> observeSpeakerState();

    /**
     * 设置是否开启麦
     *
     * @param enable 是否开启
     *               麦
     */
    Observable<Boolean> setMicEnabled(boolean enable);

    /**
     * 设置是否推流
     *
     * @param isEnable
     */
    Observable<Boolean> setLocalAudioEnabled(boolean isEnable);

    /**
     * 设置是否开启扬声器
     *
     * @param enable 是否开启扬声器
     */
    Observable<Boolean> setSpeakerEnabled(boolean enable);


    /**
     * The parameter is a ZegoConfig even though it is named ZegoSdkModel, which is also the name
     * of the result type.
     */
    Observable<ZegoSdkModel> initSdk(ZegoConfig ZegoSdkModel);

    boolean setVoiceEnabled(boolean isEnable);

    String getStreamId();

    String getRoomId();

    boolean isAudioRunning();

    Observable<IMControlmicModel> observeControlMic();

    // The members below are the other names the engine is called by (the wrapper, the decorators
    // and the call page); the defaults lead each to the one above that does the work.

    String getUserId();

    void setUserInfo(String userId, String userName);

    /** Logs in to the room the config names; the model tells success or the SDK code. */
    Observable<ZegoSdkModel> createZegoSdk(ZegoSdkConfig config);

    /** Publishes the user's stream in the room. */
    Observable<Boolean> startPublish();

    /** Stops publishing and leaves the room. */
    Observable<Boolean> leaveRoom();

    /** The room's stream changes (streams of others added, removed or updated). */
    Observable<AudioRoomStatusInfo> pullStream();

    /** Publishes the user's stream again: its removal, then its new start. */
    Observable<AudioRoomStatusInfo> restartStream();

    Observable<Boolean> enableBuiltInSpeaker(boolean enable);

    boolean isMicOpen();

    /** Room chat messages and custom commands. */
    Observable<LiveMessageEvent> observeMessages();

    void sendCustomMessage(String roomId, String commandId, String extra);

    default void init(Context context, InitCallback callback) {
        init(context);
        callback.onInit(true);
    }

    default void bindContext(Context activityContext) {
        init(activityContext);
    }

    default void initRoomConfig(Context context, ZegoRoomConfig config) {
        initAudioEngine(context, config);
    }

    default Observable<ZegoSdkModel> loginZegoSdk(ZegoLoginRequest request) {
        return createZegoSdk(request);
    }

    default Observable<ZegoSdkModel> loadSdkConfig(SdkConfigParam param) {
        return createZegoSdk(param);
    }

    default Observable<StreamEventParams> observeEvents() {
        return getStreamEventObservable();
    }

    default Observable<StreamEventParams> observeStreamParams() {
        return getStreamEventObservable();
    }

    default Observable<RoomEvent> observeAudioEvents() {
        return observeRoomEvents();
    }

    default Observable<StreamEventRating> observeRatings() {
        return observeStreamEventRating();
    }

    default Observable<AudioAVEngineInfo> observeAvEngineInfo() {
        return observeAudioAVEngineInfo();
    }

    default Observable<AudioAVEngineInfo> observeAudioEngine() {
        return observeAudioAVEngineInfo();
    }

    default Observable<AudioRoomStatusInfo> observeRoomStatus() {
        return observeAudioRoomStatus();
    }

    default Observable<IMControlmicModel> observeMicControl() {
        return observeControlMic();
    }

    default Observable<IMControlmicModel> controlMic() {
        return observeControlMic();
    }

    default Observable<Boolean> observeMuteState() {
        return observeMicState().map(enabled -> !enabled);
    }

    default Observable<Boolean> observeSpeaking() {
        return observeSpeakerState();
    }

    default Observable<Boolean> enableMic(boolean enable) {
        return setMicEnabled(enable);
    }

    default Observable<Boolean> enableSpeaker(boolean enable) {
        return setSpeakerEnabled(enable);
    }

    default Observable<Boolean> setMuteState(boolean mute) {
        return setMicEnabled(!mute);
    }

    default Observable<Boolean> setSpeaking(boolean speaking) {
        return setLocalAudioEnabled(speaking);
    }

    default Observable<Boolean> setAudioEnabled(boolean enableMic, boolean enableSpeaker) {
        return Observable.zip(setMicEnabled(enableMic), setSpeakerEnabled(enableSpeaker), (mic, speaker) -> mic && speaker);
    }

    default boolean switchMic(boolean open) {
        return setVoiceEnabled(open);
    }

    default boolean isVoiceEnabled(boolean enableSpeaker) {
        return isAudioRunning();
    }

    default boolean isLiveStarted() {
        return isAudioRunning();
    }

    /** The audio room has no camera. */
    default Observable<Boolean> setCameraEnabled(boolean enable) {
        return Observable.just(false);
    }

    default Observable<Boolean> observeCameraState() {
        return Observable.just(false);
    }
}
