package com.talvavan.lingjidashi.base.lib.base.viewbinder.model;

/**
 * 圆角卡片Bottom底部的类型标记（由布局决定外观，无数据）。
 */
public class BaseCardBottomModel {
}
