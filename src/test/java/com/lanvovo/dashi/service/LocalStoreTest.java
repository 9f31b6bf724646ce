/*
 * Runs the browse-history and search-tag repositories against the local backend and their Room
 * storage. Writes and single-value reads go through io, which runs them on an RxJava io thread and
 * blocks the test until they finish. The getAll and getAllTags flows are read with blockingFirst.
 * The history test inserts two rows and reads them back by key; the tag test fetches tags from the
 * server and stores them.
 */
package com.lanvovo.dashi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvovo.dashi.service.collect.persistence.HistoryModel;
import com.lanvovo.dashi.service.collect.persistence.HistoryRepositoryImpl;
import com.lanvovo.dashi.service.recommend.search.SearchTagMapper;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagRepositoryImpl;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import backend.LocalBackend;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    /** Room refuses the main thread, as the app's callers run these off it. */
    private static <T> T io(Callable<T> work) {
        // blockingGet waits for the value and rethrows any error. Single.fromCallable fails on a
        // null result, which is why the write-only lambdas return true.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static HistoryModel history(String target, String global, String func) {
        HistoryModel model = new HistoryModel();
        model.setTargetId(target);
        model.setGlobalType(global);
        model.setFuncType(func);
        return model;
    }

    @Test
    public void browseHistoryIsKeptNewestFirstAndFoundByItsKinds() {
        HistoryRepositoryImpl repository = new HistoryRepositoryImpl();
        io(() -> {
            repository.clearAll();
            // The table is cleared first so rows left by an earlier run don't change the order or
            // the count. t1 goes in before t2.
            repository.insert(history("t1", "fm", "album"), history("t2", "live", "room"));
            return true;
        });

        List<HistoryModel> all = repository.getAll().blockingFirst();
        // t2 was inserted last yet comes first, so the list runs newest first.
        assertEquals("t2", all.get(0).getTargetId());
        assertEquals(2L, (long) io(repository::getCount));
        assertEquals("t1", io(() -> repository.queryHistory("t1", "fm", "album").blockingGet().getTargetId()));
        // The same target and function type with another global type finds nothing, so all three
        // keys must match.
        assertTrue(io(() -> repository.queryHistory("t1", "live", "album").isEmpty().blockingGet()));

        io(() -> {
            // all.get(0) is t2, so only t1 remains.
            repository.deleteById(all.get(0).getId());
            return true;
        });
        assertEquals(1, repository.getAll().blockingFirst().size());
    }

    @Test
    public void searchTagsComeFromTheServerAndAreStoredByKeyword() {
        SearchTagRepositoryImpl repository = new SearchTagRepositoryImpl();
        HttpModel<List<SearchTagModel>> remote = repository.fetchRemoteTags("search").blockingFirst();
        List<SearchTagModel> tags = io(() -> {
            for (SearchTagModel tag : remote.getData()) {
                // Each fetched tag passes through the mapper before it is inserted. The stored
                // list is then expected to hold a positive update time.
                SearchTagMapper.INSTANCE.apply(tag);
            }
            repository.insertTagList(remote.getData());
            return repository.getAllTags().blockingFirst();
        });

        assertEquals(5, remote.getData().size());
        assertEquals(5, tags.size());
        assertTrue(tags.get(0).getUpdateTime() > 0);
        assertEquals("事业", io(() -> repository.findTagByKeyword("事业").blockingGet().getKeyword()));
    }
}
