package com.lanvovo.dashi.home.core;

import org.json.JSONObject;

/**
 * A splash ad from the backend: its cover image, how many seconds it shows, when it runs (start_time and end_time
 * in seconds) and the action a tap runs. The cover is cached under the last part of its URL.
 */
public class WelcomeAdModel {

    private String cover;
    private int showTime;
    private long startTime;
    private long endTime;
    private String action;
    private String actionContent;

    public static WelcomeAdModel strToWelcomeAdModel(JSONObject json) {
        WelcomeAdModel model = new WelcomeAdModel();
        model.cover = json.optString("cover");
        model.showTime = json.optInt("show_time");
        model.startTime = json.optLong("start_time");
        model.endTime = json.optLong("end_time");
        model.action = json.optString("action");
        model.actionContent = json.has("action_content") ? json.optString("action_content") : json.optString("actioncontent");
        return model;
    }

    /** True when the ad has a cover, shows for some seconds and runs now. */
    public boolean dataValid() {
        long now = System.currentTimeMillis() / 1000;
        return cover != null && !cover.isEmpty() && showTime > 0 && now > startTime && now < endTime;
    }

    public String getFileName() {
        return cover.substring(cover.lastIndexOf('/') + 1);
    }

    public String getCover() {
        return cover;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }
}
