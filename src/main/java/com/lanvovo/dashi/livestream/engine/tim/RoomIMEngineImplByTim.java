/*
 * Wraps the Tencent IM SDK behind the RoomIMEngine interface and turns its callback-style calls
 * into RxJava Observables. init configures the SDK and registers one IMDispatcher as its
 * connection, user-status, group-event, refresh and message listener. observeEvents and
 * observeDispatcher then add an IMEventCallback for each subscription to that dispatcher.
 * createListener builds those callbacks, and each one turns an SDK callback into an ImEventInfo
 * through the shared ImEventListener. Login, profile, history, read-marking and send calls make
 * one SDK request for each subscription and emit IMResultModel or ImEventInfo values. sendMessage
 * packs a sender record, one typed payload and an optional recipient record into a single
 * TIMMessage, mostly as JSON custom elements.
 */
package com.lanvovo.dashi.livestream.engine.tim;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.livestream.ErrorCode;
import com.lanvovo.dashi.livestream.R;
import com.lanvovo.dashi.livestream.audioengine.IMDispatcher;
import com.lanvovo.dashi.livestream.engine.IMEventCallback;
import com.lanvovo.dashi.livestream.engine.RoomIMEngine;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.exception.IllegalityOptionsException;
import com.lanvovo.dashi.livestream.engine.ImEventListener;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMCustomInfoWrapper;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.livestream.options.TimInitOptions;
import com.lanvovo.dashi.livestream.options.base.IMInitOptions;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.config.AppConfig;
import app.config.CacheChecker;

/**
 * Each instance keeps its own dispatcher and eventListener for its whole life. prepared changes
 * only through prepare and release. userId is package-visible and is only read in this class, and
 * groupId is public so other classes can set it.
 */
public class RoomIMEngineImplByTim implements RoomIMEngine {
    /**
     * Log tag passed to AppConfig.log by every SDK failure callback below, so logout, login,
     * profile, history and send failures can be filtered together.
     */
    private static final String TAG = "RoomIMEngineImplByTim";

    /**
     * Factory that wraps connection changes, messages, sessions and errors into ImEventInfo
     * values. Every emitter created in this class uses this one instance, so all streams get
     * events built the same way.
     */
    private ImEventListener eventListener = new ImEventListener();
    /**
     * Callback of the most recent observeDispatcher subscription. A later subscription overwrites
     * it, and it is cleared only when the subscription that set it is cancelled.
     */
    private IMEventCallback listener;

    /**
     * Registered with the SDK in init as user-status, connection, group-event, refresh and message
     * listener. Every IMEventCallback made by observeEvents or observeDispatcher is added to it
     * and removed from it when the subscription ends.
     */
    private IMDispatcher dispatcher = new IMDispatcher();
    /**
     * Set by prepare and cleared by release; release is the only place that reads it, to skip work
     * when prepare never ran.
     */
    private boolean prepared;
    String userId;
    /** The IM group joined last (set by JoinGroupObservable), or null. */
    public String groupId;

    @Override
    public void release() {
        // Returns early when prepare was never called, so calling release twice is harmless.
        // Otherwise it only resets the flag: it does not log out, unregister the dispatcher from
        // the SDK or drop subscriber callbacks.
        if(!prepared)return;
        prepared = false;

    }

    @Override
    public String getUserId() {
        // Returns the userId field, which this class never assigns; it can differ from the SDK
        // login user that isLogin checks.
        return userId;
    }

