package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * An evaluation to send: the call room, the stars and the chosen tags as JSON.
 */
public class CommitEvaluateModel implements Serializable {
    private String vocRoomid;
    private int score;
    private String tags;

    public String getVocRoomid() {
        return vocRoomid;
    }

    public void setVocRoomid(String vocRoomid) {
        this.vocRoomid = vocRoomid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
