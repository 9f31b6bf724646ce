/*
 * Holds one lyric line, and its compareTo orders lines by start time.
 */
package com.lanvovo.dashi.fm.live.view.lrc;

/**
 * 一行歌词：开始时间（毫秒）和文字。
 */
public class LrcLine implements Comparable<LrcLine> {
    private final long time;
    private final String text;

    public LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcLine o) {
        return Long.compare(time, o.time);
    }
}
