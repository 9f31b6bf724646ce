package com.lanvovo.dashi.service.collect.persistence;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Both insert methods replace an existing row whose key conflicts, so re-inserting a record
 * overwrites it instead of failing. queryHistory needs an exact match on all three columns. A null
 * argument matches no rows, because SQL "= NULL" is never true.
 */
@Dao
public interface HistoryDao {
    /**
     * 插入方法
     *
     * @param historyModels 浏览记录Model
     */
    @Insert(onConflict = REPLACE)
    void insert(HistoryModel... historyModels);

    /**
     * 查询全部，按倒序排列
     *
     * @return 浏览记录列表
     */
    @Query("SELECT * FROM look_history_table ORDER BY id DESC")
    Flowable<List<HistoryModel>> getAll();

    /**
     * 查询总数
     *
     * @return 浏览记录数量
     */
    @Query("SELECT count(*) FROM look_history_table")
    long getCount();

    /**
     * 批量插入
     *
     * @param list 浏览记录
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<HistoryModel> list);


    /**
     * 根据 id 删除
     *
     * @param id id
     */
    @Query("delete from look_history_table WHERE id=:id")
    void deleteById(long id);

    /**
     * 清空表
     */
    @Query("delete from look_history_table")
    void clearAll();

    /**
     * 更新浏览历史数据
     *
     * @param historyModel 需要更新的对象
     */
    @Update(onConflict = REPLACE)
    void update(HistoryModel historyModel);

    /**
     * 根据targetId,gtype,ftype, 查询浏览历史记录信息
     *
     * @param id    目标id
     * @param gtype 全局类型
     * @param ftype 功能类型
     * @return 匹配的浏览记录
     */
    @Query("SELECT * FROM look_history_table WHERE target_id=:id AND global_type=:gtype AND func_type=:ftype")
    Maybe<HistoryModel> queryHistory(String id, String gtype, String ftype);

}
