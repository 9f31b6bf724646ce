/*
 * Methods fall into formatting commands, undo and redo, content setters, html reads and three
 * listener slots, each slot with a setter and an is-check. Html comes back through an HtmlCallback
 * rather than as a return value.
 */
package com.talvavan.richeditor;

import android.webkit.WebView;

import com.talvavan.richeditor.enums.TitleSizeEnum;

/**
 * 富文本编辑器的操作：编辑页面运行在 WebView 里，每个操作调用页面的一个 JS 函数。
 */
public interface IRichEditor {
    /**
     * Takes the WebView the editor page runs in.
     */
    void init(WebView webView);

    void destroy();

    TitleSizeEnum getTitleSize();

    void setTitle();

    void setTitleSize(TitleSizeEnum size);

    void setFontSize(int fontSize, int sizeType);

    void bold();

    void italic();

    void underline();

    void deleteLine();

    void undo();

    void redo();

    void clear();

    void insertImage();

    void insertImage(String... images);

    void setPlaceholder(String placeholder);

    void setHtml(String html);

    void requestHtml(HtmlCallback callback);

    void getHtml(int index, HtmlCallback callback);

    void setPageListener(PageListener pageListener);

    boolean isPageListener(PageListener listener);

    void setStateListener(StateListener stateListener);

    boolean isStateListener(StateListener listener);

    void setActionListener(ActionListener actionListener);

    boolean isActionListener(ActionListener actionListener);
}
