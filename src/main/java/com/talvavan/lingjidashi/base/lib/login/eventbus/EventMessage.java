/*
 * A key and value pair that EventBus.post(String, Object) wraps events in, with predefined action
 * keys. EventBus.toObservable(String, Class) matches on the key and hands the value on.
 */
package com.talvavan.lingjidashi.base.lib.login.eventbus;

public class EventMessage {
    public static final String EMPTY = "";

    public static final String ACTION_CLOSE_LIVE_ROOM = "action_close_live_room";

    public static final String ACTION_REMOVE_FREE_GIFT = "action_remove_free_gift";

    public static final String ACTION_CHOOSE_BAZI_SUCCESS = "action_choose_bazi_success";

    public static final String ACTION_ADD_BAZI_SUCCESS = "action_add_bazi_success";

    /**
     * The same instance reaches every subscriber, so a setter call made by one subscriber is seen
     * by the others.
     */
    private String key;
    private Object value;

    public EventMessage(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
