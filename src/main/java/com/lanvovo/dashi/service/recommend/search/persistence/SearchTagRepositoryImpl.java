/*
 * Implements the search-tag repository by delegating all local operations to the Room DAO taken
 * from the LingDataBase singleton, returning its Flowable and Maybe results directly.
 * fetchRemoteTags instead builds an OkGo GET request to the tag-list endpoint, attaches the shared
 * request headers and a size parameter, and parses the JSON body into
 * HttpModel<List<SearchTagModel>> through a Gson type token. The network result is returned as an
 * Observable of the parsed body.
 */
package com.lanvovo.dashi.service.recommend.search.persistence;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.LingDataBase;
import com.lanvovo.dashi.service.recommend.search.SearchTagRepository;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModelConverter;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.List;

public class SearchTagRepositoryImpl implements SearchTagRepository {

    private final SearchTagDao dao;

    /**
     * The DAO is resolved once at construction, so LingDataBase.getInstance must be usable before
     * this repository is created.
     */
    public SearchTagRepositoryImpl() {
        dao = LingDataBase.getInstance().getSearchTagDao();
    }

    @Override
    public void insertTags(SearchTagModel... tags) {
        dao.insertTags(tags);
    }

    @Override
    public void deleteTags(SearchTagModel... tags) {
        dao.deleteTags(tags);
    }

    @Override
    public void updateTag(SearchTagModel tag) {
        dao.updateTag(tag);
    }

    @Override
    public void insertTagList(List<SearchTagModel> tags) {
        dao.insertTagList(tags);
    }

    @Override
    public void clearTags() {
        dao.clearTags();
    }

    @Override
    public Flowable<List<SearchTagModel>> getAllTags() {
        return dao.getAllTags();
    }

    @Override
    public Maybe<SearchTagModel> findTagByKeyword(String keyword) {
        return dao.findTagByKeyword(keyword);
    }

    @Override
    public Observable<HttpModel<List<SearchTagModel>>> fetchRemoteTags(String tag) {
        // The anonymous TypeToken subclass keeps the full nested generic type that erasure would
        // otherwise drop, so the converter can build the inner list of SearchTagModel.
        Type type = new TypeToken<HttpModel<List<SearchTagModel>>>() {
        }.getType();
        GetRequest<HttpModel<List<SearchTagModel>>> request = OkGo.get(ApiUrls.SEARCH_TAG_LIST);
        // Tagging the request lets OkGo cancel it later by this same tag value.
        request.tag(tag);
        RequestHeaderHelper.applyToRequest(AppContextProvider.getInstance().getContext(), request);
        // Sends size=5 as a query parameter with the request.
        request.params("size", 5);
        // ObservableBody emits only the converted body instead of the whole response; the request
        // runs when the Observable is subscribed, not when this method returns.
        return request.converter(new HttpModelConverter<>(type))
                .adapt(new ObservableBody<>());
    }
}
