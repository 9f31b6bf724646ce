package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one page from its data.
 */
public interface TabViewProvider<T> {

    View createView(Context context, int position, T data);
}
