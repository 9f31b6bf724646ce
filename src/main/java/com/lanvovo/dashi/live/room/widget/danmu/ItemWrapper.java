/*
 * Holds a single value of any type, which can be replaced in place through its setter.
 */
package com.lanvovo.dashi.live.room.widget.danmu;

public class ItemWrapper<T> {

    private T value;

    public ItemWrapper(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
