package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * An evaluation to commit: the call's voice room, the stars and the picked tags (JSON list).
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
