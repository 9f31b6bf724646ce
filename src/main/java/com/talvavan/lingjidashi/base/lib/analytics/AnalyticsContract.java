package com.talvavan.lingjidashi.base.lib.analytics;

/**
 * 统计埋点约定：{@link AnalyticsTracker} 及其子类（各模块的统计类）实现它。
 */
public interface AnalyticsContract {
}
