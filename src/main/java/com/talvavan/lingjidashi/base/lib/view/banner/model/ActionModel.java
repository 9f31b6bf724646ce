package com.talvavan.lingjidashi.base.lib.view.banner.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A server action: its type code ("action"), the content it acts on ("action_content", JSON), an optional type and
 * the tracking event of a tap.
 */
public class ActionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private JsonElement actionContent;
    @SerializedName("type")
    private String type;
    @SerializedName("dig_point_event")
    private String digPointEvent;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JsonElement getActionContent() {
        return actionContent;
    }

    public void setActionContent(JsonElement actionContent) {
        this.actionContent = actionContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDigPointEvent() {
        return digPointEvent;
    }
}
