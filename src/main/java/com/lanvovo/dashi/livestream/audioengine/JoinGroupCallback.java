/*
 * Reports the result of a group-join request to an Rx emitter as one IMResultModel, carrying the
 * SDK's code and text on failure.
 */
package com.lanvovo.dashi.livestream.audioengine;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMCallBack;

import io.reactivex.ObservableEmitter;

import app.config.AppConfig;

class JoinGroupCallback implements TIMCallBack {

    final JoinGroupObservable observable;
    final ObservableEmitter emitter;

    JoinGroupCallback(JoinGroupObservable observable, ObservableEmitter emitter) {
        this.observable = observable;
        this.emitter = emitter;
    }

    @Override
    public void onError(int code, String desc) {
        AppConfig.logError("RoomIMEngineImplByTim", "applyGroup fail code:" + code + "  desc:" + desc);
        IMResultModel model = new IMResultModel(false);
        model.setCode(code);
        model.setMsg(desc);
        // Failure is sent as a value, not through onError, so subscribers must check the model's
        // success flag.
        emitter.onNext(model);
    }

    @Override
    public void onSuccess() {
        // Only a successful join makes this the engine's current group.
        observable.engine.groupId = observable.groupId;
        IMResultModel model = new IMResultModel(true);
        emitter.onNext(model);
    }
}
