package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * A topic of the home feed's topic section, with the user who raised it.
 */
public class TopicsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private User user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }
}
