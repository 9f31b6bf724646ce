/*
 * Audio-room engine over the Zego audio room SDK. A single ZegoAudioRoom client reports through a
 * dispatcher into RoomListener, which republishes kicks, streams, users, online counts and
 * messages as status and message events; the public methods log in and out, publish and toggle
 * audio, and push their own results into the same subjects. Four switches (paused, local audio,
 * mic, speaker) drive mic and speaker, and applyAudio combines them each time one changes. roomId
 * is set only on a successful login and cleared on leave, logout or kick, so it marks whether the
 * engine is in a room.
 */
package com.lanvovo.dashi.livestream.audioengine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;
import com.lanvovo.dashi.livestream.avengine.config.ZegoConfig;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.decorate.LiveStreamApi;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.LiveMessageEvent;
import com.lanvovo.dashi.livestream.event.RoomEvent;
import com.lanvovo.dashi.livestream.event.StreamEventParams;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The audio room engine over the Zego audio room SDK: one room client whose callbacks come through the
 * OnServerSelectListener fan-out and are turned into the engine's event streams.
 */
public class ZegoAudioEngine implements LiveStreamApi {
    /** The custom command that carries a mic control (IMControlmicModel as JSON). */
    public static final String COMMAND_CONTROL_MIC = "control_mic";
    /** The room login was refused before it started (no user or no room). */
    public static final int CODE_LOGIN_REFUSED = -1;

    private final ZegoAudioRoom room = new ZegoAudioRoom();
    private final OnServerSelectListener dispatcher = new OnServerSelectListener();
    /**
     * Publish subjects are hot: a subscriber sees only events emitted after it subscribes.
     * toSerialized serializes onNext calls that come from SDK callbacks and from callers on
     * different threads.
     */
    private final Subject<RoomEvent> roomEvents = PublishSubject.<RoomEvent>create().toSerialized();
    private final Subject<StreamEventParams> streamEvents = PublishSubject.<StreamEventParams>create().toSerialized();
    private final Subject<StreamEventRating> ratings = PublishSubject.<StreamEventRating>create().toSerialized();
    private final Subject<AudioRoomStatusInfo> roomStatus = PublishSubject.<AudioRoomStatusInfo>create().toSerialized();
    /**
     * Behavior subjects replay their latest value to new subscribers. Mic and speaker state start
     * as true; engine info has no value until applyAudio or leftRoom first emits.
     */
    private final Subject<AudioAVEngineInfo> engineInfo = BehaviorSubject.<AudioAVEngineInfo>create().toSerialized();
    private final Subject<Boolean> micState = BehaviorSubject.createDefault(true).toSerialized();
    private final Subject<Boolean> speakerState = BehaviorSubject.createDefault(true).toSerialized();
    private final Subject<IMControlmicModel> micControl = PublishSubject.<IMControlmicModel>create().toSerialized();
    private final Subject<LiveMessageEvent> messages = PublishSubject.<LiveMessageEvent>create().toSerialized();

    private Context context;
    /**
     * User id and name are never null, because setUserInfo turns null into an empty string.
     */
    private String userId = "";
    private String userName = "";
    /**
     * Null whenever the engine is not in a room; isAudioRunning, sendCustomMessage and leftRoom
     * all depend on it.
     */
    private String roomId;
    /**
     * Set by pauseAudioModule. While it is true, applyAudio forces mic and speaker off without
     * touching the other switches, so resuming restores them.
     */
    private boolean paused;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean localAudioEnabled = true;

    public ZegoAudioEngine() {
        // SDK callbacks reach RoomListener through the dispatcher registered here as the room's
        // delegate.
        room.setAudioRoomDelegate(dispatcher);
        dispatcher.addListener(new RoomListener());
    }

    @Override
    public void init(Context context) {
        // Keeps the application context rather than the caller's context; a null context stays
        // null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void initAudioEngine(Context context, AudioEngineConfig engineConfig) {
        // engineConfig must be non-null; its mic and speaker flags become the switches and are
        // applied at once, before any room login.
        init(context);
        micEnabled = engineConfig.isMic();
        speakerEnabled = engineConfig.isSpeaker();
        applyAudio();
    }

    @Override
    public void release() {
        // Logs out first; leftRoom then emits LOGOUT and resets engine info, but only if a room
        // was joined.
        room.logoutRoom();
        leftRoom();
    }

    @Override
    public void pauseAudioModule() {
        paused = true;
        applyAudio();
    }

    @Override
    public void resumeAudioModule() {
        paused = false;
        applyAudio();
    }

    @Override
    public void enterRoom(String userId, String roomId) {
        // The user id also serves as the display name.
        setUserInfo(userId, userId);
        // Subscribed with no handlers, so the login result is visible only through
        // observeRoomEvents and engine info.
        createZegoSdk(ZegoSdkConfig.builder().setRoomId(roomId).build()).subscribe();
    }

