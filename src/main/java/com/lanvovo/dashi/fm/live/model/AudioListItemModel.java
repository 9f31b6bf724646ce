/*
 * Gson model of one audio of an FM list: its ids, name, address, cover, teacher, play count, lock
 * flag and lyric address. albumId and halfPadding carry no @SerializedName, so Gson matches them
 * by their field names. The FM room compares ids with its start id and its favourite ids, shows
 * the lock flag on rows and downloads the lyric address for its lyric view.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一条音频：地址、时长（秒）、播放次数和是否需要解锁（isLock）后才能收听。
 */
public class AudioListItemModel implements Serializable {
    /**
     * Fixed for Serializable, so serialized objects stay readable while this value is kept.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("cover")
    private String cover;
    @SerializedName("teacher_uid")
    private String teacherUid;
    @SerializedName("duration")
    private long duration;
    @SerializedName("play_total")
    private long playTotal;
    /**
     * The FM room's rows show a locked label when this is set and the audio is not the one
     * playing.
     */
    @SerializedName("is_lock")
    private boolean lock;
    @SerializedName("lrc")
    private String lrc;
    @SerializedName("teacher")
    private TeacherModel teacher;
    private String albumId;
    private boolean halfPadding;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(long playTotal) {
        this.playTotal = playTotal;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /** The address of the audio's lyric (LRC) file, or null. */
    public String getLrc() {
        return lrc;
    }

    public TeacherModel getTeacher() {
        return teacher;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public boolean isHalfPadding() {
        return halfPadding;
    }

    public void setHalfPadding(boolean halfPadding) {
        this.halfPadding = halfPadding;
    }
}
