package com.lanvovo.dashi.home.recomm.model;

/**
 * A blank space of a height (dp) between rows of a feed.
 */
public class SpaceModel {

    private final float height;

    public SpaceModel(float height) {
        this.height = height;
    }

    public SpaceModel() {
        this(20.0F);
    }

    public float getHeight() {
        return height;
    }
}
