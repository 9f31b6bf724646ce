/*
 * The base class of the call instructions. It keeps the IM message type that each instruction
 * arrived under.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.lanvovo.dashi.livestream.model.IIMBaseModel;

/**
 * 通话指令：通话消息的基类，带着收到它的消息类型
 */
public class IMCallInstructModel extends IIMBaseModel {
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    /**
     * Returns this, so the type can be set in a chain right after an instruction is parsed.
     */
    public IMCallInstructModel setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }
}
