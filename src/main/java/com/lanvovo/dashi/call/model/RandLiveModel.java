package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

/** A live room picked for the user: the action to run and its content. */
public class RandLiveModel {

    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private Object actionContent;

    public String getAction() {
        return action;
    }

    public Object getActionContent() {
        return actionContent;
    }
}
