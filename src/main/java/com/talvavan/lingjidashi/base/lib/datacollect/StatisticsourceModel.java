package com.talvavan.lingjidashi.base.lib.datacollect;

import java.io.Serializable;

/**
 * 统计来源：一次上报所带的来源信息
 */
public class StatisticsourceModel implements Serializable {
}
