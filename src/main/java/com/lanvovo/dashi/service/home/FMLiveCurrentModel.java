package com.lanvovo.dashi.service.home;

/**
 * The FM room the user is in now: its FM type, id and the audio playing.
 */
public class FMLiveCurrentModel extends LiveCurrentModel {

    private String type;
    private String id;
    private String audioId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }
}
