package com.lanvovo.dashi.home.recomm.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The teacher rankings of the follow feed.
 */
public class PopularItemSortModel {

    /** Good rating, popularity or fast answers. */
    @StringDef({"evaluation", "popularity", "speediness"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
    }
}
