/*
 * Generic one-way conversion from an IN value to an OUT value.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.convert;

/**
 * 数据类型的转换  把一个枚举转换为int值
 */
public abstract class Converter<IN,OUT> {
    public abstract OUT convert(IN source);
}
