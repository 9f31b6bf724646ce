/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * The in-process hub that plays the IM server: groups and their members, the history of each conversation,
 * unread counts, profiles and the console's sensitive-word list. A message sent to a group or a user
 * reaches the message listeners while the logged-in user is that user or a member of that group.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays the IM server within the app's own process, which has one logged-in user at a time: a
 * message is stored under its conversation and reaches the message listeners, with an unread
 * count, only when that user is its receiver or a member of its group and not its sender, whereas
 * the real service delivers to every member on every device. Results come back within the call
 * rather than later from a server.
 */
public final class TIMHub {
    static final int ERR_NOT_INIT = 1;
    static final int ERR_INVALID = 3;
    static final int ERR_NOT_LOGIN = 2;
    static final int ERR_UPLOAD = 4;
    /** A text holds a word of the sensitive-word list. */
    static final int ERR_SENSITIVE = 80001;

    static final TIMHub INSTANCE = new TIMHub();

    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** Keyed by conversation: "g:" + group id, or "c:" + the two users in order. */
    private final Map<String, List<TIMMessage>> histories = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Set<String> sensitiveWords = new LinkedHashSet<>();
    private long seq;

    private TIMHub() {
    }

    /** The console's sensitive-word list: a text message holding the word is refused with 80001. */
    public static synchronized void addSensitiveWord(String word) {
        INSTANCE.sensitiveWords.add(word);
    }

    /**
     * A message from another client: the user from sends msg to the group or user to, as that
     * client's own SDK would.
     */
    public static void post(String from, TIMConversationType type, String to, TIMMessage msg) {
        INSTANCE.deliver(from, type, to, msg);
    }

    private static String key(String user, TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group) {
            return "g:" + peer;
        }
        return user.compareTo(peer) < 0 ? "c:" + user + "|" + peer : "c:" + peer + "|" + user;
    }

    void send(String from, TIMConversationType type, String to, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (from.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            callback.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem) {
                String text = ((TIMTextElem) elem).getText();
                for (String word : sensitiveWords) {
                    if (text != null && text.contains(word)) {
                        msg.setStatus(TIMMessageStatus.SendFail);
                        callback.onError(ERR_SENSITIVE, "text has sensitive word, beat word: " + word + "|requestid=" + (++seq));
                        return;
                    }
                }
            } else if (elem instanceof TIMImageElem && !((TIMImageElem) elem).upload()) {
                msg.setStatus(TIMMessageStatus.SendFail);
                callback.onError(ERR_UPLOAD, "image file not found");
                return;
            }
        }
        deliver(from, type, to, msg);
        callback.onSuccess(msg);
    }

    private void deliver(String from, TIMConversationType type, String to, TIMMessage msg) {
        String receiver;
        synchronized (this) {
            msg.msgId = String.valueOf(++seq);
            msg.sender = from;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.conversationType = type;
            msg.receiver = to;
            msg.setStatus(TIMMessageStatus.SendSucc);
            String key = key(from, type, to);
            List<TIMMessage> history = histories.get(key);
            if (history == null) {
                history = new ArrayList<>();
                histories.put(key, history);
            }
            history.add(msg);
            receiver = TIMManager.getInstance().getLoginUser();
            boolean reaches = !receiver.isEmpty() && !receiver.equals(from) && (type == TIMConversationType.Group
                    ? groupMembers.containsKey(to) && groupMembers.get(to).contains(receiver)
                    : receiver.equals(to));
            if (!reaches) {
                return;
            }
            String unreadKey = receiver + "#" + key;
            Integer count = unread.get(unreadKey);
            unread.put(unreadKey, count == null ? 1 : count + 1);
        }
        TIMManager.getInstance().dispatch(Collections.singletonList(msg));
    }

    synchronized void remove(TIMMessage msg) {
        for (List<TIMMessage> history : histories.values()) {
            history.remove(msg);
        }
    }

    void history(String user, TIMConversationType type, String peer, int count, TIMMessage last,
                 TIMValueCallBack<List<TIMMessage>> callback) {
        if (user.isEmpty()) {
            callback.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            List<TIMMessage> history = histories.get(key(user, type, peer));
            if (history != null) {
                int end = last == null ? history.size() : history.indexOf(last);
                if (end < 0) {
                    end = history.size();
                }
                for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                    page.add(history.get(i));
                }
            }
        }
        callback.onSuccess(page);
    }

    synchronized long unread(String user, TIMConversationType type, String peer) {
        Integer count = unread.get(user + "#" + key(user, type, peer));
        return count == null ? 0 : count;
    }

    void markRead(String user, TIMConversationType type, String peer, TIMCallBack callback) {
        if (user.isEmpty()) {
            callback.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        synchronized (this) {
            unread.remove(user + "#" + key(user, type, peer));
        }
        callback.onSuccess();
    }

    synchronized List<TIMConversation> conversations(String user) {
        List<TIMConversation> list = new ArrayList<>();
        for (String key : histories.keySet()) {
            if (key.startsWith("g:")) {
                String group = key.substring(2);
                if (groupMembers.containsKey(group) && groupMembers.get(group).contains(user)) {
                    list.add(new TIMConversation(TIMConversationType.Group, group));
                }
            } else {
                String[] pair = key.substring(2).split("\\|", 2);
                if (pair[0].equals(user) || pair[1].equals(user)) {
                    list.add(new TIMConversation(TIMConversationType.C2C, pair[0].equals(user) ? pair[1] : pair[0]));
                }
            }
        }
        return list;
    }

    void join(String user, String groupId, boolean join, TIMCallBack callback) {
        if (user.isEmpty()) {
            callback.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            callback.onError(ERR_INVALID, "group id is empty");
            return;
        }
        synchronized (this) {
            // A group nobody has joined yet is created here on first join, and quitting a group
            // never joined still succeeds, whereas the real service refuses a group that does not
            // exist.
            Set<String> members = groupMembers.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groupMembers.put(groupId, members);
            }
            if (join) {
                members.add(user);
            } else {
                members.remove(user);
            }
        }
        callback.onSuccess();
        TIMGroupEventListener listener = TIMManager.getInstance().userConfig.groupEventListener;
        if (listener != null) {
            listener.onGroupTipsEvent(new TIMGroupTipsElem(groupId, user));
        }
    }

    void modifyProfile(String user, Map<String, Object> fields, TIMCallBack callback) {
        if (user.isEmpty()) {
            callback.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        synchronized (this) {
            Map<String, Object> profile = profiles.get(user);
            if (profile == null) {
                profile = new HashMap<>();
                profiles.put(user, profile);
            }
            profile.putAll(fields);
        }
        callback.onSuccess();
    }
}
