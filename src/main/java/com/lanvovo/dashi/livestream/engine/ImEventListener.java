/*
 * Builds one ImEventInfo per kind of IM event, with code 0 and no text or payload unless the event
 * carries them. Disconnects and errors keep their code and text. Sessions, messages and group tips
 * travel as the payload, which ImEventInfo's typed getters later pull out.
 */
package com.lanvovo.dashi.livestream.engine;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

/**
 * Makes the ImEventInfo of each IM SDK event.
 */
public class ImEventListener {

    public ImEventInfo connectedEvent() {
        return new ImEventInfo(ImEventInfo.CONNECTED, 0, null, null);
    }

    public ImEventInfo disconnectedEvent(int code, String desc) {
        return new ImEventInfo(ImEventInfo.DISCONNECTED, code, desc, null);
    }

    public ImEventInfo forceOfflineEvent() {
        return new ImEventInfo(ImEventInfo.FORCE_OFFLINE, 0, null, null);
    }

    public ImEventInfo userSigExpiredEvent() {
        return new ImEventInfo(ImEventInfo.USER_SIG_EXPIRED, 0, null, null);
    }

    public ImEventInfo wifiNeedAuthEvent() {
        return new ImEventInfo(ImEventInfo.WIFI_NEED_AUTH, 0, null, null);
    }

    public ImEventInfo refreshEvent() {
        return new ImEventInfo(ImEventInfo.REFRESH, 0, null, null);
    }

    public ImEventInfo sessionEvent(IMSessionInfoModel session) {
        return new ImEventInfo(ImEventInfo.REFRESH_CONVERSATION, 0, null, session);
    }

    /** A message, or with null the end of the messages. */
    public ImEventInfo messageEvent(IMMessageInfoModel message) {
        return new ImEventInfo(ImEventInfo.MESSAGE, 0, null, message);
    }

    /**
     * Overloaded on argument type, so a bare null will not compile; cast it to IMMessageInfoModel
     * to get the end-of-messages event.
     */
    public ImEventInfo messageEvent(IMGroupTipsModel tips) {
        return new ImEventInfo(ImEventInfo.GROUP_TIPS, 0, null, tips);
    }

    /**
     * Shares the MESSAGE kind. errorEvent(5, "x") reads as isMsg but neither success nor empty,
     * while a code of 0 would read as empty.
     */
    public ImEventInfo errorEvent(int code, String msg) {
        return new ImEventInfo(ImEventInfo.MESSAGE, code, msg, null);
    }
}
