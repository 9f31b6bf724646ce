/*
 * Checks that HtmlTextUtils renders a message with <#...#> markers as plain text carrying one
 * colored span over the marked part. It also checks that stripMarkup yields the same plain text.
 */
package com.lanvovo.dashi.message;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvovo.dashi.message.util.HtmlTextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HtmlTextUtilsTest {

    @Test
    public void highlightsTheMarkedPartsOfAMessage() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        HtmlTextUtils.setHtmlText(view, "老师<#小灵#>回复了你");
        Spanned text = (Spanned) view.getText();
        assertEquals("老师小灵回复了你", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFF5888B8, spans[0].getForegroundColor());
        // The span starts at index 2: the two characters before the marker remain, and the marker
        // characters themselves are removed.
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals("老师小灵回复了你", HtmlTextUtils.stripMarkup("老师<#小灵#>回复了你"));
    }
}
