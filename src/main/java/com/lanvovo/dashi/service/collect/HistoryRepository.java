package com.lanvovo.dashi.service.collect;

import com.lanvovo.dashi.service.collect.persistence.HistoryModel;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

import java.util.List;

/**
 * HistoryRepositoryImpl forwards each of these methods unchanged to HistoryDao. Conflict handling,
 * such as replacing on insert, and the matching rules of queryHistory therefore come from that
 * DAO's queries.
 */
public interface HistoryRepository {
    /**
     * 插入方法
     *
     * @param historyModels 浏览记录Model
     */
    void insert(HistoryModel... historyModels);

    /**
     * 查询全部，按倒序排列
     *
     * @return 浏览记录列表
     */
    Flowable<List<HistoryModel>> getAll();

    /**
     * 查询总数
     *
     * @return 浏览记录数量
     */
    long getCount();

    /**
     * 批量插入
     *
     * @param list 浏览记录
     */
    void insertAll(List<HistoryModel> list);


    /**
     * 根据 id 删除
     *
     * @param id id
     */
    void deleteById(long id);

    /**
     * 清空表
     */
    void clearAll();

    /**
     * 更新浏览历史数据
     *
     * @param historyModel 需要更新的对象
     */
    void update(HistoryModel historyModel);

    /**
     * 根据targetId,gtype,ftype, 查询浏览历史记录信息
     *
     * @param targetId 目标id
     * @param gType    全局类型
     * @param fType    功能类型
     * @return 匹配的浏览记录
     */
    Maybe<HistoryModel> queryHistory(String targetId, String gType, String fType);
}
