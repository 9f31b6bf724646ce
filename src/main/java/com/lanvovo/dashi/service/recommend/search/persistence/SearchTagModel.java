package com.lanvovo.dashi.service.recommend.search.persistence;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A search keyword: the ones the user searched are kept with the time of the last search; the server
 * suggests more.
 */
@Entity(tableName = "search_tag_table")
public class SearchTagModel {
    @PrimaryKey
    @NonNull
    @SerializedName(value = "keyword", alternate = {"name"})
    private String keyword = "";
    @ColumnInfo(name = "update_time")
    @SerializedName("update_time")
    private long updateTime;

    @NonNull
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(@NonNull String keyword) {
        this.keyword = keyword;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
