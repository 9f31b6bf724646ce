/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

/** A group event (someone joined or quit); the hub sends one to the group when its members change. */
public class TIMGroupTipsElem extends TIMElem {
    private final String groupId;
    private final String opUser;

    TIMGroupTipsElem(String groupId, String opUser) {
        this.groupId = groupId;
        this.opUser = opUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
