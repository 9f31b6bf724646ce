/*
 * Turns plain text into a Spannable with clickable links. Callers either pass the substrings to
 * link or let a regular expression find URL-like substrings, and each non-empty one gets a
 * ClickableSpan whose click hands that substring to the callback. The spans are set on the
 * TextView together with one shared SpanLinkMovementMethod. That method maps each touch to a text
 * offset, tints and selects the span under the finger while it is pressed, and fires the span's
 * click on release. On press it also installs a touch listener that clears the tint when the
 * gesture ends.
 */
package com.talvavan.lingjidashi.base.lib.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object LinkHighlighter {

    /**
     * Links exactly the given substrings of str; null entries and empty strings are skipped.
     */
    @JvmStatic
    fun applyLinkSpans(textView: TextView, str: String, remindArray: Array<String?>?, callBack: (url: String) -> Unit) {
        applySpans(textView, str, remindArray, callBack)
    }

    private fun applySpans(textView: TextView, text: String, links: Array<String?>?, callBack: (url: String) -> Unit) {
        // Any exception while building spans falls back to plain unstyled text, and the movement
        // method is left unchanged. One example is a substring absent from text, where indexOf
        // gives -1 and setSpan rejects the negative start.
        try {
            val ss = SpannableString(text)
            if (links != null && links.isNotEmpty()) {
                links.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        // The span captures the current substring, so the callback receives the
                        // matched text itself.
                        val ds = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                callBack(it.orEmpty())
                            }
                        }
                        // Only the first occurrence is linked, so a repeated entry spans the same
                        // range again. Example: text "see a.com" with link "a.com" gives index 4
                        // and a span over 4..9.
                        val index = text.indexOf(it!!)
                        ss.setSpan(ds, index, index + it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // Without a LinkMovementMethod the spans would draw but touches would never reach
            // their onClick.
            textView.movementMethod = SpanLinkMovementMethod.instance
            textView.text = ss
        } catch (e: Exception) {
            textView.text = text
        }
    }

    @JvmStatic
    fun setAutoLinks(textView: TextView, str: String, callBack: (url: String) -> Unit) {
        // The extracted array may end in null slots, which applySpans skips through its isEmpty
        // check.
        val extractUrls = extractUrls(str)
        applySpans(textView, str, extractUrls, callBack)
    }

    /**
     * Collects the URL-like substrings of [input]; unused slots stay null.
     */
    private fun extractUrls(input: String): Array<String?> {
        val pattern = Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)")
        val matcher = pattern.matcher(input)
        // The array has one slot per five input characters, so a 20-character input holds at most
        // 4 matches.
        val urls = arrayOfNulls<String>(input.length / 5)
        var i = 0
        // Matches fill slots from index 0 in the order they appear in the input.
        while (matcher.find()) {
            urls[i] = matcher.group()
            i++
        }
        return urls
    }

    @JvmStatic
    fun isHttpUrl(str: String): Boolean {
        return str.startsWith("http")
    }

    /**
     * Highlights the touched link while it is pressed and dispatches the click on release.
     */
    class SpanLinkMovementMethod : LinkMovementMethod() {

        /**
         * Returns true only when a ClickableSpan lies under the touch, which consumes the event;
         * otherwise it returns false.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE
            ) {
                // Converts view coordinates to layout coordinates. With event x 50,
                // totalPaddingLeft 10 and scrollX 0, the layout x is 40.
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // A zero-length range at off returns the spans covering that offset; only the
                // first one is acted on.
                val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        // The click runs before the tint and selection are removed.
                        spans[0].onClick(widget)
                        buffer.setSpan(
                            BackgroundColorSpan(Color.TRANSPARENT),
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        Selection.removeSelection(buffer)
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Each press replaces the view's touch listener with a new one bound to
                        // these spans.
                        installTouchListener(widget, buffer, spans)
                        buffer.setSpan(
                            BackgroundColorSpan(-0x777778),
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0])
                        )
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Every move event lays one more tint span over the same range.
                        buffer.setSpan(
                            BackgroundColorSpan(-0x777778),
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0])
                        )
                    }
                    return true
                } else {
                    // Touching plain text drops any leftover selection.
                    Selection.removeSelection(buffer)
                }
            }
            return false
        }

        var textView: TextView? = null

        /**
         * Clears the highlight once the pressed finger is released, cancelled or leaves the view.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun installTouchListener(
            textView: TextView,
            spannable: Spannable,
            clickSpans: Array<ClickableSpan>
        ) {
            // Returning false lets the event continue to the TextView and its movement method, so
            // this listener only observes the gesture.
            textView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val action = event.action
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                        clearSpanHighlight(spannable, clickSpans)
                    }
                    return false
                }
            })
        }

        private fun clearSpanHighlight(
            spannable: Spannable,
            clickSpans: Array<ClickableSpan>
        ) {
            // Clears every span found under the press, not only the first, by laying a transparent
            // background over each range.
            clickSpans.forEach {
                spannable.setSpan(
                    BackgroundColorSpan(Color.TRANSPARENT),
                    spannable.getSpanStart(it), spannable.getSpanEnd(it),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                Selection.removeSelection(spannable)
            }
        }

        companion object {

            /**
             * Created on first read and then reused for every TextView that applySpans configures.
             */
            val instance: MovementMethod?
                get() {
                    if (sInstance == null) {
                        sInstance = SpanLinkMovementMethod()
                    }
                    return sInstance
                }

            private var sInstance: LinkMovementMethod? = null
        }
    }
}
