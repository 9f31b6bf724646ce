/*
 * Keeps one process-wide Tencent IM engine and a list of IMMessageCallback, all in static fields.
 * register sets the engine up once and subscribes a private dispatcher to its events. The
 * dispatcher tracks the connection state and hands each event to every callback. Login uses the id
 * and signature stored by setUserId and setUserSig, so both need setting before getLoginResult.
 * release disposes the subscription, releases the engine and clears the callbacks and context,
 * after which register can run again.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.audioengine.JoinGroupObservable;
import com.lanvovo.dashi.livestream.engine.tim.RoomIMEngineImplByTim;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.observer.ImEventObserver;
import com.lanvovo.dashi.livestream.options.TimInitOptions;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The IM of the app: one Tencent IM engine, set up by register, logged in with the user id and signature set
 * here, whose events reach every IMMessageCallback added.
 */
public class IMManagerImpl {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;

    private static final RoomIMEngineImplByTim ENGINE = new RoomIMEngineImplByTim();
    /**
     * Copy-on-write, so callbacks can be added or removed while the dispatcher iterates without a
     * ConcurrentModificationException; each forEach sees the list as it was when that forEach
     * began.
     */
    private static final List<IMMessageCallback> CALLBACKS = new CopyOnWriteArrayList<>();
    /**
     * Non-null from register until release, and it serves as the already-registered flag.
     */
    private static Context context;
    /**
     * Set by the dispatcher's onSubscribe, so it exists only once register has subscribed; release
     * uses it to stop event delivery.
     */
    private static Disposable events;
    private static String userId;
    private static String userSig;
    /**
     * Written only by the dispatcher, from CONNECTED, DISCONNECTED and FORCE_OFFLINE events.
     */
    private static int connectionState = STATE_DISCONNECTED;

    /**
     * Returns at once when already registered, so a second call with other params is ignored. The
     * engine is prepared, then initialised with the app id and log flag, then subscribed to. The
     * method is synchronized with release so these steps cannot interleave with it.
     */
    public static synchronized void register(Context context, IMSDKParams params) {
        if (IMManagerImpl.context != null) {
            return;
        }
        IMManagerImpl.context = context.getApplicationContext();
        ENGINE.prepare(context);
        ENGINE.init(context, new TimInitOptions(params.getAppId(), params.isLogPrint()));
        // One subscription for all callbacks: the dispatcher fans each event out, and its
        // onSubscribe saves the Disposable into events.
        ENGINE.observeEvents().subscribe(new CallbackDispatcher());
    }

    public static synchronized void release() {
        // Disposing first means no event reaches the callbacks while the engine is being released.
        if (events != null) {
            events.dispose();
            events = null;
        }
        ENGINE.release();
        CALLBACKS.clear();
        context = null;
    }

    public static Context getContext() {
        return context;
    }

    public static RoomIMEngineImplByTim getEngine() {
        return ENGINE;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserSig(String sig) {
        userSig = sig;
    }

    /** Logs in with the user id and signature set before. */
    public static Observable<IMResultModel> getLoginResult() {
        // If setUserId or setUserSig was never called, the engine's login gets null for that
        // value.
        return ENGINE.login(userId, userSig);
    }

    /**
     * Same as addEventListener. Neither method checks for duplicates, so a callback added twice
     * hears each event twice, and one remove drops only one of its copies.
     */
    public static void addEventObserver(IMMessageCallback observer) {
        CALLBACKS.add(observer);
    }

    public static void addEventListener(IMMessageCallback listener) {
        CALLBACKS.add(listener);
    }

    public static void removeEventListener(IMMessageCallback listener) {
        if (listener == null) {
            CALLBACKS.clear();
        } else {
            CALLBACKS.remove(listener);
        }
    }

    /** The app user id inside an IM id (its digits), or null when it holds none. */
    public static Long getUid(String imId) {
        // Keeps only the digits and parses them: "user_1024" gives 1024, "a1b2" gives 12, and null
        // or an id with no digits gives null. More digits than a long holds make Long.valueOf
        // throw NumberFormatException.
        String digits = imId == null ? "" : imId.replaceAll("\\D", "");
        return digits.isEmpty() ? null : Long.valueOf(digits);
    }

    /** Joins the IM group of a room; imType names the room kind and does not change the request. */
    public static Observable<IMResultModel> joinGroup(String groupId, String imType) {
        // take(1) ends the stream after the first result, whatever JoinGroupObservable emits
        // later; imType is never read.
        return Observable.create(new JoinGroupObservable(ENGINE, groupId)).take(1);
    }

    public static Observable<IMResultModel> quitGroup(String groupId) {
        // Quits through the Tencent group manager rather than the engine. Each outcome is one
        // result followed by completion, and failures come as a false result with the SDK code and
        // text rather than as onError.
        return Observable.create(emitter -> TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                IMResultModel result = new IMResultModel(false);
                result.setCode(code);
                result.setMsg(desc);
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onSuccess() {
                // Clears the engine's current group only when it is the group quit, so quitting
                // another group leaves it in place; a null groupId never matches.
                if (groupId != null && groupId.equals(ENGINE.groupId)) {
                    ENGINE.groupId = null;
                }
                emitter.onNext(new IMResultModel(true));
                emitter.onComplete();
            }
        }));
    }

    public static int getConnectionState() {
        return connectionState;
    }

    /** Hands each IM event to every callback added, through the IM event observer's cases. */
    private static final class CallbackDispatcher extends ImEventObserver {
        /**
         * Holds the event being dispatched so that no-argument hooks such as onDisconnected can
         * read its code and text; it is set before super.onNext routes the event.
         */
        private ImEventInfo event;

        @Override
        public void onSubscribe(Disposable d) {
            events = d;
        }

        @Override
        public void onNext(ImEventInfo event) {
            this.event = event;
            // The state changes before super.onNext dispatches, so a callback calling
            // getConnectionState sees the new value; other kinds leave it as it was.
            if (event.isConnected()) {
                connectionState = STATE_CONNECTED;
            } else if (event.isDisconnected() || event.isForceOffline()) {
                connectionState = STATE_DISCONNECTED;
            }
            super.onNext(event);
        }

        @Override
        protected void onForceOffline() {
            CALLBACKS.forEach(IMMessageCallback::onForceOffline);
        }

        @Override
        protected void onUserSigExpired() {
            CALLBACKS.forEach(IMMessageCallback::onUserSigExpired);
        }

        @Override
        protected void onConnected() {
            CALLBACKS.forEach(IMMessageCallback::onConnected);
        }

        @Override
        protected void onDisconnected() {
            // The code and text come from the stored event, since this hook takes no arguments.
            CALLBACKS.forEach(callback -> callback.onDisconnected(event.getCode(), event.getMsg()));
        }

        @Override
        protected void onWifiNeedAuth() {
            CALLBACKS.forEach(callback -> callback.onWifiNeedAuth(event.getMsg()));
        }

        @Override
        protected void onGroupTipsUpdate(IMGroupTipsModel tips) {
            CALLBACKS.forEach(callback -> callback.onGroupTipsEvent(tips));
        }

        @Override
        protected void onRefreshConversation(IMSessionInfoModel conversation) {
            // Callbacks take lists, so the one conversation goes in an immutable one-element list;
            // messages below are wrapped the same way.
            CALLBACKS.forEach(callback -> callback.onRefreshConversation(Collections.singletonList(conversation)));
        }

        @Override
        protected void onMessage(IMMessageInfoModel message) {
            CALLBACKS.forEach(callback -> callback.onNewMessages(Collections.singletonList(message)));
        }
    }
}
