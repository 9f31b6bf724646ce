package com.talvavan.richeditor;

import android.text.TextUtils;
import android.webkit.WebView;

import com.talvavan.richeditor.enums.TitleSizeEnum;
import com.talvavan.richeditor.enums.TypeEnum;

import java.util.HashMap;
import java.util.Map;

public class RichEditor extends RichEditorBase {
    private static final String STATUS_URL_PREFIX = "status://status";
    private static final String INDEX_URL = "file:///android_asset/index.html";

    /**
     * Parses the formatting state the page reports as "status://status?key=value&..."
     */
    private void parseStatus(String url) {
        Map<String, String> statusMap = new HashMap<>(5);
        // Removes the prefix and the '?', leaving text such as "bold=true&italic=false"; each pair
        // is then split on '=' into the map, and a later duplicate key overwrites an earlier one.
        String value = url.replaceFirst(STATUS_URL_PREFIX + "\\?", "");
        String[] kvArray = value.split("&");
        for (String kv : kvArray) {
            String[] kvSplit = kv.split("=");
            statusMap.put(kvSplit[0], kvSplit[1]);
        }
        // Boolean.valueOf matches "true" in any letter case and gives false for any other text or
        // a missing key, so a flag the page leaves out reads as not set; currentFont is null when
        // it is missing.
        boolean isBold = Boolean.valueOf(statusMap.get(TypeEnum.BOLD.getName()));
        boolean isItalic = Boolean.valueOf(statusMap.get(TypeEnum.ITALIC.getName()));
        boolean isUnderline = Boolean.valueOf(statusMap.get(TypeEnum.UNDERLINE.getName()));
        boolean isDelete = Boolean.valueOf(statusMap.get(TypeEnum.DELETE_LINE.getName()));
        String currentFont = statusMap.get(TypeEnum.CURRENT_FONT.getName());
        // The listener is optional; with none set, the parsed state is dropped.
        if (getStatusListener() != null) {
            getStatusListener().onStatusChanged(isBold,isItalic,isUnderline,isDelete,currentFont);
        }
    }

    @Override
    public void setTitle() {
        setTitleSize(TitleSizeEnum.H0);
    }

    @Override
    public void deleteLine() {
        execJs("javascript:deleteline();");
    }

    @Override
    public void clear() {
        setHtml("");
    }

    @Override
    public void undo() {
        execJs("javascript:undo();");
    }

    @Override
    public void redo() {
        execJs("javascript:redo();");
    }

    @Override
    public void insertImage() {
        execJs("javascript:hr();");
    }

    @Override
    public void underline() {
        execJs("javascript:underline();");
    }

    @Override
    public void setPlaceholder(String placeholder) {
        if (TextUtils.isEmpty(placeholder)) {
            placeholder = "";
        }
        // A null or empty placeholder is sent as an empty JS string, so the page still gets a
        // valid placeholder('') call.
        execJs("javascript:placeholder('" + escapeJsString(placeholder) + "');");

    }

    @Override
    public void setTitleSize(TitleSizeEnum size) {
        execJs("javascript:titleSize('" + size.getSize() + "');");
        notifyTitleSize(true, size);
    }

    @Override
    public void italic() {
        execJs("javascript:italic();");
    }

    @Override
    public void setFontSize(int fontSize, int sizeType) {
        execJs("javascript:size('" + fontSize + "','" + sizeType + "');");
    }

    @Override
    public void bold() {
        execJs("javascript:bold();");
    }

    @Override
    public void insertImage(String... images) {
        // Runs one script per image in argument order, each path escaped on its own; an empty
        // array runs nothing.
        for (String image : images) {
            execJs("javascript:insertImage('" + escapeJsString(image) + "');");
        }
    }

    @Override
    public void setHtml(String html) {
        // clear() relies on this path, sending setValue('') to empty the page.
        if (html == null) {
            html = "";
        }
        execJs("javascript:setValue('" + escapeJsString(html) + "');");
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        // Adds 16 characters of headroom, because each escape grows the text by one or more
        // characters.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                // Escaping both quote kinds and the backslash stops the value from ending the
                // literal early; for example it's becomes it\'s.
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // The text travels inside a javascript: URL, where % sequences may be
                // percent-decoded, so % is sent as the JS escape \x25, which the engine turns back
                // into %.
                case '%': sb.append("\\x25"); break;
                // U+2028 and U+2029 count as line terminators in older JavaScript string literals,
                // so they are sent as escapes like \n and \r.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void requestHtml(HtmlCallback callback) {
        String js = "javascript:alert(getValue());";
        // In return mode the script only evaluates getValue() and the callback gets its result;
        // otherwise the value is shown through alert().
        if (isReturnMode()) {
            js = "javascript:getValue();";
        }
        evaluateJs(js,callback);
    }


    @Override
    protected boolean shouldOverrideUrlLoading2(WebView view, String url) {
        // An index of 0 means the URL starts with the status prefix; returning true marks it as
        // handled, and returning false leaves every other URL to other handling.
        if (TextUtils.indexOf(url, STATUS_URL_PREFIX) == 0) {
            parseStatus(url);
            return true;
        }
        return false;
    }
    @Override
    protected String getIndexUrl() {
        return INDEX_URL;
    }

}
