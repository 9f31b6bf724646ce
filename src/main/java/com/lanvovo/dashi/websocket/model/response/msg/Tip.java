/*
 * Holds a tip's text, its link strings and the actions a tap can run. Only the links have a
 * setter, so code can replace them after parsing while the content and actions stay as read. Each
 * action keeps its payload as raw JSON next to the name of the stat it reports.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天消息的部分：被踢提示
 */
public class Tip implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    /**
     * Null when the key is absent; setLink can replace it after parsing.
     */
    private List<String> link;

    private List<ActionModel> actions;

    public String getContent() {
        return content;
    }

    public List<String> getLink() {
        return link;
    }

    public List<ActionModel> getActions() {
        return actions;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    /** What a tap on the tip does: an app action and its stat event. */
    public static class ActionModel implements Serializable {
        private static final long serialVersionUID = 1L;

        private String action;

        /**
         * Kept as a raw JsonElement, because its shape depends on the action; whoever handles the
         * action parses it.
         */
        @SerializedName("action_content")
        private JsonElement actionContent;

        /**
         * The event and label together name the stat that is reported when the tip is tapped.
         */
        @SerializedName("dig_point_event")
        private String digPointEvent;

        @SerializedName("dig_point_label")
        private String digPointLabel;

        public String getAction() {
            return action;
        }

        public JsonElement getActionContent() {
            return actionContent;
        }

        public String getDigPointEvent() {
            return digPointEvent;
        }

        public String getDigPointLabel() {
            return digPointLabel;
        }
    }
}
