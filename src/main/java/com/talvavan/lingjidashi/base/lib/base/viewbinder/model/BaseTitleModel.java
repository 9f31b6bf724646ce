package com.talvavan.lingjidashi.base.lib.base.viewbinder.model;

/**
 * A title row of a list.
 */
public class BaseTitleModel {
    private final String title;

    public BaseTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
