/*
 * Rx source for joining an instant-messaging group. Each subscription sends one join request for
 * groupId. JoinGroupCallback reports the result and, on success, stores groupId on the engine.
 */
package com.lanvovo.dashi.livestream.audioengine;

import com.lanvovo.dashi.livestream.engine.tim.RoomIMEngineImplByTim;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMGroupManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class JoinGroupObservable implements ObservableOnSubscribe<IMResultModel> {

    final RoomIMEngineImplByTim engine;
    final String groupId;

    public JoinGroupObservable(RoomIMEngineImplByTim engine, String groupId) {
        this.engine = engine;
        this.groupId = groupId;
    }

    @Override
    public void subscribe(ObservableEmitter<IMResultModel> emitter) throws Exception {
        // Subscribing again sends another request, and neither outcome completes the emitter.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "apply", new JoinGroupCallback(this, emitter));
    }
}
