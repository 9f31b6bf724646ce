/*
 * Parses LRC files into LrcLine lists: each file is read as UTF-8 line by line, the time stamps at
 * a line's start become milliseconds and the text after them is attached to each stamp. Lines from
 * all given files are sorted together at the end.
 */
package com.lanvovo.dashi.fm.live.view.lrc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads LRC lyric files: each line holds one or more "[mm:ss.xx]" stamps followed by its text.
 * Lines without a time stamp (tags such as "[ar:...]") are skipped; the result is sorted by time.
 */
class LrcParser {
    /**
     * Minutes take 1 to 3 digits, seconds 1 or 2, and an optional fraction of 1 to 3 digits
     * follows '.' or ':'; tags such as "[ar:...]" fail because digits are required.
     */
    private static final Pattern STAMP = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    static List<LrcLine> parseLrc(File... files) {
        List<LrcLine> lines = new ArrayList<>();
        // A null array gives an empty list.
        if (files == null) {
            return lines;
        }
        for (File file : files) {
            // Null entries, missing files and directories are skipped.
            if (file == null || !file.isFile()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    parseLine(line, lines);
                }
            } catch (IOException ignored) {
                // An unreadable file adds no lines.
            }
        }
        // Collections.sort is stable, so lines with equal times keep their reading order.
        Collections.sort(lines);
        return lines;
    }

    private static void parseLine(String line, List<LrcLine> out) {
        Matcher matcher = STAMP.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        // Only stamps at the very start of the line and directly after one another count; a stamp
        // after text or a space ends the loop, and a line not starting with a stamp adds nothing.
        while (matcher.find() && matcher.start() == end) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            String fraction = matcher.group(3);
            long millis = 0;
            if (fraction != null) {
                millis = Long.parseLong(fraction);
                // The fraction is scaled by its length: "5" gives 500, "25" gives 250 and "250"
                // gives 250 ms.
                if (fraction.length() == 1) {
                    millis *= 100;
                } else if (fraction.length() == 2) {
                    millis *= 10;
                }
            }
            // Example: "[01:02.50]" gives 60000 + 2000 + 500 = 62500 ms.
            times.add(minutes * 60000 + seconds * 1000 + millis);
            end = matcher.end();
        }
        // The text after the last stamp, trimmed; it can be empty, giving an empty line at that
        // time.
        String text = line.substring(end).trim();
        // One LrcLine per stamp: "[00:10.00][00:20.00]Hi" adds "Hi" at 10000 and at 20000 ms.
        for (Long time : times) {
            out.add(new LrcLine(time, text));
        }
    }
}
