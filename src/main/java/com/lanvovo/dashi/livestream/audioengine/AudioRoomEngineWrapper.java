package com.lanvovo.dashi.livestream.audioengine;

import android.content.Context;

import com.lanvovo.dashi.livestream.decorate.AudioRoomEngineStandardDecorator;
import com.lanvovo.dashi.livestream.decorate.BaseLiveStreamDecorator;
import com.lanvovo.dashi.livestream.engine.config.InitCallback;
import com.lanvovo.dashi.livestream.engine.config.SdkConfigParam;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.livestream.util.CheckUtils;

import io.reactivex.Wwwwwwwww;

import java.util.ArrayList;

/**
 * Forwards every AVEngineService call to one delegate, checking the delegate before each call.
 */
public class AudioRoomEngineWrapper implements AVEngineService {
    private AVEngineService engineDelegate;

    /**
     * Leaves the delegate null until setEngineDelegate is called.
     */
    public AudioRoomEngineWrapper() {}

    /**
     * Every forwarding method calls this first, so a missing engine is reported with a message
     * naming the attach methods.
     */
    private void assertEngineSet(AVEngineService engine) {
        CheckUtils.checkNotNull(engine, "AudioRoomEngine实现为null，请确保初始化时传入实现或调用相应的attach系列方法");
    }

    @Override
    public Wwwwwwwww<StreamEventParams> observeEvents() {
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
    public Wwwwwwwww<StreamEventParams> observeStreamParams() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeStreamParams();
    }

    @Override
    public String getUserId() {
        assertEngineSet(engineDelegate);
        return engineDelegate.getUserId();
    }

    @Override
    public Wwwwwwwww<AudioAVEngineInfo> observeAvEngineInfo() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeAvEngineInfo();
    }

    @Override
    public Wwwwwwwww<AudioRoomStatusInfo> observeAudioRoomStatus() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeAudioRoomStatus();
    }

    @Override
    public Wwwwwwwww<StreamEventRating> observeRatings() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeRatings();
    }

    @Override
    public boolean isMicOpen() {
        assertEngineSet(engineDelegate);
        return engineDelegate.isMicOpen();
    }


    @Override
    public Wwwwwwwww<IMControlmicModel> observeMicControl() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMicControl();
    }

    @Override
    public Wwwwwwwww<Boolean> observeMuteState() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeMuteState();
    }

    @Override
    public Wwwwwwwww<Boolean> observeSpeaking() {
        assertEngineSet(engineDelegate);
        return engineDelegate.observeSpeaking();
    }

    /**
     * 设置AVEngineService具体实现
     *
     * @param engine AVEngineService的具体实现
     */
    public void setEngineDelegate(AVEngineService engine) {
        // Stored as given, with no decorators added and no null check here. Only the two-argument
        // constructor builds a decorator chain.
        this.engineDelegate = engine;

    }

    @Override
    public void pauseAudioModule() {
        assertEngineSet(engineDelegate);
        engineDelegate.pauseAudioModule();

    }

    @Override
    public void resumeAudioModule() {
        assertEngineSet(engineDelegate);
        engineDelegate.resumeAudioModule();

    }

    /**
     * The engine passed here always ends up wrapped, never used directly.
     */
    public AudioRoomEngineWrapper(AVEngineService engine, ArrayList<BaseLiveStreamDecorator> list) {
        setEngineDelegate(buildDecoratorChain(engine, list));
    }

    /**
     * 先用标准装饰器包装引擎，再按顺序套上传入的装饰器，返回最外层
     */
    private AVEngineService buildDecoratorChain(AVEngineService engine, ArrayList<BaseLiveStreamDecorator> list) {
        AudioRoomEngineStandardDecorator decorator = new AudioRoomEngineStandardDecorator();
        BaseLiveStreamDecorator outermost = decorator;
        decorator.attachEngine(engine);
        // A null or empty list leaves the standard decorator alone as the delegate.
        if (list != null && list.size() > 0) {
            for (BaseLiveStreamDecorator next : list) {
                // Each decorator wraps whatever is outermost so far, so a later list entry sees
                // every earlier one.
                next.attachEngine(outermost);
                outermost = next;
            }
        }
        // The last list entry, or the standard decorator if there is none, is what receives every
        // call.
        return outermost;
    }

    @Override
    public void setUserInfo(String userId, String userName) {
        assertEngineSet(engineDelegate);
        engineDelegate.setUserInfo(userId, userName);
    }

    @Override
    public Wwwwwwwww<Boolean> setMuteState(boolean mute) {
        assertEngineSet(engineDelegate);
        return engineDelegate.setMuteState(mute);
    }

    @Override
    public Wwwwwwwww<Boolean> setSpeaking(boolean speaking) {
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
        engineDelegate.init(context);
    }

    @Override
    public void init(Context context, InitCallback callback) {
        assertEngineSet(engineDelegate);
        engineDelegate.init(context, callback);
    }

    @Override
    public Wwwwwwwww<ZegoSdkModel> loadSdkConfig(SdkConfigParam param) {
        assertEngineSet(engineDelegate);
        return engineDelegate.loadSdkConfig(param);
    }

    @Override
    public Wwwwwwwww<Boolean> enableSpeaker(boolean enable) {
        assertEngineSet(engineDelegate);
        return engineDelegate.enableSpeaker(enable);
    }
}
