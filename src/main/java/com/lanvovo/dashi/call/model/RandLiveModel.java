package com.lanvovo.dashi.call.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/** A live room picked for the user: the action to run and its content. */
public class RandLiveModel {

    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private JsonElement actionContent;

    public String getAction() {
        return action;
    }

    public JsonElement getActionContent() {
        return actionContent;
    }
}
