package oms.mmc.interstitial.model;

import org.json.JSONObject;

/**
 * A popup ad: the image to show, where a click goes, and the app package it advertises.
 */
public class AdInfo {

    private String imageUrl;
    private String clickUrl;
    private String packageName;

    /**
     * From {"image_url", "click_url", "package_name"}; null for text that is not JSON.
     */
    public static AdInfo fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            AdInfo info = new AdInfo();
            info.imageUrl = o.optString("image_url");
            info.clickUrl = o.optString("click_url");
            info.packageName = o.optString("package_name");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
