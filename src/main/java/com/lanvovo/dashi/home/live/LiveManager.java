package com.lanvovo.dashi.home.live;

import com.lanvovo.dashi.service.home.LiveCurrentModel;

/**
 * Holds the live or FM room the user is in (null when none): the home screen's floating live button shows it.
 */
public class LiveManager {

    private static final LiveManager INSTANCE = new LiveManager();

    private LiveCurrentModel currentModel;

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public LiveCurrentModel getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(LiveCurrentModel currentModel) {
        this.currentModel = currentModel;
    }
}