    @Override
    public boolean isLogin() {
        // Asks the SDK for its current login user instead of using userId. Both a null and an
        // empty login user count as logged out.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    @Override
    public Observable<ImEventInfo> observeEvents(){
        // One-element array so the dispose action can reach the callback that is created later,
        // inside subscribe. It stays null until a subscriber actually subscribes.
        IMEventCallback[] holder = new IMEventCallback[1];

        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ImEventInfo> emitter) throws Exception {
                // The callback is bound to this subscriber's emitter and added to the dispatcher,
                // so SDK events reach this subscriber from now on. The stream never completes by
                // itself; it ends only on dispose.
                holder[0] = createListener(emitter);
                dispatcher.addListener(holder[0]);

            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // The null check covers a dispose that happens before subscribe has stored a
                // callback, so removeListener is never called with null.
                if(holder[0] != null) {
                    dispatcher.removeListener(holder[0]);
                }
            }
        });
    }

    @Override
    public Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean isServer) {
        // The login check runs when getSessionList is called, not at subscription. If it is called
        // before login, the result is an empty-list Observable even when it is subscribed after
        // login finishes.
        final TIMManager instance = TIMManager.getInstance();
        if(TextUtils.isEmpty(instance.getLoginUser())){
            return Observable.just(new ArrayList<IMSessionInfoModel>());
        }
        return Observable.create(new ObservableOnSubscribe<ArrayList<IMSessionInfoModel>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<IMSessionInfoModel>> emitter) throws Exception {
                // The SDK conversation list is read at subscription time, so each new subscription
                // sees the current list. Each entry goes through IMMessageConverter, and null
                // results are skipped.
                List<TIMConversation> conversationList = instance.getConversationList();
                ArrayList<IMSessionInfoModel> list = new ArrayList<>();
                for (int i = 0; i < conversationList.size(); i++) {
                    IMSessionInfoModel sessionInfo = IMMessageConverter.toSessionInfo(conversationList.get(i));
                    if(sessionInfo != null) {
                        // Type 1 sessions are always kept. Type 2 sessions are kept only when
                        // isServer is true, and any other type is dropped. For example, sessions
                        // of types 1, 2 and 3 give one entry with isServer false and two with
                        // isServer true.
                        if(sessionInfo.getType() == 1) {
                            list.add(sessionInfo);
                        } else if(sessionInfo.getType() == 2){
                            if (isServer)
                                list.add(sessionInfo);
                        }
                    }
                }
                // Emits the filtered list once and then completes, so callers can treat this as a
                // single-value request.
                emitter.onNext(list);
                emitter.onComplete();
            }
        });

    }

    /**
     * Takes the text between the "beat word: " marker and "|requestid" in an SDK error
     * description. For example, "... beat word: abc|requestid=x" yields "abc". If the computed
     * bounds fall outside the string or cross each other, the StringIndexOutOfBoundsException is
     * swallowed and the empty string is returned.
     */
    private String extractBeatWord(String msg) {
        String word = "";
        try {
            word = msg.substring(msg.indexOf("beat word: ") + "beat word: ".length(), msg.indexOf("|requestid"));
        } catch (StringIndexOutOfBoundsException e) {

        }
        return word;
    }

    @Override
    public Observable<Boolean> logout() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // Emits true on success and false on failure, logging the SDK code and text first.
                // Neither path calls onComplete, so subscribers should take the first value and
                // not wait for completion.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        AppConfig.log(TAG,"logout fail code:" + i +"  desc:"+s);//错误码code和错误描述desc，可用于定位请求失败原因
                        emitter.onNext(false);
                    }

                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                    }
                });
            }
        });
    }
    @Override
    public Observable<IMResultModel> queryState(String conversationId) {
        // The query is delegated to QueryStateObservable, which receives this engine and the
        // conversation id. Because Observable.create is used, the request runs again for each
        // subscription.
        return Observable.create(new QueryStateObservable(this,conversationId));
    }

    @Override
    public void prepare(Context context) {
        // Only marks the engine as prepared so that release has work to do; no SDK call is made
        // here.
        prepared= true;
    }

    @Override
    public void init(Context context, IMInitOptions options) {
        // Precondition: options must be TimInitOptions. Any other type, or null, throws
        // IllegalityOptionsException before the SDK is touched.
        if (!(options instanceof TimInitOptions)) {
            throw new IllegalityOptionsException("RoomIMEngineImplByTim init 请求参数类型必须为TimInitOptions");

        }
        // When CacheChecker reports disabled, init returns silently. The SDK is not initialised
        // and the dispatcher is not registered, so later login and send calls run against an
        // uninitialised manager.
        if (!CacheChecker.isEnabled(context)) {
            return;
        }
        TIMManager timManager = TIMManager.getInstance();
        TimInitOptions mOptions = (TimInitOptions) options;
        // 设置sdk初始
        TIMSdkConfig config = new TIMSdkConfig(mOptions.getAppId());
        config.enableLogPrint(mOptions.isLogPrint());
        config.setLogLevel(mOptions.isLogPrint() ? 4 : 0);
        // Logs go to an "imlog" folder under the app-specific external files directory. If
        // getExternalFilesDir returns null because storage is unavailable, the File resolves to
        // the relative path "imlog".
        config.setLogPath(new File(context.getExternalFilesDir(null), "imlog").getAbsolutePath());

        // Passes the application context, so the SDK does not hold on to whatever Activity or
        // Service context the caller passed in.
        timManager.init(context.getApplicationContext(), config);
        // The same dispatcher object serves as all four user-config listeners. The config is
        // applied only after timManager.init, on the same singleton manager.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(dispatcher)
                .setConnectionListener(dispatcher)
                .setGroupEventListener(dispatcher)
                .setRefreshListener(dispatcher);
        TIMManager.getInstance().setUserConfig(userConfig);

        // Message delivery is registered separately from the user config. It is what makes
        // incoming messages reach the dispatcher's onNewMessages and, through it, createListener
        // callbacks.
        timManager.addMessageListener(dispatcher);

    }

    /**
     * Every subscription registers its own callback, and the latest one is kept in the listener
     * field. Disposing a subscription removes its callback from the dispatcher.
     */
    @Override
    public Observable<ImEventInfo> observeDispatcher() {
        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ImEventInfo> emitter) throws Exception {
                final IMEventCallback callback = createListener(emitter);
                // Records the newest subscriber's callback in the listener field before it is
                // added to the dispatcher.
                listener = callback;
                dispatcher.addListener(callback);
                // setCancellable runs on dispose or termination, so the callback is removed from
                // the dispatcher and cannot keep emitting into a dead emitter.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        dispatcher.removeListener(callback);
                        // The field is cleared only when it still holds this subscription's
                        // callback. Without the check, cancelling an older subscription would
                        // erase the pointer to a newer one.
                        if (listener == callback) {
                            listener = null;
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the per-subscriber adapter. Each SDK callback becomes one or more ImEventInfo values
     * pushed straight to the given emitter. None of the methods complete the emitter, so the
     * stream stays open until it is disposed.
     */
    private IMEventCallback createListener(final ObservableEmitter<ImEventInfo> emitter) {
        return new IMEventCallback(){
            @Override
            public void onConnected() {
                ImEventInfo message = eventListener.connectedEvent();
                emitter.onNext(message);
            }

            @Override
            public void onDisconnected(int i, String s) {
                // The SDK error code and description are passed through unchanged into the
                // disconnected event.
                ImEventInfo message = eventListener.disconnectedEvent(i,s);
                emitter.onNext(message);
            }

            @Override
            public void onForceOffline() {
                ImEventInfo message = eventListener.forceOfflineEvent();
                emitter.onNext(message);
            }

            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
                // A new, empty IMGroupTipsModel is wrapped as a message event. Nothing from the
                // SDK tips element is copied into it, so subscribers learn only that a group tip
                // arrived.
                IMGroupTipsModel tipsModel = new IMGroupTipsModel();

                ImEventInfo message = eventListener.messageEvent(tipsModel);
                emitter.onNext(message);
            }

            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // Messages are converted and emitted one at a time, in the order the SDK list
                // gives them.
                for (TIMMessage timMessage : list) {
                    IMMessageInfoModel message = IMMessageConverter.toMessageInfo(timMessage);
                    if (message == null) {
                        // A message the converter cannot map becomes an error event. continue
                        // keeps the rest of the batch flowing, so one bad message does not hide
                        // the others.
                        ImEventInfo errorEvent = eventListener.errorEvent(678, "convert err");
                        emitter.onNext(errorEvent);
                        continue;
                    }
                    ImEventInfo events = eventListener.messageEvent(message);
                    emitter.onNext(events);
                }
                // Returns false after every message in the batch has been emitted, whatever the
                // conversion results were.
                return false;
            }

            @Override
            public void onRefresh() {
                ImEventInfo message = eventListener.refreshEvent();
                emitter.onNext(message);
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> list) {
                // Emits one session event for each refreshed conversation. Unlike onNewMessages, a
                // null conversion result is not filtered and is passed on to sessionEvent.
                for (TIMConversation conversation: list) {
                    IMSessionInfoModel sessionInfoModel = IMMessageConverter.toSessionInfo(conversation);
                    ImEventInfo message = eventListener.sessionEvent(sessionInfoModel);
                    emitter.onNext(message);
                }
            }

            @Override
            public void onUserSigExpired() {
                // The signature-expired event carries no data; subscribers must log in again with
                // a new credential to recover.
                ImEventInfo message = eventListener.userSigExpiredEvent();
                emitter.onNext(message);
            }

            @Override
            public void onWifiNeedAuth(String s) {
                // The String argument from the SDK is not forwarded; the event only tells
                // subscribers that authentication is needed.
                ImEventInfo message = eventListener.wifiNeedAuthEvent();
                emitter.onNext(message);
            }
        };
    }


    @Override
    public Observable<IMResultModel> login(final String account, final String password) {
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {
                final TIMManager instance = TIMManager.getInstance();
                // If the SDK already reports this exact account as logged in, success is emitted
                // without a network call. A different logged-in account falls through to a fresh
                // login.
                if (!TextUtils.isEmpty(instance.getLoginUser()) && instance.getLoginUser().equals(account)) {
                    emitter.onNext(new IMResultModel(true));
                    return;
                }
                // The password argument is passed as the SDK's second login parameter. The result
                // is emitted once and the stream is not completed.
                instance.login(account, password, new TIMCallBack() {//登录IM
                    @Override
                    public void onError(int i, String s) {
                        AppConfig.log(TAG,"login fail code:" + i +"  desc:"+s);//错误码code和错误描述desc，可用于定位请求失败原因
                        // Failures carry the SDK code and description in the result model, so
                        // callers can tell error kinds apart without reading the log.
                        IMResultModel result = new IMResultModel(false);

                        result.setCode(i);
                        result.setMsg(s);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onSuccess() {
                        IMResultModel result = new IMResultModel(true);
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    @Override
    public Observable<IMResultModel> updateProfile(final String name, final String avatar, final int gender, final long timestamp) {
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {
                // Profile fields are sent as a key-value map under the SDK's standard profile tag
                // names, all in one modifySelfProfile call.
                TIMFriendshipManager timFriendshipManager = TIMFriendshipManager.getInstance();
                HashMap<String, Object> modifyValueMap = new HashMap<>();
                modifyValueMap.put("Tag_Profile_IM_Nick", name);
                modifyValueMap.put("Tag_Profile_IM_Image", avatar);
                // Gender is squeezed into two values: 1 stays 1, and every other input, such as 0
                // or 2, is sent as 2.
                modifyValueMap.put("Tag_Profile_IM_Gender", gender == 1 ? 1 : 2);
                timFriendshipManager.modifySelfProfile(modifyValueMap, new TIMCallBack() {//修改个人资料
                    @Override
                    public void onError(int i, String s) {
                        // Failure and success both emit a single IMResultModel without completing,
                        // the same as login.
                        AppConfig.log(TAG,"modifyProfile fail code:" + i +"  desc:"+s);//错误码code和错误描述desc，可用于定位请求失败原因
                        IMResultModel result = new IMResultModel(false);
                        result.setCode(i);
                        result.setMsg(s);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onSuccess() {
                        IMResultModel result = new IMResultModel(true);
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    @Override
    public Observable<ImEventInfo> getMessageList(final boolean isGroup, final boolean isReverse, final boolean isLocal, final String identifier, final IMMessageInfoModel startMsg) {
        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ImEventInfo> emitter) throws Exception {
                // One callback handles both the local and the remote fetch, so the two paths emit
                // the same event shapes.
                TIMValueCallBack<List<TIMMessage>> callBack = new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        // A null list from the SDK is reported as an error event, and the stream
                        // then completes.
                        if (list == null) {
                            ImEventInfo errorEvent = eventListener.errorEvent(678, "convert err");
                            emitter.onNext(errorEvent);
                            emitter.onComplete();
                            return;
                        }
                        // An empty page emits a message event whose model is null, then completes.
                        // Subscribers can treat the null model as the end-of-history marker.
                        if (list.size() <= 0) {
                            ImEventInfo e = eventListener.messageEvent((IMMessageInfoModel)null);
                            emitter.onNext(e);
                            emitter.onComplete();
                            return;
                        }
                        // Works on a copy, so the optional reverse never changes the list the SDK
                        // handed in.
                        ArrayList<TIMMessage> timMessages = new ArrayList<>(list);
                        // With isReverse the page is emitted in the opposite order from the SDK's.
                        // For example, SDK order m3, m2, m1 comes out as m1, m2, m3.
                        if (isReverse) {
                            Collections.reverse(timMessages);
                        }

                        for (int i = 0; i < timMessages.size(); i++) {//可以通过timMessage获取消息内容，或者调用耗时API修改消息
                            TIMMessage timMessage = timMessages.get(i);
                            IMMessageInfoModel message = IMMessageConverter.toMessageInfo(timMessage);

                            // As with live messages, an unconvertible entry becomes an error event
                            // and is skipped. The remaining entries are still emitted, and
                            // completion follows the loop.
                            if (message == null) {
                                ImEventInfo errorEvent = eventListener.errorEvent(678, "convert err");
                                emitter.onNext(errorEvent);
                                continue;
                            }
                            ImEventInfo event = eventListener.messageEvent(message);
                            emitter.onNext(event);

                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int i, String s) {
                        AppConfig.log(TAG,"getMessageList fail code:" + i +"  desc:"+s);//错误码code和错误描述desc，可用于定位请求失败原因

                        // SDK failures become an error event carrying the SDK code and text,
                        // followed by onComplete, so history streams always terminate.
                        ImEventInfo message = eventListener.errorEvent(i,s);
                        emitter.onNext(message);
                        emitter.onComplete();
                    }
                };
                // isGroup picks a group or a one-to-one conversation, and identifier names the
                // group or the peer within that type.
                TIMConversationType type = isGroup ?  TIMConversationType.Group: TIMConversationType.C2C;
                TIMConversation conversation = TIMManager.getInstance().getConversation(type, identifier);
                // Paging anchor: a null startMsg passes null, otherwise the underlying TIMMessage
                // of the given model is used as the start point.
                TIMMessage timMessage = startMsg == null ? null : startMsg.getTIMMessage();
                if (isLocal) {
                    // Each request asks for 10 messages. isLocal reads from the local store,
                    // otherwise getMessage is used.
                    conversation.getLocalMessage(10,timMessage,callBack);
                } else {
                    conversation.getMessage(10, timMessage, callBack);
                }

            }
        });
    }

    @Override
    public Observable<IMResultModel> markRead(final boolean isGroup, final String identifier, final IMMessageInfoModel imMessageModel) {
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {
                TIMConversationType type = isGroup ?  TIMConversationType.Group: TIMConversationType.C2C;
                TIMConversation conversation = TIMManager.getInstance().getConversation(type, identifier);
                // A null model passes a null message to setReadMessage. Unlike login, both
                // outcomes complete the stream after the single result.
                TIMMessage timMessage = imMessageModel == null ? null : imMessageModel.getTIMMessage();
                conversation.setReadMessage(timMessage,new TIMCallBack(){
                    @Override
                    public void onError(int i, String s) {
                        IMResultModel result = new IMResultModel(false);
                        result.setCode(i);
                        result.setMsg(s);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                    @Override
                    public void onSuccess() {
                        IMResultModel result = new IMResultModel(true);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    @Override
    public Observable<Boolean> isSupported(String msgType) {
        // 统一返回支持

        return Observable.just(true);
    }

    @Override
    public Observable<ImEventInfo> sendMessage(boolean isGroup, String identifier, IMSendUserModel sendUserModel, IIMBaseModel model) {
        // Delegates with a null recipient, so no "to_user" element is appended.
        return sendMessage(isGroup, identifier, sendUserModel, model, null);
    }

    @Override
    public Observable<ImEventInfo> sendMessage(boolean isGroup, String identifier, IMSendUserModel sendUserModel, IIMBaseModel model, IMToUserModel toUserModel) {
        // Assembles the whole TIMMessage inside subscribe, so each subscription builds and sends a
        // new message. Every early exit emits an error event and returns without sending, and no
        // path completes the stream.
        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ImEventInfo> emitter) throws Exception {
                TIMConversationType type = isGroup ?  TIMConversationType.Group: TIMConversationType.C2C;
                TIMConversation conversation = TIMManager.getInstance().getConversation(type, identifier);
                // Element order is fixed: the sender record first, then exactly one payload
                // element, then the optional recipient record.
                TIMMessage message = new TIMMessage();
                TIMCustomElem elem;
                IMCustomInfoWrapper wrapper;

                //业务参数中的发送用户信息
                elem  = new TIMCustomElem();
                wrapper = new IMCustomInfoWrapper();
                wrapper.setType("send_user");
                wrapper.setData(sendUserModel);
                elem.setData(
                        GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                );

                //添加发送用户信息
                if(message.addElement(elem) != 0) {
                    emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                    return;
                }

                // The instanceof chain picks the first branch that matches, so if one model class
                // extends another listed here, branch order decides which type string is written.
                if(model instanceof IMEnterWarningModel){//进场预警
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // Each branch writes a fixed type string into the wrapper, and that literal is
                    // what ends up in the sent JSON. Renaming one changes what receiving clients
                    // see.
                    wrapper.setType("enter_warning");
                    wrapper.setData((IMEnterWarningModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if(model instanceof IMEnterTipModel){//进场提示
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("enter_tip");
                    wrapper.setData((IMEnterTipModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if(model instanceof IMQuitTipModel){//退场提示
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("quit_tip");
                    wrapper.setData((IMQuitTipModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if(model instanceof IMFollowUserModel){//关注用户
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("follow_user");
                    wrapper.setData((IMFollowUserModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMUserRewardModel){//赠送礼物
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // Gift and coin rewards use separate type strings ("user_reward" and
                    // "user_reward_coin"), so the two model classes stay apart in the JSON.
                    wrapper.setType("user_reward");
                    wrapper.setData((IMUserRewardModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMUserRewardCoinModel){//赠送金币
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("user_reward_coin");
                    wrapper.setData((IMUserRewardCoinModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMUserBuyServerModel){//购买服务
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("user_buy_server");
                    wrapper.setData((IMUserBuyServerModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMBaziAnimationModel){//八字播放动画
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("bazi_animation");
                    wrapper.setData((IMBaziAnimationModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if(model instanceof IMRewardCardModel){//中奖卡片
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("reward_card");
                    wrapper.setData((IMRewardCardModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMFollowCardModel){//邀请关注
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("follow_card");
                    wrapper.setData((IMFollowCardModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMServerCardModel){//服务卡片
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("server_card");
                    wrapper.setData((IMServerCardModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMRoomInfoModel){//消息-房间内容
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("room_info");
                    wrapper.setData((IMRoomInfoModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMRoomPopularityModel){//消息-房间人气
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // IMRoomPopularityModel is written as "live_popularity", not as a name derived
                    // from the class.
                    wrapper.setType("live_popularity");
                    wrapper.setData((IMRoomPopularityModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMSeatListModel){//消息-连麦列表变化
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("seat_list");
                    wrapper.setData((IMSeatListModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMInviteSitModel){//消息-邀请上麦
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("invite_sit");
                    wrapper.setData((IMInviteSitModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMFreeConnectModel){//消息-发起连麦
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("free_connect");
                    wrapper.setData((IMFreeConnectModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMOutSitModel){//消息-下麦
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("out_sit");
                    wrapper.setData((IMOutSitModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMKickOutModel){//消息-踢人
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("kick_out");
                    wrapper.setData((IMKickOutModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMPauseLiveModel){//消息-暂停直播
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // The live-state models map to "live_freeze", "live_restore" and "live_over"
                    // for pause, restore and end respectively.
                    wrapper.setType("live_freeze");
                    wrapper.setData((IMPauseLiveModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMRestoreLiveModel){//消息-恢复直播
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("live_restore");
                    wrapper.setData((IMRestoreLiveModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if(model instanceof IMOverLiveModel){//消息-直播结束
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("live_over");
                    wrapper.setData((IMOverLiveModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMControlmicModel) {//消息-控制麦克风
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("control_mic");
                    wrapper.setData((IMControlmicModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMAlertMsgModel) {//弹窗消息
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("alert_msg");
                    wrapper.setData((IMAlertMsgModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMToastMsgModel) {//跑马灯消息
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // IMToastMsgModel is written as the literal "toats_msg", kept exactly as
                    // spelled because it is the serialized value.
                    wrapper.setType("toats_msg");
                    wrapper.setData((IMToastMsgModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMShopCartModel) {//弹出购物车
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    // IMShopCartModel is written as "shoppingcart_popup".
                    wrapper.setType("shoppingcart_popup");
                    wrapper.setData((IMShopCartModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMBaziCardModel) {//八字名片
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("bazi_card");
                    wrapper.setData((IMBaziCardModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMShareModel) {//邀请分享
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("live_share");
                    wrapper.setData((IMShareModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else if (model instanceof IMServiceReservationModel) {//预约服务提醒
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("live_service_reservation");
                    wrapper.setData((IMServiceReservationModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if(model instanceof IMTextModel) {//文本消息
                    // Text, image and voice models are the only payloads sent as native SDK
                    // elements rather than JSON custom elements.
                    TIMTextElem elemtext = new TIMTextElem();
                    elemtext.setText(((IMTextModel)model).getText());

                    if (message.addElement(elemtext) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if(model instanceof IMImageModel) {//图片
                    TIMImageElem timImage = new TIMImageElem();

                    // The image is taken from its local file path, with level 2 set on the element
                    // before it is added.
                    timImage.setPath(((IMImageModel)model).getLocalPath());
                    timImage.setLevel(2);
                    if (message.addElement(timImage) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if(model instanceof IMVoiceModel) {//语音
                    TIMSoundElem timSound = new TIMSoundElem();
                    // Voice elements carry the model's duration and local file path; both are set
                    // before the element is added.
                    timSound.setDuration(((IMVoiceModel) model).getDuration());
                    timSound.setPath(((IMVoiceModel) model).getLocalPath());
                    if (message.addElement(timSound) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (model instanceof IMSystemBroadcastModel) {//系统广播
                    elem  = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("system_broadcast");
                    wrapper.setData((IMSystemBroadcastModel)model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (model instanceof IMRecommendAsk) {
                    elem = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("recommend_ask");
                    wrapper.setData((IMRecommendAsk) model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (model instanceof IMAttributeText){
                    elem = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("attribute_text");
                    wrapper.setData((IMAttributeText) model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (model instanceof IMSpecifyCategory){
                    elem = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();

                    wrapper.setType("specify_category");
                    wrapper.setData((IMSpecifyCategory) model);

                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }else {
                    emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                    return;
                }

                // The recipient record, when given, is appended after the payload as a "to_user"
                // custom element.
                if(toUserModel != null){
                    elem = new TIMCustomElem();
                    wrapper = new IMCustomInfoWrapper();
                    wrapper.setType("to_user");
                    wrapper.setData(toUserModel);
                    elem.setData(
                            GsonUtils.toJson(wrapper).getBytes(StandardCharsets.UTF_8)
                    );
                    if (message.addElement(elem) != 0) {
                        emitter.onNext(eventListener.errorEvent(123, "发送失败"));
                        return;
                    }
                }

                // The send result is reported once through the emitter. On success the returned
                // SDK message is converted; on failure an error event carries the code and
                // description.
                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        AppConfig.log(TAG, "sendNormal fail code:" + i + "  desc:" + s);

                        // For ErrorCode.CODE_80001 the message is first removed locally. The
                        // description is then replaced with the localized livestream_error_80001
                        // string, filled with the word taken by extractBeatWord, and that may be
                        // empty if the markers are missing.
                        if(i == ErrorCode.CODE_80001){
                            message.remove();
                            String beatWord = extractBeatWord(s);
                            s = AppContextProvider.getInstance().getResources().getString(R.string.livestream_error_80001, beatWord);
                        }

                        ImEventInfo messageInfo = eventListener.errorEvent(i, s);
                        emitter.onNext(messageInfo);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        // The converter's result is wrapped without a null check, so a conversion
                        // failure here produces a message event with a null model instead of an
                        // error event.
                        IMMessageInfoModel messageInfoModel = IMMessageConverter.toMessageInfo(timMessage);

                        ImEventInfo messageInfo = eventListener.messageEvent(messageInfoModel);
                        emitter.onNext(messageInfo);
                    }
                });


            }
        });

    }

}
