/*
 * A plain holder of seven String fields, each with a getter and a setter. Being Serializable, it
 * can be put into an Intent or Bundle as one extra. The setters store values as given and nothing
 * checks them, so every field stays null until it is set.
 */
package oms.mmc.web;

import java.io.Serializable;

/**
 * What a web page is opened with: the URL and the business line, user, page and channel facts it
 * is told about.
 */
public class WebIntentParams implements Serializable {

    /**
     * The address to load; the other six fields are facts passed along with it.
     */
    private String url;
    private String sourceTag;
    private String userId;
    private String pageType;
    private String showType;
    private String channel;
    private String appKey;

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given, with no parsing or format check.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
