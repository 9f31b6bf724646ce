/*
 * Gson maps the evaluation page's data into this class: two tag lists split by star band and the
 * summary of the call that just ended. Each field takes the JSON key named in its annotation. A
 * key missing from the answer leaves its object or list field null and its long field zero, so
 * readers of the nested models must allow for both.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What the evaluation page shows: the tag sets per star band and the ended call.
 */
public class EvaluateTagsModel implements Serializable {
    @SerializedName("score_tags")
    private ScoreTagsModel scoreTags;
    @SerializedName("voc")
    private VocModel voc;

    public ScoreTagsModel getScoreTags() {
        return scoreTags;
    }

    public VocModel getVoc() {
        return voc;
    }

    /**
     * Holds only the two band lists. Choosing between them for a given star score, including where
     * exactly three stars falls, is left to the code that reads them.
     */
    public static class ScoreTagsModel implements Serializable {
        @SerializedName("morethan3")
        private List<String> morethan3;
        @SerializedName("lessthan3")
        private List<String> lessthan3;

        public List<String> getMorethan3() {
            return morethan3;
        }

        public List<String> getLessthan3() {
            return lessthan3;
        }
    }

    public static class VocModel implements Serializable {
        /** Epoch seconds. */
        @SerializedName("called_at")
        private long calledAt;
        @SerializedName("close_called_at")
        private long closeCalledAt;
        /**
         * Kept as a String, so the total price reaches the page as the server formatted it and
         * nothing here does arithmetic on it.
         */
        @SerializedName("voc_total_price")
        private String vocTotalPrice;
        @SerializedName("teacher_id")
        private String teacherId;

        public long getCalledAt() {
            return calledAt;
        }

        public long getCloseCalledAt() {
            return closeCalledAt;
        }

        public String getVocTotalPrice() {
            return vocTotalPrice;
        }

        public String getTeacherId() {
            return teacherId;
        }
    }
}
