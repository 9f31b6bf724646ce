/*
 * Holds an auto-reply's text and the services it recommends, read from the content and service
 * JSON keys. The service list is null when its key is absent, so callers check it before
 * iterating. Each recommended service carries an id, a name and a price.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天消息的部分：自动回复，可带推荐的服务
 */
public class AutomaticResponseMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    private String content;
    @SerializedName("service")
    private List<ServiceBean> service;

    public String getContent() {
        return content;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    /** 推荐的服务 */
    public static class ServiceBean implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * The price stays a string exactly as sent; it is not parsed as a number here.
         */
        @SerializedName("price")
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
