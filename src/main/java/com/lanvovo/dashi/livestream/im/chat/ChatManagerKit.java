/*
 * Keeps one IM group's chat flowing between the IM SDK and the app's message model. The
 * constructor registers an SDK message listener and an engine connection listener, and release
 * removes both, so every instance should be released once it is done. Live batches are filtered to
 * the group set by setGroupId, converted to IMMessageInfoModel and passed to the listener from
 * setMessageListener. History pages and sent messages go instead to the listener passed with each
 * call.
 */
package com.lanvovo.dashi.livestream.im.chat;

import com.lanvovo.dashi.livestream.engine.tim.IMMessageConverter;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.im.listener.IMMessageListener;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSpecialRemindModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The group chat of one IM group (a fans group room): new messages of the group, history pages and sending,
 * through the app's IM engine.
 */
public class ChatManagerKit {
    /**
     * Read when each batch arrives and on each load or send, so it can be set after construction;
     * while it is null, equals(null) is false and no live message passes.
     */
    private String groupId;
    /**
     * Gets live messages and connection events; every callback checks it for null, and release
     * sets it back to null.
     */
    private IMMessageListener messageListener;

    private final TIMMessageListener timListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            List<IMMessageInfoModel> list = new ArrayList<>();
            for (TIMMessage msg : msgs) {
                // Only group conversations whose peer equals groupId pass, so one-to-one messages
                // and other groups' messages are skipped.
                if (msg.getConversation() != null && msg.getConversation().getType() == TIMConversationType.Group
                        && msg.getConversation().getPeer().equals(groupId)) {
                    IMMessageInfoModel info = IMMessageConverter.toMessageInfo(msg);
                    // Messages the converter cannot turn into a model are dropped.
                    if (info != null) {
                        list.add(info);
                    }
                }
            }
            // An empty batch is not passed on.
            if (!list.isEmpty() && messageListener != null) {
                messageListener.onNewMessages(list);
            }
            // Returning false leaves the batch for any other listener registered with the SDK
            // instead of ending the chain here.
            return false;
        }
    };

    /**
     * Forwards disconnect and force-offline to the message listener; the disconnect code and
     * description are not passed on.
     */
    private final IMMessageCallbackAdapter connection = new IMMessageCallbackAdapter() {
        @Override
        public void onDisconnected(int code, String desc) {
            if (messageListener != null) {
                messageListener.onDisconnected();
            }
        }

        @Override
        public void onForceOffline() {
            if (messageListener != null) {
                messageListener.onForceOffline();
            }
        }
    };

    /**
     * Each new instance adds its own pair of listeners, which only release removes.
     */
    public ChatManagerKit() {
        TIMManager.getInstance().addMessageListener(timListener);
        IMManagerImpl.addEventListener(connection);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageListener(IMMessageListener listener) {
        this.messageListener = listener;
    }

    /** The latest count messages of the group. */
    public void loadMessages(int count, IMMessageListener listener) {
        load(count, null, listener);
    }

    /** The count messages before the given one. */
    public void loadMessagesFrom(int count, IMMessageInfoModel last, IMMessageListener listener) {
        // A null anchor behaves like loadMessages and pages from the latest message.
        load(count, last == null ? null : last.getTIMMessage(), listener);
    }

    private void load(int count, TIMMessage last, IMMessageListener listener) {
        // The listener is only called on success.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).getMessage(count, last,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        List<IMMessageInfoModel> list = new ArrayList<>();
                        for (TIMMessage msg : msgs) {
                            IMMessageInfoModel info = IMMessageConverter.toMessageInfo(msg);
                            if (info != null) {
                                list.add(info);
                            }
                        }
                        // Unlike the live path, the listener is called even with an empty list, so
                        // it must not be null.
                        listener.onNewMessages(list);
                    }
                });
    }

    /**
     * Sends the message to the group; the listener gets the sent message. The remind travels with no element
     * of its own: no receiver reads one.
     */
    public void sendMessage(IMSendUserModel sendUser, IIMBaseModel msg, IMToUserModel toUser, IMSpecialRemindModel remind,
                            IMMessageListener listener) {
        // The true flag and groupId address the group; events that are not successes are dropped,
        // and the listener gets a one-element list.
        IMManagerImpl.getEngine().sendMessage(true, groupId, sendUser, msg, toUser)
                .filter(event -> event.isSuccess())
                .subscribe(event -> listener.onNewMessages(Collections.singletonList(event.getIMMessage())), error -> { });
    }

    /** Stops hearing the group. */
    public void release() {
        // Both registrations made in the constructor are undone here.
        TIMManager.getInstance().removeMessageListener(timListener);
        IMManagerImpl.removeEventListener(connection);
        messageListener = null;
    }
}
