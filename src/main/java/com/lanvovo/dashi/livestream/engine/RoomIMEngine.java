/*
 * Declares the IM engine of the live rooms. Apart from set-up, release and the two plain getters,
 * every call answers through an Observable. IMManagerImpl drives its engine in this order:
 * prepare, then init with options, then a subscription to observeEvents, with login later.
 */
package com.lanvovo.dashi.livestream.engine;

import android.content.Context;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.options.base.IMInitOptions;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The IM engine of the live rooms and chats: login, sessions, history, sending and the event stream.
 */
public interface RoomIMEngine {

    void prepare(Context context);

    /**
     * Takes the base options type; IMManagerImpl passes TimInitOptions built from the app id and
     * log flag.
     */
    void init(Context context, IMInitOptions options);

    void release();

    String getUserId();

    boolean isLogin();

    /**
     * IMManagerImpl passes its stored IM user id and signature here as account and password.
     */
    Observable<IMResultModel> login(String account, String password);

    Observable<Boolean> logout();

    Observable<IMResultModel> updateProfile(String name, String avatar, int gender, long timestamp);

    Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean isServer);

    /**
     * History comes as a stream of ImEventInfo, not a list; an empty MESSAGE event is how
     * ImEventInfo marks the end of a page.
     */
    Observable<ImEventInfo> getMessageList(boolean isGroup, boolean isReverse, boolean isLocal, String identifier, IMMessageInfoModel startMsg);

    Observable<IMResultModel> markRead(boolean isGroup, String identifier, IMMessageInfoModel imMessageModel);

    Observable<IMResultModel> queryState(String conversationId);

    Observable<Boolean> isSupported(String msgType);

    Observable<ImEventInfo> sendMessage(boolean isGroup, String identifier, IMSendUserModel sendUserModel, IIMBaseModel model);

    Observable<ImEventInfo> sendMessage(boolean isGroup, String identifier, IMSendUserModel sendUserModel, IIMBaseModel model, IMToUserModel toUserModel);

    /** Every IM event, for as long as the subscription lasts. */
    Observable<ImEventInfo> observeEvents();

    /** Every IM event, for as long as the subscription lasts. */
    Observable<ImEventInfo> observeDispatcher();
}
