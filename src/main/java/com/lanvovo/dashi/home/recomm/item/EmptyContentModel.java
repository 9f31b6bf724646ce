package com.lanvovo.dashi.home.recomm.item;

/**
 * The hint a feed shows when it has nothing of its own.
 */
public class EmptyContentModel {

    private final String text;

    public EmptyContentModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
