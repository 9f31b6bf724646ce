package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One FM audio of the home feed; the first one under the card top is drawn with half padding.
 */
public class AudioModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private String actionContent;
    private transient boolean halfPadding;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }

    public boolean isHalfPadding() {
        return halfPadding;
    }

    public void setHalfPadding(boolean halfPadding) {
        this.halfPadding = halfPadding;
    }
}
