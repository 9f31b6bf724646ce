package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Kkkkkkkkkkkkkkkkkkkkkkkk;
import io.reactivex.Wwwwwwwww;
import io.reactivex.Wwwwwwwwwwwwwwwwww;

import java.util.List;

/**
 * Search tags kept in local storage, plus a fetch of the list from the server.
 */
public interface SearchTagRepository {
    void insertTags(SearchTagModel... tags);

    void deleteTags(SearchTagModel... tags);

    void updateTag(SearchTagModel tag);

    void insertTagList(List<SearchTagModel> tags);

    void clearTags();

    Wwwwwwwwwwwwwwwwww<List<SearchTagModel>> getAllTags();

    Kkkkkkkkkkkkkkkkkkkkkkkk<SearchTagModel> findTagByKeyword(String keyword);

    /**
     * The tag argument labels the network request; it is not a search keyword.
     */
    Wwwwwwwww<HttpModel<List<SearchTagModel>>> fetchRemoteTags(String tag);
}
