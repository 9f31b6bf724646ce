/*
 * Holds the descriptive fields of a stream event (text labels, a cover image URL, a paging
 * position and several boolean status flags) plus an optional extra-info model. Every setter
 * writes one field and returns the same instance, so calls can be chained to fill an object in a
 * single expression. reset() puts each field back to the value a newly constructed instance has
 * and also returns the instance, so one object can be cleared and filled again instead of
 * replaced.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

public class StreamEventParams implements Resettable<StreamEventParams> {
    private String tag;
    private boolean selected;
    private String coverUrl;
    private String name;
    /**
     * These four flags are set to false explicitly, which is the same value Java gives the other
     * booleans by default, so every flag of a new instance starts false.
     */
    private boolean hidden = false;
    private int pageIndex;
    private int pageSize;
    private boolean recording;
    private boolean live;
    private boolean featured = false;
    private boolean replay = false;
    private boolean muted = false;
    /**
     * Stays null until setExtraInfo is called and goes back to null on reset, so callers of
     * getExtraInfo must handle null.
     */
    private StreamExtraInfoModel extraInfo;

    public boolean isSelected() {
        return selected;
    }

    public boolean isReplay() {
        return replay;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFeatured() {
        return featured;
    }

    public StreamEventParams setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTag() {
        return tag;
    }

    public StreamEventParams setName(String name) {
        this.name = name;
        return this;
    }

    public StreamEventParams setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public StreamEventParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public boolean isMuted() {
        return muted;
    }

    public StreamEventParams setReplay(boolean replay) {
        this.replay = replay;
        return this;
    }

    public StreamEventParams setLive(boolean live) {
        this.live = live;
        return this;
    }

    public StreamEventParams setRecording(boolean recording) {
        this.recording = recording;
        return this;
    }

    public StreamEventParams setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    /**
     * Stores any int unchanged, including zero and negatives; no range is checked here or in
     * setPageSize.
     */
    public StreamEventParams setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public StreamEventParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public StreamEventParams reset() {
        this.tag = null;
        this.selected = false;
        this.coverUrl = null;
        this.name = null;
        this.hidden = false;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.recording = false;
        this.live = false;
        this.featured = false;
        this.replay = false;
        this.muted = false;
        this.extraInfo = null;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public StreamEventParams setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public StreamEventParams setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public StreamExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    public StreamEventParams setExtraInfo(StreamExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
