package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;

/**
 * The row of live rooms under the live section title.
 */
public class LiveHolderModel {

    private final List<LiveInfoModel> lives;

    public LiveHolderModel(List<LiveInfoModel> lives) {
        this.lives = lives;
    }

    public List<LiveInfoModel> getLives() {
        return lives;
    }
}
