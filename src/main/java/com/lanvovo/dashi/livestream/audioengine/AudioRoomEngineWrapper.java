/*
 * Forwards every AVEngineService call to one delegate engine, checking first that a delegate is
 * set. The delegate comes from one of two places. The two-argument constructor builds a decorator
 * chain around a given engine: a standard decorator goes innermost, then each list entry wraps the
 * previous one. Alternatively, a caller can supply the delegate directly through
 * setEngineDelegate. The wrapper keeps no state of its own beyond that one reference, so every
 * value or stream it returns comes from whatever the delegate currently is.
 */
package com.lanvovo.dashi.livestream.audioengine;

import android.content.Context;

import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;
import com.lanvovo.dashi.livestream.avengine.config.ZegoConfig;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.decorate.AudioRoomEngineStandardDecorator;
import com.lanvovo.dashi.livestream.decorate.BaseLiveStreamDecorator;
import com.lanvovo.dashi.livestream.engine.config.InitCallback;
import com.lanvovo.dashi.livestream.engine.config.SdkConfigParam;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.LiveMessageEvent;
import com.lanvovo.dashi.livestream.event.RoomEvent;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.livestream.util.CheckUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AudioRoomEngineWrapper implements AVEngineService {
    /**
     * Target of every forwarded call. It stays null after the no-argument constructor until
     * setEngineDelegate runs. After the list constructor it holds the outermost decorator of the
     * chain, not the raw engine.
     */
    private AVEngineService engineDelegate;

    /**
     * Leaves the delegate null, so any interface call made before setEngineDelegate reaches the
     * check in assertEngineSet with null.
     */
    public AudioRoomEngineWrapper() {}

    /**
     * Hands the delegate and a message to CheckUtils.checkNotNull. The message asks the caller to
     * pass an implementation at construction or to call an attach method. Every override below
     * runs this before touching the delegate.
     */
    private void assertEngineSet(AVEngineService engine) {
        CheckUtils.checkNotNull(engine, "AudioRoomEngine实现为null，请确保初始化时传入实现或调用相应的attach系列方法");
    }

    @Override
    public Observable<StreamEventParams> observeEvents() {
        // This check-then-forward pattern repeats in each override to the end of the class, and
        // the delegate's return value is passed back unchanged.
        assertEngineSet(engineDelegate);
        return engineDelegate.observeEvents();
    }

    @Override
    public void release() {
        assertEngineSet(engineDelegate);
        engineDelegate.release();
    }

    @Override
    public String getRoomId() {
        assertEngineSet(engineDelegate);
        return engineDelegate.getRoomId();
    }

    @Override
    public Observable<StreamEventParams> observeStreamParams() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeStreamParams();
    }

    @Override
    public String getUserId() {
        assertEngineSet(engineDelegate);
        return engineDelegate.getUserId();
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAvEngineInfo() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeAvEngineInfo();
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeAudioRoomStatus() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeAudioRoomStatus();
    }

    @Override
    public Observable<StreamEventRating> observeRatings() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeRatings();
    }

    @Override
    public boolean isMicOpen() {
        assertEngineSet(engineDelegate);
        // Read straight from the delegate each time, since the wrapper keeps no microphone state
        // that could drift from it.
        return engineDelegate.isMicOpen();
    }


    @Override
    public Observable<IMControlmicModel> observeMicControl() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMicControl();
    }

    @Override
    public Observable<Boolean> observeMuteState() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMuteState();
    }

    @Override
    public Observable<Boolean> observeSpeaking() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeSpeaking();
    }

    /**
     * 设置AVEngineService具体实现
     *
     * @param engine AVEngineService的具体实现
     */
    public void setEngineDelegate(AVEngineService engine) {
        // Overwrites any delegate, including a chain the list constructor built. The given engine
        // is used as is, with no standard decorator put around it. A null argument is accepted
        // here and only reaches the check on the next forwarded call.
        this.engineDelegate = engine;

    }

    @Override
    public void pauseAudioModule() {
        assertEngineSet(engineDelegate);
        // Pause and resume are forwarded without recording anything here, so isAudioRunning and
        // similar queries rely entirely on the delegate to reflect them.
        engineDelegate.pauseAudioModule();

    }

    @Override
    public void resumeAudioModule() {
        assertEngineSet(engineDelegate);
        engineDelegate.resumeAudioModule();

    }

    public AudioRoomEngineWrapper(AVEngineService engine, ArrayList<BaseLiveStreamDecorator> list) {
        // The chain is built once, at construction. Decorators added to the list afterwards have
        // no effect unless setEngineDelegate is called again.
        setEngineDelegate(buildDecoratorChain(engine, list));
    }

    /**
     * 先用标准装饰器包装引擎，再按顺序套上传入的装饰器，返回最外层
     */
    private AVEngineService buildDecoratorChain(AVEngineService engine, ArrayList<BaseLiveStreamDecorator> list) {
        // The standard decorator is always created and is always the one attached directly to the
        // engine, so it sits innermost whatever the list holds.
        AudioRoomEngineStandardDecorator decorator = new AudioRoomEngineStandardDecorator();
        BaseLiveStreamDecorator outermost = decorator;
        decorator.attachEngine(engine);
        // With a null or empty list the loop is skipped, and the delegate becomes the standard
        // decorator alone.
        if (list != null && list.size() > 0) {
            for (BaseLiveStreamDecorator next : list) {
                // Each list entry attaches to the current outermost layer and then becomes the new
                // outermost, so list order decides nesting. For a list [A, B], A wraps the
                // standard decorator and B wraps A. B is then returned, so the wrapper's calls go
                // to B first.
                next.attachEngine(outermost);
                outermost = next;
            }
        }
        // Returns the last decorator attached, which is the standard decorator itself when the
        // list added nothing.
        return outermost;
    }

    @Override
    public void setUserInfo(String userId, String userName) {
        assertEngineSet(engineDelegate);
        engineDelegate.setUserInfo(userId, userName);
    }

    @Override
    public Observable<Boolean> setMuteState(boolean mute) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setMuteState(mute);
    }

    @Override
    public Observable<Boolean> setSpeaking(boolean speaking) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setSpeaking(speaking);
    }

    @Override
    public boolean switchMic(boolean open) {
        assertEngineSet(engineDelegate);
        return engineDelegate.switchMic(open);
    }

    @Override
    public void init(Context context) {
        assertEngineSet(engineDelegate);
        // Both init overloads forward separately, so the delegate decides how a call without a
        // callback differs from one with it.
        engineDelegate.init(context);
    }

    @Override
    public void init(Context context, InitCallback callback) {
        assertEngineSet(engineDelegate);
        engineDelegate.init(context, callback);
    }

    @Override
    public Observable<ZegoSdkModel> loadSdkConfig(SdkConfigParam param) {
        assertEngineSet(engineDelegate);
        return engineDelegate.loadSdkConfig(param);
    }

    @Override
    public Observable<Boolean> enableSpeaker(boolean enable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.enableSpeaker(enable);
    }

    @Override
    public void initAudioEngine(Context context, AudioEngineConfig engineConfig) {
        assertEngineSet(engineDelegate);
        engineDelegate.initAudioEngine(context, engineConfig);
    }

    @Override
    public void enterRoom(String userId, String roomId) {
        assertEngineSet(engineDelegate);
        // The userId passed here goes straight to the delegate and is independent of any value
        // given earlier to setUserInfo.
        engineDelegate.enterRoom(userId, roomId);
    }

    @Override
    public Observable<RoomEvent> observeRoomEvents() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeRoomEvents();
    }

    @Override
    public Observable<StreamEventParams> getStreamEventObservable() {
        assertEngineSet(engineDelegate);
        return engineDelegate.getStreamEventObservable();
    }

    @Override
    public Observable<StreamEventRating> observeStreamEventRating() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeStreamEventRating();
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAudioAVEngineInfo() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeAudioAVEngineInfo();
    }

    @Override
    public Observable<Boolean> observeMicState() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMicState();
    }

    @Override
    public Observable<Boolean> observeSpeakerState() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeSpeakerState();
    }

    @Override
    public Observable<Boolean> setMicEnabled(boolean enable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setMicEnabled(enable);
    }

    @Override
    public Observable<Boolean> setLocalAudioEnabled(boolean isEnable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setLocalAudioEnabled(isEnable);
    }

    @Override
    public Observable<Boolean> setSpeakerEnabled(boolean enable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setSpeakerEnabled(enable);
    }

    @Override
    public Observable<ZegoSdkModel> initSdk(ZegoConfig config) {
        assertEngineSet(engineDelegate);
        return engineDelegate.initSdk(config);
    }

    @Override
    public boolean setVoiceEnabled(boolean isEnable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setVoiceEnabled(isEnable);
    }

    @Override
    public String getStreamId() {
        assertEngineSet(engineDelegate);
        return engineDelegate.getStreamId();
    }

    @Override
    public boolean isAudioRunning() {
        assertEngineSet(engineDelegate);
        return engineDelegate.isAudioRunning();
    }

    @Override
    public Observable<IMControlmicModel> observeControlMic() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeControlMic();
    }

    @Override
    public Observable<ZegoSdkModel> createZegoSdk(ZegoSdkConfig config) {
        assertEngineSet(engineDelegate);
        return engineDelegate.createZegoSdk(config);
    }

    @Override
    public Observable<Boolean> startPublish() {
        assertEngineSet(engineDelegate);
        return engineDelegate.startPublish();
    }

    @Override
    public Observable<Boolean> leaveRoom() {
        assertEngineSet(engineDelegate);
        // The Observable is the delegate's own. Whether leaving happens at call time or on
        // subscription depends on the delegate.
        return engineDelegate.leaveRoom();
    }

    @Override
    public Observable<AudioRoomStatusInfo> pullStream() {
        assertEngineSet(engineDelegate);
        return engineDelegate.pullStream();
    }

    @Override
    public Observable<AudioRoomStatusInfo> restartStream() {
        assertEngineSet(engineDelegate);
        return engineDelegate.restartStream();
    }

    @Override
    public Observable<Boolean> enableBuiltInSpeaker(boolean enable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.enableBuiltInSpeaker(enable);
    }

    @Override
    public Observable<LiveMessageEvent> observeMessages() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMessages();
    }

    @Override
    public void sendCustomMessage(String roomId, String commandId, String extra) {
        assertEngineSet(engineDelegate);
        // The roomId argument is forwarded as given and is not replaced by getRoomId, so a message
        // can target a room other than the one entered.
        engineDelegate.sendCustomMessage(roomId, commandId, extra);
    }
}
