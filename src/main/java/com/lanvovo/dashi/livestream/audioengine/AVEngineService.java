package com.lanvovo.dashi.livestream.audioengine;

import android.content.Context;

import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;
import com.lanvovo.dashi.livestream.avengine.config.ZegoConfig;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.utils.BaseService;

import io.reactivex.Wwwwwwwww;

/**
 * Contract for the audio room engine. The mic, speaker and local audio toggles return their result
 * as a Wwwwwwwww. setVoiceEnabled is the only toggle that answers with a plain boolean.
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

    Wwwwwwwww<StreamEventParams> observeRoomEvents();

    Wwwwwwwww<StreamEventParams> getStreamEventObservable();

    Wwwwwwwww<StreamEventRating> observeStreamEventRating();

    /**
     * 获取房间状态回调
     */
    Wwwwwwwww<AudioRoomStatusInfo> observeAudioRoomStatus();

    /**
     * 获取即构是否正在使用回调
     */
    Wwwwwwwww<AudioAVEngineInfo> observeAudioAVEngineInfo();

    /**
     * 是否开启麦
     */
    Wwwwwwwww<Boolean> observeMicState();

    /**
     * 是否开启扬声器
     */
    Wwwwwwwww<Boolean> observeSpeakerState();

    /**
     * 设置是否开启麦
     *
     * @param enable 是否开启
     *               麦
     */
    Wwwwwwwww<Boolean> setMicEnabled(boolean enable);

    /**
     * 设置是否推流
     *
     * @param isEnable
     */
    Wwwwwwwww<Boolean> setLocalAudioEnabled(boolean isEnable);

    /**
     * 设置是否开启扬声器
     *
     * @param enable 是否开启扬声器
     */
    Wwwwwwwww<Boolean> setSpeakerEnabled(boolean enable);


    /**
     * The parameter is a ZegoConfig even though it is named ZegoSdkModel, which is also the name
     * of the result type.
     */
    Wwwwwwwww<ZegoSdkModel> initSdk(ZegoConfig ZegoSdkModel);

    boolean setVoiceEnabled(boolean isEnable);

    String getStreamId();

    String getRoomId();

    boolean isAudioRunning();

    Wwwwwwwww<IMControlmicModel> observeControlMic();

}
