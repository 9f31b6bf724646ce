package com.lanvovo.dashi.message.util;

import android.text.Html;
import android.widget.TextView;

/**
 * <p>
 * 处理 Html 文本
 * </p>
 */

public class HtmlTextUtils {
    /**
     * <p>设置 Html 文本解析，将 &lt;# 与 #&gt; 之间的文字显示为高亮颜色</p>
     *
     * @param textView  目标 TextView
     * @param sourceStr 需要解析的字符串
     */
    public static void setHtmlText(TextView textView, String sourceStr) {
        // replaceAll takes a regex, but "<#" and "#>" hold no metacharacters, so they match
        // literally. For example, "a<#b#>" becomes "a<font color='#5888B8'>b</font>" before
        // parsing.
        sourceStr = sourceStr.replaceAll("<#", "<font color='#5888B8'>");
        sourceStr = sourceStr.replaceAll("#>", "</font>");
        textView.setText(Html.fromHtml(sourceStr));
    }

    /**
     * <p>去除文本中的 &lt;# 与 #&gt; 标记</p>
     *
     * @param sourceStr 需要替换的文字内容
     * @return 替换完成的字符串
     */
    public static String stripMarkup(String sourceStr) {
        if (sourceStr == null) {
            return "";
        }
        // A null input gives "" (see above). Otherwise both markers are dropped, so "a<#b#>" gives
        // "ab".
        sourceStr = sourceStr.replaceAll("<#", "");
        return sourceStr.replaceAll("#>", "");
    }
}
