/*
 * Gson fills one home-feed card from the backend JSON, and the feed only reads it because there
 * are no setters. The nested user and live objects are parsed with their own classes, and keys
 * missing from a card leave objects null and counts at 0.
 */
package com.lanvovo.dashi.service.home;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * One card of the home feed; show_type says which kind (live, activity, fm, topic, article, chat, dynamic).
 */
public class HomeRecommModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    /**
     * A plain string, not an enum, so an unknown card type still parses without error and the feed
     * decides how to handle it.
     */
    @SerializedName("show_type")
    private String showType;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private User user;
    @SerializedName("live")
    private LiveInfoModel live;
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("top_icon")
    private String topIcon;
    @SerializedName("background_block")
    private String backgroundBlock;
    /**
     * like and comment are separate keys from zan_total and comment_total; each getter returns
     * only its own key, so a card that sends only one pair reads 0 for the other.
     */
    @SerializedName("like")
    private int like;
    @SerializedName("comment")
    private int comment;
    @SerializedName("zan_total")
    private int zanTotal;
    @SerializedName("comment_total")
    private int commentTotal;
    /**
     * Both values stay raw strings and are not parsed here, unlike AdvStartTeacherModel, which
     * keeps its action content as a JsonElement.
     */
    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private String actionContent;

    public String getId() {
        return id;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public LiveInfoModel getLive() {
        return live;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getBackgroundBlock() {
        return backgroundBlock;
    }

    public int getLike() {
        return like;
    }

    public int getComment() {
        return comment;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }
}
