/*
 * Maps a NotificationImportance value to an int priority between -2 and 1.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.convert;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationImportance;

/**
 * 优先级的转换
 */
public class PriorityConverter extends Converter<NotificationImportance, Integer> {
    @Override
    public Integer convert(NotificationImportance source) {
        // HIGH gives 1, LOW gives -1, MIN gives -2, and any other value keeps 0. Unlike
        // ImportanceConverter, there is no API-level annotation; a null source throws
        // NullPointerException at the switch.
        int priority = 0/*NotificationCompat.PRIORITY_DEFAULT*/;
        switch (source) {
            case HIGH:
                priority = 1/*NotificationCompat.PRIORITY_HIGH*/;
                break;
            case LOW:
                priority = -1/*NotificationCompat.PRIORITY_LOW*/;
                break;
            case MIN:
                priority = -2/*NotificationCompat.PRIORITY_MIN*/;
                break;
            default:
                break;
        }
        return priority;
    }
}
