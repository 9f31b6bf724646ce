/*
 * Forwards every LiveStreamApi call to one wrapped LiveStreamApi, so concrete decorators can stack
 * on an engine and override only the calls they change. The wrapped object comes from setDelegate
 * or attachEngine. It must be set before any forwarding method other than release and bindContext
 * runs, because those two are the only ones that check for null. setMicEnabled is the one method
 * that does more than forward: it first runs this object's isVoiceEnabled, so a subclass override
 * of that method sees every mic change.
 */
package com.lanvovo.dashi.livestream.decorate;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.engine.zego.ZegoLoginRequest;
import com.lanvovo.dashi.livestream.engine.zego.ZegoRoomConfig;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.LiveMessageEvent;
import com.lanvovo.dashi.livestream.event.RoomEvent;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;

import io.reactivex.Observable;

public abstract class BaseLiveStreamDecorator implements LiveStreamApi {
    /**
     * Next link in the chain, which may itself be another decorator; assigning a new one drops the
     * old link without releasing it.
     */
    private LiveStreamApi delegate;

    public void setDelegate(LiveStreamApi delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps the given engine or decorator; every engine of the chain is a LiveStreamApi.
     */
    public void attachEngine(AVEngineService engine) {
        // The cast throws ClassCastException when the engine object does not also implement
        // LiveStreamApi.
        setDelegate((LiveStreamApi) engine);
    }

    /**
     * Lets subclasses call the wrapped object directly, skipping this class's forwarding, for
     * example to avoid the isVoiceEnabled call that setMicEnabled makes first.
     */
    protected LiveStreamApi getDelegate() {
        return delegate;
    }

    @Override
    public Observable<ZegoSdkModel> loginZegoSdk(ZegoLoginRequest zegoLoginInfo) {
        return delegate.loginZegoSdk(zegoLoginInfo);
    }

    @Override
    public Observable<RoomEvent> observeRoomEvents() {
        return delegate.observeRoomEvents();
    }

    /**
     * Overrides must call super, or the release never reaches the wrapped engine or any link below
     * it.
     */
    @Override
    @CallSuper
    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public String getRoomId() {
        return delegate.getRoomId();
    }

    @Override
    public Observable<Boolean> setMicEnabled(boolean enable) {
        // Passes the mic flag as the enableSpeaker argument and drops the returned boolean, so any
        // subclass override of isVoiceEnabled runs before the delegate changes the mic.
        isVoiceEnabled(enable);
        return delegate.setMicEnabled(enable);
    }

    @Override
    public void sendCustomMessage(String roomId, String commandId, String extra) {
        delegate.sendCustomMessage(roomId, commandId, extra);
    }

    @Override
    public void initRoomConfig(Context context, ZegoRoomConfig config) {
        delegate.initRoomConfig(context, config);
    }

    @Override
    public Observable<RoomEvent> observeAudioEvents() {
        return delegate.observeAudioEvents();
    }

    @Override
    public String getStreamId() {
        return delegate.getStreamId();
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAudioEngine() {
        return delegate.observeAudioEngine();
    }

    @Override
    public Observable<Boolean> setAudioEnabled(boolean enableMic, boolean enableSpeaker) {
        return delegate.setAudioEnabled(enableMic, enableSpeaker);
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeRoomStatus() {
        return delegate.observeRoomStatus();
    }

    /**
     * As with release, overrides must call super so the context reaches the wrapped object;
     * nothing is forwarded while no delegate is set.
     */
    @Override
    @CallSuper
    public void bindContext(Context activityContext) {
        if (delegate != null) {
            delegate.bindContext(activityContext);
        }
    }

    @Override
    public Observable<LiveMessageEvent> observeMessages() {
        return delegate.observeMessages();
    }

    @Override
    public Observable<Boolean> setCameraEnabled(boolean enable) {
        return delegate.setCameraEnabled(enable);
    }

    @Override
    public boolean isVoiceEnabled(boolean enableSpeaker) {
        return delegate.isVoiceEnabled(enableSpeaker);
    }

    @Override
    public Observable<Boolean> observeMicState() {
        return delegate.observeMicState();
    }

    @Override
    public boolean isLiveStarted() {
        return delegate.isLiveStarted();
    }

    @Override
    public Observable<Boolean> observeCameraState() {
        return delegate.observeCameraState();
    }

    @Override
    public Observable<IMControlmicModel> observeMicControl() {
        return delegate.observeMicControl();
    }

    @Override
    public Observable<Boolean> setSpeakerEnabled(boolean enable) {
        return delegate.setSpeakerEnabled(enable);
    }

    @Override
    public void pauseAudioModule() {
        delegate.pauseAudioModule();
    }

    @Override
    public void resumeAudioModule() {
        delegate.resumeAudioModule();
    }
}
