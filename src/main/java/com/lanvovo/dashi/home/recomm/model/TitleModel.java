package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.home.recomm.ItemTypeEnum;

/**
 * A section title of a feed, with the text of its "more" link (none when null).
 */
public class TitleModel {

    private final String title;
    private final ItemTypeEnum type;
    private final String more;

    public TitleModel(String title, ItemTypeEnum type, String more) {
        this.title = title;
        this.type = type;
        this.more = more;
    }

    /** showMore false: no "more" link. */
    public TitleModel(String title, ItemTypeEnum type, boolean showMore) {
        this(title, type, showMore ? "" : null);
    }

    public String getTitle() {
        return title;
    }

    public ItemTypeEnum getType() {
        return type;
    }

    public String getMore() {
        return more;
    }
}
