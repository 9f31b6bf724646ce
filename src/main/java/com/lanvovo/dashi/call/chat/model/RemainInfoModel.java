package com.lanvovo.dashi.call.chat.model;

import com.google.gson.annotations.SerializedName;

/** The free call time the user has left with a teacher, in seconds. */
public class RemainInfoModel {

    @SerializedName("voc_free_call_time")
    private long vocFreeCallTime;

    public long getVocFreeCallTime() {
        return vocFreeCallTime;
    }
}
