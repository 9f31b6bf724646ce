/*
 * Holds one optional message. The setter returns this, so calls can be chained after the
 * no-argument constructor.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

/**
 * 对话框内容参数。
 */
public class DialogParams {
    private CharSequence message;

    public DialogParams() {
    }

    public DialogParams(CharSequence message) {
        this.message = message;
    }

    public CharSequence getMessage() {
        return message;
    }

    public DialogParams setMessage(CharSequence message) {
        this.message = message;
        return this;
    }
}
