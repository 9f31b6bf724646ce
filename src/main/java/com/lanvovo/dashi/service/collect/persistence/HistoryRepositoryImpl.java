/*
 * Implements HistoryRepository by passing each call unchanged to the HistoryDao taken from the
 * LingDataBase singleton. It adds no caching and no thread switching, so the synchronous methods
 * run on the caller's thread.
 */
package com.lanvovo.dashi.service.collect.persistence;

import com.lanvovo.dashi.service.LingDataBase;
import com.lanvovo.dashi.service.collect.HistoryRepository;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

import java.util.List;

public class HistoryRepositoryImpl implements HistoryRepository {

    private final HistoryDao historyDao;

    public HistoryRepositoryImpl() {
        // The DAO is fetched once, in the constructor, so LingDataBase.getInstance() must be
        // usable before this object is created.
        historyDao = LingDataBase.getInstance().historyDao();
    }

    @Override
    public void insert(HistoryModel... historyModels) {
        // The DAO inserts with the REPLACE strategy, so a row that conflicts is overwritten.
        historyDao.insert(historyModels);
    }

    @Override
    public Flowable<List<HistoryModel>> getAll() {
        // Rows are ordered by id, descending.
        return historyDao.getAll();
    }

    @Override
    public long getCount() {
        return historyDao.getCount();
    }

    @Override
    public void insertAll(List<HistoryModel> list) {
        historyDao.insertAll(list);
    }

    @Override
    public void deleteById(long id) {
        historyDao.deleteById(id);
    }

    @Override
    public void clearAll() {
        historyDao.clearAll();
    }

    @Override
    public void update(HistoryModel historyModel) {
        historyDao.update(historyModel);
    }

    @Override
    public Maybe<HistoryModel> queryHistory(String targetId, String gType, String fType) {
        // The Maybe completes empty when no row matches all three of target_id, global_type and
        // func_type.
        return historyDao.queryHistory(targetId, gType, fType);
    }
}
