/*
 * Draws lyric lines centred, with the current line at the vertical middle in white and the others
 * in grey above and below it. Lines arrive through setLrcLines, directly or from the task loadLrc
 * starts with the flag of its call, which getFlag lets it compare. Playback time comes in through
 * updateTime, and each draw picks the current line from it.
 */
package com.lanvovo.dashi.fm.live.view.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 歌词（字幕）视图：从文件异步载入歌词，按播放时间高亮当前行。每次载入换一个 flag，
 * 晚到的旧载入结果因 flag 不符被丢弃（见 LrcLoadTask）。
 */
public class FMLrcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setLrcLines turns null into an empty list.
     */
    private List<LrcLine> lrcLines = new ArrayList<>();
    /**
     * Null until the first loadLrc call; setLrcLines leaves it as it is.
     */
    private String flag;
    private long time;

    public FMLrcView(Context context) {
        this(context, null);
    }

    public FMLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Starts loading the lyric file; a later call makes the results of earlier ones stale. */
    public void loadLrc(File file) {
        // System.nanoTime gives each call a new flag, which the task started here carries.
        flag = String.valueOf(System.nanoTime());
        new LrcLoadTask(this, flag).execute(file);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<LrcLine> getLrcLines() {
        return lrcLines;
    }

    public void setLrcLines(List<LrcLine> lines) {
        // Null becomes an empty list, so drawing and getCurrentLine need no null checks.
        lrcLines = lines == null ? new ArrayList<LrcLine>() : lines;
        invalidate();
    }

    /** The playback position in milliseconds; the line that started last before it is current. */
    public void updateTime(long time) {
        this.time = time;
        invalidate();
    }

    /**
     * Lines are read in list order, as LrcParser sorts them; the result is the last index whose
     * time is at or before time, and 0 when none has started. Example: times 0, 5000 and 9000 at
     * time 6000 give 1.
     */
    int getCurrentLine() {
        int current = 0;
        for (int i = 0; i < lrcLines.size(); i++) {
            if (lrcLines.get(i).getTime() <= time) {
                current = i;
            }
        }
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lrcLines.isEmpty()) {
            return;
        }
        int current = getCurrentLine();
        // The pitch is two text heights; line i is drawn at centerY plus (i - current) pitches,
        // and lines beyond the view's bounds are drawn but clipped.
        float lineHeight = paint.getTextSize() * 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lrcLines.size(); i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawText(lrcLines.get(i).getText(), getWidth() / 2f, centerY + (i - current) * lineHeight, paint);
        }
    }
}
