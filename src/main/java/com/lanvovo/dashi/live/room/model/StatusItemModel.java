/*
 * Mutable holder pairing a count and a text with an enabled flag; the constructor sets all three
 * and each has a getter and setter.
 */
package com.lanvovo.dashi.live.room.model;

public class StatusItemModel {
    private int count;
    private String text;
    private boolean enabled;


    public StatusItemModel(int count, String text, boolean enabled) {
        this.count = count;
        this.text = text;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
