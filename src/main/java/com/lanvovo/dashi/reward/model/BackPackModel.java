/*
 * Gson fills this class from the backend's JSON: a "list" of gifts, each with an id, a name and a
 * count. It has no setters, so each value reads back exactly as parsed.
 */
package com.lanvovo.dashi.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's reward backpack: the gifts held and how many of each.
 */
public class BackPackModel implements Serializable {
    /**
     * Stays null when the JSON has no "list" key, so check it before iterating.
     */
    @SerializedName("list")
    private List<Gift> list;

    public List<Gift> getList() {
        return list;
    }

    public static class Gift implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("num")
        private int num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
