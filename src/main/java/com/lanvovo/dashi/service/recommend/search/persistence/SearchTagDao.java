/*
 * Room DAO over search_tag_table; Room generates the SQL-backed implementation, and the reactive
 * reads return RxJava types that the repository exposes unchanged.
 */
package com.lanvovo.dashi.service.recommend.search.persistence;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

import java.util.List;

/**
 * <p>
 * Description:数据访问类
 * </p>
 */
@Dao
public interface SearchTagDao {

    /**
     * Newest update_time comes first; Room's Flowable emits again each time the table changes.
     */
    @Query("SELECT * FROM search_tag_table ORDER BY update_time DESC")
    Flowable<List<SearchTagModel>> getAllTags();

    /**
     * Completes without a value when no row has this keyword; if several rows match, only the
     * first is emitted.
     */
    @Query("SELECT * FROM search_tag_table WHERE keyword=:keyword")
    Maybe<SearchTagModel> findTagByKeyword(String keyword);

    @Query("DELETE FROM search_tag_table")
    void clearTags();

    /**
     * Rows are matched by primary key; a tag with no matching row is left unwritten.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateTag(SearchTagModel tag);

    /**
     * With REPLACE, inserting a tag whose key already exists overwrites the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTags(SearchTagModel... tags);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTagList(List<SearchTagModel> tags);

    /**
     * Deletes by primary key; tags with no matching row are ignored.
     */
    @Delete
    void deleteTags(SearchTagModel... tags);
}
