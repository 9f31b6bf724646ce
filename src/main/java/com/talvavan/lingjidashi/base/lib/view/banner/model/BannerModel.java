/*
 * Gson-mapped banner list. Each entry carries an id, a cover image, a name, and an action code
 * with its content as a string. Deserialisation fills all fields, and the class has only getters.
 */
package com.talvavan.lingjidashi.base.lib.view.banner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位 / 轮播数据：每一项是一张图和点击后交给 HomeService.msgHandle 的动作。
 */
public class BannerModel implements Serializable {
    /**
     * Null when the JSON has no "list" key, so check it before iterating.
     */
    @SerializedName("list")
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public static class Banner implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("action")
        private String action;
        /**
         * Kept as a raw string rather than a JSON element.
         */
        @SerializedName("action_content")
        private String actionContent;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getAction() {
            return action;
        }

        public String getActionContent() {
            return actionContent;
        }

        public String getName() {
            return name;
        }
    }
}
