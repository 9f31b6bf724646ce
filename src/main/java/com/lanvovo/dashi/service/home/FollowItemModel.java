package com.lanvovo.dashi.service.home;

import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

/**
 * The row of followed teachers at the top of the follow feed (the follow list's answer and the user).
 */
public class FollowItemModel {

    private final HttpModel<? extends HttpListModel> followModel;
    private final User user;

    public FollowItemModel(HttpModel<? extends HttpListModel> followModel, User user) {
        this.followModel = followModel;
        this.user = user;
    }

    public HttpModel<? extends HttpListModel> getFollowModel() {
        return followModel;
    }

    public User getUser() {
        return user;
    }
}
