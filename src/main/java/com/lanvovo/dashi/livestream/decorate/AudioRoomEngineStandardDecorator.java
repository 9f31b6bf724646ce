/*
 * Forwards each engine call shown here to the object from getDelegate() and returns its answer
 * unchanged, adding no work, caching, threading or error handling. The Observables are the
 * delegate's own, so whatever they emit or fail with reaches the caller as is. Plain answers such
 * as getUserId, isMicOpen and isAudioRunning reflect the wrapped engine at the moment of the call.
 */
package com.lanvovo.dashi.livestream.decorate;

import android.content.Context;

import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;
import com.lanvovo.dashi.livestream.avengine.config.ZegoConfig;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;

import io.reactivex.Observable;

/**
 * The innermost decorator, put around the engine by AudioRoomEngineWrapper: it passes on the engine calls
 * that BaseLiveStreamDecorator leaves open, so the decorators listed after it see the whole engine.
 */
public class AudioRoomEngineStandardDecorator extends BaseLiveStreamDecorator {

    @Override
    public void init(Context context) {
        // The context goes on as given. Any order the engine needs between init, initAudioEngine
        // and enterRoom is up to the caller, since this layer checks none.
        getDelegate().init(context);
    }

    @Override
    public void initAudioEngine(Context context, AudioEngineConfig engineConfig) {
        getDelegate().initAudioEngine(context, engineConfig);
    }

    @Override
    public void enterRoom(String userId, String roomId) {
        getDelegate().enterRoom(userId, roomId);
    }

    @Override
    public String getUserId() {
        return getDelegate().getUserId();
    }

    @Override
    public void setUserInfo(String userId, String userName) {
        getDelegate().setUserInfo(userId, userName);
    }

    @Override
    public Observable<ZegoSdkModel> initSdk(ZegoConfig config) {
        // No subscription happens here: the caller decides when and whether the delegate's
        // Observable runs, as with every Observable-returning forward in this class.
        return getDelegate().initSdk(config);
    }

    @Override
    public Observable<ZegoSdkModel> createZegoSdk(ZegoSdkConfig config) {
        return getDelegate().createZegoSdk(config);
    }

    @Override
    public Observable<Boolean> startPublish() {
        return getDelegate().startPublish();
    }

    @Override
    public Observable<Boolean> leaveRoom() {
        // Leaving is left wholly to the delegate; this layer keeps no room id or user state that
        // would need clearing.
        return getDelegate().leaveRoom();
    }

    @Override
    public Observable<AudioRoomStatusInfo> pullStream() {
        return getDelegate().pullStream();
    }

    @Override
    public Observable<AudioRoomStatusInfo> restartStream() {
        return getDelegate().restartStream();
    }

    @Override
    public Observable<Boolean> setLocalAudioEnabled(boolean isEnable) {
        // One of two ways to toggle audio: this one answers through an Observable<Boolean>, while
        // setVoiceEnabled below returns the delegate's boolean at once.
        return getDelegate().setLocalAudioEnabled(isEnable);
    }

    @Override
    public Observable<Boolean> enableBuiltInSpeaker(boolean enable) {
        return getDelegate().enableBuiltInSpeaker(enable);
    }

    @Override
    public boolean setVoiceEnabled(boolean isEnable) {
        return getDelegate().setVoiceEnabled(isEnable);
    }

    @Override
    public boolean isMicOpen() {
        return getDelegate().isMicOpen();
    }

    @Override
    public boolean isAudioRunning() {
        return getDelegate().isAudioRunning();
    }

    @Override
    public Observable<StreamEventParams> getStreamEventObservable() {
        // Each observe method returns the delegate's stream itself, so subscribers here get the
        // engine's events with no filtering or mapping added at this layer.
        return getDelegate().getStreamEventObservable();
    }

    @Override
    public Observable<StreamEventRating> observeStreamEventRating() {
        return getDelegate().observeStreamEventRating();
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeAudioRoomStatus() {
        return getDelegate().observeAudioRoomStatus();
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAudioAVEngineInfo() {
        return getDelegate().observeAudioAVEngineInfo();
    }

    @Override
    public Observable<Boolean> observeSpeakerState() {
        return getDelegate().observeSpeakerState();
    }

    @Override
    public Observable<IMControlmicModel> observeControlMic() {
        return getDelegate().observeControlMic();
    }
}
