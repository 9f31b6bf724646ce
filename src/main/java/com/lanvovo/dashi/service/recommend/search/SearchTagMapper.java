/*
 * RxJava mapping step that passes each SearchTagModel to SearchViewModel.processTag and then emits
 * that same object, shared through a single INSTANCE.
 */
package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

import io.reactivex.functions.Function;

/**
 * <p>
 * Description:将标签交给 SearchViewModel 处理后原样返回
 * </p>
 */
public final class SearchTagMapper implements Function<SearchTagModel, SearchTagModel> {
    public static final SearchTagMapper INSTANCE = new SearchTagMapper();

    private SearchTagMapper() {
    }

    @Override
    public SearchTagModel apply(SearchTagModel remoteTagModel) throws Exception {
        // An exception thrown here propagates out of apply and terminates the stream with an
        // error.
        SearchViewModel.processTag(remoteTagModel);
        return remoteTagModel;
    }
}
