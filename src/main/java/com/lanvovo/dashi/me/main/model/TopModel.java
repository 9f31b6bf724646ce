package com.lanvovo.dashi.me.main.model;

import com.lanvovo.dashi.service.login.User;

/**
 * The header row of the "me" page: the user, the avatar frame the user wears, and whether the row was loaded
 * again (then its animated ticket is shown).
 */
public class TopModel {

    private final User user;
    private final FrameImage userFrameImage;
    private final boolean update;

    public TopModel(User user, FrameImage userFrameImage, boolean update) {
        this.user = user;
        this.userFrameImage = userFrameImage;
        this.update = update;
    }

    public User getUser() {
        return user;
    }

    public FrameImage getUserFrameImage() {
        return userFrameImage;
    }

    public boolean isUpdate() {
        return update;
    }

    /** An avatar frame: its picture. */
    public static class FrameImage {

        private final String frameImage;

        public FrameImage(String frameImage) {
            this.frameImage = frameImage;
        }

        public String getFrameImage() {
            return frameImage;
        }
    }
}
