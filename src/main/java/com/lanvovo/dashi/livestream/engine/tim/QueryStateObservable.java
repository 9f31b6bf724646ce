package com.lanvovo.dashi.livestream.engine.tim;

import android.text.TextUtils;

import com.lanvovo.dashi.livestream.model.IMResultModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Tells whether a conversation can be used now: the engine is logged in and the conversation has an id.
 */
class QueryStateObservable implements ObservableOnSubscribe<IMResultModel> {
    /** The engine is not logged in. */
    static final int CODE_NOT_LOGIN = 1;
    /** No conversation id was given. */
    static final int CODE_NO_CONVERSATION = 2;

    private final RoomIMEngineImplByTim engine;
    private final String conversationId;

    QueryStateObservable(RoomIMEngineImplByTim engine, String conversationId) {
        this.engine = engine;
        this.conversationId = conversationId;
    }

    @Override
    public void subscribe(ObservableEmitter<IMResultModel> emitter) {
        IMResultModel result;
        if (!engine.isLogin()) {
            result = new IMResultModel(false);
            result.setCode(CODE_NOT_LOGIN);
            result.setMsg("not logged in");
        } else if (TextUtils.isEmpty(conversationId)) {
            result = new IMResultModel(false);
            result.setCode(CODE_NO_CONVERSATION);
            result.setMsg("no conversation");
        } else {
            result = new IMResultModel(true);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
