/*
 * Holds a voice message in one of two shapes. An outgoing message is built from a local file path
 * and a duration in seconds. An incoming message uses the empty constructor and then receives a
 * uuid and the SDK's sound element through setters.
 */
package com.lanvovo.dashi.livestream.model;

import com.tencent.imsdk.TIMSoundElem;

/**
 * 语音消息：发送时的本地路径与时长（秒），收到时的 uuid 与 SDK 语音元素
 */
public class IMVoiceModel extends IIMBaseModel {
    private String localPath;
    private int duration;
    private String uuid;
    /**
     * Being transient keeps the SDK element out of Java serialization, and Gson skips transient
     * fields by default. So any copy made either way loses it and gets null.
     */
    private transient TIMSoundElem soundElem;

    /**
     * Used for received messages. The fields stay null or 0 until the setters fill them.
     */
    public IMVoiceModel() {
    }

    public IMVoiceModel(String localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public void setSoundElem(TIMSoundElem soundElem) {
        this.soundElem = soundElem;
    }
}
