/*
 * Contract for search tags: local insert, delete, update and clear operations, reactive reads of
 * all tags or of one keyword, and a network fetch that returns tags wrapped in HttpModel.
 */
package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Flowable;

import java.util.List;

public interface SearchTagRepository {
    /**
     * Varargs lets a call pass zero, one or several tags at once.
     */
    void insertTags(SearchTagModel... tags);

    void deleteTags(SearchTagModel... tags);

    void updateTag(SearchTagModel tag);

    void insertTagList(List<SearchTagModel> tags);

    void clearTags();

    Flowable<List<SearchTagModel>> getAllTags();

    Maybe<SearchTagModel> findTagByKeyword(String keyword);

    Observable<HttpModel<List<SearchTagModel>>> fetchRemoteTags(String tag);
}
