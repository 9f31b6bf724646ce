/*
 * Maps a NotificationImportance value to one of the int importance constants of
 * NotificationManager.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.convert;

import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationImportance;

public class ImportanceConverter extends Converter<NotificationImportance,Integer>{

    /**
     * LOW, HIGH and MIN map to the matching constants, and every other value falls back to
     * IMPORTANCE_DEFAULT. A null source throws NullPointerException at the switch. The annotation
     * limits calls to API 24 and above.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Integer convert(NotificationImportance source) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        switch (source){
            case LOW:
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            case HIGH:
                importance = NotificationManager.IMPORTANCE_HIGH;
                break;
            case MIN:
                importance = NotificationManager.IMPORTANCE_MIN;
                break;
            default:break;
        }
        return importance;
    }
}
