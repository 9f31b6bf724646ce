package com.talvavan.lingjidashi.base.lib.common.callback;

import androidx.annotation.NonNull;

/** A dialog's result value. */
public interface ResultCallback<T> {
    void onSuccess(@NonNull T value);
}
