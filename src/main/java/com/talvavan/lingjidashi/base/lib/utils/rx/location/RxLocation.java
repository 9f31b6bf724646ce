/*
 * Static entry point that wraps a LocationPicker in a LocationChangeObservable; the private
 * constructor throws, so the class is never instantiated.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class RxLocation {

    private RxLocation() {
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static LocationChangeObservable changes(LocationPicker wheelView){
        return new LocationChangeObservable(wheelView);
    }


}
