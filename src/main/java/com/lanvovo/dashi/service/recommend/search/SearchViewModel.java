package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

/**
 * The search rules for keywords.
 */
public class SearchViewModel {

    /**
     * Readies a keyword for the tag store: the keyword is trimmed, and one with no time yet (a tag from the
     * server) gets the current time, so it sorts with the newest.
     */
    public static void processTag(SearchTagModel tag) {
        tag.setKeyword(tag.getKeyword().trim());
        if (tag.getUpdateTime() <= 0) {
            tag.setUpdateTime(System.currentTimeMillis());
        }
    }
}
