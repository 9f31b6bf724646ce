package com.lanvovo.dashi.fm.main.model;

/**
 * The title row above one recommended FM set: its name and the id of its category.
 */
public class RecommFmTitleModel {
    private final String name;
    private final int id;

    public RecommFmTitleModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
