package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The state of a call room: its voc part holds when the balance prompts may come back and which one.
 */
public class CallStateModel implements Serializable {
    @SerializedName("voc")
    private VocModel voc;

    public VocModel getVoc() {
        return voc;
    }

    public static class VocModel implements Serializable {
        /** Epoch seconds until which no balance prompt shows. */
        @SerializedName("called_wait_close_at")
        private long calledWaitCloseAt;
        /** One of DialogTipType's values. */
        @SerializedName("tip_type")
        private String tipType;

        public long getCalledWaitCloseAt() {
            return calledWaitCloseAt;
        }

        public void setCalledWaitCloseAt(long calledWaitCloseAt) {
            this.calledWaitCloseAt = calledWaitCloseAt;
        }

        public String getTipType() {
            return tipType;
        }

        public void setTipType(String tipType) {
            this.tipType = tipType;
        }
    }
}
