/*
 * Room entity for one row of look_history_table; Room fills and reads it through the public
 * getters and setters.
 */
package com.lanvovo.dashi.service.collect.persistence;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One page the user looked at (browse history): what it showed (target id) and of which kind.
 */
@Entity(tableName = "look_history_table")
public class HistoryModel {
    /**
     * With autoGenerate, an id left at 0 on insert lets SQLite assign a fresh one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The column is NOT NULL, so the field starts with a non-null default and setTargetId must
     * never be given null.
     */
    @NonNull
    @ColumnInfo(name = "target_id")
    private String targetId = "";
    @ColumnInfo(name = "global_type")
    private String globalType;
    @ColumnInfo(name = "func_type")
    private String funcType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(@NonNull String targetId) {
        this.targetId = targetId;
    }

    public String getGlobalType() {
        return globalType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }
}
