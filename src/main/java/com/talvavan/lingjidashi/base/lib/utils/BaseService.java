package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

/**
 * A long-lived service of the app: set up once with a context, released when no longer needed.
 */
public interface BaseService {
    void init(Context context);

    void release();
}
