/*
 * Room database with two tables, browse history and search tags, built lazily once per process and
 * then shared. Callers take getInstance() and then the DAO they need; Room generates the concrete
 * class behind the abstract methods.
 */
package com.lanvovo.dashi.service;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanvovo.dashi.service.collect.persistence.HistoryDao;
import com.lanvovo.dashi.service.collect.persistence.HistoryModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagDao;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * The app's local database: browse history and search keywords.
 */
@Database(entities = {HistoryModel.class, SearchTagModel.class}, version = 1, exportSchema = false)
public abstract class LingDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "ling_database";

    private static volatile LingDataBase instance;

    public static LingDataBase getInstance() {
        // Double-checked locking: the outer check skips the lock once the database is built, the
        // inner one stops two racing threads from each building one, and the volatile field
        // publishes the finished object.
        if (instance == null) {
            synchronized (LingDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContextProvider.getInstance().getContext(),
                            LingDataBase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract HistoryDao historyDao();

    public abstract SearchTagDao getSearchTagDao();
}
