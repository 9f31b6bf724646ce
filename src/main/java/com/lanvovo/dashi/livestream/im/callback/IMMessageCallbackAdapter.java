/*
 * Implements every IMMessageCallback method with an empty body, so a caller can subclass it and
 * override only the events it needs. Any event it does not override is dropped silently.
 */
package com.lanvovo.dashi.livestream.im.callback;

import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

import java.util.List;

/**
 * {@link IMMessageCallback} 的空实现
 */
public class IMMessageCallbackAdapter implements IMMessageCallback {

    @Override
    public void onNewMessages(List<IMMessageInfoModel> messages) {

    }

    @Override
    public void onRefreshConversation(List<IMSessionInfoModel> conversations) {

    }


    @Override
    public void onGroupTipsEvent(IMGroupTipsModel infoModel) {

    }

    @Override
    public void onForceOffline() {

    }

    @Override
    public void onConnected() {

    }

    /**
     * The code and desc values are dropped, so a subclass that must react to network loss has to
     * override this.
     */
    @Override
    public void onDisconnected(int code, String desc) {

    }

    @Override
    public void onUserSigExpired() {

    }

    @Override
    public void onWifiNeedAuth(String name) {

    }
}
