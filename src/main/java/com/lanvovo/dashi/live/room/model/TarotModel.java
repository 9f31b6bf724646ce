/*
 * Holds one drawn tarot card's name and image as a serializable value that has only getters.
 */
package com.lanvovo.dashi.live.room.model;

import java.io.Serializable;

/**
 * 抽到的一张塔罗牌
 */
public class TarotModel implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
