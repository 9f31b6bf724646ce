/*
 * Contract for showing short or long toasts from a resource id or text, plus a centering switch.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;

public interface ToastApi {
    void showShortRes(Context context, int res);

    void showLongText(Context context, String text);

    void showLongRes(Context context, int res);

    void showShortText(Context context, String text);

    void setCentered(boolean centered);
}