    @Override
    public void setUserInfo(String userId, String userName) {
        this.userId = userId == null ? "" : userId;
        this.userName = userName == null ? "" : userName;
        room.setUser(this.userId, this.userName);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public Observable<ZegoSdkModel> initSdk(ZegoConfig config) {
        return createZegoSdk(config);
    }

    @Override
    public Observable<ZegoSdkModel> createZegoSdk(ZegoSdkConfig config) {
        // Cold: each subscription starts a new login attempt.
        return Observable.create(emitter -> {
            // When loginRoom returns false, the result is emitted below as a failure carrying
            // CODE_LOGIN_REFUSED (-1).
            boolean started = room.loginRoom(config.getRoomId(), code -> {
                if (code == 0) {
                    // roomId is set before applyAudio so that the engine-info event carries the
                    // room and reports audio running unless paused.
                    roomId = config.getRoomId();
                    micEnabled = config.isMic();
                    speakerEnabled = config.isSpeaker();
                    applyAudio();
                    if (config.isPublish()) {
                        room.startPublish();
                    }
                }
                // The LOGIN event is emitted for failures too and carries the SDK code; success is
                // code 0.
                roomEvents.onNext(new RoomEvent(RoomEvent.LOGIN, config.getRoomId(), code));
                emitter.onNext(new ZegoSdkModel(code == 0, code));
                emitter.onComplete();
            });
            if (!started) {
                emitter.onNext(new ZegoSdkModel(false, CODE_LOGIN_REFUSED));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> startPublish() {
        // Runs startPublish on subscription and emits its boolean result.
        return Observable.fromCallable(room::startPublish);
    }

    @Override
    public Observable<Boolean> leaveRoom() {
        return Observable.fromCallable(() -> {
            // leftRoom runs even when logoutRoom reports failure, so local state is cleared either
            // way; the emitted value is logoutRoom's result.
            boolean left = room.logoutRoom();
            leftRoom();
            return left;
        });
    }

    private void leftRoom() {
        if (roomId != null) {
            roomEvents.onNext(new RoomEvent(RoomEvent.LOGOUT, roomId, 0));
            roomId = null;
            engineInfo.onNext(new AudioAVEngineInfo(false, null));
        }
    }

    @Override
    public Observable<AudioRoomStatusInfo> pullStream() {
        // A filtered view of roomStatus limited to stream add, stream remove and extra-info
        // updates; like its source, it is hot and replays nothing.
        return roomStatus.filter(info -> info.isAddStream() || info.isRemoveStream() || info.isUpdateStreamExtraInfo());
    }

    @Override
    public Observable<AudioRoomStatusInfo> restartStream() {
        return Observable.create(emitter -> {
            String streamId = room.getPublishStreamID();
            if (streamId == null) {
                // Fails without stopping anything when no stream is being published.
                emitter.onError(new IllegalStateException("no stream is published"));
                return;
            }
            room.stopPublish();
            // Emits the removal under the old stream id, then the addition under the id read after
            // republishing; startPublish's result is not checked.
            emitter.onNext(streamStatus(streamId, userId, userName).setRemoveStream(true));
            room.startPublish();
            emitter.onNext(streamStatus(room.getPublishStreamID(), userId, userName).setAddStream(true));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Boolean> setMicEnabled(boolean enable) {
        // Unlike the publish calls, the switch is applied when this method is called, not on
        // subscription; the returned Observable only carries whether both the mic and speaker
        // calls succeeded.
        micEnabled = enable;
        boolean done = applyAudio();
        // micState and the status update report the requested value even when pause or local audio
        // keeps the mic off.
        micState.onNext(enable);
        roomStatus.onNext(new AudioRoomStatusInfo().setRoomId(roomId).setUpdateMic(true).setEnableMic(enable)
                .setUserId(userId).setUserName(userName));
        return Observable.just(done);
    }

    @Override
    public Observable<Boolean> setSpeakerEnabled(boolean enable) {
        speakerEnabled = enable;
        boolean done = applyAudio();
        speakerState.onNext(enable);
        return Observable.just(done);
    }

    @Override
    public Observable<Boolean> setLocalAudioEnabled(boolean isEnable) {
        localAudioEnabled = isEnable;
        // A separate local switch: the mic is on only when this switch and the mic switch are both
        // on and the engine is not paused.
        return Observable.just(applyAudio());
    }

    @Override
    public Observable<Boolean> enableBuiltInSpeaker(boolean enable) {
        // Only routes output to the built-in speaker; it neither changes speakerEnabled nor emits
        // state.
        return Observable.just(room.setBuiltinSpeakerOn(enable));
    }

    @Override
    public boolean setVoiceEnabled(boolean isEnable) {
        // Sets mic and speaker together and returns synchronously; it emits no micState,
        // speakerState or status events.
        micEnabled = isEnable;
        speakerEnabled = isEnable;
        return applyAudio();
    }

    /** Sets the room client's mic and speaker from the switches; a paused engine keeps both off. */
    private boolean applyAudio() {
        // Both SDK calls always run, because their results are combined only on the return line.
        // Example: not paused, local audio on, mic off and speaker on gives the mic off and the
        // speaker on.
        boolean mic = room.enableMic(!paused && localAudioEnabled && micEnabled);
        boolean speaker = room.enableSpeaker(!paused && speakerEnabled);
        // Engine info is re-emitted on every apply, including ones that change nothing.
        engineInfo.onNext(new AudioAVEngineInfo(isAudioRunning(), roomId));
        return mic && speaker;
    }

    @Override
    public boolean isMicOpen() {
        // Reports the mic switch, not the effective state: while paused or with local audio off,
        // this can still return true.
        return micEnabled;
    }

    @Override
    public String getStreamId() {
        return room.getPublishStreamID();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public boolean isAudioRunning() {
        return roomId != null && !paused;
    }

    @Override
    public void sendCustomMessage(String roomId, String commandId, String extra) {
        // Messages for any room other than the joined one are dropped. So is every message while
        // not in a room, since this.roomId is then null.
        if (roomId == null || !roomId.equals(this.roomId)) {
            return;
        }
        // Encodes {command, extra}, the same shape that onRecvCustomCommand parses back.
        JSONObject command = new JSONObject();
        try {
            command.put("command", commandId);
            command.put("extra", extra);
        } catch (JSONException ignored) {
            return;
        }
        room.sendCustomCommand(command.toString());
    }

    @Override
    public Observable<RoomEvent> observeRoomEvents() {
        return roomEvents;
    }

    @Override
    public Observable<StreamEventParams> getStreamEventObservable() {
        return streamEvents;
    }

    @Override
    public Observable<StreamEventRating> observeStreamEventRating() {
        return ratings;
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeAudioRoomStatus() {
        return roomStatus;
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAudioAVEngineInfo() {
        return engineInfo;
    }

    @Override
    public Observable<Boolean> observeMicState() {
        return micState;
    }

    @Override
    public Observable<Boolean> observeSpeakerState() {
        return speakerState;
    }

    @Override
    public Observable<IMControlmicModel> observeControlMic() {
        return micControl;
    }

    @Override
    public Observable<LiveMessageEvent> observeMessages() {
        return messages;
    }

    private AudioRoomStatusInfo streamStatus(String streamId, String userId, String userName) {
        // Stamps the engine's current roomId, not the room reported by a callback.
        return new AudioRoomStatusInfo().setRoomId(roomId).setStreamId(streamId).setUserId(userId).setUserName(userName);
    }

    /** Turns the room client's callbacks into the engine's events. */
    private class RoomListener extends ImEngineListener {

        @Override
        public void onKickOut(int reason, String roomID, String customReason) {
            // The kick status goes out before leftRoom's LOGOUT event and engine-info reset.
            roomStatus.onNext(new AudioRoomStatusInfo().setRoomId(roomID).setKickOut(true));
            leftRoom();
        }

        @Override
        public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
            AudioRoomStatusInfo info = streamStatus(stream.getStreamID(), stream.getUserID(), stream.getUserName());
            // Any type other than ADD is treated as a removal.
            roomStatus.onNext(type == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD ? info.setAddStream(true) : info.setRemoveStream(true));
        }

        @Override
        public void onUpdateOnlineCount(String roomID, int onlineCount) {
            roomStatus.onNext(new AudioRoomStatusInfo().setRoomId(roomID).setUpdateOnlineCount(true).setOnlineCount(onlineCount));
        }

        @Override
        public void onUserUpdate(ZegoUserState[] userStates, int updateType) {
            // updateType is not consulted. Each state is classified only by its updateFlag, and
            // anything other than USER_ADDED counts as a removal.
            for (ZegoUserState state : userStates) {
                AudioRoomStatusInfo info = new AudioRoomStatusInfo().setRoomId(roomId).setUserId(state.userID).setUserName(state.userName);
                roomStatus.onNext(state.updateFlag == ZegoUserState.USER_ADDED ? info.setAddUser(true) : info.setRemoveUser(true));
            }
        }

        @Override
        public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
            // Every custom command reaches messages first; the mic-control stream additionally
            // gets commands named COMMAND_CONTROL_MIC.
            messages.onNext(new LiveMessageEvent(roomID, userID, userName, content));
            try {
                JSONObject command = new JSONObject(content);
                if (COMMAND_CONTROL_MIC.equals(command.optString("command"))) {
                    // A missing or empty extra parses to null and is skipped; malformed JSON at
                    // either level is swallowed below.
                    IMControlmicModel model = new Gson().fromJson(command.optString("extra"), IMControlmicModel.class);
                    if (model != null) {
                        micControl.onNext(model);
                    }
                }
            } catch (JSONException | JsonSyntaxException ignored) {
                // a command that is not ours
            }
        }

        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] roomMessages) {
            for (ZegoRoomMessage message : roomMessages) {
                // One event per message, in the order the array holds them.
                messages.onNext(new LiveMessageEvent(roomID, message.fromUserID, message.fromUserName, message.content));
            }
        }
    }
}
