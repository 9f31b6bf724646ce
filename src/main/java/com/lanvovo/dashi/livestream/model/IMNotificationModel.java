/*
 * Holds one notification message parsed by Gson: title, body, button text, time, avatar, and an
 * action name with its action payload, each read from the JSON key given in its SerializedName.
 * Every field is a plain get/set pair with no checks, so a key missing from the JSON leaves its
 * field null.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：通知
 */
public class IMNotificationModel extends IIMBaseModel implements Serializable {

    /**
     * Kept fixed so that Java deserialization of stored instances keeps working while the fields
     * stay compatible; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6088300416937166651L;

    /**
     * 通知标题
     */
    @SerializedName(value = "title")
    private String title;
    /**
     * 操作
     */
    @SerializedName(value = "action")
    private String action;
    /**
     * 通知内容
     */
    @SerializedName(value = "content")
    private String content;
    /**
     * 按钮文字
     */
    @SerializedName(value = "button_title")
    private String buttonTitle;
    /**
     * 时间
     */
    @SerializedName(value = "time")
    private String time;
    /**
     * 操作内容
     */
    @SerializedName(value = "actioncontent")
    private JsonElement actioncontent;
    /**
     * 头像
     */
    @SerializedName(value = "avatar")
    private String avatar;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    /**
     * Returned as the text received; nothing here parses it into a date.
     */
    public String getTime() {
        return time;
    }

    /**
     * Kept as raw JSON, so it can be an object, array or primitive; callers check it, for example
     * with isJsonObject, before reading it.
     */
    public JsonElement getActioncontent() {
        return actioncontent;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setActioncontent(JsonElement actioncontent) {
        this.actioncontent = actioncontent;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
